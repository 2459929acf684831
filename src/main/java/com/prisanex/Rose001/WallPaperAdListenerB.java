/*
 * Shows the wallpaper activity's interstitial once the ad finishes loading. Load failures pass to
 * the base class, whose failure handler does nothing.
 */
package com.prisanex.Rose001;

import android.content.Context;

class WallPaperAdListenerB extends AdListenerBase {
	final WallPaperActivity activity;
	WallPaperAdListenerB(WallPaperActivity wallPaperActivity,Context context) {
		super(context);
    	activity=wallPaperActivity;
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Calls show() on interstitialAd only when its isLoaded() returns true.
		if (activity.interstitialAd.isLoaded()) {

			activity.interstitialAd.show();

		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

}
