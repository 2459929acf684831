// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by any registry:
// an ad request, built by AdRequest.Builder; nothing is sent anywhere.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
