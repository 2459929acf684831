package com.prisanex.Rose001;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base ad listener whose callbacks all do nothing; subclasses override what they need.
 */
public class AdListenerBase extends AdListener {
	private Context context;

	public AdListenerBase(Context context) {
		this.context = context;
	}

	@Override
	public void onAdLoaded() {
	}

	// This method will be called when an ad fails to load.
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Failures are ignored.
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLeftApplication() {
	}
}
