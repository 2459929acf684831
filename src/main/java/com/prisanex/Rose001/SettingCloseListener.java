/*
 * Closes the settings screen on click, setting RESULT_OK before finish so the caller receives it.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.view.View;

class SettingCloseListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCloseListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
