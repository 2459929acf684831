package com.prisanex.Rose001;

import android.content.Context;

/**
 * Interstitial callbacks for the wallpaper screen.
 */
class WallPaperAdListener extends AdListenerBase {
	final WallPaperActivity activity;
	WallPaperAdListener(WallPaperActivity wallPaperActivity,Context context) {
		super(context);
    	activity=wallPaperActivity;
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
