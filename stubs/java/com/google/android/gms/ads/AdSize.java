// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by any registry:
// an ad's size in dp; a width of -1 means the full width of the parent.
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
