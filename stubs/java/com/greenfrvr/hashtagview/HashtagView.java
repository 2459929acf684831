// Stand-in for the HashtagView library (com.greenfrvr.hashtagview), not served by any registry:
// shows each tag as a TextView (text from the transform), wrapping them into rows; a tap on a tag
// calls every added listener with that tag's item. Each tag view keeps its item as its tag.
// Members keep the shortened names the app calls: a(data, transform), a(listener), interface e.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HashtagView extends LinearLayout {

    /** Told which item was tapped. */
    public interface e {
        void a(Object item);
    }

    /** Turns an item into the text shown for it. */
    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    private final List<e> clickListeners = new ArrayList<e>();
    private final int gap;

    public HashtagView(Context context) {
        this(context, null);
    }

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        gap = dp(6);
    }

    /** Replaces the shown tags with one view per item. */
    public <T> void a(List<T> data, DataTransform<T> transform) {
        removeAllViews();
        for (final T item : data) {
            TextView tagView = new TextView(getContext());
            tagView.setText(transform.prepare(item));
            tagView.setTag(item);
            tagView.setPadding(dp(8), dp(4), dp(8), dp(4));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (e listener : new ArrayList<e>(clickListeners)) {
                        listener.a(item);
                    }
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Adds a listener for taps on tags. */
    public void a(e listener) {
        if (listener != null && !clickListeners.contains(listener)) {
            clickListeners.add(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxRowWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxRowWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            x += gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
