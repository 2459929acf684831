package com.prisanex.Rose001;

import android.content.Context;

/**
 * Interstitial callbacks for the category list screen.
 */
class CategoryListAdListener extends AdListenerBase {
	final CategoryListActivity activity;
	CategoryListAdListener(CategoryListActivity categoryListActivity,Context context) {
		super(context);
    	activity=categoryListActivity;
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
