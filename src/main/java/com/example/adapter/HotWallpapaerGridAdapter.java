/*
 * Feeds a RecyclerView with wallpaper thumbnails, loading rows and native ad rows, choosing each
 * row's kind from its list entry: a null entry is a loading row, and any other entry supplies its
 * own type. The constructor adds a scroll listener that asks the OnLoadMoreListener for more data
 * when the last visible row comes within two rows of the end. After that one request it asks for
 * nothing more until the owner calls setLoaded. Tapping a thumbnail opens ImageDetailActivity and
 * passes the entry's paths, title and tag as string extras.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.prisanex.Rose001.ImageDetailActivity;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

public class HotWallpapaerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context mContext;
	ArrayList<NewWallPaperData> mList;

	OnLoadMoreListener mOnLoadMoreListener;
	/**
	 * Set to true once a load-more request fires and cleared only by setLoaded, so a fast scroll
	 * produces one request per page rather than one per scroll event.
	 */
	boolean isLoading;
	/**
	 * Number of rows before the end that trigger a request; with 20 items and last visible
	 * position 18, 20 <= 18 + 2 fires, while at 17, 20 <= 19 does not.
	 */
	int visibleThreshold = 2, lastVisibleItem, totalItemCount;
	public static final int VIEW_TYPE_LOADING = 0;
	private int[] Images = {
			R.drawable.iv_chirstmas_banner,
			R.drawable.iv_bird_banner,
			R.drawable.iv_portrait_banner, R.drawable.iv_cloud_banner,
	};

	public HotWallpapaerGridAdapter(final Context context,
			final ArrayList<NewWallPaperData> list, RecyclerView recyclerView) {

		this.mContext = context;
		mList = new ArrayList<NewWallPaperData>();
		this.mList = list;

		isLoading = false;
		// GridLayoutManager extends LinearLayoutManager, so grids pass this check too; any other
		// layout manager gets no listener and never asks for more.
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx,
						int dy) {
					super.onScrolled(recyclerView, dx, dy);
					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					// ask for the next page once the end of the list comes near
					if (!isLoading
							&& totalItemCount <= (lastVisibleItem + visibleThreshold)) {
						if (mOnLoadMoreListener != null) {
							mOnLoadMoreListener.onLoadMore();
							Log.e("loaded data", "true");
						}
						// This is set even when no listener is registered, so without a later
						// setLoaded no further request is ever made.
						isLoading = true;
					}
				}
			});
		}

	}

	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A view type outside 0 to 4 matches no case, and vh is returned as null.
		RecyclerView.ViewHolder vh = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {

		case 1:
			View layoutView = inflater.inflate(R.layout.grid_item_newwallpaper,
					parent, false);
			vh = new ViewHolder(layoutView);
			break;
		case VIEW_TYPE_LOADING: {
			View layoutView1 = inflater.inflate(
					R.layout.layout_loading_item, parent, false);
			vh = new LoadingViewHolder(layoutView1);
			break;
		}

		// Types 2, 3 and 4 inflate the same ad layout, and the ad is requested inside the holder's
		// constructor rather than at bind time.
		case 2: {
			View layoutView1 = inflater.inflate(R.layout.lout_native_ad,
					parent, false);
			vh = new ViewHolderAdMob(layoutView1, mContext, 2);
			break;
		}
		case 3: {
			View layoutView1 = inflater.inflate(R.layout.lout_native_ad,
					parent, false);
			vh = new ViewHolderAdMob(layoutView1, mContext, 3);
			break;
		}
		case 4: {
			View layoutView1 = inflater.inflate(R.layout.lout_native_ad,
					parent, false);
			vh = new ViewHolderAdMob(layoutView1, mContext, 4);
			break;
		}

		}

		return vh;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int _position) {

		// Ad rows get no work here because their ad was already loaded when the holder was
		// created.
		if (holder instanceof LoadingViewHolder) {
			LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
			loadingViewHolder.progressBar.setIndeterminate(true);
		} else {

			switch (holder.getItemViewType()) {

			case 1:
				try {
				final ViewHolder viewHolder = (ViewHolder) holder;

				Glide.with(mContext).load(mList.get(_position).getImagpath())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(viewHolder.ivwallpaper);
				Log.e("path", "" + mList.get(_position).getImagpath());

				// _position is captured at bind time, but the list is read again on click, so the
				// extras come from whatever entry sits at that index when the user taps.
				viewHolder.lout_main.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext,
								ImageDetailActivity.class);
						i.putExtra("image",
								"" + mList.get(_position).getImagpath());
						i.putExtra("large",
								"" + mList.get(_position).getLarge());
						i.putExtra("bigpath",
								"" + mList.get(_position).getBigimagepath());

						i.putExtra("title", ""
								+ mList.get(_position).getTitle());
						i.putExtra("tag", ""
								+ mList.get(_position).getTag());
						// NEW_TASK lets startActivity work when mContext is an application context
						// rather than an Activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(i);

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
		// The count includes null loading entries and ad entries, since each is a list item of its
		// own.
		return mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// a null entry stands for the loading row
		return mList.get(position) == null ? VIEW_TYPE_LOADING
				: mList.get(position).getType();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView ivwallpaper;
		RelativeLayout lout_main;

		public ViewHolder(View view) {
			super(view);
			if (!(itemView instanceof AdView)) {
				ivwallpaper = (ImageView) view.findViewById(R.id.ivwallpaper);
				lout_main = (RelativeLayout) view.findViewById(R.id.lout_main);
			}

		}
	}

	static class LoadingViewHolder extends RecyclerView.ViewHolder {

		public ProgressBar progressBar;

		public LoadingViewHolder(View view) {
			super(view);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		}
	}

	public class ViewHolderAdMob extends RecyclerView.ViewHolder {
		NativeExpressAdView nativeExpressAdView;
		AdView adView;

		public FrameLayout frameLayout;

		/**
		 * Each holder builds its own ad view at full width and 100 dp high, adds it to the
		 * nativeframe container and loads one ad with a default request. Types 2, 3 and 4 follow
		 * the same steps with the same unit id.
		 */
		public ViewHolderAdMob(View view, Context context, int viewType) {
			super(view);
			this.frameLayout = (FrameLayout) view
					.findViewById(R.id.nativeframe);

			try {
				nativeExpressAdView = new NativeExpressAdView(
						mContext);

				if (viewType == 2) {

					
					nativeExpressAdView.setAdUnitId(context
							.getResources().getString(R.string.native_small));
					nativeExpressAdView.setAdSize(new AdSize(
							ViewGroup.LayoutParams.MATCH_PARENT, 100));
					this.frameLayout.addView(nativeExpressAdView);
					AdRequest.Builder adRequest = new AdRequest.Builder();

					nativeExpressAdView.loadAd(adRequest
							.build());

				} else if(viewType == 3){
					nativeExpressAdView.setAdUnitId(context
							.getResources().getString(R.string.native_small));
					nativeExpressAdView.setAdSize(new AdSize(
							ViewGroup.LayoutParams.MATCH_PARENT, 100));
					this.frameLayout.addView(nativeExpressAdView);
					AdRequest.Builder adRequest = new AdRequest.Builder();

					nativeExpressAdView.loadAd(adRequest
							.build());

				}else if(viewType == 4){
					nativeExpressAdView.setAdUnitId(context
							.getResources().getString(R.string.native_small));
					nativeExpressAdView.setAdSize(new AdSize(
							ViewGroup.LayoutParams.MATCH_PARENT, 100));
					this.frameLayout.addView(nativeExpressAdView);
					AdRequest.Builder adRequest = new AdRequest.Builder();

					nativeExpressAdView.loadAd(adRequest
							.build());

				}
				

			} catch (Exception e) {
			}

		}
	}

	/**
	 * The owner calls this after a requested page has been handled, which re-arms the scroll check
	 * so the next approach to the end can ask again.
	 */
	public void setLoaded() {
		isLoading = false;
	}
}
