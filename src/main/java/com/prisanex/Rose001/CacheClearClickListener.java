package com.prisanex.Rose001;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before the settings activity clears its cache.
 */
class CacheClearClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CacheClearClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    public void onClick(View view)
    {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
           builder.a("Tips");
           builder.b("Cache files will be cleared.");
           builder.a(true);
           builder.a("Confirm", new CacheClearConfirmListener(this));
           // Only the Confirm button clears the cache; Cancel just dismisses the dialog.
           builder.b("Cancel", new CacheClearCancelListener(this));
           // Showing Alert Message
           AlertDialog dialog = builder.b();
           dialog.show();
    }
}
