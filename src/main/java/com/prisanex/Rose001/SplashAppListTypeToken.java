/*
 * TypeToken subclass capturing List<AppData> for Gson deserialization; the splash activity
 * reference is only stored.
 */
package com.prisanex.Rose001;

import com.example.object.AppData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SplashAppListTypeToken extends TypeToken<List<AppData>> {
    final SplashActivity activity;

    SplashAppListTypeToken(final SplashActivity splashActivity)
    {
        activity = splashActivity;
    }
}
