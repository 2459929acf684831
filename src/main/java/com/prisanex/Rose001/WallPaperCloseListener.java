/*
 * Closes the wallpaper screen on click, setting RESULT_OK before finish so the caller receives it.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class WallPaperCloseListener implements View.OnClickListener {
    final WallPaperActivity activity;

    WallPaperCloseListener(WallPaperActivity wallpaperactivity)
    {
        activity = wallpaperactivity;
    }

    public void onClick(View view)
    {
    	activity.setResult(Activity.RESULT_OK);
		activity.finish();
    }
}
