package com.prisanex.Rose001;

import android.content.Context;

/**
 * Interstitial callbacks for the settings screen.
 */
class SettingAdListener extends AdListenerBase {
	final SettingActivity activity;
	SettingAdListener(SettingActivity settingActivity,Context context) {
		super(context);
		activity=settingActivity;
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Runs the base callback first, then calls show() on interstitialAd only when its isLoaded() is
		// true.
		if (activity.interstitialAd.isLoaded()) {

			activity.interstitialAd.show();

		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}
}
