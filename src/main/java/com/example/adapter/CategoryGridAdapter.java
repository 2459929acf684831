/*
 * Fills a grid of wallpaper categories: each row shows a bundled drawable from Images and a title
 * from mList at the same position, and tapping the row opens CategoryListActivity with that
 * position's id and title. Images, mList and id are parallel sources that must line up index for
 * index, while getItemCount follows mList alone. ViewHolder is the holder that onCreateViewHolder
 * returns for every row. ViewHolderAdMob builds and loads a native express ad when it is
 * constructed.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.prisanex.Rose001.CategoryListActivity;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

public class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<String> mList, id;

    /**
     * Drawables are matched to categories purely by position: row 0 gets iv_nature, row 1
     * iv_flower and so on, so this order must follow the order of mList. The array has 21 entries.
     * A row at position 21 or beyond throws ArrayIndexOutOfBoundsException, which the catch in
     * onBindViewHolder absorbs, so the row keeps whatever it showed before.
     */
    private int[] Images = {R.drawable.iv_nature, R.drawable.iv_flower, R.drawable.iv_sunset, R.drawable.iv_beach, R.drawable.iv_winter, R.drawable.iv_landscape,
            R.drawable.iv_water, R.drawable.iv_sky, R.drawable.iv_portrait, R.drawable.iv_art, R.drawable.iv_light,
            R.drawable.iv_snow, R.drawable.iv_sun, R.drawable.iv_cloud, R.drawable.iv_city, R.drawable.iv_sea,
            R.drawable.iv_chirstmas, R.drawable.iv_bird, R.drawable.iv_food, R.drawable.iv_garden,
            R.drawable.iv_music
    };


    /**
     * The lists are kept by reference, so changes the caller makes to mList or id show up on the
     * next bind. id needs at least as many entries as mList for a tap to find its id.
     */
    public CategoryGridAdapter(Context mContext, ArrayList<String> mList, RecyclerView
            recyclerView,ArrayList<String> id) {

        this.mContext = mContext;
        this.mList = new ArrayList<>();
        this.mList = mList;
        this.id = id;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is ignored. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_item_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            ViewHolder genericViewHolder = (ViewHolder) holder;
            Glide.with(mContext).load(Images[position]).into(genericViewHolder.ivwallpaper);
            genericViewHolder.tvTitle.setText(mList.get(position));
            Log.e("path", "" + Images[position]);

             // The listener captures the position at bind time and reads id and mList at that
             // index only when the tap happens. Concatenating with "" stores each extra as a
             // String, so a null entry arrives as "null".
             genericViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CategoryListActivity.class);
                    intent.putExtra("id", "" + id.get(position));
                    intent.putExtra("title", "" + mList.get(position));
                    mContext.startActivity(intent);
                }
            });


        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from mList alone; Images and id are not consulted.
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivwallpaper;
        TextView tvTitle;
        LinearLayout lout_main;

        public ViewHolder(View itemView) {
            super(itemView);

            // For an AdView the fields stay null, and binding one then fails inside the swallowed
            // try.
            if (itemView instanceof AdView) {

            } else {
                ivwallpaper = (ImageView) itemView.findViewById(R.id.ivwallpaper);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                lout_main = (LinearLayout) itemView.findViewById(R.id.lout_main);

            }
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        ViewPager pager;
        ImageView iv1, iv2, iv3, iv4;

        public ViewHolderHeader(View itemView) {
            super(itemView);

            pager = (ViewPager) itemView.findViewById(R.id.pager);

            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
            iv3 = (ImageView) itemView.findViewById(R.id.iv3);
            iv4 = (ImageView) itemView.findViewById(R.id.iv4);


        }
    }

    /**
     * The ad is built into the layout's nativeframe container when the holder is created, so each
     * holder carries one ad that is loaded once rather than on every bind.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {

        NativeExpressAdView nativeExpressAdView;
        AdView adView;
        public FrameLayout frameLayout;

        // viewType selects the ad unit and size: 2 small, 3 medium, 4 large
        public ViewHolderAdMob(View itemView, Context mContext, int viewType) {
            super(itemView);

            frameLayout = (FrameLayout) itemView.findViewById(R.id.nativeframe);

            // Any failure while setting up or loading the ad is swallowed, leaving frameLayout
            // empty. A viewType other than 2, 3 or 4 creates the ad view but never adds it to the
            // frame or loads it.
            try {
                nativeExpressAdView = new NativeExpressAdView(mContext);
                if (viewType == 2) {
                    nativeExpressAdView.setAdUnitId(mContext.getResources().getString
                            (R.string.native_small));
                    // Height grows with the type: 100 here, 150 for medium and 250 for large.
                    nativeExpressAdView.setAdSize(new AdSize(-1, 100));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressAdView.loadAd(adRequest);
                } else if (viewType == 3) {
                    nativeExpressAdView.setAdUnitId(mContext.getResources().getString(
                            R.string.native_medium));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 150));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressAdView.loadAd(adRequest);
                } else if (viewType == 4) {
                    nativeExpressAdView.setAdUnitId(mContext.getResources().getString
                            (R.string.native_large));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 250));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressAdView.loadAd(adRequest);
                }

            } catch (Exception e) {
            }

        }
    }

}
