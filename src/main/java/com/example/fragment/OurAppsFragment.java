/*
 * Fetches a list of apps once from the server's get_all_packages endpoint and shows them in a
 * two-column grid with spacing between cells. init wires the grid and checks the connection; with
 * no connection, only the no-connection message is shown and no request is made.
 * NatureWallpaperResponseHandler drives the progress bar, parses the reply into OurAppData items
 * and installs a new adapter when the status code is 1.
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
import com.example.adapter.OurAppsGridAdapter;
import com.example.object.OurAppData;
import com.example.object.OurAppInfo;
import com.example.utils.ConnectionDetector;
import com.example.utils.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prisanex.Rose001.R;

import java.util.ArrayList;

public class OurAppsFragment extends Fragment {
	View view;
	RecyclerView wallpapergrid;
	OurAppsGridAdapter ourAppsGridAdapter;
	ProgressBar pb;
	OurAppInfo ourAppInfo;
	ArrayList<OurAppData> ourAppDatas;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	TextView tvDataConnection;
	GridLayoutManager mLayoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ourapp, container, false);
		init();
		return view;
	}

	public void init(){
		pb=(ProgressBar)view.findViewById(R.id.pb);
		wallpapergrid=(RecyclerView)view.findViewById(R.id.wallpapergrid);
		tvDataConnection=(TextView)view.findViewById(R.id.tvDataConnection);
		mLayoutManager = new GridLayoutManager(getActivity(), 2);
		// The space dimension, converted to pixels, is passed to DividerItemDecoration as the gap
		// between items.
		int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.space);
		wallpapergrid.addItemDecoration(new DividerItemDecoration(spaceInPixels));
		wallpapergrid.setLayoutManager(mLayoutManager);

		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		if(isInternetPresent){
			tvDataConnection.setVisibility(View.GONE);
			getOurApps();
		}else{
			tvDataConnection.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Issues a single GET with a 60000 ms timeout; the reply arrives on
	 * NatureWallpaperResponseHandler.
	 */
	public void getOurApps(){
		RequestParams params = new RequestParams();
		Log.e("request params", ""+params.toString());
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.setTimeout(60000);
		client.get(com.peldaren.core.AppConstants.baseUrl + "get_all_packages", new NatureWallpaperResponseHandler());
	}

	public class NatureWallpaperResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onStart() {
			// There is only one request, so the progress bar is shown at every start and hidden
			// both in onFinish and in onFailure.
			pb.setVisibility(View.VISIBLE);
			super.onStart();
		}

		@Override
		public void onFinish() {
			pb.setVisibility(View.GONE);
			super.onFinish();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// A new list is built on every success, so a repeated reply replaces the earlier items
			// rather than adding to them.
			ourAppDatas = new ArrayList<OurAppData>();
			String response = new String(responseBody);
			Log.e("response our app", ""+ response);

			try {
				ourAppInfo = new Gson().fromJson(response, OurAppInfo.class);
			} catch (JsonSyntaxException e) {
				ourAppInfo = null;   // an empty or non-JSON body fills nothing, as another status_code does
			}
			// Only status_code 1 fills the grid; any other value, or a body that failed to parse,
			// leaves the grid without an adapter.
			if(ourAppInfo != null && ourAppInfo.status_code == 1){
				for(int i=0;i<ourAppInfo.infoList.size();i++){
					OurAppData data = new OurAppData();
					// Each item copies the name, package name and thumbnail path of one entry.
					data.setAppname(ourAppInfo.infoList.get(i).name);
					data.setPackageame(ourAppInfo.infoList.get(i).package_name);
					data.setPath(ourAppInfo.infoList.get(i).image_thumb);
					ourAppDatas.add(data);
				}

				ourAppsGridAdapter = new OurAppsGridAdapter(getActivity(), ourAppDatas, wallpapergrid);
				wallpapergrid.setAdapter(ourAppsGridAdapter);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			pb.setVisibility(View.GONE);
		}
	}
}
