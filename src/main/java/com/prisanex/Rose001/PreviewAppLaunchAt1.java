/*
 * On click, passes the package name of the list's second AppData to showInstallDialog; lists
 * shorter than two make get(1) throw.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt1 implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt1(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist) {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view) {
        adapter.outer.showInstallDialog(((AppData) apps.get(1)).getPackagename());
    }
}
