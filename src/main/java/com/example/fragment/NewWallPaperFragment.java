/*
 * Shows a two-column wallpaper grid that pages through a remote photoset and keeps a cached copy
 * for offline use. init measures the screen and wires the grid. It then either requests page 1 or,
 * with no connection, fills the grid from the JSON kept by PrefUtils.
 * NatureWallpaperResponseHandler turns each page into grid items, inserts extra full-width rows,
 * merges the photos into the cache and saves it back. Later pages start when the adapter calls
 * onLoadMore, which appends a null placeholder that the handler removes when the reply or failure
 * arrives; pagecount and totalCount, shared by these paths, decide whether another page is asked
 * for.
 */
package com.example.fragment;

import cz.msebera.android.httpclient.Header;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.example.adapter.NewWallpapaerGridAdapter;
import com.example.object.NewWallPaperData;
import com.example.object.NewWallPaperInfo;
import com.example.utils.ConnectionDetector;
import com.example.utils.OnLoadMoreListener;
import com.example.utils.PrefUtils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisanex.Rose001.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewWallPaperFragment extends Fragment implements OnLoadMoreListener{
	View view;
	RecyclerView wallpapergrid;
	NewWallPaperInfo newWallpaperInfo;
	Gson gson = new Gson();
	/**
	 * Backing list handed to the adapter: a type 5 item heads it, photos are type 1, and while a
	 * later page loads its last element is null.
	 */
	ArrayList<NewWallPaperData> newWallPaperDatas = new ArrayList<NewWallPaperData>();
	NewWallpapaerGridAdapter newWallpapaerGridAdapter;
	/**
	 * Next page to request; the value 1 also marks the first load, which owns the progress bar,
	 * the adapter creation and the span lookup.
	 */
	int pagecount = 1;
	ProgressBar pb;
	/**
	 * Gson needs this token to rebuild a typed List<NewWallPaperData> from the cached JSON string.
	 */
	Type type = new TypeToken<List<NewWallPaperData>>() {
	}.getType();
	/**
	 * Size limit checked by onLoadMore: another page is asked for only while the list holds fewer
	 * items than this.
	 */
	private int totalCount;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	int width = 0;
	int height = 0;
	TextView tvDataConnection;
	GridLayoutManager mLayoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_new, container, false);
		init();
		return view;
	}

	public void init(){
		// The screen size is read into width and height, which this class only logs.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		Log.e("width", width+"------"+height);
		pb=(ProgressBar)view.findViewById(R.id.pb);
		tvDataConnection=(TextView)view.findViewById(R.id.tvDataConnection);
		wallpapergrid=(RecyclerView)view.findViewById(R.id.wallpapergrid);
		mLayoutManager = new GridLayoutManager(getActivity(), 2);
		wallpapergrid.setLayoutManager(mLayoutManager);

		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		// The connection is checked once, here, and the result also chooses between network and
		// cache in onLoadMore.
		if(isInternetPresent){
			tvDataConnection.setVisibility(View.GONE);
			getNatureWallpaper(pagecount, 10);
		}else{
			getOfflineImages();
		}
	}

	public void getOfflineImages(){
		// An empty cache string means no earlier online load saved anything, so only the
		// no-connection message is shown.
		if(!PrefUtils.getNatureData(getActivity()).equals("")){
			ArrayList<NewWallPaperData> list1 = new Gson().fromJson(PrefUtils.getNatureData(getActivity()), type);
			Log.e("pref size", ""+list1.size());
			// As on the online first page, a type 5 item goes first, before the cached photos are
			// copied in.
			NewWallPaperData d0 = new NewWallPaperData();
			d0.setType(5);
			newWallPaperDatas.add(d0);
			for(int i=0;i<list1.size();i++){
				NewWallPaperData d = new NewWallPaperData();
				d.setType(list1.get(i).getType());
				d.setTitle(list1.get(i).getTitle());
				d.setImagpath(list1.get(i).getImagpath());
				d.setBigimagepath(list1.get(i).getBigimagepath());
				d.setDescription(list1.get(i).getDescription());
				d.setTag(list1.get(i).getTag());
				newWallPaperDatas.add(d);
			}
			newWallpapaerGridAdapter = new NewWallpapaerGridAdapter(getActivity(), newWallPaperDatas, wallpapergrid);
			wallpapergrid.setAdapter(newWallpapaerGridAdapter);
			pagecount++;

			// items of view types 5, 4, 3, 2 and 0 take the full row width
			mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

				@Override
				public int getSpanSize(int position) {
					if(newWallPaperDatas != null){
						// The grid has two columns, so a span of 2 fills a whole row, while any
						// other type, such as a type 1 photo, takes half a row.
						return (newWallpapaerGridAdapter.getItemViewType(position) == 5 || newWallpapaerGridAdapter.getItemViewType(position) == 4 || newWallpapaerGridAdapter.getItemViewType(position) == 3 || newWallpapaerGridAdapter.getItemViewType(position) == 2 || newWallpapaerGridAdapter.getItemViewType(position) == 0) ? 2 : 1;
					}
					else{
						return (newWallpapaerGridAdapter.getItemViewType(position) == 0 ) ? 2 : 1;
					}
				}
			});
		}else{
			tvDataConnection.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests one page of 20 photos. The page argument, not the field, goes into the URL, and
	 * NatureWallpaperResponseHandler handles the reply asynchronously.
	 */
	public void getNatureWallpaper(int pagecount,int limit){

		RequestParams params = new RequestParams();
		Log.e("request params", ""+params.toString());
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.setTimeout(60000);
		client.get(com.peldaren.core.AppConstants.photoApiUrl + "?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id="+getResources().getString(R.string.app_id)+"&extras=tags%2C+url_m%2C+url_o%2C+url_l&per_page=20&page="+pagecount+"&format=json&nojsoncallback=1", new NatureWallpaperResponseHandler());
	}

	public class NatureWallpaperResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onStart() {
			// Only the first load shows the progress bar; later pages show the null placeholder
			// row instead.
			if(pagecount==1){
				pb.setVisibility(View.VISIBLE);
			}
			super.onStart();
		}

		@Override
		public void onFinish() {
			if(pagecount==1){
				pb.setVisibility(View.GONE);
			}
			super.onFinish();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			String response = new String(responseBody);
			Log.e("new wallpaper", ""+ response);
			ArrayList<NewWallPaperData> list;
			// The cached list is loaded first so that new photos can be merged into it and the
			// whole cache written back at the end of this call.
			if(!PrefUtils.getNatureData(getActivity()).equals("")){
				list = new Gson().fromJson(PrefUtils.getNatureData(getActivity()), type);
			}else{
				list = new ArrayList<NewWallPaperData>();
			}
			try {
				newWallpaperInfo = new Gson().fromJson(response, NewWallPaperInfo.class);
			} catch (JsonSyntaxException e) {
				newWallpaperInfo = null;   // an empty or non-JSON body shows nothing, as a failed stat does
			}

			// Worked example: page 1 with 20 photos gives one type 5 item, 20 photos and one extra
			// row at index 14, 22 items in all, which is below 23, so scrolling may ask for page
			// 2. Page 2 adds 21 items, for 43 against a limit of 44.
			if(pagecount==1){
				totalCount = 23;
			}else{
				totalCount = totalCount + 21;
			}
			// Hidden here as well as in onFinish, because a successful first page advances
			// pagecount below, and onFinish, running after this method, would then no longer see
			// 1.
			if(pagecount==1){
				pb.setVisibility(View.GONE);
			}
			if(pagecount == 1){
				NewWallPaperData d = new NewWallPaperData();
				d.setType(5);
				newWallPaperDatas.add(d);

				if(newWallpaperInfo != null && newWallpaperInfo.stat.equals("ok")){
					for (int i = 0; i < newWallpaperInfo.photoset.photolist.size(); i++) {

						NewWallPaperData data = new NewWallPaperData();		
						data.setType(1);
						data.setTitle(newWallpaperInfo.photoset.photolist.get(i).title);
						data.setTag(newWallpaperInfo.photoset.photolist.get(i).tags);
						data.setImagpath(newWallpaperInfo.photoset.photolist.get(i).url_l);
						data.setLarge(newWallpaperInfo.photoset.photolist.get(i).url_o);
						data.setBigimagepath(newWallpaperInfo.photoset.photolist.get(i).url_l);
						// The first photo never gets an extra row in front of it; i starts again
						// at 0 on every page, so the intervals below restart with each page.
						if(i==0){
							newWallPaperDatas.add(data);
							// Duplicates are judged by NewWallPaperData.equals, so a photo already
							// in the cache is not stored twice.
							if(!list.contains(data)){
								list.add(data);
							}
						}else{
							// extra items of types 4, 3 and 2 are inserted at fixed intervals
							if(i%45==14){
								NewWallPaperData d1 = new NewWallPaperData();
								d1.setType(4);
								newWallPaperDatas.add(d1);
							}else if(i%30==14){
								NewWallPaperData d1 = new NewWallPaperData();
								d1.setType(3);
								newWallPaperDatas.add(d1);
							}else if(i%15==14){
								NewWallPaperData d1 = new NewWallPaperData();
								d1.setType(2);
								newWallPaperDatas.add(d1);
							}
							newWallPaperDatas.add(data);
							if(!list.contains(data)){
								list.add(data);
							}
						}
					}
					Log.e("array size", ""+newWallPaperDatas.toString());
					// A new adapter is created only on the first page; later pages reuse it and
					// just notify it.
					newWallpapaerGridAdapter = new NewWallpapaerGridAdapter(getActivity(), newWallPaperDatas, wallpapergrid);
					wallpapergrid.setAdapter(newWallpapaerGridAdapter);
					pagecount++;

					mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

						@Override
						public int getSpanSize(int position) {
							if(newWallPaperDatas != null){
								return (newWallpapaerGridAdapter.getItemViewType(position) == 5 || newWallpapaerGridAdapter.getItemViewType(position) == 4 || newWallpapaerGridAdapter.getItemViewType(position) == 3 || newWallpapaerGridAdapter.getItemViewType(position) == 2 || newWallpapaerGridAdapter.getItemViewType(position) == 0) ? 2 : 1;
							}
							else{
								return (newWallpapaerGridAdapter.getItemViewType(position) == 0 ) ? 2 : 1;
							}
						}
					});

					// The merged list replaces the cached JSON, which getOfflineImages reads when
					// there is no connection.
					PrefUtils.setNatureData(getActivity(), gson.toJson(list));
					// Registered only after a good first page, which is what lets the adapter call
					// onLoadMore for later pages.
					newWallpapaerGridAdapter.setOnLoadMoreListener(NewWallPaperFragment.this);
				}
			}else{
				Log.e("pagecount", ""+pagecount);
				// drop the loading placeholder added by onLoadMore
				if (newWallPaperDatas.get(newWallPaperDatas.size() - 1) == null) {
					newWallPaperDatas.remove(newWallPaperDatas.size() - 1);
					newWallpapaerGridAdapter.notifyItemRemoved(newWallPaperDatas.size());
				}

				if(newWallpaperInfo != null && newWallpaperInfo.stat.equals("ok")){

					for (int i = 0; i < newWallpaperInfo.photoset.photolist.size(); i++) {

						NewWallPaperData data = new NewWallPaperData();		
						data.setType(1);
						data.setTitle(newWallpaperInfo.photoset.photolist.get(i).title);
						data.setTag(newWallpaperInfo.photoset.photolist.get(i).tags);
						data.setImagpath(newWallpaperInfo.photoset.photolist.get(i).url_l);
						data.setLarge(newWallpaperInfo.photoset.photolist.get(i).url_o);
						data.setBigimagepath(newWallpaperInfo.photoset.photolist.get(i).url_l);
						if(i==0){
							newWallPaperDatas.add(data);
							if(!list.contains(data)){
								list.add(data);
							}
						}else{
							if(i%45==14){
								NewWallPaperData d1 = new NewWallPaperData();
								d1.setType(4);
								newWallPaperDatas.add(d1);
							}else if(i%30==14){
								NewWallPaperData d1 = new NewWallPaperData();
								d1.setType(3);
								newWallPaperDatas.add(d1);
							}else if(i%15==14){
								NewWallPaperData d1 = new NewWallPaperData();
								d1.setType(2);
								newWallPaperDatas.add(d1);
							}
							newWallPaperDatas.add(data);
							if(!list.contains(data)){
								list.add(data);
							}
						}
					}
					PrefUtils.setNatureData(getActivity(), gson.toJson(list));
					newWallpapaerGridAdapter.notifyDataSetChanged();
					// Only a full page of 20 or more photos unlocks the adapter with setLoaded and
					// advances pagecount; after a shorter page, neither happens.
					if(newWallpaperInfo.photoset.photolist.size()>19){
						newWallpapaerGridAdapter.setLoaded();
						pagecount++;
					}
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			if(pagecount==1){
				pb.setVisibility(View.GONE);
			}else if(newWallPaperDatas.get(newWallPaperDatas.size() - 1) == null){
				// drop the loading placeholder and unlock the adapter, so that the next scroll asks again
				newWallPaperDatas.remove(newWallPaperDatas.size() - 1);
				newWallpapaerGridAdapter.notifyItemRemoved(newWallPaperDatas.size());
				newWallpapaerGridAdapter.setLoaded();
			}
		}
	}

	@Override
	public void onLoadMore() {
		Log.e("ttoal count", newWallPaperDatas.size()+"**********"+totalCount);
		// A null last element means a page request is already running, so no second one is
		// started.
		if(newWallPaperDatas.get(newWallPaperDatas.size() - 1)!=null){
			// Worked example: 22 items after page 1 is under 23, so the placeholder is added and
			// page 2 is requested.
			if(newWallPaperDatas.size() < totalCount){
				newWallPaperDatas.add(null);
				newWallpapaerGridAdapter.notifyItemInserted(newWallPaperDatas.size() - 1);
				if(pagecount!=-1){
					// Uses the connection state captured in init, which is not checked again here.
					if(isInternetPresent){
						getNatureWallpaper(pagecount, 10);
					}else{
						getOfflineImages();
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only once the first page or the cache has filled the grid; on return,
		// the grid is rebound to the current list.
		if(newWallpapaerGridAdapter!=null){
			newWallpapaerGridAdapter.notifyDataSetChanged();
		}
	}
}
