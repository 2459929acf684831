/*
 * Sends the first list entry's package name to showInstallDialog on the preview activity; the list
 * needs one AppData element at least.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt0B implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt0B(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist)
    {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view)
    {
    	adapter.outer.showInstallDialog(((AppData)apps.get(0)).getPackagename());
    }
}
