/*
 * Shows a wallpaper preview behind a three-page swipeable mock home screen, then downloads the
 * wallpaper and offers it to other apps through a "Set As" chooser. initViews reads the image URLs
 * from the launching intent, starts a Glide load of the large image, fills four app slots from the
 * stored fixed list, and wires the done button and page listener. WallpaperPagerAdapter builds
 * each page on demand from the stored random list, and page 0 keeps a minute-tick receiver in a
 * field that onDestroy and onBackPressed unregister. DownloadTask streams a URL into SAVE_DIR with
 * a progress dialog and, on success, hands the saved file to the chooser.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.object.AppData;
import com.example.receiver.TimeChangeReceiver;
import com.example.utils.ConnectionDetector;
import com.example.utils.ParallaxViewPager;
import com.example.utils.PrefUtils;
import com.example.utils.TimeAndDateSetter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PreviewActivity extends Activity {

    LinearLayout appLayout1, appLayout2, appLayout3, appLayout4;
    ImageView appIcon1, appIcon2, appIcon3, appIcon4, dotFilled, dotOpen1, dotOpen2, doneButton;
    TextView appName1, appName2, appName3, appName4;
    ProgressBar progressBar;
    RelativeLayout mainLayout;
    URL downloadUrl;
    URLConnection downloadConnection;
    ParallaxViewPager viewPager;
    File wallpaperFile;
    ProgressDialog progressDialog;
    /**
     * Content length as reported by URLConnection; it is -1 when the server gives no length, which
     * turns off progress updates in download.
     */
    int fileLength;

    InputStream inputStream;
    OutputStream outputStream;
    /**
     * One 1 KB read buffer reused by every DownloadTask run. downloadedBytes is a long so that
     * downloadedBytes * 100 stays in range: an int product would overflow past about 21,474,836
     * bytes, since 2,147,483,647 / 100 is about that.
     */
    byte[] buffer = new byte[1024];
    long downloadedBytes = 0;
    /**
     * Supplies the runtime Type that Gson uses to parse the stored JSON into the
     * ArrayList<AppData> read in initViews, because a plain class literal cannot carry the element
     * type.
     */
    Type listType = new PreviewAppsTypeToken(PreviewActivity.this).getType();
    ConnectionDetector connectionDetector;
    Boolean isConnected = false;
    String largeUrl, imageUrl, bigImageUrl;
    private boolean timeReceiverRegistered = false;
    TimeChangeReceiver timeChangeReceiver;
    /**
     * Computed once when the class loads. The trailing slash lets download and showSetAsChooser
     * append a bare file name directly.
     */
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory()
            + "/Wallpaper_1/";

    com.bumptech.glide.request.target.SimpleTarget backgroundLoadTarget = new BackgroundLoadTarget(PreviewActivity.this);
    /**
     * Receives the large preview bitmap requested in initViews.
     */
    com.bumptech.glide.request.target.SimpleTarget parallaxBackgroundTarget = new ParallaxBackgroundTarget(PreviewActivity.this);

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initViews();
        // Interstitial ad is loaded about one time in three.
        if (new Random().nextInt(3) == 2) {
            loadInterstitialAd();
        }
    }

    public void initViews() {

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Read only here, so later loss or return of the network does not change isConnected.
        isConnected = connectionDetector.isConnectingToInternet();
        // The "bigpath" extra feeds the Glide preview, and the "large" extra is used only for its
        // last path segment through wallpaperFile.
        imageUrl = getIntent().getStringExtra("image");
        largeUrl = getIntent().getStringExtra("large");
        bigImageUrl = getIntent().getStringExtra("bigpath");

        Log.e("bigpath",""+ bigImageUrl);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        viewPager = (ParallaxViewPager) findViewById(R.id.view_pager);
        mainLayout = (RelativeLayout) findViewById(R.id.lout_main);
        createSaveDirectory();
        // Only this File's name matters. showSetAsChooser joins wallpaperFile.getName() to
        // SAVE_DIR, so the "large" extra must end in the same file name that download takes from
        // its URL, or the chooser gets a path that was never written.
        wallpaperFile = new File(largeUrl);
        ((BitmapDrawable) getResources().getDrawable(
                R.drawable.background)).getBitmap();
        viewPager.setAdapter(new WallpaperPagerAdapter());
        progressBar.setVisibility(View.VISIBLE);
        // The large image loads into parallaxBackgroundTarget, and the progress bar is shown before the
        // load starts. DiskCacheStrategy.ALL caches both the source data and the transformed
        // result.
        Glide.with(getApplicationContext())
                .load(bigImageUrl)
                .asBitmap()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.iv_default_back)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(parallaxBackgroundTarget);

        appLayout1 = (LinearLayout) findViewById(R.id.lout_1);
        appLayout2 = (LinearLayout) findViewById(R.id.lout_2);
        appLayout3 = (LinearLayout) findViewById(R.id.lout_3);
        appLayout4 = (LinearLayout) findViewById(R.id.lout_4);
        appIcon1 = (ImageView) findViewById(R.id.iv1);
        appIcon2 = (ImageView) findViewById(R.id.iv2);
        appIcon3 = (ImageView) findViewById(R.id.iv3);
        appIcon4 = (ImageView) findViewById(R.id.iv4);
        appName1 = (TextView) findViewById(R.id.tv1);
        appName2 = (TextView) findViewById(R.id.tv2);
        appName3 = (TextView) findViewById(R.id.tv3);
        appName4 = (TextView) findViewById(R.id.tv4);
        dotFilled = (ImageView) findViewById(R.id.iv11);
        dotOpen1 = (ImageView) findViewById(R.id.iv22);
        dotOpen2 = (ImageView) findViewById(R.id.iv33);
        doneButton = (ImageView) findViewById(R.id.ivDone);

        // The four top-level slots come from the fixed list in its stored order. An empty
        // preference string skips them, leaving the slots as laid out and without click listeners.
        if (!PrefUtils.getFixData(getApplicationContext()).equals("")) {
            Gson gson = new Gson();
            ArrayList<AppData> getAppsList = gson.fromJson(PrefUtils.getFixData(getApplicationContext()), listType);

            // The guard needs at least five entries, though only indices 0 to 3 are read, so a
            // list of exactly four leaves the slots unfilled.
            if (getAppsList.size() > 4) {

                appName1.setText(getAppsList.get(0).getAppname());
                appName2.setText(getAppsList.get(1).getAppname());
                appName3.setText(getAppsList.get(2).getAppname());
                appName4.setText(getAppsList.get(3).getAppname());

                Glide.with(getApplicationContext()).load(getAppsList.get(0).getImage()).into(appIcon1);
                Glide.with(getApplicationContext()).load(getAppsList.get(1).getImage()).into(appIcon2);
                Glide.with(getApplicationContext()).load(getAppsList.get(2).getImage()).into(appIcon3);
                Glide.with(getApplicationContext()).load(getAppsList.get(3).getImage()).into(appIcon4);

                appLayout1.setOnClickListener(new FirstAppClickListener(PreviewActivity.this, getAppsList));
                appLayout2.setOnClickListener(new SecondAppClickListener(PreviewActivity.this, getAppsList));
                appLayout3.setOnClickListener(new ThirdAppClickListener(PreviewActivity.this, getAppsList));
                appLayout4.setOnClickListener(new FourthAppClickListener(PreviewActivity.this, getAppsList));

            }

        }
        // The pager starts on page 0, so the first indicator dot is filled and the other two are
        // open.
        dotFilled.setBackgroundResource(R.drawable.iv_fill_dot);
        dotOpen1.setBackgroundResource(R.drawable.iv_open_dot);
        dotOpen2.setBackgroundResource(R.drawable.iv_open_dot);

        doneButton.setOnClickListener(new SetAsClickListener(PreviewActivity.this));
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(PreviewActivity.this));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
            // registered. After onBackPressed has already unregistered it, this second call throws
            // and the empty catch absorbs the exception.
            if (timeChangeReceiver != null)
                unregisterReceiver(timeChangeReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        try {
            // The default back press finishes the activity, so the receiver is released here too.
            // The field is not cleared, so onDestroy repeats the call and relies on its own catch.
            if (timeChangeReceiver != null)
                unregisterReceiver(timeChangeReceiver);
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    public void createSaveDirectory() {
        // mkdirs reports failure by returning false rather than throwing, so the catch sees only
        // unexpected errors. A directory that could not be made shows up later, when download
        // opens its FileOutputStream.
        File f = new File(SAVE_DIR);
        if (f.exists() && f.isDirectory()) {
            System.out.println("Directory exist");
        } else {
            try {
                f.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The page count is fixed at 3. Each page view is both the key returned by instantiateItem and
     * the child added to the container, so isViewFromObject can compare by identity and
     * destroyItem can remove the object directly.
     */
    class WallpaperPagerAdapter extends PagerAdapter {
        final PreviewActivity outer = PreviewActivity.this;

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Type appListType;
            // A token built from the adapter gives the Type used to parse the random list on all
            // three pages.
            appListType = new AppListTypeToken(this).getType();
            LayoutInflater inflater = getLayoutInflater();
            View layout = null;
            // Positions outside 0 to 2 inflate nothing and return null. getCount keeps the pager
            // from asking for them.
            if (position == 0) {
                layout = inflater.inflate(R.layout.lout_previewfragment0, null);
                LinearLayout appLayout1;
                LinearLayout appLayout2;
                LinearLayout appLayout3;
                LinearLayout appLayout4;
                ImageView appIcon1, appIcon2, appIcon3, appIcon4;
                TextView appName1, appName2, appName3, appName4;
                TextView tvTime, tvDate;

                appLayout1 = (LinearLayout) layout.findViewById(R.id.lout_1);
                appLayout2 = (LinearLayout) layout.findViewById(R.id.lout_2);
                appLayout3 = (LinearLayout) layout.findViewById(R.id.lout_3);
                appLayout4 = (LinearLayout) layout.findViewById(R.id.lout_4);
                appIcon1 = (ImageView) layout.findViewById(R.id.iv1);
                appIcon2 = (ImageView) layout.findViewById(R.id.iv2);
                appIcon3 = (ImageView) layout.findViewById(R.id.iv3);
                appIcon4 = (ImageView) layout.findViewById(R.id.iv4);
                appName1 = (TextView) layout.findViewById(R.id.tv1);
                appName2 = (TextView) layout.findViewById(R.id.tv2);
                appName3 = (TextView) layout.findViewById(R.id.tv3);
                appName4 = (TextView) layout.findViewById(R.id.tv4);
                tvTime = (TextView) layout.findViewById(R.id.tvtime);
                tvDate = (TextView) layout.findViewById(R.id.tvDate);
                TextView tvTemp = (TextView) layout.findViewById(R.id.tvtemp);
                ImageView ivAtmos = (ImageView) layout.findViewById(R.id.iv_atmos);
                tvTemp.setText("25 ℉C");

                // TIME_TICK arrives once a minute and is delivered only to receivers registered at
                // runtime. Each time page 0 is built, the earlier receiver is unregistered first.
                if (timeChangeReceiver != null)
                    unregisterReceiver(timeChangeReceiver);
                IntentFilter intentf = new IntentFilter();
                intentf.addAction("android.intent.action.TIME_TICK");
                timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
                registerReceiver(timeChangeReceiver, intentf);
                timeReceiverRegistered = true;

                // Fills the time and date labels at once, because the receiver changes them only
                // on the next minute tick.
                new TimeAndDateSetter(getApplicationContext(), tvTime, tvDate).setTimeAndDate();

                if (!PrefUtils.getRandomData(getApplicationContext()).equals("")) {

                    Gson gson = new Gson();
                    ArrayList<AppData> getAppsList = gson.fromJson(PrefUtils.getRandomData(getApplicationContext()), appListType);

                    // Each page parses its own copy of the stored list and shuffles it, so the
                    // three pages show independent random orders, and a page rebuilt after being
                    // destroyed gets a new order. The click listeners receive the same shuffled
                    // list object that filled the labels.
                    if (getAppsList.size() > 4) {
                        Collections.shuffle(getAppsList);
                        appName1.setText(getAppsList.get(0).getAppname());
                        appName2.setText(getAppsList.get(1).getAppname());
                        appName3.setText(getAppsList.get(2).getAppname());
                        appName4.setText(getAppsList.get(3).getAppname());

                        Glide.with(getApplicationContext()).load(getAppsList.get(0).getImage()).into(appIcon1);
                        Glide.with(getApplicationContext()).load(getAppsList.get(1).getImage()).into(appIcon2);
                        Glide.with(getApplicationContext()).load(getAppsList.get(2).getImage()).into(appIcon3);
                        Glide.with(getApplicationContext()).load(getAppsList.get(3).getImage()).into(appIcon4);

                        appLayout1.setOnClickListener(new PreviewAppLaunchAt0B(this, getAppsList));
                        appLayout2.setOnClickListener(new PreviewAppLaunchAt1B(this, getAppsList));
                        appLayout3.setOnClickListener(new PreviewAppLaunchAt2B(this, getAppsList));
                        appLayout4.setOnClickListener(new PreviewAppLaunchAt3C(this, getAppsList));
                    }

                }
                // The page is added to the container here, before it is returned. The pager does
                // not add it itself.
                container.addView(layout);
            } else if (position == 1) {
                layout = inflater.inflate(R.layout.lout_previewfragment1, null);
                LinearLayout appLayout1;
                LinearLayout appLayout2;
                LinearLayout appLayout3;
                LinearLayout appLayout4;
                ImageView appIcon1, appIcon2, appIcon3, appIcon4;
                TextView appName1, appName2, appName3, appName4;
                TextView appNameCover, appDescription, appInstall;
                ImageView ivAppIcon;
                RelativeLayout loutBanner;

                appLayout1 = (LinearLayout) layout.findViewById(R.id.lout_1);
                appLayout2 = (LinearLayout) layout.findViewById(R.id.lout_2);
                appLayout3 = (LinearLayout) layout.findViewById(R.id.lout_3);
                appLayout4 = (LinearLayout) layout.findViewById(R.id.lout_4);
                appIcon1 = (ImageView) layout.findViewById(R.id.iv1);
                appIcon2 = (ImageView) layout.findViewById(R.id.iv2);
                appIcon3 = (ImageView) layout.findViewById(R.id.iv3);
                appIcon4 = (ImageView) layout.findViewById(R.id.iv4);
                appName1 = (TextView) layout.findViewById(R.id.tv1);
                appName2 = (TextView) layout.findViewById(R.id.tv2);
                appName3 = (TextView) layout.findViewById(R.id.tv3);
                appName4 = (TextView) layout.findViewById(R.id.tv4);
                ivAppIcon = (ImageView) layout.findViewById(R.id.ivAppIcon);
                appNameCover = (TextView) layout.findViewById(R.id.tvAppname);
                appDescription = (TextView) layout.findViewById(R.id.tvDescription);
                appInstall = (TextView) layout.findViewById(R.id.tvInstall);
                loutBanner = (RelativeLayout) layout.findViewById(R.id.lout_bannerad);

                if (!PrefUtils.getRandomData(getApplicationContext()).equals("")) {
                    Gson gson = new Gson();
                    ArrayList<AppData> getAppsList = gson.fromJson(PrefUtils.getRandomData(getApplicationContext()), appListType);

                    if (getAppsList.size() > 4) {
                        Collections.shuffle(getAppsList);
                        appName1.setText(getAppsList.get(0).getAppname());
                        appName2.setText(getAppsList.get(1).getAppname());
                        appName3.setText(getAppsList.get(2).getAppname());
                        appName4.setText(getAppsList.get(3).getAppname());

                        Glide.with(getApplicationContext()).load(getAppsList.get(0).getImage()).into(appIcon1);
                        Glide.with(getApplicationContext()).load(getAppsList.get(1).getImage()).into(appIcon2);
                        Glide.with(getApplicationContext()).load(getAppsList.get(2).getImage()).into(appIcon3);
                        Glide.with(getApplicationContext()).load(getAppsList.get(3).getImage()).into(appIcon4);

                        // nextInt(3) gives 0, 1 or 2, so the banner always repeats one of the
                        // first three apps already shown in the slots. The banner's listener
                        // receives that same index.
                        int num = new Random().nextInt(3);
                        appNameCover.setText(getAppsList.get(num).getAppname());
                        appDescription.setText("Do not miss something cool");
                        Glide.with(getApplicationContext()).load(getAppsList.get(num).getImage()).into(ivAppIcon);

                        loutBanner.setOnClickListener(new PreviewAppLaunchAtIndex(this, getAppsList, num));
                        appLayout1.setOnClickListener(new PreviewAppLaunchAt0C(this, getAppsList));
                        appLayout2.setOnClickListener(new PreviewAppLaunchAt1C(this, getAppsList));
                        appLayout3.setOnClickListener(new PreviewAppLaunchAt2C(this, getAppsList));
                        appLayout4.setOnClickListener(new PreviewAppLaunchAt3(this, getAppsList));
                    }

                }
                container.addView(layout);
            } else if (position == 2) {
                layout = inflater.inflate(R.layout.lout_previewfragment2, null);
                LinearLayout appLayout1;
                LinearLayout appLayout2;
                LinearLayout appLayout3;
                LinearLayout appLayout4;
                ImageView appIcon1, appIcon2, appIcon3, appIcon4;
                TextView appName1, appName2, appName3, appName4;

                appLayout1 = (LinearLayout) layout.findViewById(R.id.lout_1);
                appLayout2 = (LinearLayout) layout.findViewById(R.id.lout_2);
                appLayout3 = (LinearLayout) layout.findViewById(R.id.lout_3);
                appLayout4 = (LinearLayout) layout.findViewById(R.id.lout_4);
                appIcon1 = (ImageView) layout.findViewById(R.id.iv1);
                appIcon2 = (ImageView) layout.findViewById(R.id.iv2);
                appIcon3 = (ImageView) layout.findViewById(R.id.iv3);
                appIcon4 = (ImageView) layout.findViewById(R.id.iv4);
                appName1 = (TextView) layout.findViewById(R.id.tv1);
                appName2 = (TextView) layout.findViewById(R.id.tv2);
                appName3 = (TextView) layout.findViewById(R.id.tv3);
                appName4 = (TextView) layout.findViewById(R.id.tv4);

                if (!PrefUtils.getRandomData(getApplicationContext()).equals("")) {
                    Gson gson = new Gson();
                    ArrayList<AppData> getAppsList = gson.fromJson(PrefUtils.getRandomData(getApplicationContext()), appListType);

                    if (getAppsList.size() > 4) {
                        Collections.shuffle(getAppsList);
                        appName1.setText(getAppsList.get(0).getAppname());
                        appName2.setText(getAppsList.get(1).getAppname());
                        appName3.setText(getAppsList.get(2).getAppname());
                        appName4.setText(getAppsList.get(3).getAppname());

                        Glide.with(getApplicationContext()).load(getAppsList.get(0).getImage()).into(appIcon1);
                        Glide.with(getApplicationContext()).load(getAppsList.get(1).getImage()).into(appIcon2);
                        Glide.with(getApplicationContext()).load(getAppsList.get(2).getImage()).into(appIcon3);
                        Glide.with(getApplicationContext()).load(getAppsList.get(3).getImage()).into(appIcon4);

                        appLayout1.setOnClickListener(new PreviewAppLaunchAt0(this, getAppsList));
                        appLayout2.setOnClickListener(new PreviewAppLaunchAt1(this, getAppsList));
                        appLayout3.setOnClickListener(new PreviewAppLaunchAt2(this, getAppsList));
                        appLayout4.setOnClickListener(new PreviewAppLaunchAt3B(this, getAppsList));
                    }

                }
                container.addView(layout);
            }

            return layout;
        }
    }

    /**
     * A raw AsyncTask. The caller must pass String arguments to execute, since doInBackground
     * casts its varargs array to String[]; the first is the URL to fetch. onPreExecute,
     * onProgressUpdate and onPostExecute run on the main thread, and download runs on a worker
     * thread. The task shares the activity's progressDialog, stream and counter fields.
     */
    public class DownloadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PreviewActivity.this);
            progressDialog.setMessage("Downloading wallpaper ....");
            progressDialog.setProgress(0);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return download((String[]) params);
        }

        @Override
        protected void onPostExecute(Object v) {
            showSetAsChooser((String) v);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // download passes an Integer[] to publishProgress, and Java hands that array over
            // directly as the varargs array. So the array arriving here is an Integer[] and the
            // cast holds, and values[0] is the percentage.
            updateProgress((Integer[]) values);
        }

        protected String download(String... urls) {
            downloadedBytes = 0;
            try {
                downloadUrl = new URL(urls[0]);
                // Wrapping the URL text in a File takes the text after its last slash as the file
                // name. A URL ending in /walls/rose.jpg gives rose.jpg, which is saved as SAVE_DIR
                // plus rose.jpg.
                File file = new File(String.valueOf(downloadUrl));
                Log.e("filename",file.getName());
                // This connection is used only to read the content length. openStream opens a
                // second connection that supplies the bytes.
                downloadConnection = downloadUrl.openConnection();
                downloadConnection.connect();

                fileLength = downloadConnection.getContentLength();

                inputStream = new BufferedInputStream(downloadUrl.openStream());
                outputStream = new FileOutputStream(SAVE_DIR + file.getName());
                int count = 0;
                while ((count = inputStream.read(buffer)) != -1) {
                    // downloadedBytes is a field; it is reset at the start of each download.
                    downloadedBytes += count;
                    // The percentage scales to 0–100. For example, 512000 of 1024000 bytes gives
                    // 50. Without a known length the dialog stays at 0.
                    if (fileLength > 0)
                        publishProgress(new Integer[]{(int) (downloadedBytes * 100 / fileLength)});
                    outputStream.write(buffer, 0, count);
                }

                // Flush and close happen only on the normal path. When a read or write throws, the
                // catch block closes the streams instead.
                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // On KitKat and later the code sends a media scan request for the saved file, and
                // on older releases it sends a media-mounted broadcast for the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(SAVE_DIR + file.getName()));
                    mediaScanIntent.setData(contentUri);
                    PreviewActivity.this.sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }

            } catch (Exception e) {
                // close and drop what was written, so a later tap downloads again
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (IOException ignored) {
                }
                // The name is built the same way as in the try block, so the partial file removed
                // is the one this run was writing. Returning the exception text marks the run as
                // failed for showSetAsChooser.
                new File(SAVE_DIR + new File(String.valueOf(urls[0])).getName()).delete();
                return e.toString();
            }
            // null means success; showSetAsChooser builds its path from wallpaperFile.
            return null;
        }

        protected void updateProgress(Integer... progress) {
            // Values run from 0 to 100, as computed in download, which matches the dialog's
            // default maximum of 100.
            progressDialog.setProgress(progress[0]);
        }

        protected void showSetAsChooser(String error) {
            // The dialog is dismissed before the branch, so it closes whether or not the download
            // worked.
            progressDialog.dismiss();
            if (error != null) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri wallpaperUri = Uri.fromFile(new File(SAVE_DIR
                    + wallpaperFile.getName()));
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            // ACTION_ATTACH_DATA with an image type lets apps that accept images offer to take the
            // file. The chooser titled "Set As" lists those apps, and request code 200 tags the
            // result.
            intent.setDataAndType(wallpaperUri, "image/jpg");
            intent.putExtra("mimeType", "image/jpg");
            startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
        }
    }

    /**
     * The package name is passed unchanged to the "Yes" listener; "No" goes to CancelClickListener.
     */
    public void showInstallDialog(String packageName) {

        AlertDialog.Builder setDialog = new AlertDialog.Builder(PreviewActivity.this);
        setDialog.setMessage(getResources().getString(R.string.confirm_dialogue));
        // A cancelable dialog closes on back or on a tap outside it, and neither button's listener
        // runs.
        setDialog.setCancelable(true);
        setDialog.setPositiveButton("Yes", new PlayStoreClickListener(PreviewActivity.this, packageName));
        setDialog.setNegativeButton("No", new CancelClickListener(PreviewActivity.this));

        AlertDialog set = setDialog.create();
        set.show();

    }

    public void loadInterstitialAd() {
        // Each call puts a new InterstitialAd in the field, replacing any earlier one. Loading
        // starts with a default request, and PreviewLoadListener, given the activity and the
        // application context, is attached as its ad listener.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new PreviewLoadListener(PreviewActivity.this, getApplicationContext()));

    }


}
