// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by any registry:
// the ad callbacks. Every callback does nothing; listeners override what they need.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
