/*
 * Opens PreviewActivity for the current image with the same three extras as
 * ImageDetailPreviewListener, but never requests an ad.
 */
package com.prisanex.Rose001;

import android.content.Intent;
import android.view.View;

class ImageDetailPreviewListenerB implements View.OnClickListener {
    final ImageDetailActivity activity;

    ImageDetailPreviewListenerB(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // The "" prefix makes each extra a String, so a null field arrives as "null".
        intent.putExtra("bigpath", "" + activity.bigPath);
        intent.putExtra("large", "" + activity.largeUrl);
        intent.putExtra("image", "" + activity.imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
