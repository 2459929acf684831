/*
 * Reads the category's photoset id and title from the starting intent and, when online, asks the
 * photo API for page 1; WallpaperResponseHandler turns each reply into rows and either builds the
 * adapter or appends to it. Scrolling near the end calls onLoadMore, which adds a null loading row
 * and asks for the next page; the handler removes that row on success and on failure. currentPage
 * advances only after a good reply, so the next scroll asks for a failed page again. An
 * interstitial ad loads on about one visit in three.
 */
package com.prisanex.Rose001;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.adapter.CategoryListAdapter;
import com.example.object.AllWallpaperInfo;
import com.example.object.NewWallPaperData;
import com.example.utils.ConnectionDetector;
import com.example.utils.DividerItemDecoration;
import com.example.utils.OnLoadMoreListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.peldaren.core.AppConstants;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists the photos of one category's photoset, ten a page, with ad slots between them.
 */
public class CategoryListActivity extends AppCompatActivity implements OnLoadMoreListener {

    RecyclerView wallpaperGrid;
    ProgressBar progressBar;
    InterstitialAd interstitialAd;
    GridLayoutManager gridLayoutManager;
    CategoryListAdapter adapter;
    TextView connectionText;
    Toolbar toolbar;
    /**
     * Holds photo rows (type 1), ad rows (types 2 to 4) and, while a page loads, one null row at
     * the end; the adapter reads this same list.
     */
    ArrayList<NewWallPaperData> wallpaperList = new ArrayList<>();
    String id;
    /**
     * Upper bound that onLoadMore checks; the reply handler sets it, and it is not read from the
     * API.
     */
    private int totalCount;
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initViews();

        // nextInt(3) gives 0, 1 or 2, so the ad loads on roughly one visit in three.
        if (new Random().nextInt(3) == 2) {
            loadInterstitialAd();
        }
    }

    public void initViews() {
        id = getIntent().getStringExtra("id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new CategoryListCloseListener(this));

        progressBar = (ProgressBar) findViewById(R.id.pb);
        wallpaperGrid = (RecyclerView) findViewById(R.id.wallpapergrid);
        connectionText = (TextView) findViewById(R.id.tvDataConnection);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        wallpaperGrid.addItemDecoration(new DividerItemDecoration(getResources().getDimensionPixelSize(R.dimen.space)));
        wallpaperGrid.setLayoutManager(gridLayoutManager);

        // Offline, no request is made and no adapter is set, so scrolling can never reach
        // onLoadMore.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            connectionText.setVisibility(View.GONE);
            loadPhotos(currentPage);
        } else {
            connectionText.setVisibility(View.VISIBLE);
        }
    }

    public void loadPhotos(int page) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        // Asks for ten photos a page, with tags and medium and original URLs, as plain JSON
        // without a callback wrapper.
        client.get(AppConstants.photoApiUrl + "?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=" + id + "&extras=tags%2C+url_m%2C+url_o&per_page=10&page=" + page + "&format=json&nojsoncallback=1", new WallpaperResponseHandler());
    }

    @Override
    public void onLoadMore() {
        // A null last row means a page is already loading, so this guard keeps one request at a
        // time; the size check stops paging once totalCount is reached.
        if (wallpaperList.get(wallpaperList.size() - 1) != null && wallpaperList.size() < totalCount) {
            wallpaperList.add(null);
            adapter.notifyItemInserted(wallpaperList.size() - 1);
            loadPhotos(currentPage);
        }
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new CategoryListAdListener(this, getApplicationContext()));
    }

    public class WallpaperResponseHandler extends AsyncHttpResponseHandler {
        final CategoryListActivity outer = CategoryListActivity.this;

        @Override
        public void onStart() {
            // The spinner shows only for the first page; later pages show the null loading row
            // instead.
            if (currentPage == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onStart();
        }

        @Override
        public void onFinish() {
            progressBar.setVisibility(View.GONE);
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            AllWallpaperInfo info;
            try {
                info = new Gson().fromJson(new String(responseBody), AllWallpaperInfo.class);
            } catch (JsonSyntaxException e) {
                info = null;   // an empty or non-JSON body shows nothing, as a failed stat does
            }
            // Every reply, good or not, sets 12 after page 1 and adds 11 after later pages: a full
            // page gives 10 photos plus one ad, so 11 rows against 12, then 22 against 23, always
            // leaving room for one more request.
            totalCount = currentPage == 1 ? 12 : totalCount + 11;
            // drop the loading row that onLoadMore added
            if (currentPage > 1 && wallpaperList.get(wallpaperList.size() - 1) == null) {
                wallpaperList.remove(wallpaperList.size() - 1);
                adapter.notifyItemRemoved(wallpaperList.size());
            }
            // Checked only after the loading row is gone, so a reply with any other stat still
            // clears that row, and the page number stays the same.
            if (info == null || !"ok".equals(info.stat)) {
                return;
            }
            for (int i = 0; i < info.photoset.photolist.size(); i++) {
                AllWallpaperInfo.photo photo = info.photoset.photolist.get(i);
                NewWallPaperData data = new NewWallPaperData();
                data.setType(1);
                data.setTitle(photo.title);
                data.setTag(photo.tags);
                data.setImagpath(photo.url_m);
                data.setLarge(photo.url_o);
                data.setBigimagepath(photo.url_o);
                // an ad slot before every ninth photo: large, medium or small in turn
                if (i % 27 == 8 || i % 18 == 8 || i % 9 == 8) {
                    NewWallPaperData ad = new NewWallPaperData();
                    // With ten photos a page, i only runs from 0 to 9, so only i = 8 adds a slot,
                    // and because 8 % 27 == 8 its type is always 4.
                    ad.setType(i % 27 == 8 ? 4 : i % 18 == 8 ? 3 : 2);
                    wallpaperList.add(ad);
                }
                // The ad row goes in before its photo, so on page 1 the ad sits at index 8 and the
                // ninth photo at index 9.
                wallpaperList.add(data);
            }
            // Page 1 creates the adapter over wallpaperList and hooks up the span lookup and this
            // listener; later pages only refresh the adapter, and setLoaded lets it ask for more
            // again.
            if (currentPage == 1) {
                adapter = new CategoryListAdapter(getApplicationContext(), wallpaperList, wallpaperGrid);
                wallpaperGrid.setAdapter(adapter);
                gridLayoutManager.setSpanSizeLookup(new CategoryListSpanSizeLookup(this));
                adapter.setOnLoadMoreListener(CategoryListActivity.this);
            } else {
                adapter.notifyDataSetChanged();
                adapter.setLoaded();
            }
            currentPage++;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            progressBar.setVisibility(View.GONE);
            // drop the loading row and unlock the adapter, so that the next scroll asks again
            if (currentPage > 1 && wallpaperList.get(wallpaperList.size() - 1) == null) {
                wallpaperList.remove(wallpaperList.size() - 1);
                adapter.notifyItemRemoved(wallpaperList.size());
                adapter.setLoaded();
            }
        }
    }
}
