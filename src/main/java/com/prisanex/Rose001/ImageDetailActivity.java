/*
 * Shows one wallpaper image in detail and lets the user save or share it. setUp reads the image,
 * large, title and tag extras from the launching intent and marks the download control done when a
 * file with the large image's name already sits in SAVE_DIR. It then loads the preview with Glide,
 * splits the tags into the tag view and places a native ad. DownloadTask streams a URL into
 * SAVE_DIR through activity fields and reports percent progress to the bar. ShareImageTask fetches
 * a bitmap, caches it as a PNG in a separate Wallpaper folder and shares it.
 */
package com.prisanex.Rose001;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.example.utils.ConnectionDetector;
import com.example.utils.Transformers;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.greenfrvr.hashtagview.HashtagView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageDetailActivity extends Activity implements HashtagView.e {

    String imageUrl, largeUrl, bigPath, title, tag;
    private ProgressBar progressBar;
    RelativeLayout backLayout, progressLayout;
    com.google.android.gms.ads.NativeExpressAdView nativeAd;
    FloatingActionButton previewButton, shareButton;
    TextView progressText;
    TextView nameText;
    HashtagView tagView;
    ScrollView scrollView;
    ConnectionDetector connectionDetector;
    ProgressBar spinner;

    /**
     * Stream, buffer and counter state for DownloadTask.doInBackground; it lives on the activity,
     * so every download run reuses it and resets only downloadedBytes.
     */
    InputStream inputStream;
    OutputStream outputStream;
    int fileLength;
    byte buffer[] = new byte[1024];
    URLConnection connection;
    URL fileUrl;
    long downloadedBytes = 0;
    /**
     * Downloads are written here and setUp's existing-file check looks here; createSaveDir creates
     * the folder.
     */
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory() + "/Wallpaper_1/";
    public FrameLayout adContainer;
    Boolean isOnline = false;

    com.google.android.gms.ads.InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imagedetail);
        setUp();

        // nextInt(3) returns 0, 1 or 2, so this loads an interstitial with a one-in-three chance.
        // loadBackdrop has already rolled once inside setUp, so at least one load happens per
        // creation with chance 1 - (2/3)^2 = 5/9, and a second load replaces interstitialAd.
        Random rand = new Random();
        int value = rand.nextInt(3);
        if (value == 2) {
            loadInterstitialAd();
        }

    }

    public void setUp() {

        // The tag extra must be present, because it is compared with equals below; a missing large
        // extra becomes the file name "null" through String.valueOf.
        imageUrl = getIntent().getStringExtra("image");
        largeUrl = getIntent().getStringExtra("large");
        bigPath = getIntent().getStringExtra("bigpath");
        title = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag");

        connectionDetector = new ConnectionDetector(getApplicationContext());
        isOnline = connectionDetector.isConnectingToInternet();

        backLayout = (RelativeLayout) findViewById(R.id.lout_back);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        previewButton = (FloatingActionButton) findViewById(R.id.fabPreview);
        shareButton = (FloatingActionButton) findViewById(R.id.fabShare);
        progressLayout = (RelativeLayout) findViewById(R.id.lout_progress);
        progressText = (TextView) findViewById(R.id.progresstext);
        nameText = (TextView) findViewById(R.id.tvName);
        tagView = (HashtagView) findViewById(R.id.tvtag);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        adContainer = (FrameLayout) findViewById(R.id.nativeframe);
        spinner = (ProgressBar) findViewById(R.id.pb);

        // The spinner starts hidden; MULTIPLY with black tints its indeterminate drawable dark.
        spinner.setVisibility(View.GONE);
        spinner.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        nameText.setText(title);
        backLayout.setOnClickListener(new ImageDetailCloseListener(this));

        // Runs before the existence check, so SAVE_DIR is in place both for that check and for
        // later downloads.
        createSaveDir();

        // Takes the last path segment of the large URL as the file name, e.g. .../img/rose.jpg
        // gives rose.jpg. DownloadTask names its target by the same rule, so a finished download
        // of that URL shows as Downloaded on the next visit.
        File file1 = new File(String.valueOf(largeUrl));
        File file = new File(SAVE_DIR + file1.getName());
        if (file.exists()) {
            progressText.setText("Downloaded");
            progressBar.setProgress(100);

        } else {
            progressText.setText("Download");
            progressBar.setProgress(0);
        }
        progressLayout.setOnClickListener(new ImageDetailDownloadListener(this, file1));

        loadBackdrop();

        previewButton.setOnClickListener(new ImageDetailPreviewListener(this));
        shareButton.setOnClickListener(new ImageDetailShareListener(this));


        // An empty tag hides the view. Otherwise tags are split on runs of whitespace, and a
        // leading space yields an empty first entry: " rose red" becomes "", "rose", "red".
        if (tag.equals("")) {
            tagView.setVisibility(View.GONE);

        } else {
            tagView.setVisibility(View.VISIBLE);
            String[] tags;
            tags = tag.split("\\s+");
            if (tags != null) {
                List<String> str = new ArrayList<>();
                for (int i = 0; i < tags.length; i++) {
                    str.add(tags[i]);
                }
                tagView.a(str, Transformers.HASH);
                tagView.a(this);
            }
        }

        // The runnable runs on the UI thread about 1000 ms after setUp.
        scrollView.postDelayed(new ImageDetailScrollRunnable(this), 1000);

        nativeAd = new com.google.android.gms.ads.NativeExpressAdView(this);
        nativeAd.setAdUnitId(getResources().getString(R.string.native_small));
        // -1 is AdSize.FULL_WIDTH, so the native ad spans the container's width at 100 dp high.
        nativeAd.setAdSize(new AdSize(-1, 100));
        adContainer.addView(nativeAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeAd.loadAd(adRequest);

    }

    private void loadBackdrop() {
        Random rand = new Random();
        int value = rand.nextInt(3);
        if (value == 2) {
            loadInterstitialAd();
        }

        final ImageView backdrop = (ImageView) findViewById(R.id.backdrop);

        // DiskCacheStrategy.ALL keeps both the source and the resized image in Glide's disk cache,
        // so reopening the same URL can skip a network fetch.
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ImageGlideListener(this))
                .into(backdrop);

        backdrop.setOnClickListener(new ImageDetailPreviewListenerB(this));
    }

    /**
     * Leaves an existing directory alone; otherwise mkdirs creates SAVE_DIR together with any
     * missing parents.
     */
    public void createSaveDir() {
        File file = new File(SAVE_DIR);
        if (file.exists() && file.isDirectory()) {
            System.out.println("Directory exist");
        } else {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the decoded bitmap, or null after logging when connecting, reading or decoding
     * throws; BitmapFactory also returns null for data it cannot decode. The stream is closed in
     * finally, and only an IOException from that close reaches the caller.
     */
    private Bitmap downloadBitmap(String url) throws IOException {
        InputStream in = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.connect();
            in = httpURLConnection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.d("Exception while", e.toString());
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return null; // Swallow exception and return nulls
    }

    /**
     * Downloads one URL into SAVE_DIR off the UI thread. doInBackground returns null on success
     * and the exception text on failure, and onDownloadFinished reads that to pick the final
     * label.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the bar so a repeated download starts from zero, giving the label 0/100 with
            // the default maximum.
            progressBar.setProgress(0);
            progressText.setText("0/" + progressBar.getMax());
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            updateProgress(values);
        }

        @Override
        protected String doInBackground(String... aurl) {
            downloadedBytes = 0;
            try {
                fileUrl = new URL(aurl[0]);
                File file = new File(String.valueOf(fileUrl));
                Log.e("filename", file.getName());
                connection = fileUrl.openConnection();
                connection.connect();
                // getContentLength is -1 when the server sends no length; progress is then never
                // published and the bar stays at zero until onDownloadFinished sets 100.
                fileLength = connection.getContentLength();
                // openStream makes a second request to the same URL; the first connection only
                // supplies the length.
                inputStream = new BufferedInputStream(fileUrl.openStream());
                outputStream = new FileOutputStream(SAVE_DIR + file.getName());
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    downloadedBytes = downloadedBytes + count;

                    // downloadedBytes is a long, so the product is computed in long and does not
                    // overflow for large files. For example, 1024 of 2048 bytes gives
                    // 1024*100/2048 = 50.
                    if (fileLength > 0)
                        publishProgress("" + (int) ((downloadedBytes * 100) / fileLength));

                    outputStream.write(buffer, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // From KitKat a single-file scan broadcast adds the saved image to the media
                // store; older versions get a MEDIA_MOUNTED broadcast for the whole external
                // storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //Refresh your photo gallery
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(SAVE_DIR + file.getName())));
                    sendBroadcast(intent);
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
                // The name is rebuilt from aurl[0] by the same last-segment rule, because the file
                // variable from the try block is out of scope here.
                new File(SAVE_DIR + new File(String.valueOf(aurl[0])).getName()).delete();
                return e.toString();
            }
            return null;
        }

        /**
         * Expects progress[0] to be an integer percent string; it sets the bar and a label such as
         * 50/100.
         */
        protected void updateProgress(String... progress) {
            super.onProgressUpdate(progress);

            progressBar.setProgress(Integer.parseInt(progress[0]));
            progressText.setText(Integer.parseInt(progress[0]) + "/" + progressBar.getMax());

        }

        /**
         * A non-null result means doInBackground caught an exception; the bar then stays where it
         * stopped.
         */
        protected void onDownloadFinished(String result) {
            if (result != null) {
                progressText.setText("Download failed");
                return;
            }
            progressBar.setProgress(100);
            progressText.setText("Downloaded");
        }

    }

    /**
     * Fetches a bitmap behind a non-cancelable dialog and shares it in onPostExecute; shareBitmap
     * dismisses the dialog as its last step.
     */
    class ShareImageTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog dialog = new ProgressDialog(ImageDetailActivity.this);
        Bitmap result = null;

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... aurl) {
            try {
                result = downloadBitmap(aurl[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            shareBitmap(result);
        }

        protected void shareBitmap(Bitmap result) {
            // The shared file takes its name from the last segment of imageUrl and sits in a
            // Wallpaper folder separate from SAVE_DIR.
            File file = new File(imageUrl);
            File path = Environment.getExternalStorageDirectory();
            File dir = new File(path.getAbsolutePath() + "/Wallpaper/");
            Log.e("filepath", String.valueOf(dir));
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                boolean success = dir.renameTo(new File(Environment.getExternalStorageDirectory(),"/Wallpaper/" ));
                Log.d("TAG", "onPostExecute: "+success);
            }
            File newFile = new File(dir, "" + file.getName());

            // A file already in the folder is shared as is and the fetched bitmap goes unused;
            // otherwise the bitmap is written as PNG first. When the file is absent and the bitmap
            // is null, nothing is shared and only the dialog closes.
            if (newFile.exists()) {
                String extr = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Wallpaper/";

                Uri imageUri = Uri
                        .parse("file:///" + extr + file.getName());
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent
                        .putExtra(
                                android.content.Intent.EXTRA_TEXT,
                                "Please Download Amazing Application :\nhttp://play.google.com/store/apps/details?id="
                                        + getPackageName());
                sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                        imageUri);
                startActivity(Intent.createChooser(sharingIntent,
                        "Share Commmitment"));
            } else if (result != null) {
                try {
                    // A failed write is only printed; the share below still runs with the file's
                    // URI.
                    FileOutputStream fileoutputstream = new FileOutputStream(newFile);
                    result.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
                    fileoutputstream.flush();
                    fileoutputstream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String extr = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Wallpaper/";

                Uri imageUri = Uri
                        .parse("file:///" + extr + file.getName());
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent
                        .putExtra(
                                android.content.Intent.EXTRA_TEXT,
                                "Please Download Amazing Application :\nhttp://play.google.com/store/apps/details?id="
                                        + getPackageName());
                sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                        imageUri);
                startActivity(Intent.createChooser(sharingIntent,
                        "Share Commmitment"));

            }
            dialog.dismiss();
        }
    }


    /**
     * Implements HashtagView.e: opens TagSearchActivity with the object's string form under the
     * "tag" extra.
     */
    @Override
    public void a(Object o) {
        Intent intent = new Intent(this, TagSearchActivity.class);
        intent.putExtra("tag", "" + o.toString());
        startActivity(intent);
    }

    /**
     * Each call builds a fresh interstitial that overwrites the previous one, requests an ad, then
     * attaches ImageDetailAdListener with the application context.
     */
    public void loadInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ImageDetailAdListener(this, getApplicationContext()));
    }
}
