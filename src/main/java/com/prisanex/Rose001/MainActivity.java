/*
 * Hosts the main screen: a toolbar, a navigation drawer whose items open other screens or share
 * and rating intents, and MainAppFragment in the content frame. onCreate first configures the
 * ExitManager singleton with the app icon, name and package and starts its service, then builds
 * the views. Back presses close an open drawer, or else go through ExitManager before the default
 * back handling. From API 23 it asks for write storage at start, and an interstitial ad loads with
 * a one-in-three chance.
 */
package com.prisanex.Rose001;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.fragment.MainAppFragment;
import com.peldaren.ExitManager;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    Toolbar toolbar;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;
    Fragment currentFragment;
    TextView headerText;
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ExitManager is set up before the views, so it already holds the icon, name and package
        // when onBackPressed calls showApplistOrFinish.
        ExitManager.getInstance().setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        ExitManager.getInstance().saveUserDefault(this, getResources().getString(R.string.app_name));
        ExitManager.getInstance().setAppNameFromInstall(getPackageName());
        ExitManager.getInstance().startAppListService(this, 7);

        initViews();

        // nextInt(3) yields 0 to 2, so the interstitial is loaded on about one launch in three.
        Random rand = new Random();
        int value = rand.nextInt(3);
        if (value == 2) {
            loadInterstitialAd();
        }
    }

    public void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the toolbar; syncState matches that icon to the
        // drawer's current open or closed state.
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        currentFragment = new MainAppFragment();
        // replace puts MainAppFragment in content_frame under the tag "main" and removes any
        // fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment, "main").commit();

        headerText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvText);
        // createFromAsset throws if blackjack.otf is not in the app's assets.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "blackjack.otf");
        headerText.setTypeface(font1);

        // Greater than LOLLIPOP_MR1 means API 23 or later, where runtime permissions apply; older
        // versions hold storage from install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestStoragePermissions();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermissions() {
        final List<String> requests = new ArrayList<String>();
        final List<String> rationales = new ArrayList<String>();
        // A false result means the permission is missing and no rationale should be shown; that
        // only adds a rationales entry and does not change the list sent below.
        if (!addPermissionIfMissing(requests, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rationales.add("write storage");
        }
        // A request goes out only when something is missing, and both branches send the same list
        // under request code 124.
        if (requests.size() > 0) if (rationales.size() > 0) {
            requestPermissions(requests.toArray(new String[requests.size()]), 124);
        } else {
            requestPermissions(requests.toArray(new String[requests.size()]), 124);
        }
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only in that case and
     * when shouldShowRequestPermissionRationale is false, which holds before the first request and
     * after the user chose not to be asked again; otherwise returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermissionIfMissing(final List<String> permissionsList, final String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer consumes the press; otherwise ExitManager gets its turn first and the
        // default back handling then finishes the activity.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);

        } else {
            ExitManager.getInstance().showApplistOrFinish(this);
            super.onBackPressed();
        }

    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each item starts its screen or intent; nav_likeus does nothing, and unknown ids go
        // straight to closing the drawer below.
        if (id == R.id.nav_wallpaper) {
            Intent intent = new Intent(MainActivity.this, WallPaperActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_feedback) {
            Intent intent = new Intent(MainActivity.this, FeedBackActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rating) {
            openRating();
        } else if (id == R.id.nav_likeus) {
        } else if (id == R.id.nav_aboutus) {
            Intent intent = new Intent(MainActivity.this, AboutusActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_service_protocol) {
            Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
            startActivity(intent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        // Returning true marks the item as selected in the drawer.
        return true;
    }

    public void openRating() {
        // Builds the web store page URL from this app's package; with no chooser, the default
        // handler for the URL opens it.
        String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void shareApp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download " + getResources().getString(R.string.app_name) + " Application");
        // The shared text carries the store link built from the package name, and the subject
        // includes the app name.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Download Amazing Application :\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }

    /**
     * Replaces any previous interstitial, requests an ad and attaches MainAdListener with the
     * application context.
     */
    public void loadInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new MainAdListener(this, getApplicationContext()));
    }


}
