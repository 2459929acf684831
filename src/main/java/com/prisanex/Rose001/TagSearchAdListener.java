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
