/*
 * Hooks into Glide's image request for the detail screen and hides the activity's spinner once the
 * image is ready.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageGlideListener implements RequestListener<String, GlideDrawable> {
    final ImageDetailActivity activity;

    ImageGlideListener(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
    {
        // Returning false leaves error handling to Glide; the spinner stays visible after a
        // failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        activity.spinner.setVisibility(View.GONE);
        // false lets Glide place the drawable on its target as usual after the spinner is hidden.
        return false;
    }
}
