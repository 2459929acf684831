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
	public void a() {
		super.a();
		// Runs the base callback first, then calls b() on interstitialAd only when its a() is
		// true.
		if (activity.interstitialAd.a()) {

			activity.interstitialAd.b();

		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}
}
