package com.peldaren.ui;

import android.content.Intent;
import android.view.View;

import com.peldaren.ExitManager;

/**
 * Header button that launches the host app's package through its launch intent.
 */
class OpenAppListener implements View.OnClickListener {
    final AppListAdapter adapter;

    OpenAppListener(AppListAdapter appListAdapter) {
        this.adapter = appListAdapter;
    }

    @Override
    public void onClick(View inView) {
        // getLaunchIntentForPackage gives null when the package has no launcher entry; then the
        // list stays.
        Intent i = adapter.activity.getPackageManager().getLaunchIntentForPackage(ExitManager.getInstance().getAppNameFromInstall());
        if (i != null)
            adapter.activity.startActivity(i);
    }
}
