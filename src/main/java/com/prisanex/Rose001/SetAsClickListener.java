package com.prisanex.Rose001;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Handles the "Set As" button. If the wallpaper is already saved under SAVE_DIR, it is offered to
 * the system chooser as image data. Otherwise it is downloaded when a connection is available, or
 * a toast is shown.
 */
class SetAsClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    SetAsClickListener(PreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // SAVE_DIR is joined directly to the file name with no separator added.
        File f = new File(PreviewActivity.SAVE_DIR + activity.wallpaperFile.getName());
        if (f.exists()) {
            Uri uri = Uri.fromFile(new File(PreviewActivity.SAVE_DIR + activity.wallpaperFile.getName()));
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/jpg");
            intent.putExtra("mimeType", "image/jpg");
            // ACTION_ATTACH_DATA asks apps that can use an image to offer themselves; any result
            // returns with request code 200.
            activity.startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
        } else {
            if(activity.isConnected){
                // Not saved yet: downloads largeUrl through the activity's DownloadTask when
                // isConnected is true.
                activity.new DownloadTask().execute(new String[] {activity.largeUrl});
            } else {
                Toast.makeText(activity.getApplicationContext(),"No Internet Connection Available!",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
