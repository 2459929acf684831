/*
 * Click listener with an empty onClick, so a view using it reacts to clicks with no action.
 */
package com.prisanex.Rose001;

import android.view.View;

class SettingNoOpClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingNoOpClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public void onClick(View view)
    {
    }
}
