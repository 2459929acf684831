package com.prisanex.Rose001;

import android.content.Context;

class PreviewLoadListener extends AdListenerBase{
    final PreviewActivity activity;

    PreviewLoadListener(PreviewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onComplete() {
        // Keeps the base listener's handling before the interstitial check.
        super.onComplete();

        // Show the interstitial once it is ready
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        }
    }

    @Override
    public void onProgress(int percentLoaded) {
        super.onProgress(percentLoaded);
    }
}
