package com.prisanex.Rose001;

import android.content.Context;

/**
 * Interstitial callbacks for the image detail screen.
 */
class ImageDetailAdListener extends AdListenerBase {
	final ImageDetailActivity activity;
	ImageDetailAdListener(ImageDetailActivity imageDetailActivity,Context context) {
		super(context);
    	activity=imageDetailActivity;
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Calls show() on interstitialAd only when its isLoaded() returns true, after the base callback.
		if (activity.interstitialAd.isLoaded()) {

			activity.interstitialAd.show();

		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

}
