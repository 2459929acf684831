package com.prisanex.Rose001;

import android.graphics.Bitmap;
import android.util.Log;

import com.a.a.d.b.b_2;
import com.a.a.g_2;
import com.a.a.i_2;

class ParallaxBackgroundTarget extends com.a.a.h.b.g<Bitmap> {
    final PreviewActivity activity;

    ParallaxBackgroundTarget(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    // Called once the bitmap has been loaded
    @Override
    public void a(Bitmap resource, com.a.a.h.a.c glideAnimation) {

        Log.e("height", resource.getHeight()+"-----"+resource.getWidth());
        activity.viewPager.setBackground(resource);
        activity.viewPager.setScaleType(0);
        activity.viewPager.setAdapter(activity.new PreviewAdapter());
        // Parallax values are recomputed after the new background and adapter are in place, since
        // they depend on both.
        activity.viewPager.invalidateParallaxParameters();

        // The large image is fetched only after the background is shown, at immediate priority
        // with every cache kept.
        g_2.c(activity.getApplicationContext())
                .a(activity.bigImageUrl)
                .h()
                .a(i_2.IMMEDIATE)
                .a(b_2.ALL)
                .a(activity.preloadListener);

    }
}
