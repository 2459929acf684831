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
