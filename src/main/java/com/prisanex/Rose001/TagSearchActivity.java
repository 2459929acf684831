/*
 * Paged grid of photos found by the tag passed in the launching intent. The first successful
 * response creates the adapter, attaches a span lookup, and registers this activity for load-more
 * callbacks. Later pages are requested from onLoadMore. onLoadMore appends a null loading row,
 * which the response or failure handler removes before new rows are added. currentPage and
 * totalCount are shared between onLoadMore and TagSearchResponseHandler and decide both when
 * another page is requested and which branch a response takes. When the screen is created, an
 * interstitial ad is requested about one time in three.
 */
package com.prisanex.Rose001;

import cz.msebera.android.httpclient.Header;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.adapter.NewWallpapaerGridAdapter;
import com.example.object.NewWallPaperData;
import com.example.object.SearchTagInfo;
import com.example.utils.ConnectionDetector;
import com.example.utils.DividerItemDecoration;
import com.example.utils.OnLoadMoreListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;

public class TagSearchActivity extends android.support.v7.app.AppCompatActivity implements
        OnLoadMoreListener{

    RecyclerView wallpaperGrid;
    ProgressBar progressBar;
    com.google.android.gms.ads.InterstitialAd interstitialAd ;
    GridLayoutManager gridLayoutManager;
    ConnectionDetector connectionDetector;
    NewWallpapaerGridAdapter adapter;
    TextView connectionText;
    Toolbar toolbar;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    SearchTagInfo searchTagInfo;
    /**
     * Rows in display order: photos of type 1, extra items of types 2, 3 and 4 that carry only a
     * type, and at most one trailing null while a page is loading.
     */
    ArrayList<NewWallPaperData> wallpapers = new ArrayList<>();
    Boolean isConnected = false;
    String tag;
    /**
     * The limit onLoadMore checks the list size against. It is set to 12 after page 1 and raised
     * by 11 on each later response, giving 12, 23, 34.
     */
    private int totalCount;
    /**
     * Next page to request. It advances only after a response whose stat is ok has been added to
     * the list.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initViews();

        // nextInt(3) yields 0, 1 or 2 and only 2 requests an ad, so about one opening in three.
        Random random = new Random();
        int randomNum = random.nextInt(3);
        if (randomNum == 2){
            loadInterstitialAd();
        }
    }

    public void initViews(){

        // The same tag string serves as the toolbar title and as the search filter in loadPhotos.
        tag = getIntent().getStringExtra("tag");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(tag);

        toolbar.setNavigationOnClickListener(new TagSearchCloseListener(this));
        progressBar = (ProgressBar) findViewById(R.id.pb);
        wallpaperGrid = (RecyclerView) findViewById(R.id.wallpapergrid);
        connectionText = (TextView) findViewById(R.id.tvDataConnection);

        // Two columns per row. A span lookup is attached once the first page has been added.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);

        int space = getResources().getDimensionPixelSize(R.dimen.space);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(space);
        wallpaperGrid.addItemDecoration(itemDecoration);
        wallpaperGrid.setLayoutManager(gridLayoutManager);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        isConnected = connectionDetector.isConnectingToInternet();

        // When no connection is found at creation, the notice is shown and no page is requested.
        if (isConnected){
            connectionText.setVisibility(View.GONE);
            loadPhotos(currentPage,10,tag);
         }else {
            connectionText.setVisibility(View.VISIBLE);
        }
    }

    public void loadPhotos(int currentPage, int numberOfPhotos, String tag){

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        Log.e("request params",""+params.toString());
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.setTimeout(60000);
        // Uri.encode percent-encodes the tag so that spaces and symbols stay inside the tags
        // parameter. The page size in the query is fixed at 10, and the page number comes from the
        // argument.
        client.get(com.peldaren.core.AppConstants.photoApiUrl + "?method=flickr.photos.search&api_key=YOUR_FLICKR_API_KEY&user_id=12345678%40N00&tags="+Uri.encode(tag)+"&extras=url_m%2C+url_o%2Ctags&per_page=10&page="+currentPage+"&format=json&nojsoncallback=1", new TagSearchResponseHandler());

    }

    @Override
    public void onLoadMore() {
        if (wallpapers.get(wallpapers.size()-1) != null && wallpapers.size() < totalCount) {
            wallpapers.add(null);
            adapter.notifyItemInserted(wallpapers.size()-1);
            if (currentPage != -1) {
            Log.e("onload more", "true");
            loadPhotos(currentPage, 10,tag);}
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
         }
    }

    public void loadInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new TagSearchAdListener(this,getApplicationContext()));
    }


    /**
     * One handler class serves the first page and every later page, branching on the activity's
     * currentPage.
     */
    public class TagSearchResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
        /**
         * Enclosing activity, held as a field of the handler instance that TagSearchSpanSizeLookup
         * is built with.
         */
        final TagSearchActivity outer = TagSearchActivity.this;
        @Override
        public void onStart() {
            // Only the first page shows the full-screen progress bar. Later pages rely on the null
            // loading row instead.
            if (currentPage == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onStart();
        }

        @Override
        public void onFinish() {
            if (currentPage == 1) {
                progressBar.setVisibility(View.GONE);
            }
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody);

            Log.e("category wallpaper", "" + response);

            try {
                searchTagInfo = new com.google.gson.Gson().fromJson(response, SearchTagInfo.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                searchTagInfo = null;   // an empty or non-JSON body shows nothing, as a failed stat does
            }

            // totalCount is raised even when the body fails to parse or stat is not ok.
            if (currentPage == 1) {
                totalCount = 12;
            }else {
                totalCount = totalCount+11;
            }

            if (currentPage == 1){
                progressBar.setVisibility(View.GONE);
            }



            if (currentPage == 1){
                if (searchTagInfo != null && searchTagInfo.stat.equals("ok")){
                    for (int i=0;i<searchTagInfo.photoset.photolist.size();i++){
                        NewWallPaperData data = new NewWallPaperData();
                        data.setType(1);
                        data.setTitle(searchTagInfo.photoset.photolist.get(i).title);
                        data.setTag(searchTagInfo.photoset.photolist.get(i).tags);
                        data.setImagpath(searchTagInfo.photoset.photolist.get(i).url_m);
                        data.setBigimagepath(searchTagInfo.photoset.photolist.get(i).url_o);
                        data.setLarge(searchTagInfo.photoset.photolist.get(i).url_o);

                        // Before photo i, for i of 1 or more, one extra item may be inserted. It
                        // is type 4 when i % 27 == 8, else type 3 when i % 18 == 8, else type 2
                        // when i % 9 == 8. With 10 photos per page, i runs from 0 to 9 and only i
                        // = 8 matches, where 8 % 27 == 8 gives a type 4 item. So each full page
                        // yields 11 rows.
                        if (i == 0){
                            wallpapers.add(data);
                        }else {
                            if (i%27 == 8){
                                NewWallPaperData apps = new NewWallPaperData();
                                apps.setType(4);
                                wallpapers.add(apps);
                            }else if (i%18 == 8){
                                NewWallPaperData apps = new NewWallPaperData();
                                apps.setType(3);
                                wallpapers.add(apps);
                            }else if (i%9 == 8){
                                NewWallPaperData apps = new NewWallPaperData();
                                apps.setType(2);
                                wallpapers.add(apps);
                            }
                            wallpapers.add(data);
                        }
                    }

                    Log.e("array size",""+wallpapers.toString());
                    // The adapter is created only here, on the first page whose stat is ok. Later
                    // pages reuse it and add to the same wallpapers list.
                    adapter = new NewWallpapaerGridAdapter(getApplicationContext(),wallpapers,wallpaperGrid);
                    wallpaperGrid.setAdapter(adapter);
                    currentPage = currentPage+1;
                    // Inside this handler, this is the response handler, not the activity. The
                    // lookup tells the grid, position by position, how many of the two columns
                    // each item takes.
                    gridLayoutManager.setSpanSizeLookup(new TagSearchSpanSizeLookup(this));
                    adapter.setOnLoadMoreListener(TagSearchActivity.this);
                }
            }else {
                // Removes the loading row before appending. After the remove,
                // notifyItemRemoved(size) equals the removed row's old index: a list of 12 rows
                // ending in null gives index 11.
                if (wallpapers.get(wallpapers.size()-1) == null){
                    wallpapers.remove(wallpapers.size()-1);
                    adapter.notifyItemRemoved(wallpapers.size());
                }
                if (searchTagInfo != null && searchTagInfo.stat.equals("ok")){
                    for (int i=0;i<searchTagInfo.photoset.photolist.size();i++){
                        NewWallPaperData data = new NewWallPaperData();
                        data.setType(1);
                        data.setTitle(searchTagInfo.photoset.photolist.get(i).title);
                        data.setTag(searchTagInfo.photoset.photolist.get(i).tags);
                        data.setImagpath(searchTagInfo.photoset.photolist.get(i).url_m);
                        data.setBigimagepath(searchTagInfo.photoset.photolist.get(i).url_o);
                        data.setLarge(searchTagInfo.photoset.photolist.get(i).url_o);

                        if (i == 0){
                            wallpapers.add(data);
                        }else {
                            if (i%27 == 8){
                                NewWallPaperData apps = new NewWallPaperData();
                                apps.setType(4);
                                wallpapers.add(apps);
                            }else if (i%18 == 8){
                                NewWallPaperData apps = new NewWallPaperData();
                                apps.setType(3);
                                wallpapers.add(apps);
                            }else if (i%9 == 8){
                                NewWallPaperData apps = new NewWallPaperData();
                                apps.setType(2);
                                wallpapers.add(apps);
                            }
                            wallpapers.add(data);
                        }
                    }

                    // The whole list is rebound because rows were both removed and appended. The
                    // page counter then advances for the next onLoadMore.
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                    currentPage++;
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failure on the first page only hides the progress bar and leaves the grid without
            // an adapter.
            if (currentPage == 1){
                progressBar.setVisibility(View.GONE);
            }else if (wallpapers.get(wallpapers.size()-1) == null){
                // drop the loading row and unlock the adapter, so that the next scroll asks again
                wallpapers.remove(wallpapers.size()-1);
                adapter.notifyItemRemoved(wallpapers.size());
                adapter.setLoaded();
            }
        }
    }
}
