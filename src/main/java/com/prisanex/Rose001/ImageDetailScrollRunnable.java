/*
 * Scrolls the activity's scrollView to its bottom when posted and run.
 */
package com.prisanex.Rose001;

import android.view.View;

class ImageDetailScrollRunnable implements Runnable {
    final ImageDetailActivity activity;

    ImageDetailScrollRunnable(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void run()
    {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
