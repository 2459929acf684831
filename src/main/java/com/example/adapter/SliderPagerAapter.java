package com.example.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ag;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.g_2;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

/**
 * Pager adapter with one page per string in Images. Each string is passed as is, with no scheme
 * prefix added.
 */
public class SliderPagerAapter extends ag {

    LayoutInflater inflater;
    ArrayList<String> Images;
    Context mcontext;

    public SliderPagerAapter(Context context, ArrayList<String> images) {
        mcontext = context;
        Images = images;
    }

    @Override
    public int getCount() {
        // A null Images list fails here, and an empty one gives a pager with no pages.
        return Images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view, so each page is matched to itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched again for every page.
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.list_item_pagerimage, container, false);
        ImageView iconimageView = (ImageView) imageLayout.findViewById(R.id.ivPhoto);
        g_2
                .c(mcontext)
                .a(Images.get(position))
                .a(b_2.ALL)
                .a(iconimageView);
        ((ViewPager) container).addView(imageLayout);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
