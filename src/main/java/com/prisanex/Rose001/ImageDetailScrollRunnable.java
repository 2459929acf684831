package com.prisanex.Rose001;

class ImageDetailScrollRunnable implements Runnable {
    final ImageDetailActivity activity;

    ImageDetailScrollRunnable(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void run()
    {
        // 130 is View.FOCUS_DOWN, scrolling to the bottom.
        activity.scrollView.fullScroll(130);
    }
}
