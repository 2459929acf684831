// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by any registry:
// a native ad view. setAdSize gives it layout params of that size (dp; width -1 = the parent's
// full width); it draws nothing, and loadAd accepts the request at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private String adUnitId;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : Math.round(adSize.getWidth() * density);
        int height = adSize.getHeight() < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(adSize.getHeight() * density);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void loadAd(AdRequest request) {
        // Nothing to fetch: the stand-in has no ad content.
    }
}
