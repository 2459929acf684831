/*
 * Persists small values in the private "notificationlib" preference file and one cached string in
 * the app's default preferences. It also schedules a repeating wake-up alarm that broadcasts to
 * GenerateNotificationReceiver. Each getter and setter opens the file by name on every call, and
 * each setter commits synchronously, so a saved value is visible to the next get. The alarm reads
 * its period from NotificationPrefs when it is scheduled, so a later change there takes effect
 * only on the next scheduling call.
 */
package com.f.notifyalarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.notification.NotificationPrefs;
import com.receiver.GenerateNotificationReceiver;

import java.util.Calendar;

public class NotificationUtils {

    public static void saveString(Context context,String key,String data){
        Log.d("Utils","Saving:"+key+":"+data);
        SharedPreferences sp = context.getSharedPreferences("notificationlib", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        editor.commit();
    }
    public static String getString(Context context, String key){
        Log.d("Utils","Get:"+key);
        SharedPreferences sp = context.getSharedPreferences("notificationlib", Context
                .MODE_PRIVATE);
        // A missing key reads as the empty string, not null.
        return sp.getString(key, "");
    }
    public static void saveInt(Context context,String key,int data){
        Log.d("Utils","Saving:"+key+":"+data);
        SharedPreferences sp = context.getSharedPreferences("notificationlib", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, data);
        editor.commit();
    }
    public static int getInt(Context context, String key){
        Log.d("Utils","Get:"+key);
        SharedPreferences sp = context.getSharedPreferences("notificationlib", Context
                .MODE_PRIVATE);
        // A missing key returns 1 rather than 0, and getLong uses the same default.
        return sp.getInt(key, 1);
    }
    public static void saveLong(Context context,String key,long data){
        Log.d("Utils","Saving:"+key+":"+data);
        SharedPreferences sp = context.getSharedPreferences("notificationlib", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, data);
        editor.commit();
    }
    public static long getLong(Context context, String key){
        Log.d("Utils","Get:"+key);
        SharedPreferences sp = context.getSharedPreferences("notificationlib", Context
                .MODE_PRIVATE);
        return sp.getLong(key, 1);
    }
    public static void scheduleRepeatingAlarm(Context context){
        // Each call uses the same receiver and request code 0, so getBroadcast matches the
        // existing PendingIntent. setRepeating then replaces any alarm already set for it rather
        // than adding a second one.
        Intent alarmIntent = new Intent(context, GenerateNotificationReceiver.class);
        alarmIntent.putExtra("type", "1");
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context
                .ALARM_SERVICE);
        long timeInterval = NotificationPrefs.getTimeInterval(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is the current time, so the receiver fires at once and then every
        // timeInterval milliseconds. RTC_WAKEUP wakes the device for each firing.
        alarmManager.setRepeating( AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),timeInterval,
                pendingIntent);

    }
    /**
     * Reads the default shared preferences, which is a different file from the one used by the
     * methods above. An unset value reads as the empty string.
     */
    public static String getPrefData(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("pref_data","");
    }
    public static void setPrefData(Context context,String httpResp){
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_data", httpResp).commit();
    }
}
