package com.prisanex.Rose001;

import com.example.object.AppData;

import java.util.List;

/**
 * Anonymous-style subclass that captures List<AppData> as a generic type for Gson; the activity
 * field is unused.
 */
class PreviewAppsTypeToken extends com.google.gson.reflect.TypeToken<List<AppData>> {

    final PreviewActivity activity;

    PreviewAppsTypeToken(PreviewActivity activity) {
        super();
        this.activity = activity;
    }
}
