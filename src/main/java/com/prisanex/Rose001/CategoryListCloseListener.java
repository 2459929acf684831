/*
 * Closes the category list screen on click, setting RESULT_OK before finish so the launching
 * activity receives that result code.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class CategoryListCloseListener implements View.OnClickListener {
    final CategoryListActivity activity;

    CategoryListCloseListener(CategoryListActivity categorylistactivity)
    {
        activity = categorylistactivity;
    }

    public void onClick(View view)
    {
    	activity.setResult(Activity.RESULT_OK);
    	activity.finish();

    }
}
