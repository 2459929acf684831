// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by any registry:
// the banner ad view. The app only names the type (fields, instanceof), so it is an empty frame.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
