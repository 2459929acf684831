/*
 * Saves and reads strings and booleans in the private preference file named by
 * AppConstants.prefsName, committing each write synchronously.
 */
package com.peldaren.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static void saveString(Context context, String key, String data) {
        SharedPreferences sp = context.getSharedPreferences(
                AppConstants.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        // commit blocks until the value is written and returns whether it succeeded; that result
        // is not used here.
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                AppConstants.prefsName, Context.MODE_PRIVATE);
        // An absent key reads as null, unlike the empty-string default in NotificationUtils.
        return sp.getString(key, null);
    }

    public static void saveBoolean(Context context, String key, boolean data) {
        SharedPreferences sp = context.getSharedPreferences(
                AppConstants.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                AppConstants.prefsName, Context.MODE_PRIVATE);
        // An absent key reads as false.
        return sp.getBoolean(key, false);
    }

}
