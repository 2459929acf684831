/*
 * Clicking opens the install dialog for the fourth element's package; with fewer than four items
 * get(3) throws IndexOutOfBoundsException.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAt3C implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;

    PreviewAppLaunchAt3C(PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, ArrayList arraylist)
    {
        adapter = wallpaperpageradapter;
        apps = arraylist;
    }

    public void onClick(View view)
    {
    	adapter.outer.showInstallDialog(((AppData)apps.get(3)).getPackagename());
    }
}
