/*
 * Gives RecyclerView grid items offsets so that mGridSize columns share mSizeGridSpacingPx gaps
 * and keep nearly equal widths; first-row items get no top offset, later rows get the full spacing
 * on top, and bottom is 0 for every item. The left and right split depends on the column and on
 * the mNeedLeftSpacing value left by the prior call.
 */
package com.example.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;

    public ItemOffsetDecoration(int sizeGridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = sizeGridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        // With width 1000, spacing 10 and 4 columns: frameWidth = 970 / 4 = 242 and padding = 250
        // - 242 = 8, giving left/right offsets of 0/8, 2/5, 5/2 and 8/0 across a row.
        int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        int padding = parent.getWidth() / mGridSize - frameWidth;

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (itemPosition < mGridSize) {
            rect.top = 0;
        } else {
            rect.top = mSizeGridSpacingPx;
        }

        if (itemPosition % mGridSize == 0) {
            rect.left = 0;
            rect.right = padding;
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            rect.right = 0;
            rect.left = padding;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            rect.left = mSizeGridSpacingPx - padding;
            if ((itemPosition + 2) % mGridSize == 0) {
                rect.right = mSizeGridSpacingPx - padding;
            } else {
                rect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            rect.left = mSizeGridSpacingPx / 2;
            rect.right = mSizeGridSpacingPx - padding;
        } else {
            mNeedLeftSpacing = false;
            rect.left = mSizeGridSpacingPx / 2;
            rect.right = mSizeGridSpacingPx / 2;
        }
        rect.bottom = 0;
    }
}
