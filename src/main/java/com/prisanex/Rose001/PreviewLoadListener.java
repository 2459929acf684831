package com.prisanex.Rose001;

import android.content.Context;

/**
 * Listener for the activity's interstitial ad that shows the ad as soon as it finishes loading;
 * load failures are only passed to the base class.
 */
class PreviewLoadListener extends AdListenerBase{
    final PreviewActivity activity;

    PreviewLoadListener(PreviewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // Show the interstitial once it is ready
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
