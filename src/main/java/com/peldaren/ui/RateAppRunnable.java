/*
 * Runs after the click listener's delay and opens the Play Store details page for the tapped row.
 * It reads the list, position and activity through the listener's adapter, and subtracting one
 * from the position skips the header row.
 */
package com.peldaren.ui;

import android.content.Intent;
import android.net.Uri;

class RateAppRunnable implements Runnable {
    final RateAppClickListener listener;

    RateAppRunnable(RateAppClickListener rateAppClickListener) {
        this.listener = rateAppClickListener;
    }

    @Override
    public void run() {
        String appName = listener.adapter.apps.get(listener.position-1).getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + appName;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse(url));
        listener.adapter.activity.startActivity(i);
    }
}
