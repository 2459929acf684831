/*
 * Handles the Cancel button of the cache-clear dialog by cancelling the dialog, so nothing is
 * cleared on this path.
 */
package com.prisanex.Rose001;

import android.content.DialogInterface;

class CacheClearCancelListener implements DialogInterface.OnClickListener {
	final CacheClearClickListener parent;
	CacheClearCancelListener(CacheClearClickListener cacheclearclicklistener){
		parent=cacheclearclicklistener;
	}

	@Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.cancel();
    }
}
