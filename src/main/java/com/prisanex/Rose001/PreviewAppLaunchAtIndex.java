/*
 * Opens the preview activity's install dialog for the package of the AppData at a fixed index
 * chosen at construction.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class PreviewAppLaunchAtIndex implements View.OnClickListener {
    final PreviewActivity.WallpaperPagerAdapter adapter;
    final ArrayList apps;
    final int index;

    PreviewAppLaunchAtIndex(final PreviewActivity.WallpaperPagerAdapter wallpaperpageradapter, final ArrayList appList,int i)
    {
        adapter = wallpaperpageradapter;
        apps = appList;
        this.index = i;
    }

    public void onClick(View view)
    {
    	// index must be below the list size when clicked, or get throws; for example, index 5 on a
    	// 3-item list fails.
    	adapter.outer.showInstallDialog(((AppData)apps.get(index)).getPackagename());
    }
}
