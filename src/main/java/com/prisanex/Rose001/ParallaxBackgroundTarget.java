/*
 * Handles the first background bitmap: it shows that bitmap in the pager at once, then starts
 * loading the image at bigImageUrl into backgroundLoadTarget. When that second load finishes, its
 * bitmap replaces this one, so the pager has a background while the larger image loads.
 */
package com.prisanex.Rose001;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.example.utils.ParallaxViewPager;

class ParallaxBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final PreviewActivity activity;

    ParallaxBackgroundTarget(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    // Called once the bitmap has been loaded
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

        Log.e("height", resource.getHeight()+"-----"+resource.getWidth());
        activity.viewPager.setBackground(resource);
        activity.viewPager.setScaleType(ParallaxViewPager.FIT_HEIGHT);
        activity.viewPager.setAdapter(activity.new WallpaperPagerAdapter());
        // Recomputes the parallax parameters for the size of the background just set.
        activity.viewPager.invalidateParallaxParameters();

        // Started from this callback, so the second load begins only after the first bitmap
        // arrives; it runs at IMMEDIATE priority with every cache stage on disk.
        Glide.with(activity.getApplicationContext())
                .load(activity.bigImageUrl)
                .asBitmap()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(activity.backgroundLoadTarget);

    }
}
