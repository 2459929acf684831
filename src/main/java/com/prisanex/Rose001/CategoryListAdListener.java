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
