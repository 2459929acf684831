/*
 * Opens PreviewActivity for the current image, passing bigPath, largeUrl and imageUrl as extras.
 * On some clicks it first requests an interstitial ad.
 */
package com.prisanex.Rose001;

import android.content.Intent;
import android.view.View;

import java.util.Random;

class ImageDetailPreviewListener implements View.OnClickListener {
    final ImageDetailActivity activity;

    ImageDetailPreviewListener(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void onClick(View view)
    {
    	Random r = new Random();
		// nextInt(3) returns 0, 1 or 2, so the ad is requested on about one click in three.
		if(r.nextInt(3) == 2){
    			activity.loadInterstitialAd();
			}
        Intent intent = new Intent(activity, PreviewActivity.class);
        // Concatenating with "" turns a null field into the text "null" instead of a null extra.
        intent.putExtra("bigpath", "" + activity.bigPath);
        intent.putExtra("large", "" + activity.largeUrl);
        intent.putExtra("image", "" + activity.imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
