/*
 * ImageView whose measured height is derived from its measured width, keeping a fixed
 * taller-than-wide shape.
 */
package com.example.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewcat extends ImageView {
    public SquareImageViewcat(Context context) {
        super(context);
    }

    public SquareImageViewcat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageViewcat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so that getMeasuredWidth holds this pass's width; a width
        // of 200 gives 400 - 100 = 300, and 201 gives 402 - 100 = 302.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is one and a half times the measured width
        setMeasuredDimension(getMeasuredWidth(), (getMeasuredWidth()*2)- getMeasuredWidth()/2);
    }
}
