package com.prisanex.Rose001;

import a.a.a.a.e_2;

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
import com.google.android.gms.ads.c_2;

import java.util.ArrayList;
import java.util.Random;

public class WallPaperActivity extends android.support.v7.a.p implements View.OnTouchListener {

    Toolbar toolbar;
    RecyclerView wallpaperGrid;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    TextView connectionText;
    ConnectionDetector connectionDetector;
    WallpaperListAdapter adapter;
    OurAppInfo appInfo;
    ArrayList<OurAppData> apps;
    Boolean isConnected = false;
    com.google.android.gms.ads.i interstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        initViews();

        Random random = new Random();
        int randomNum = random.nextInt(3);
        if (randomNum == 2){
            loadInterstitialAd();
        }
    }

    public void initViews(){

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        g().a(true);
        g().b(true);
        g().a("Wallpapers");

        toolbar.setNavigationOnClickListener(new WallPaperCloseListener(this));
        connectionDetector = new ConnectionDetector(getApplicationContext());
        isConnected = connectionDetector.isConnectingToInternet();
        progressBar = (ProgressBar) findViewById(R.id.pb);
        wallpaperGrid = (RecyclerView) findViewById(R.id.wallpapergrid);
        connectionText = (TextView) findViewById(R.id.tvDataConnection);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        wallpaperGrid.setLayoutManager(layoutManager);
        wallpaperGrid.setOnTouchListener(this);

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
        com.b.a.a.t params = new com.b.a.a.t();
        Log.e("request params",""+params.toString());
        com.b.a.a.a_2 client = new com.b.a.a.a_2();
        client.a(60000);

        client.a("http://apps.example/and_lib_exitapp/Api_exitapp/wallpaper_app_list", new WallPaperResponseHandler());

    }

    public class WallPaperResponseHandler extends com.b.a.a.f{
        @Override
        public void onStart() {
            progressBar.setVisibility(View.VISIBLE);
            super.onStart();
        }

        @Override
        public void onFinish() {
            progressBar.setVisibility(View.GONE);
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, e_2[] headers, byte[] responseBody) {
            apps = new ArrayList<>();
            String response = new String(responseBody);

            Log.e("response our app",""+response);

            appInfo = new com.google.b.j().a(new String(response),OurAppInfo.class);
            if (appInfo.status_code == 1){
                for (int i=0;i<appInfo.infoList.size();i++){
                    OurAppData data = new OurAppData();
                    data.setAppname(appInfo.infoList.get(i).name);
                    data.setPackageame(appInfo.infoList.get(i).package_name);
                    data.setPath(appInfo.infoList.get(i).image_thumb);

                    apps.add(data);
                }

                adapter = new WallpaperListAdapter(WallPaperActivity.this,apps,wallpaperGrid);
                wallpaperGrid.setAdapter(adapter);
            }
        }

        @Override
        public void onFailure(int statusCode, e_2[] headers, byte[] responseBody, Throwable error) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
           Random random = new Random();
            int randomNum = random.nextInt(4);
            if (randomNum != 2){
            interstitialAd = new com.google.android.gms.ads.i(this);
            // set the ad unit ID
            interstitialAd.a(getResources().getString(R.string.intersial_id));
            c_2 adRequest = new c_2.a_2().a();
            interstitialAd.a(adRequest);
            interstitialAd.a(new WallPaperAdListener(this,this));
           }
        }
        return false;
    }

    public void loadInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.i(getApplicationContext());
        // set the ad unit ID
        interstitialAd.a(getResources().getString(R.string.intersial_id));
        c_2 adRequest = new c_2.a_2().a();
        interstitialAd.a(adRequest);
        interstitialAd.a(new WallPaperAdListenerB(this,getApplicationContext()));

    }

}
