/*
 * Shares imageUrl through ShareImageTask when the activity is online, and otherwise shows a toast.
 */
package com.prisanex.Rose001;

import android.view.View;
import android.widget.Toast;

import java.util.Random;

class ImageDetailShareListener implements View.OnClickListener {
    final ImageDetailActivity activity;

    ImageDetailShareListener(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void onClick(View view)
    {
        if(activity.isOnline)
        {
        	Random r = new Random();
    		// With 0, 1 or 2 equally likely, roughly one share in three also loads an
    		// interstitial.
    		if(r.nextInt(3) == 2){
        			activity.loadInterstitialAd();
    			}
            activity.new ShareImageTask().execute(new String[] {
                activity.imageUrl
            });
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "No Internet Available..", Toast.LENGTH_SHORT).show();
        }
    }
}
