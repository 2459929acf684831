/*
 * Calls clearCache when Confirm is pressed, reaching the settings activity through the parent
 * click listener that built the dialog.
 */
package com.prisanex.Rose001;

import android.content.DialogInterface;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {
	final CacheClearClickListener parent;
	CacheClearConfirmListener(CacheClearClickListener cacheclearclicklistener){
		parent=cacheclearclicklistener;
	}

	@Override
    public void onClick(DialogInterface dialog,int which) {

        parent.activity.clearCache();

    }
}
