/*
 * Starts a download of largeUrl on click unless a file with the same name already exists in the
 * save directory.
 */
package com.prisanex.Rose001;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class ImageDetailDownloadListener implements View.OnClickListener {
    final File file;
    final ImageDetailActivity activity;

    ImageDetailDownloadListener(ImageDetailActivity imagedetailactivity, File file1)
    {
        activity = imagedetailactivity;
        file = file1;
    }

    public void onClick(View view)
    {
        // The path is SAVE_DIR concatenated directly with the file name, with no separator added.
        if(!new File(ImageDetailActivity.SAVE_DIR + file.getName()).exists())
        {
            // The save directory is created before DownloadTask starts.
            activity.createSaveDir();
            activity.new DownloadTask().execute(new String[] {
                activity.largeUrl
            });
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "Image already downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
