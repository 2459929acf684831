package com.prisanex.Rose001;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * Image target that installs a loaded bitmap as the pager background.
 */
class BackgroundLoadTarget extends com.a.a.h.b.g<Bitmap> {
    final PreviewActivity activity;

    BackgroundLoadTarget(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    // Called once the bitmap has been loaded
    @Override
    public void a(Bitmap resource, com.a.a.h.a.c glideAnimation) {

        activity.viewPager.setBackground(resource);
        // The background must be set before the adapter so the first pages draw over it.
        activity.viewPager.setScaleType(0);
        activity.viewPager.setAdapter(activity.new PreviewAdapter());
        // The spinner is hidden only after a successful load, so on failure it stays visible.
        activity.progressBar.setVisibility(View.GONE);
        Log.e("loaded", "true");
    }
}
