/*
 * Loads a paged photo set over HTTP and shows it in a two-column grid with ad placeholder cells
 * mixed in. init checks connectivity and either requests page 1 or shows the no-connection text.
 * NatureWallpaperResponseHandler parses each reply with Gson, sorts the page by title in
 * descending order and inserts typed placeholders; on page 1 it also creates the adapter and
 * registers this fragment for scroll-triggered loading. onLoadMore appends a null footer row and
 * requests the next page, and the handler removes that footer before appending. pagecount and
 * totalCount are shared between the handler and onLoadMore.
 */
package com.example.fragment;

import cz.msebera.android.httpclient.Header;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.example.adapter.HotWallpapaerGridAdapter;
import com.example.object.NewWallPaperData;
import com.example.object.NewWallPaperInfo;
import com.example.utils.ConnectionDetector;
import com.example.utils.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisanex.Rose001.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HotFragment extends Fragment implements OnLoadMoreListener{
	View view;
	RecyclerView wallpapergrid;
	ProgressBar pb;
	Gson gson;
	NewWallPaperInfo newWallpaperInfo;
	ArrayList<NewWallPaperData> newWallPaperDatas;
	TextView tvDataConnection;
	HotWallpapaerGridAdapter hotWallpapaerGridAdapter;
	ConnectionDetector cd;
	/**
	 * Next page to request; it starts at 1, and its value also picks the first-page branch in the
	 * handler.
	 */
	int pagecount=1;
	Boolean isInternetPresent=false;
	GridLayoutManager mLayoutManager;
	/**
	 * Upper bound on list size that onLoadMore checks before loading more.
	 */
	private int totalCount;

	public HotFragment() {
		super();
		this.gson = new Gson();
		newWallPaperDatas=new ArrayList<NewWallPaperData>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_new, container, false);
		init();
		return view;
	}
	public void init(){
		pb= (ProgressBar) view.findViewById(R.id.pb);
		wallpapergrid=(RecyclerView)view.findViewById(R.id.wallpapergrid);
		tvDataConnection=(TextView) view.findViewById(R.id.tvDataConnection);
		// Two spans per row; the span lookup set after page 1 lets placeholder rows fill both.
		mLayoutManager = new GridLayoutManager(getActivity(), 2);  
		wallpapergrid.setLayoutManager(mLayoutManager);  

		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			tvDataConnection.setVisibility(View.GONE);
			// Nothing is requested offline, so the adapter stays null, and onResume's null check
			// covers that.
			getNatureWallpaper(pagecount, 10);
		} else {
			tvDataConnection.setVisibility(View.VISIBLE);
		}
	}
	 public void getNatureWallpaper(int page, int perPage) {
		
		 RequestParams params = new RequestParams();
		 Log.e("request params", ""+params.toString());
	     com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		 client.setTimeout(60000);
		 // The query asks for 20 photos per page, with tags and medium, original and large image
		 // URLs as extras, and plain JSON without a callback wrapper; the photoset id comes from a
		 // string resource.
		 client.get(com.peldaren.core.AppConstants.photoApiUrl + "?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id="+getResources().getString(R.string.app_id)+"&extras=tags%2C+url_m%2C+url_o%2C+url_l&per_page=20&page="+page+"&format=json&nojsoncallback=1", new NatureWallpaperResponseHandler());

	    }
		public class NatureWallpaperResponseHandler extends AsyncHttpResponseHandler {

			@Override
			public void onStart() {
				// Only the first page uses the full-screen spinner; later pages show the null
				// footer row instead.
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
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String response = new String(arg2);
				Log.e("hot wallpaper", ""+response);
				try {
					newWallpaperInfo=new Gson().fromJson(response, NewWallPaperInfo.class);
				} catch (JsonSyntaxException e) {
					newWallpaperInfo=null;   // an empty or non-JSON body shows nothing, as a failed stat does
				}
				if(pagecount==1){
					// Example: the cap is 22 after page 1, 43 after page 2 and 64 after page 3;
					// onLoadMore stops adding footers once the list reaches the cap.
					totalCount=22;
					}else{
					totalCount+=21;	
				}
				if(pagecount==1 ){
					pb.setVisibility(View.GONE);
					
				}
				if(pagecount==1){
					if (newWallpaperInfo != null && newWallpaperInfo.stat.equals("ok")) 
					{
						// Each photo becomes a type-1 cell; url_l feeds both the grid image and
						// the big image path, and url_o feeds the large one.
						for(int i=0;i<newWallpaperInfo.photoset.photolist.size();i++){
						NewWallPaperData wallPaperData=new NewWallPaperData();
						wallPaperData.setType(1);
						wallPaperData.setTitle(newWallpaperInfo.photoset.photolist.get(i).title);
						wallPaperData.setTag(newWallpaperInfo.photoset.photolist.get(i).tags);
						wallPaperData.setImagpath(newWallpaperInfo.photoset.photolist.get(i).url_l);
						wallPaperData.setLarge(newWallpaperInfo.photoset.photolist.get(i).url_o);
						wallPaperData.setBigimagepath(newWallpaperInfo.photoset.photolist.get(i).url_l);
						newWallPaperDatas.add(wallPaperData);
					
					}
						// Sorts by title in descending order, because the second argument is
						// compared against the first.
						Collections.sort(newWallPaperDatas, new Comparator<NewWallPaperData>() {
						    @Override
						    public int compare(NewWallPaperData fruit1, NewWallPaperData fruit2)  {
						        return fruit2.title.compareTo(fruit1.title);
						    }
						});
						// insert ad slots at fixed positions
						for(int i=0;i<newWallPaperDatas.size();i++){
							// Inserting at i shifts the rest of the list right and makes it
							// longer, so the loop also visits the inserted slots and counts them
							// in i. Example with 20 photos: at i=14 a type-4 slot goes in, the
							// size becomes 21, and the loop ends before 29. With more items, i=29
							// gets type 2 (29 % 15 = 14), i=44 gets type 3 (44 % 30 = 14), and
							// since the 45 check comes first, 59 gets type 4.
							if(i!=0){
								if(i % 45 == 14){
									NewWallPaperData wallPaperData=new NewWallPaperData();
									wallPaperData.setType(4);
											newWallPaperDatas.add(i,wallPaperData);
								}else if(i % 30 == 14){
									NewWallPaperData wallPaperData=new NewWallPaperData();
									wallPaperData.setType(3);
											newWallPaperDatas.add(i,wallPaperData);
								}else if(i % 15 == 14){
									NewWallPaperData wallPaperData=new NewWallPaperData();
									wallPaperData.setType(2);
											newWallPaperDatas.add(i,wallPaperData);
								}
								
							}
											}
				hotWallpapaerGridAdapter=new HotWallpapaerGridAdapter(getActivity(), newWallPaperDatas, wallpapergrid);
				wallpapergrid.setAdapter(hotWallpapaerGridAdapter);
				// Advanced here so the next onLoadMore asks for page 2.
				pagecount++;
				
				mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				    @Override
					public int getSpanSize(int position) {
				    	if (newWallPaperDatas != null) {
						 // Types 4, 3, 2 and 0 take both columns, so a placeholder fills a whole
						 // row; photo cells take one column.
						 return (hotWallpapaerGridAdapter.getItemViewType(position) == 4 || hotWallpapaerGridAdapter.getItemViewType(position) ==3 || hotWallpapaerGridAdapter.getItemViewType(position) ==2 || hotWallpapaerGridAdapter.getItemViewType(position) ==0)
				         ? 2 : 1;
				    	}else{
			    	        return (hotWallpapaerGridAdapter.getItemViewType(position) == 0)? 2 : 1;
				    	}
				    }
				});
				
				hotWallpapaerGridAdapter.setOnLoadMoreListener(HotFragment.this);
					}
			}else {    // subsequent pages
				// Drops the null footer that onLoadMore added and reports the removal at its
				// former index.
				if(newWallPaperDatas.get( newWallPaperDatas.size() - 1)==null){
					newWallPaperDatas.remove( newWallPaperDatas.size() - 1);
					hotWallpapaerGridAdapter.notifyItemRemoved( newWallPaperDatas.size());
					}	
				
				ArrayList<NewWallPaperData> mNewWallPaperDatas=new ArrayList<NewWallPaperData>();
				if (newWallpaperInfo != null && newWallpaperInfo.stat.equals("ok")) 
				{
					for(int i=0;i<newWallpaperInfo.photoset.photolist.size();i++){
					NewWallPaperData wallPaperData=new NewWallPaperData();
					wallPaperData.setType(1);
					wallPaperData.setTitle(newWallpaperInfo.photoset.photolist.get(i).title);
					wallPaperData.setTag(newWallpaperInfo.photoset.photolist.get(i).tags);
					wallPaperData.setImagpath(newWallpaperInfo.photoset.photolist.get(i).url_l);
					wallPaperData.setLarge(newWallpaperInfo.photoset.photolist.get(i).url_o);
					wallPaperData.setBigimagepath(newWallpaperInfo.photoset.photolist.get(i).url_l);
					
					mNewWallPaperDatas.add(wallPaperData);
				}
					// Only the new page is sorted, so titles descend within each page but not
					// across pages.
					Collections.sort(mNewWallPaperDatas, new Comparator<NewWallPaperData>() {
					    @Override
					    public int compare(NewWallPaperData fruit1, NewWallPaperData fruit2)  {
					        return fruit2.title.compareTo(fruit1.title);
					    }
					});
					// Here i counts within the new page only, and each slot is appended before
					// item i, so the pattern restarts on every page; with 20 photos, one type-4
					// slot lands just before the fifteenth photo.
					for(int i=0;i<mNewWallPaperDatas.size();i++){
						if(i==0){
							newWallPaperDatas.add(mNewWallPaperDatas.get(i));
						}else{
							if(i % 45 == 14) {
								NewWallPaperData wallPaperData=new NewWallPaperData();
								wallPaperData.setType(4);
								newWallPaperDatas.add(wallPaperData);
							}else if(i%30==14){
								NewWallPaperData wallPaperData=new NewWallPaperData();
								wallPaperData.setType(3);
								newWallPaperDatas.add(wallPaperData);
							}else if(i%15==14){
								NewWallPaperData wallPaperData=new NewWallPaperData();
								wallPaperData.setType(2);
								newWallPaperDatas.add(wallPaperData);
							}
							newWallPaperDatas.add(mNewWallPaperDatas.get(i));	
					}
				}
					
					hotWallpapaerGridAdapter.notifyDataSetChanged();
					// Only a page of 20 photos unlocks the adapter and advances pagecount; a
					// shorter page skips both, so pagecount stays where it is.
					if (newWallpaperInfo.photoset.photolist.size()>19) {
						hotWallpapaerGridAdapter.setLoaded();
		    			pagecount++;
					}
			}
			}
			}
				

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// On page 1 only the spinner is hidden, and the list and adapter are left as they
				// were.
				if(pagecount==1){
					pb.setVisibility(View.GONE);
				}else if(newWallPaperDatas.get( newWallPaperDatas.size() - 1)==null){
					// drop the footer and unlock the adapter, so that the next scroll asks again
					newWallPaperDatas.remove( newWallPaperDatas.size() - 1);
					hotWallpapaerGridAdapter.notifyItemRemoved( newWallPaperDatas.size());
					hotWallpapaerGridAdapter.setLoaded();
				}
			}
			
		}
	@Override
	public void onLoadMore() {
		// Adds a footer only when the last row is not already the null footer, which stops a
		// second scroll event from stacking requests, and only while the list is shorter than
		// totalCount.
		if (newWallPaperDatas.get(newWallPaperDatas.size() - 1) != null && newWallPaperDatas.size() < totalCount){
			newWallPaperDatas.add(null);
			hotWallpapaerGridAdapter.notifyItemInserted(newWallPaperDatas.size() - 1); // notify adapter about insert last item in list
			if(pagecount!=-1){
				Log.e("onload more", "true");
				getNatureWallpaper(pagecount, 10);
			}
		}
	}
	
		@Override
		public void onResume() {
			super.onResume();
			// Redraws the grid on return; the adapter stays null until page 1 has loaded.
			if(hotWallpapaerGridAdapter!=null){
				hotWallpapaerGridAdapter.notifyDataSetChanged();
			}
		}
}
