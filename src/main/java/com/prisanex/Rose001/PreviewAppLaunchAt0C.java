/*
 * Clicking asks the preview activity to show its install dialog for element 0's package; a
 * non-AppData element causes a ClassCastException.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt0C implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt0C(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist)
    {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view)
    {
    	adapter.outer.showInstallDialog(((AppData)apps.get(0)).getPackagename());
    }
}
