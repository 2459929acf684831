/*
 * Checks the notification chain from first launch. Saving the interval schedules a repeating alarm
 * aimed at GenerateNotificationReceiver. Firing that alarm posts one notification whose tap opens
 * SplashActivity. The second test turns notifications off after scheduling and expects the same
 * alarm to post nothing.
 */
package com.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.notification.NotificationPrefs;
import com.prisanex.Rose001.AppTest;
import com.prisanex.Rose001.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager, read after an alarm fires to count the
     * notifications it posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** First start: the splash saves the group info, which sets the repeating alarm. */
    private ShadowAlarmManager.ScheduledAlarm startAppFirstTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(7200000L, NotificationPrefs.getTimeInterval(app));
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void firstStartSetsTheAlarmWhoseBroadcastPostsANotificationOpeningTheApp() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = startAppFirstTime();
        assertEquals(7200000L, alarm.getIntervalMs());
        // The alarm's PendingIntent is read back through its shadow to see the broadcast it will
        // send, whose type extra "1" matches the saved group.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GenerateNotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
        assertEquals("1", broadcast.getStringExtra("type"));

        // Sending the PendingIntent delivers the broadcast, and idling the main looper lets the
        // receiver run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void alarmPostsNothingWhileNotificationsAreOff() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = startAppFirstTime();
        // Disabling after scheduling leaves the alarm in place, so only the receiver's own check
        // of the preference can stop the post.
        NotificationPrefs.disableNotification(app);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }
}
