/*
 * Flips the notification preference on each click and swaps the switch image to match the new
 * state.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.notification.NotificationPrefs;

class NotificationToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    NotificationToggleListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        // The stored preference, not the image, decides the branch, so the image follows the saved
        // state.
        if(NotificationPrefs.isNotificationEnabled(activity.getApplicationContext()))
        {
            NotificationPrefs.disableNotification(activity.getApplicationContext());
            activity.switchImage.setBackgroundResource(R.drawable.iv_swotch_off);
        } else
        {
            NotificationPrefs.enableNotification(activity.getApplicationContext());
            activity.switchImage.setBackgroundResource(R.drawable.iv_switch_on);
        }
    }
}
