/*
 * Click handler that opens the activity's install dialog for the package name of the first entry
 * in the shared app list.
 */
package com.prisanex.Rose001;

import android.view.View;

import com.example.object.AppData;

import java.util.ArrayList;

class FirstAppClickListener implements View.OnClickListener {

    final PreviewActivity activity;
    final ArrayList apps;

    FirstAppClickListener(PreviewActivity activity, ArrayList apps) {

        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onClick(View view) {

        // The list is raw, so the element is cast to AppData; get(0) throws if the list is empty.
        activity.showInstallDialog(((AppData)apps.get(0)).getPackagename());
    }
}
