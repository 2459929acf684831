package com.notification;

import android.content.Context;

import com.f.notifyalarm.NotificationUtils;

/**
 * Notification settings, kept in the "notificationlib" file through NotificationUtils.
 */
public class NotificationPrefs {
    /**
     * Keys in the shared notification store. Renaming one loses values already saved under the old
     * name.
     */
    private static final String TIME_INTERVAL = "time_interval";
    private static final String GROUP = "group";
    private static final String PACKAGE_NAME = "package_name";
    private static final String ENABLED = "notification_enabled";

    /**
     * Saves how often to notify and the group, then (re)sets the repeating alarm at that interval.
     */
    public static void saveGroupInfo(Context context, long timeInterval, String group) {
        // Every call schedules the alarm again, even when the interval and group are unchanged.
        NotificationUtils.saveLong(context, TIME_INTERVAL, timeInterval);
        NotificationUtils.saveString(context, GROUP, group);
        NotificationUtils.scheduleRepeatingAlarm(context);
    }

    public static void savePackageName(Context context, String packageName) {
        NotificationUtils.saveString(context, PACKAGE_NAME, packageName);
    }

    public static String getPackageName(Context context) {
        return NotificationUtils.getString(context, PACKAGE_NAME);
    }

    public static long getTimeInterval(Context context) {
        return NotificationUtils.getLong(context, TIME_INTERVAL);
    }

    // Never saved reads as 1 in NotificationUtils.getInt, so notifications start on.
    public static boolean isNotificationEnabled(Context context) {
        return NotificationUtils.getInt(context, ENABLED) == 1;
    }

    public static void enableNotification(Context context) {
        NotificationUtils.saveInt(context, ENABLED, 1);
    }

    public static void disableNotification(Context context) {
        // Anything but 1 counts as off, so GenerateNotificationReceiver posts nothing after this.
        NotificationUtils.saveInt(context, ENABLED, 0);
    }
}
