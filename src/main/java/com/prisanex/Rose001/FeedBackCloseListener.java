/*
 * Closes the feedback screen on click, setting RESULT_OK first so the caller gets that result when
 * it finishes.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    public void onClick(View view)
    {
    	activity.setResult(Activity.RESULT_OK);
		activity.finish();
    }
}
