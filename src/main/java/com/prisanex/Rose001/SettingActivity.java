/*
 * Settings screen. It sets up a toolbar with a back action, shows the current cache size, and
 * shows the notification switch in its stored state. Each row is wired to its own click listener,
 * and each listener is handed this activity. Public helpers open the store page, share a link, and
 * empty the cache directory. After clearing, the size label is recomputed through getCacheSize.
 * When the screen is created, an interstitial ad is requested about one time in three.
 */
package com.prisanex.Rose001;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.notification.NotificationPrefs;

import java.io.File;
import java.util.Random;

public class SettingActivity extends android.support.v7.app.AppCompatActivity {

    Toolbar toolbar;
    LinearLayout shareLayout,ratingLayout,likeFbLayout,feedbackLayout,aboutUsLayout,cacheLayout;
    RelativeLayout notificationLayout;
    TextView cacheSizeText;
    ImageView switchImage;
    /**
     * Assigned only when loadInterstitialAd runs, so it stays null on launches where the random
     * draw skips the ad.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();

        // nextInt(3) yields 0, 1 or 2 with equal odds and only 2 requests an ad, so about one
        // opening in three.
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
        getSupportActionBar().setTitle("Setting");

        // The navigation icon's click goes to SettingCloseListener, which receives this activity.
        toolbar.setNavigationOnClickListener(new SettingCloseListener(this));

        shareLayout = (LinearLayout) findViewById(R.id.lout_share);
        ratingLayout = (LinearLayout) findViewById(R.id.lout_rating);
        likeFbLayout = (LinearLayout) findViewById(R.id.lout_likefb);
        feedbackLayout = (LinearLayout) findViewById(R.id.lout_feedback);
        aboutUsLayout = (LinearLayout) findViewById(R.id.lout_aboutus);
        cacheLayout = (LinearLayout) findViewById(R.id.lout_cache);
        notificationLayout = (RelativeLayout) findViewById(R.id.lout_notification);
        cacheSizeText = (TextView) findViewById(R.id.cachesize);
        switchImage = (ImageView) findViewById(R.id.ivSwitch);


        // formatShortFileSize turns the byte total into a short text with a unit such as kB.
        // unicodeWrap keeps that text's direction from disturbing the surrounding sentence in
        // right-to-left locales.
        String result = Formatter.formatShortFileSize(getApplicationContext(),getCacheSize());

        String currentSize = android.support.v4.text.BidiFormatter.getInstance().unicodeWrap(result);
        cacheSizeText.setText("Current cache to be cleared is "+currentSize);

        // The switch image is drawn from the stored notification preference each time the views
        // are set up.
        if (NotificationPrefs.isNotificationEnabled(getApplicationContext())){
            switchImage.setBackgroundResource(R.drawable.iv_switch_on);
        }else {
            switchImage.setBackgroundResource(R.drawable.iv_swotch_off);
        }

        // Every row gets a listener that holds this activity, so a listener can call back into its
        // public methods.
        shareLayout.setOnClickListener(new SettingRefreshListener(this));
        ratingLayout.setOnClickListener(new SettingResetListener(this));
        likeFbLayout.setOnClickListener(new SettingNoOpClickListener(this));
        feedbackLayout.setOnClickListener(new SettingFeedbackClickListener(this));
        aboutUsLayout.setOnClickListener(new SettingAboutClickListener(this));
        cacheLayout.setOnClickListener(new CacheClearClickListener(this));
        notificationLayout.setOnClickListener(new NotificationToggleListener(this));

    }

    /**
     * Opens the Play Store details page for this app's own package through an ACTION_VIEW intent.
     * startActivity throws ActivityNotFoundException if nothing can handle the link.
     */
    public void rateApp() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    final void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With this flag, the share target is cleared from this task when the task is reset.
        // createChooser below makes the user pick the receiving app each time.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download "+getResources().getString(R.string.app_name)+" Application");
        intent.putExtra(Intent.EXTRA_TEXT, "Please Download Amazing Application :\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share link!"));
    }

    /**
     * Deletes each entry directly under the cache directory except one named lib, using
     * deleteRecursive. It then recomputes getCacheSize and rewrites the label in the same format
     * initViews uses.
     */
    public void clearCache(){
        File dir = getCacheDir();

        File parentFile = dir;
        Log.e("total size",""+parentFile.length());
        long fileLength = 0;

        // Nothing is deleted when the cache directory does not exist.
        if (parentFile.exists()) {
            String[] children = parentFile.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    fileLength = fileLength + s.length();
                    Log.e("size",""+fileLength);
                    deleteRecursive(new File(parentFile, s));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/cache/" + s + " DELETED");
                }
            }
        }

        String result = Formatter.formatShortFileSize(getApplicationContext(),getCacheSize());

        String currentSize = android.support.v4.text.BidiFormatter.getInstance().unicodeWrap(result);
        cacheSizeText.setText("Current cache to be cleared is "+currentSize);
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory. The first entry that cannot be deleted stops the walk and returns
     * false, and the remaining entries stay in place.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Adds File.length of each direct child of the cache directory. File.length of a subdirectory
     * does not give the size of its contents, so files nested in subdirectories are not counted.
     */
    public long getCacheSize(){

        long size = 0L;
        File cacheDir = getCacheDir();
        for (File file : cacheDir.listFiles()) {
            size += file.length();
        }
        return size;

    }

    /**
     * Each call replaces the field with a new interstitial bound to the application context. The
     * ad is requested with a default AdRequest, and SettingAdListener receives both this activity
     * and the application context.
     */
    public void loadInterstitialAd(){

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SettingAdListener(this,getApplicationContext()));
    }


}
