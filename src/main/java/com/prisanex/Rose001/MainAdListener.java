/*
 * Shows the main activity's interstitial as soon as it loads. Load failures go to the base class,
 * whose handler does nothing.
 */
package com.prisanex.Rose001;

import android.content.Context;

class MainAdListener extends AdListenerBase {
	final MainActivity activity;
	MainAdListener(MainActivity mainActivity,Context context) {
		super(context);
    	activity=mainActivity;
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
