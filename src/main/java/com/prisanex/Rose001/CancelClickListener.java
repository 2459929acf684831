/*
 * Dialog button handler that only closes the dialog; the stored activity is never used by onClick.
 */
package com.prisanex.Rose001;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    CancelClickListener(PreviewActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
