package com.example.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that draws a bitmap behind its pages and slides across it more slowly than the pages
 * move, so the first page shows the bitmap's left part and the last page its right part.
 */
public class ParallaxViewPager extends ViewPager {
    public static final int FIT_HEIGHT = 0;
    public static final int FIT_WIDTH = 1;

    private Bitmap bitmap;
    private int scaleType = FIT_HEIGHT;
    /**
     * Stays 0 until both a bitmap and a laid-out size exist. dispatchDraw skips the background
     * while it is 0.
     */
    private float scale;
    // The part of the bitmap shown at the current scroll position.
    final Rect source = new Rect();
    private final Rect destination = new Rect();

    public ParallaxViewPager(Context context) {
        super(context);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackground(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateParallaxParameters();
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        invalidateParallaxParameters();
    }

    /**
     * Works out the bitmap's scale from the view size; call it again when the bitmap, the scale
     * type or the size changes.
     */
    public void invalidateParallaxParameters() {
        // Before layout the size is 0. onSizeChanged calls this again once the view has a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (scaleType == FIT_HEIGHT) {
            scale = (float) getHeight() / bitmap.getHeight();
        } else {
            scale = (float) getWidth() / bitmap.getWidth();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateParallaxParameters();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (bitmap != null && scale > 0) {
            int pages = getAdapter() == null ? 1 : getAdapter().getCount();
            int width = getWidth();
            // Visible part in bitmap pixels, capped at the bitmap, e.g. 1080 px wide at scale 2
            // shows 540 bitmap pixels.
            int visibleWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
            int visibleHeight = Math.min(bitmap.getHeight(), Math.round(getHeight() / scale));
            int spare = bitmap.getWidth() - visibleWidth;
            // E.g. spare 1000 px, 3 pages 1080 wide, scrollX 1080: left = 1000*1080/2160 = 500.
            // The longs keep spare*scrollX from overflowing int.
            int left = pages > 1 ? (int) ((long) spare * getScrollX() / ((long) width * (pages - 1))) : 0;
            // Keeps overscroll before the first page or past the last page inside the bitmap.
            left = Math.max(0, Math.min(spare, left));
            source.set(left, 0, left + visibleWidth, visibleHeight);
            // The destination follows scrollX because the canvas is already shifted by the scroll,
            // so the background stays on screen.
            destination.set(getScrollX(), 0, getScrollX() + width, getHeight());
            canvas.drawBitmap(bitmap, source, destination, null);
        }
        // The bitmap is drawn first so the pages paint over it.
        super.dispatchDraw(canvas);
    }
}
