package com.prisanex.Rose001;

import android.content.Context;

/**
 * Interstitial callbacks for the tag search screen.
 */
class TagSearchAdListener extends AdListenerBase {
	final TagSearchActivity activity;
	TagSearchAdListener(TagSearchActivity tagSearchActivity,Context context) {
		super(context);
    	activity=tagSearchActivity;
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
