package com.prisanex.Rose001;

import android.content.Context;

/**
 * Interstitial callbacks for the main screen.
 */
class MainAdListener extends AdListenerBase {
	final MainActivity activity;
	MainAdListener(MainActivity mainActivity,Context context) {
		super(context);
    	activity=mainActivity;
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
