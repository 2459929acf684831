/*
 * Reads and writes three string values in the app's default SharedPreferences, one key per
 * getter/setter pair; each getter returns an empty string until its setter has stored a value.
 */
package com.example.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {
    /**
     * Each key is shared by a getter and its setter; renaming one leaves values already saved
     * under the old name unreadable.
     */
    public static final String PREF_RANDOM_APPDATA = "pref_random_appdata";
    public static final String PREF_FIX_APPDATA = "pref_fix_appdata";
    public static final String PREF_NATURE_WALLPAPER = "pref_nature_wallpaper";

    public static String getRandomData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_RANDOM_APPDATA, "");
    }

    /**
     * @param context used
     * @param datetime value to be stored
     */
    public static void setRandomData(Context context, String datetime) {
        // commit writes to storage before returning, so a getter called right after sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_RANDOM_APPDATA, datetime)
                .commit();
    }


    /**
     * Returns the string last passed to setFixData exactly as it was stored, without parsing it.
     */
    public static String getFixData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_FIX_APPDATA, "");
    }

    /**
     * @param context used
     * @param datetime value to be stored
     */
    public static void setFixData(Context context, String datetime) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_FIX_APPDATA, datetime)
                .commit();
    }



    public static String getNatureData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_NATURE_WALLPAPER, "");
    }

    /**
     * @param context used
     * @param datetime value to be stored
     */
    public static void setNatureData(Context context, String datetime) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_NATURE_WALLPAPER, datetime)
                .commit();
    }


}
