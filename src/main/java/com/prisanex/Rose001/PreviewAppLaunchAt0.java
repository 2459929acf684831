/*
 * On click, passes the package name of the list's first AppData to the preview activity's
 * showInstallDialog; an empty list makes get(0) throw.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt0 implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt0(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist) {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view) {
        adapter.outer.showInstallDialog(((AppData) apps.get(0)).getPackagename());
    }
}
