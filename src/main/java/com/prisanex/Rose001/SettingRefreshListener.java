/*
 * Calls the settings activity's shareApp whenever the view this listener is attached to is
 * clicked.
 */
package com.prisanex.Rose001;

import android.view.View;

class SettingRefreshListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingRefreshListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public void onClick(View view)
    {
    	activity.shareApp();
    }
}
