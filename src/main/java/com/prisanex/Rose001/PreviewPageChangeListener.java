/*
 * Keeps three page-indicator dots in step with the ViewPager. The selected page's dot is drawn
 * filled and the other two open.
 */
package com.prisanex.Rose001;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity preview) {
        activity = preview;
    }

    @Override
    public void onPageScrolled(int i, float f, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 fills dotFilled, page 1 fills dotOpen1, and page 2 fills dotOpen2. Any other
        // index, such as 3, leaves the dots as they were.
        if (i == 0) {
            activity.dotFilled.setBackgroundResource(R.drawable.iv_fill_dot);
            activity.dotOpen1.setBackgroundResource(R.drawable.iv_open_dot);
            activity.dotOpen2.setBackgroundResource(R.drawable.iv_open_dot);
        } else if (i == 1) {
            activity.dotFilled.setBackgroundResource(R.drawable.iv_open_dot);
            activity.dotOpen1.setBackgroundResource(R.drawable.iv_fill_dot);
            activity.dotOpen2.setBackgroundResource(R.drawable.iv_open_dot);
        } else if (i == 2) {
            activity.dotFilled.setBackgroundResource(R.drawable.iv_open_dot);
            activity.dotOpen1.setBackgroundResource(R.drawable.iv_open_dot);
            activity.dotOpen2.setBackgroundResource(R.drawable.iv_fill_dot);
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
