/*
 * Closes the image detail screen on click, setting RESULT_OK before finish so the launching
 * activity receives that result code.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class ImageDetailCloseListener implements View.OnClickListener {
    final ImageDetailActivity activity;

    ImageDetailCloseListener(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void onClick(View view)
    {
    	activity.setResult(Activity.RESULT_OK);
    	activity.finish();
    }
}
