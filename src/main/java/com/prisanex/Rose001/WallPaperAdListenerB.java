package com.prisanex.Rose001;

import android.content.Context;

/**
 * Same interstitial handling as WallPaperAdListener for the same activity.
 */
class WallPaperAdListenerB extends AdListenerBase {
	final WallPaperActivity activity;
	WallPaperAdListenerB(WallPaperActivity wallPaperActivity,Context context) {
		super(context);
    	activity=wallPaperActivity;
	}
	@Override
	public void a() {
		super.a();
		// Calls b() on interstitialAd only when its a() returns true.
		if (activity.interstitialAd.a()) {

			activity.interstitialAd.b();

		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

}
