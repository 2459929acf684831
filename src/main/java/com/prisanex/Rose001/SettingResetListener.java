/*
 * Calls the settings activity's rateApp whenever the view this listener is attached to is clicked.
 */
package com.prisanex.Rose001;

import android.view.View;

class SettingResetListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingResetListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public void onClick(View view)
    {
    	activity.rateApp();
    }
}
