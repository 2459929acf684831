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
	public void a() {
		super.a();
		// Calls b() on interstitialAd only when its a() returns true, after the base callback.
		if (activity.interstitialAd.a()) {

			activity.interstitialAd.b();

		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

}
