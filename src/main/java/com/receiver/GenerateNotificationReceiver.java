/*
 * Handles alarm broadcasts whose "type" extra is "1": when notifications are on, it posts one with
 * the app's icon and label that launches the package saved in NotificationPrefs.
 */
package com.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.notification.NotificationPrefs;

/**
 * Target of the repeating alarm: while notifications are on, posts one that opens the saved
 * package.
 */
public class GenerateNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"1".equals(intent.getStringExtra("type")) || !NotificationPrefs.isNotificationEnabled(context)) {
            return;
        }
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(NotificationPrefs.getPackageName(context));
        // Request code 0 and flags 0 mean that later alarms get back an existing matching
        // PendingIntent instead of a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("New wallpapers are waiting for you")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking,
        // and setAutoCancel removes it once it is tapped.
        manager.notify(1, notification);
    }
}
