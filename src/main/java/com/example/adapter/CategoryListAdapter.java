/*
 * Shows a paged list of wallpapers mixed with ad rows and a loading row, and asks the host for
 * more data as the user nears the end. The row kind comes from mList: a null entry is a loading
 * spinner, and otherwise the entry's getType() picks a wallpaper row (1) or an ad row (2, 3 or 4).
 * A scroll listener installed in the constructor calls the OnLoadMoreListener and then sets
 * isLoading. setLoaded must be called afterwards, or no further load requests are made. Tapping a
 * wallpaper opens ImageDetailActivity with that item's fields.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.example.object.NewWallPaperData;
import com.example.utils.OnLoadMoreListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.prisanex.Rose001.ImageDetailActivity;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<NewWallPaperData> mList;
    /**
     * These codes are the values that getItemViewType returns from NewWallPaperData.getType().
     * Codes 2, 3 and 4 are the ad rows handled in onCreateViewHolder.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_LOADING = 0;

    OnLoadMoreListener mOnLoadMoreListener;
    boolean isLoading;
    /**
     * Sets how many rows before the end trigger a load. With 20 items, a load starts once the last
     * visible position reaches 18, because 20 <= 18 + 2.
     */
    int visibleThreshold = 2;
    int lastVisibleItem, totalItemCount;

    public CategoryListAdapter(Context mContext, ArrayList<NewWallPaperData> mList, RecyclerView
            recyclerView) {

        this.mContext = mContext;
        this.mList = new ArrayList<>();
        this.mList = mList;


        isLoading = false;
        // The listener is attached only if the RecyclerView already has a LinearLayoutManager when
        // the adapter is built; GridLayoutManager extends it, so grids qualify. With any other
        // manager, or with none set yet, onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Both values are refreshed on every scroll event, upward scrolls included, so
                    // the check always runs against the current end of the list.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Ask for more items once the end of the list comes near
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                            Log.e("loaded data", "true");
                        }
                        // isLoading is set even when no listener is registered, so a listener
                        // added later stays silent until setLoaded runs.
                        isLoading = true;
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A viewType with no case below falls through the switch and returns null, so every code
        // that getItemViewType can produce needs a branch here.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        if (viewType == VIEW_TYPE_LOADING) {
            v = inflater.inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        } else {
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    v = inflater.inflate(R.layout.grid_item_newwallpaper, parent, false);
                    viewHolder = new ViewHolder(v);
                    break;

                case 2:
                    v = inflater.inflate(R.layout.lout_native_ad, parent, false);
                    // The three ad codes share one layout and differ only in the code passed to
                    // ViewHolderAdMob, which picks the ad unit and size.
                    viewHolder = new ViewHolderAdMob(v, mContext, 2);
                    break;
                case 3:
                    v = inflater.inflate(R.layout.lout_native_ad, parent, false);
                    viewHolder = new ViewHolderAdMob(v, mContext, 3);
                    break;
                case 4:
                    v = inflater.inflate(R.layout.lout_native_ad, parent, false);
                    viewHolder = new ViewHolderAdMob(v, mContext, 4);
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Only spinner rows and wallpaper rows are bound here. Ad holders load their ad once when
        // created, so the switch binds nothing for codes 2 to 4.
        if (viewHolder instanceof LoadingViewHolder) {

                ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);

        } else {
            switch (viewHolder.getItemViewType()) {
                case VIEW_TYPE_ITEM:

                    // Any exception during binding, such as a null item or a layout without these
                    // views, is caught and ignored, and the row keeps its previous contents.
                    try {
                        ViewHolder genericViewHolder = (ViewHolder) viewHolder;
                        // DiskCacheStrategy.ALL is passed on every image load and applies to all wallpaper rows
                        // alike.
                        Glide.with(mContext)
                                .load(mList.get(position).getImagpath())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(genericViewHolder.ivwallpaper);

                        Log.e("path", "" + mList.get(position).getImagpath());

                        // The item's fields are read from mList at the bound position when the tap
                        // occurs. Each is turned into a String by concatenation with "", so a null
                        // field arrives as "null".
                        genericViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent n = new Intent(mContext, ImageDetailActivity.class);
                                n.putExtra("image", "" + mList.get(position).getImagpath());
                                n.putExtra("large", "" + mList.get(position).getLarge());
                                n.putExtra("bigpath", "" + mList.get(position).getBigimagepath());
                                n.putExtra("title", "" + mList.get(position).getTitle());
                                n.putExtra("tag", "" + mList.get(position).getTag());
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is
                                // not an Activity, such as an application context.
                                n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(n);
                            }
                        });

                    } catch (Exception e) {
                    }


                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes any null placeholder, so the loading row takes a position of its own
        // in the list.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to the loading type before getType() is called, so the null is never
        // dereferenced. For example, entries [item, item, null] give types 1, 1, 0 when both items
        // report type 1.
        return mList.get(position) == null ? VIEW_TYPE_LOADING : mList.get(position).getType();
    }

    /**
     * Reopens the gate that the scroll listener closed. Until this runs, reaching the end of the
     * list triggers no further onLoadMore.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivwallpaper;

        RelativeLayout lout_main;

        public ViewHolder(View itemView) {
            super(itemView);

            if (itemView instanceof AdView) {

            } else {
                ivwallpaper = (ImageView) itemView.findViewById(R.id.ivwallpaper);


                lout_main = (RelativeLayout) itemView.findViewById(R.id.lout_main);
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

    public class ViewHolderAdMob extends RecyclerView.ViewHolder {

        NativeExpressAdView nativeExpressAdView;
        AdView adView;
        public FrameLayout frameLayout;

        /**
         * Types 2, 3 and 4 all request the native_small unit at height 100 here, so every ad row
         * in this list has the same size. The ad view is built with the adapter's mContext, and
         * the unit id is read through the parameter, which the adapter passes as that same object.
         */
        public ViewHolderAdMob(View itemView, Context mContext, int viewType) {
            super(itemView);

            frameLayout = (FrameLayout) itemView.findViewById(R.id.nativeframe);

            try {
                nativeExpressAdView = new NativeExpressAdView(CategoryListAdapter.this.mContext);
                if (viewType == 2) {
                    nativeExpressAdView.setAdUnitId(mContext.getResources().getString
                            (R.string.native_small));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 100));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressAdView.loadAd(adRequest);
                } else if (viewType == 3) {
                    nativeExpressAdView.setAdUnitId(mContext.getResources().getString(R.string
                            .native_small));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 100));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressAdView.loadAd(adRequest);
                } else if (viewType == 4) {
                    nativeExpressAdView.setAdUnitId(mContext.getResources().getString(R.string
                            .native_small));
                    nativeExpressAdView.setAdSize(new AdSize(-1, 100));
                    frameLayout.addView(nativeExpressAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    nativeExpressAdView.loadAd(adRequest);
                }

            } catch (Exception e) {
            }

        }
    }

    /**
     * Static because it reads no adapter state. onBindViewHolder sets the spinner to indeterminate
     * each time the row is bound.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }


}
