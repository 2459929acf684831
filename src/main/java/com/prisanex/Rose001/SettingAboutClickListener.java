/*
 * Starts AboutusActivity when its view is clicked, leaving the settings activity open underneath
 * on the back stack.
 */
package com.prisanex.Rose001;

import android.content.Intent;
import android.view.View;

class SettingAboutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAboutClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public void onClick(View view)
    {
         Intent in = new Intent(activity, AboutusActivity.class);
         activity.startActivity(in);
    }
}
