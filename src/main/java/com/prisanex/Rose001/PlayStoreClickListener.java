/*
 * Dialog button handler that opens the Play Store details page for the package name it was built
 * with, through an ACTION_VIEW intent on the web link.
 */
package com.prisanex.Rose001;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PlayStoreClickListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;
    final String packageName;

    PlayStoreClickListener(PreviewActivity activity, String packagename) {

        this.activity = activity;
        this.packageName = packagename;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String link = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse(link));
        // The system chooses which app opens the link; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        activity.startActivity(storeIntent);
    }
}
