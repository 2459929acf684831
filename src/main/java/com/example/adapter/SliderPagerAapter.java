/*
 * Pages through a list of image URLs in a ViewPager, one Glide-loaded image per page.
 * instantiateItem inflates and attaches each page and returns the page view itself as its key;
 * isViewFromObject matches that key by identity, and destroyItem removes the same view.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

public class SliderPagerAapter extends PagerAdapter {

    LayoutInflater inflater;
    ArrayList<String> Images;
    Context mcontext;

    public SliderPagerAapter(Context context, ArrayList<String> images) {
        mcontext = context;
        Images = images;
    }

    @Override
    public int getCount() {
        return Images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched again on each call, and the container must be a ViewPager
        // because it is cast before addView.
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.list_item_pagerimage, container, false);
        ImageView iconimageView = (ImageView) imageLayout.findViewById(R.id.ivPhoto);
        // URLs are loaded exactly as given, with no scheme prefix.
        Glide.with(mcontext)
                .load(Images.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconimageView);
        ((ViewPager) container).addView(imageLayout);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
