/*
 * Vertical list of apps fetched from the server's wallpaper_app_list endpoint. The progress bar
 * covers the request, and a successful status_code 1 response creates a new WallpaperListAdapter.
 * Ads come from two paths. onCreate requests an interstitial about one time in three. Each finger
 * lift on the list requests a new one about three times in four. Both paths overwrite the same
 * interstitialAd field.
 */
package com.prisanex.Rose001;

import cz.msebera.android.httpclient.Header;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.adapter.WallpaperListAdapter;
import com.example.object.OurAppData;
import com.example.object.OurAppInfo;
import com.example.utils.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;

public class WallPaperActivity extends android.support.v7.app.AppCompatActivity implements View.OnTouchListener {

    Toolbar toolbar;
    RecyclerView wallpaperGrid;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    TextView connectionText;
    ConnectionDetector connectionDetector;
    WallpaperListAdapter adapter;
    OurAppInfo appInfo;
    /**
     * Rebuilt on each successful response, then handed to a new WallpaperListAdapter.
     */
    ArrayList<OurAppData> apps;
    Boolean isConnected = false;
    /**
     * Overwritten both by loadInterstitialAd and by each touch release that draws an ad.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        initViews();

        // nextInt(3) yields 0, 1 or 2 and only 2 requests an ad, so about one opening in three.
        Random random = new Random();
        int randomNum = random.nextInt(3);
        if (randomNum == 2){
            loadInterstitialAd();
        }
    }

    public void initViews(){

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Wallpapers");

        toolbar.setNavigationOnClickListener(new WallPaperCloseListener(this));
        connectionDetector = new ConnectionDetector(getApplicationContext());
        isConnected = connectionDetector.isConnectingToInternet();
        progressBar = (ProgressBar) findViewById(R.id.pb);
        wallpaperGrid = (RecyclerView) findViewById(R.id.wallpapergrid);
        connectionText = (TextView) findViewById(R.id.tvDataConnection);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        wallpaperGrid.setLayoutManager(layoutManager);
        // The touch listener feeds onTouch below, which may request an ad on every finger lift.
        wallpaperGrid.setOnTouchListener(this);

        // When no connection is found at creation, the notice is shown and no request is made.
        if (isConnected){
            connectionText.setVisibility(View.GONE);
            fetchAppList();
        }else {
            connectionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public void fetchAppList(){
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        Log.e("request params",""+params.toString());
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.setTimeout(60000);

        // No params are sent. The 60-second timeout set above applies.
        client.get(com.peldaren.core.AppConstants.baseUrl + "wallpaper_app_list", new WallPaperResponseHandler());

    }

    public class WallPaperResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler{
        @Override
        public void onStart() {
            // The progress bar covers the whole request. onFinish runs after both success and
            // failure, so it hides the bar in either case.
            progressBar.setVisibility(View.VISIBLE);
            super.onStart();
        }

        @Override
        public void onFinish() {
            progressBar.setVisibility(View.GONE);
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            apps = new ArrayList<>();
            String response = new String(responseBody);

            Log.e("response our app",""+response);

            try {
                appInfo = new com.google.gson.Gson().fromJson(response,OurAppInfo.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                appInfo = null;   // an empty or non-JSON body fills nothing, as another status_code does
            }
            // Only status_code 1 builds an adapter. Otherwise the list keeps any adapter it
            // already had, and on a first load nothing is shown.
            if (appInfo != null && appInfo.status_code == 1){
                for (int i=0;i<appInfo.infoList.size();i++){
                    OurAppData data = new OurAppData();
                    data.setAppname(appInfo.infoList.get(i).name);
                    data.setPackageame(appInfo.infoList.get(i).package_name);
                    data.setPath(appInfo.infoList.get(i).image_thumb);

                    apps.add(data);
                }

                // The activity is passed as context here, unlike the application context given to
                // the layout manager.
                adapter = new WallpaperListAdapter(WallPaperActivity.this,apps,wallpaperGrid);
                wallpaperGrid.setAdapter(adapter);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
           Random random = new Random();
            int randomNum = random.nextInt(4);
            if (randomNum != 2){
            // This path builds the ad with the activity as context and passes the activity twice
            // to WallPaperAdListener. loadInterstitialAd uses the application context instead.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            // set the ad unit ID
            interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new WallPaperAdListener(this,this));
           }
        }
        return false;
    }

    /**
     * Called only from onCreate, and attaches WallPaperAdListenerB instead of the listener that
     * the touch path uses.
     */
    public void loadInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new WallPaperAdListenerB(this,getApplicationContext()));

    }

}
