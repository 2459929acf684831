/*
 * Spaces a RecyclerView grid of mGridSize columns so each column ends up about equally wide: the
 * first row has no top gap, other rows get mSizeGridSpacingPx above, and no item gets a bottom
 * gap. Horizontal offsets depend on the adapter position and on mNeedLeftSpacing left from the
 * previous call.
 */
package com.example.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    /**
     * Set by a first-column item so that the next item takes the narrower left offset.
     */
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int sizeGridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = sizeGridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        // mGridSize must be above 0. Example with width 1000, spacing 10 and 3 columns: frameWidth
        // = (1000 - 20) / 3 = 326 and padding = 333 - 326 = 7, so column 0 gets left 0 and right
        // 7, column 1 gets 3 and 3, and column 2 gets 7 and 0.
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
