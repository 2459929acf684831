/*
 * Clicking opens the install dialog for the third element's package; with fewer than three items
 * get(2) throws IndexOutOfBoundsException.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt2C implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt2C(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist)
    {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view)
    {
    	adapter.outer.showInstallDialog(((AppData)apps.get(2)).getPackagename());
    }
}
