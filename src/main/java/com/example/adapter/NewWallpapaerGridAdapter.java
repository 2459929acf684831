/*
 * Fills a RecyclerView with wallpaper cells, loading rows, native ad rows and a header row of type
 * 5 that holds a four-page image slider. Row kinds come from each list entry, with null meaning
 * loading. Load-more works as a scroll-threshold request guarded by isLoading and re-armed by
 * setLoaded, but it is set up only if the device is online when the adapter is built. Binding the
 * header takes the first id from a shuffled string-array resource and sends an asynchronous GET
 * for up to four photos of that set. The response handler parses the JSON with Gson into the
 * shared newWallpaperInfo field and, on stat "ok", gives the header's pager an adapter of the
 * photos' url_m strings.
 */
package com.example.adapter;

import cz.msebera.android.httpclient.Header;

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
import com.bumptech.glide.Priority;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.example.object.NewWallPaperData;
import com.example.object.NewWallPaperInfo;
import com.example.utils.ConnectionDetector;
import com.example.utils.OnLoadMoreListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisanex.Rose001.ImageDetailActivity;
import com.prisanex.Rose001.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class NewWallpapaerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context mContext;
	ArrayList<NewWallPaperData> mList;

	OnLoadMoreListener mOnLoadMoreListener;
	boolean isLoading;
	/**
	 * A request fires when totalItemCount <= lastVisibleItem + 2; for example, 10 items with
	 * position 8 visible triggers one.
	 */
	int visibleThreshold = 2, lastVisibleItem, totalItemCount;
	public static final int VIEW_TYPE_ITEM = 1;
	public static final int VIEW_TYPE_LOADING = 0;
    /**
     * Holds the most recent parsed response, shared by every header bind; each response overwrites
     * it, and a body that fails to parse sets it to null.
     */
    NewWallPaperInfo newWallpaperInfo;
    /**
     * Ids from R.array.id, shuffled once per adapter instance, so each new adapter's header shows
     * a randomly chosen set; only index 0 is ever read, and an empty array makes id.get(0) throw
     * inside the bind's try block.
     */
    ArrayList<String> id;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;

	public NewWallpapaerGridAdapter(final Context context,
			final ArrayList<NewWallPaperData> list, RecyclerView recyclerView) {

		this.mContext = context;
		mList = new ArrayList<NewWallPaperData>();
		this.mList = list;
		id = new ArrayList<String>(Arrays.asList(mContext.getResources()
				.getStringArray(R.array.id)));
		Collections.shuffle(id);
		isLoading = false;
		cd = new ConnectionDetector(mContext);
		// Connectivity is checked only once; if the device is offline now, no scroll listener is
		// added, and load-more never fires for this adapter even after it reconnects.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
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
							isLoading = true;
						}
					}
				});
			}

		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {

		case VIEW_TYPE_ITEM:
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
		// Type 5 is the header row holding the pager, its four page dots and a progress bar.
		case 5:
			View layoutView2 = inflater.inflate(R.layout.lout_header,
					parent, false);
			vh = new ViewHolderHeader(layoutView2);
			break;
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
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof LoadingViewHolder) {
			LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
			loadingViewHolder.progressBar.setIndeterminate(true);
		} else {

			switch (holder.getItemViewType()) {

			case VIEW_TYPE_ITEM:
				try {
					final ViewHolder viewHolder = (ViewHolder) holder;
					// Glide loads the thumbnail at IMMEDIATE priority and caches it on disk.
					Glide.with(mContext).load(mList.get(position).getImagpath()).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(viewHolder.ivwallpaper);
				viewHolder.lout_main.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext,
								ImageDetailActivity.class);
						i.putExtra("image",
								"" + mList.get(position).getImagpath());
						i.putExtra("large",
								"" + mList.get(position).getLarge());
						i.putExtra("bigpath",
								"" + mList.get(position).getBigimagepath());

						i.putExtra("title", ""
								+ mList.get(position).getTitle());
						i.putExtra("tag", ""
								+ mList.get(position).getTag());
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(i);

					}
				});
				} catch (Exception e) {
				}
			
				break;
			case 5: {
				try {
					final ViewHolderHeader viewHolder = (ViewHolderHeader) holder;
					// Every bind of the header, including a rebind after recycling, sends a fresh
					// request and later replaces the pager's adapter.
					getNatureWallpaper(id.get(0),viewHolder.pb,viewHolder.pager);
					// The dots start with the first one filled, matching page 0.
					viewHolder.iv1.setBackgroundResource(R.drawable.iv_fill_dot);
					viewHolder.iv2.setBackgroundResource(R.drawable.iv_open_dot);
					viewHolder.iv3.setBackgroundResource(R.drawable.iv_open_dot);
					viewHolder.iv4.setBackgroundResource(R.drawable.iv_open_dot);
					// The listener of an earlier bind is removed first, so they do not stack.
					viewHolder.pager.clearOnPageChangeListeners();
					viewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int pos) {
							// fill the dot of the selected page
							if (pos == 0) {
								viewHolder.iv1.setBackgroundResource(R.drawable.iv_fill_dot);
								viewHolder.iv2.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv3.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv4.setBackgroundResource(R.drawable.iv_open_dot);
							}else if(pos==1){
								viewHolder.iv1.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv2.setBackgroundResource(R.drawable.iv_fill_dot);
								viewHolder.iv3.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv4.setBackgroundResource(R.drawable.iv_open_dot);
								
							}else if(pos==2){
								viewHolder.iv1.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv2.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv3.setBackgroundResource(R.drawable.iv_fill_dot);
								viewHolder.iv4.setBackgroundResource(R.drawable.iv_open_dot);
							}else if(pos==3){
								viewHolder.iv1.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv2.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv3.setBackgroundResource(R.drawable.iv_open_dot);
								viewHolder.iv4.setBackgroundResource(R.drawable.iv_fill_dot);
								
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {

						}

						@Override
						public void onPageScrollStateChanged(int arg0) {

						}
					});
				} catch (Exception e) {
				}
				
				break;
			}
			}

		}

	}

	@Override
	public int getItemCount() {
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

		/**
		 * This is the wallpaper cell holder; the lookups are skipped only when the root view is an
		 * AdView.
		 */
		public ViewHolder(View view) {
			super(view);
			if (!(itemView instanceof com.google.android.gms.ads.AdView)) {
				ivwallpaper = (ImageView) view.findViewById(R.id.ivwallpaper);
				lout_main = (RelativeLayout) view.findViewById(R.id.lout_main);
			}

		}
	}

	public class ViewHolderHeader extends RecyclerView.ViewHolder {
		ViewPager pager;
		ImageView iv1,iv2,iv3,iv4;
		ProgressBar pb;

		public ViewHolderHeader(View view) {
			super(view);
			pager = (ViewPager) view.findViewById(R.id.pager);
			iv1 = (ImageView) view.findViewById(R.id.iv1);
			iv2 = (ImageView) view.findViewById(R.id.iv2);
			iv3 = (ImageView) view.findViewById(R.id.iv3);
			iv4 = (ImageView) view.findViewById(R.id.iv4);
			pb = (ProgressBar) view.findViewById(R.id.pb);					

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
		com.google.android.gms.ads.NativeExpressAdView nativeExpressAdView;
		com.google.android.gms.ads.AdView adView;

		public FrameLayout frameLayout;

		/**
		 * Types 2, 3 and 4 all take the same path: a full-width, 100 dp native ad with the same
		 * unit id is added to nativeframe and loaded once, when the holder is built.
		 */
		public ViewHolderAdMob(View view, Context context, int viewType) {
			super(view);
			this.frameLayout = (FrameLayout) view
					.findViewById(R.id.nativeframe);

			try {
				nativeExpressAdView = new com.google.android.gms.ads.NativeExpressAdView(
						mContext);

				if (viewType == 2) {

					Log.e("load ad", "true");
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
	 * The owner calls this after handling a requested page so the scroll listener may ask again.
	 */
	public void setLoaded() {
		isLoading = false;
	}

	/**
	 * The request is asynchronous with a 60000 ms timeout, asks for page 1 with four photos per
	 * page plus tags, url_m and url_o, and wants plain JSON. The id parameter shadows the field of
	 * the same name, and the result goes to a handler bound to this header's pb and pager.
	 */
	public void getNatureWallpaper(String id,ProgressBar pb,ViewPager pager) {
		Log.e("request params", "" + new RequestParams().toString());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60000);
		client.get(com.peldaren.core.AppConstants.photoApiUrl + "?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id="+id+"&extras=tags%2C+url_m%2C+url_o&per_page=4&page=1&format=json&nojsoncallback=1",
				new NatureWallpaperResponseHandler(pb,pager));

	}

	/**
	 * Each handler keeps the progress bar and pager of the header holder that sent its request, so
	 * a reply updates those views even if the holder has since been rebound.
	 */
	public class NatureWallpaperResponseHandler extends AsyncHttpResponseHandler {

		ProgressBar pb;
		ViewPager pager;
		public NatureWallpaperResponseHandler(ProgressBar pb,ViewPager pager) {
			this.pb = pb;
			this.pager = pager;
		}

		@Override
		public void onStart() {
			super.onStart();

		}

		@Override
		public void onFinish() {
			super.onFinish();

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			// The body is decoded with the platform default charset.
			String response = new String(responseBody);
			Log.e("category wallpaper", "" + response);
			try {
				newWallpaperInfo = new Gson().fromJson(
						response, NewWallPaperInfo.class);
			} catch (JsonSyntaxException e) {
				newWallpaperInfo = null;
			}
			// The progress bar is hidden whether or not parsing succeeded.
			pb.setVisibility(View.GONE);

			// An empty or non-JSON body leaves the slider empty.
			if (newWallpaperInfo != null && "ok".equals(newWallpaperInfo.stat)) {
				ArrayList<String> imageList = new ArrayList<String>();

				// Photos are added in response order, with at most four under per_page=4; a photo
				// whose JSON lacks url_m adds null, because Gson leaves missing fields null.
				for (int i = 0; i < newWallpaperInfo.photoset.photolist
						.size(); i++) {
					imageList.add(newWallpaperInfo.photoset.photolist
							.get(i).url_m);
				}
				// Each successful reply builds a new pager adapter from the URL list and replaces
				// the pager's current one.
				SliderPagerAapter adapter = new SliderPagerAapter(mContext, imageList);
				pager.setAdapter(adapter);
			} 

		}

		/**
		 * On failure the progress bar is hidden and the pager stays empty.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A timeout or HTTP error only hides the spinner, leaving the pager as it was.
			pb.setVisibility(View.GONE);

		}
	}
}
