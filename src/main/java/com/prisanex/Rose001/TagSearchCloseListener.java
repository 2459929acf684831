/*
 * Closes the tag search screen on click, setting RESULT_OK first so the caller receives that
 * result.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class TagSearchCloseListener implements View.OnClickListener {
    final TagSearchActivity activity;

    TagSearchCloseListener(TagSearchActivity tagsearchactivity)
    {
        activity = tagsearchactivity;
    }

    public void onClick(View view)
    {
    	activity.setResult(Activity.RESULT_OK);
		activity.finish();
    }
}
