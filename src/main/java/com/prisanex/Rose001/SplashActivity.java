/*
 * Splash screen that decides whether to fetch two app lists from the server or to go to
 * MainActivity after a delay. If either stored list string is empty, it seeds notification
 * preferences and fetches. If both stored lists parse and hold entries, it waits splashDelay and
 * moves on. Otherwise it fetches when online and waits then moves on when offline. The response
 * handler converts the server's lists to AppData, stores them as JSON through PrefUtils, and opens
 * MainActivity.
 */
package com.prisanex.Rose001;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.example.object.AppData;
import com.example.object.AppListInfo;
import com.example.utils.ConnectionDetector;
import com.example.utils.PrefUtils;
import com.peldaren.ExitManager;
import com.notification.NotificationPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SplashActivity extends Activity {

    /**
     * Generic list type handed to Gson, so stored JSON comes back as ArrayList<AppData> rather
     * than a list of untyped maps.
     */
    Type appListType = new SplashAppListTypeToken(this).getType();
    ConnectionDetector connectionDetector;
    Boolean isConnected = false;
    AppListInfo appListInfo;
    TextView titleText;
    /**
     * Delay in milliseconds for each Handler.postDelayed call below, which is three seconds.
     */
    private static int splashDelay = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ExitManager.getInstance().allowNetworkOnMainThread();

        setContentView(R.layout.activity_splash);

        checkDataAndNavigate();

    }

    /**
     * A null or empty parsed list refetches only when a connection is present. Offline, the app
     * still moves on after the delay, using whatever was stored.
     */
    public void checkDataAndNavigate(){
        connectionDetector = new ConnectionDetector(getApplicationContext());
        isConnected = connectionDetector.isConnectingToInternet();
        titleText = (TextView) findViewById(R.id.tvText);

        // createFromAsset throws if the font asset is not present in the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"blackjack.otf");
        titleText.setTypeface(typeface);
     if (PrefUtils.getRandomData(getApplicationContext()).equals("")
                        || PrefUtils.getFixData(getApplicationContext()).equals(""))
        {
            // Runs only when a stored list string is empty, and seeds the notification preferences
            // before the fetch starts.
            NotificationPrefs.saveGroupInfo(getApplicationContext(),7200000L,"1");
            NotificationPrefs.savePackageName(getApplicationContext(),getPackageName());
            fetchPackages();
         }else {
            ArrayList<AppData> randomApps = new com.google.gson.Gson().fromJson(PrefUtils.getRandomData(getApplicationContext()), appListType);
            ArrayList<AppData> fixApps = new com.google.gson.Gson().fromJson(PrefUtils.getFixData(getApplicationContext()), appListType);

            // Both lists must parse to non-null values and each hold at least one entry for the
            // network to be skipped.
            if (randomApps != null && fixApps != null) {
                if (randomApps.size() > 0 && fixApps.size() > 0) {
                    new Handler().postDelayed(new SplashToMainRunnable(this),splashDelay);
                } else {
                    if (isConnected) {
                        fetchPackages();
                    } else {
                        new Handler().postDelayed(new SplashToMainRunnableB(this),splashDelay);
                    }
                 }
            }else {
                if (isConnected){
                    fetchPackages();
                }else {
                    new Handler().postDelayed(new SplashToMainRunnableC(this),splashDelay);
                }
             }
         }
    }

    /**
     * Requests both lists with empty params and a 60-second timeout. Both success branches and
     * onFailure of SplashResponseHandler start MainActivity and finish the splash.
     */
    public void fetchPackages(){
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        Log.e("request params",""+params.toString());
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.setTimeout(60000);
        client.get(com.peldaren.core.AppConstants.baseUrl + "get_four_packages", params, new SplashResponseHandler());
    }


    /**
     * Callback for fetchPackages. It writes the outer appListInfo and the stored lists, so a later
     * launch can skip the fetch once both lists come back non-empty.
     */
    public class SplashResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler{
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ArrayList<AppData> randomApplist = new ArrayList<>();
            ArrayList<AppData> fixApplist = new ArrayList<>();

            // new String(byte[]) decodes the body with the platform default charset.
            String response = new String(responseBody);
            Log.e("Applist",""+response);

            try {
                appListInfo = new com.google.gson.Gson().fromJson(response,AppListInfo.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                appListInfo = null;   // an empty or non-JSON body goes on to the main screen, as another status_code does
            }
            // Only status_code 1 replaces the stored lists. Any other code, or a body that fails
            // to parse, keeps the previously stored data and still continues.
            if (appListInfo != null && appListInfo.status_code == 1){
                for (int i=0;i<appListInfo.info1List1.size();i++){
                    AppData data = new AppData();
                    data.setId(appListInfo.info1List1.get(i).auto_id);
                    data.setAppname(appListInfo.info1List1.get(i).name);
                    data.setImage("http:" + appListInfo.info1List1.get(i).image_thumb);
                    data.setPackagename(appListInfo.info1List1.get(i).package_name);

                    randomApplist.add(data);
                }

                // Saved as JSON in the same shape that checkDataAndNavigate later reads back with
                // appListType.
                PrefUtils.setRandomData(getApplicationContext(),gson.toJson(randomApplist));

                for (int i=0;i<appListInfo.info2List2.size();i++){
                    AppData data = new AppData();
                    data.setId(appListInfo.info2List2.get(i).auto_id);
                    data.setAppname(appListInfo.info2List2.get(i).name);
                    data.setImage("http:"+appListInfo.info2List2.get(i).image_thumb);
                    data.setPackagename(appListInfo.info2List2.get(i).package_name);

                    fixApplist.add(data);
                }

                PrefUtils.setFixData(getApplicationContext(),gson.toJson(fixApplist));

                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(mainIntent);
                // finish removes the splash from the back stack, so pressing Back in MainActivity
                // does not return here.
                finish();

             }else {

                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(mainIntent);
                finish();

             }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }





}
