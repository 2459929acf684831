/*
 * Handles a tap on an app row. On API 11 and up, it configures a d with the activity, a star
 * drawable and the tapped view, then posts RateAppRunnable to open the store page 600 ms later. On
 * older versions it opens the same page at once with the same intent.
 */
package com.peldaren.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.d.a.d;
import com.peldaren.R;

class RateAppClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppListAdapter.AppViewHolder holder;
    /**
     * This is the adapter position at bind time, so the app is apps[position - 1] because row 0 is
     * the header.
     */
    final int position;

    RateAppClickListener(AppListAdapter appListAdapter, AppListAdapter.AppViewHolder appViewHolder, int i) {
        this.adapter = appListAdapter;
        this.holder = appViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(final View v) {
        Log.e("TAG", "" + holder.title.getText());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

            d particleSystem = new d(adapter.activity, 100, R.drawable.star_white, 500L);
            particleSystem.b(0.7f, 1.3f);
            particleSystem.a(0.1f, 0.25f);
            particleSystem.a(0.0001f, 90);
            particleSystem.c(90.0f, 180.0f);
            particleSystem.a(200L, new AccelerateInterpolator());
            particleSystem.a(v, 100);

            /**
             * Open the store page once the particle animation has had time to play
             */
            Handler handler = new Handler();
            // The Handler is created on the thread handling the click, the main thread, so the
            // delayed runnable runs there too.
            handler.postDelayed(new RateAppRunnable(this), 600L);

        } else {

            String appName = adapter.apps.get(position-1).getPackageName();
            String url = "https://play.google.com/store/apps/details?id=" + appName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            // If no installed app can open the URL, startActivity throws
            // ActivityNotFoundException.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            adapter.activity.startActivity(i);
        }
    }
}
