/*
 * Receives a loaded bitmap, makes it the background of the activity's pager, attaches a new pager
 * adapter and hides the progress bar so the preview is shown.
 */
package com.prisanex.Rose001;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.example.utils.ParallaxViewPager;

class BackgroundLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final PreviewActivity activity;

    BackgroundLoadTarget(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    // Called once the bitmap has been loaded
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

        activity.viewPager.setBackground(resource);
        activity.viewPager.setScaleType(ParallaxViewPager.FIT_HEIGHT);
        // The scale type is set before a new adapter is attached, so the pages are rebuilt against
        // the new background.
        activity.viewPager.setAdapter(activity.new WallpaperPagerAdapter());
        activity.progressBar.setVisibility(View.GONE);
        Log.e("loaded", "true");
    }
}
