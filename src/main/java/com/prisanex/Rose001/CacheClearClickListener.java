/*
 * Opens a confirmation dialog when the clear-cache view is clicked. Confirm goes to
 * CacheClearConfirmListener, which calls the activity's clearCache. Cancel goes to
 * CacheClearCancelListener, which only dismisses the dialog.
 */
package com.prisanex.Rose001;

import android.support.v7.app.AlertDialog;
import android.view.View;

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
           builder.setTitle("Tips");
           builder.setMessage("Cache files will be cleared.");
           // Because the dialog is cancelable, back or an outside touch also closes it without
           // clearing anything.
           builder.setCancelable(true);
           builder.setPositiveButton("Confirm", new CacheClearConfirmListener(this));
           builder.setNegativeButton("Cancel", new CacheClearCancelListener(this));
           // Showing Alert Message
           AlertDialog dialog = builder.create();
           dialog.show();
    }
}
