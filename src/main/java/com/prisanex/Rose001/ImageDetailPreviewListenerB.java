package com.prisanex.Rose001;

import android.content.Intent;
import android.view.View;

/**
 * Opens the preview like ImageDetailPreviewListener but never loads an ad.
 */
class ImageDetailPreviewListenerB implements View.OnClickListener {
    final ImageDetailActivity activity;

    ImageDetailPreviewListenerB(ImageDetailActivity imagedetailactivity)
    {
        activity = imagedetailactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // Appending to "" turns a null field into the text "null".
        intent.putExtra("bigpath", (new StringBuilder()).append("").append(activity.bigPath).toString());
        intent.putExtra("large", (new StringBuilder()).append("").append(activity.largeUrl).toString());
        intent.putExtra("image", (new StringBuilder()).append("").append(activity.imageUrl).toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
