/*
 * Starts FeedBackActivity when clicked; the settings screen stays on the back stack, so back
 * returns to it.
 */
package com.prisanex.Rose001;

import android.content.Intent;
import android.view.View;

class SettingFeedbackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingFeedbackClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public void onClick(View view)
    {
         Intent in = new Intent(activity, FeedBackActivity.class);
         activity.startActivity(in);
    }
}
