/*
 * On click, passes the package name of the list's third AppData to showInstallDialog; lists
 * shorter than three make get(2) throw.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt2 implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt2(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist) {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view) {
        adapter.outer.showInstallDialog(((AppData) apps.get(2)).getPackagename());
    }
}
