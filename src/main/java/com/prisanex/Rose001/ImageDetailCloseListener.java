package com.prisanex.Rose001;

import android.view.View;

class ImageDetailCloseListener implements View.OnClickListener {
    final ImageDetailActivity activity;

    ImageDetailCloseListener(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void onClick(View view)
    {
    	// Returns RESULT_OK (-1) before closing image detail.
    	activity.setResult(-1);
    	activity.finish();
    }
}
