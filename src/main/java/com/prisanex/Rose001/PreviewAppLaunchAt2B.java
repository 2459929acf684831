/*
 * Sends the package name at index 2 to the preview activity's install dialog; the list must hold
 * at least three AppData elements.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt2B implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt2B(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist)
    {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view)
    {
    	adapter.outer.showInstallDialog(((AppData)apps.get(2)).getPackagename());
    }
}
