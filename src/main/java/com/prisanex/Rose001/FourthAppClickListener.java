/*
 * Click handler that opens the activity's install dialog for the package name of the fourth entry
 * in the shared app list.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class FourthAppClickListener implements View.OnClickListener {

    final PreviewActivity activity;
    final ArrayList apps;

    FourthAppClickListener(PreviewActivity activity, ArrayList apps) {

        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onClick(View view) {

        // The raw element is cast to AppData; get(3) throws unless the list has at least four
        // entries.
        activity.showInstallDialog(((AppData)apps.get(3)).getPackagename());
    }
}
