/*
 * Subclasses TypeToken with List<AppData> as its argument so Gson can read that generic list type
 * at runtime; the adapter field is only stored.
 */
package com.prisanex.Rose001;

import com.example.object.AppData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppListTypeToken extends TypeToken<List<AppData>> {
    final PreviewActivity.WallpaperPagerAdapter adapter;

    AppListTypeToken(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter)
    {
        adapter = wallpaperpageradapter;
    }
}
