/*
 * Sets up a toolbar whose back arrow is handled by AboutusCloseListener, then shows the app name
 * and its version name on two lines.
 */
package com.prisanex.Rose001;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * Shows the app's name and version under a toolbar whose back arrow closes the screen.
 */
public class AboutusActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("About us");
        toolbar.setNavigationOnClickListener(new AboutusCloseListener(this));

        // If the package lookup fails, the version stays empty, so the text ends in "Version "
        // with nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        aboutText = (TextView) findViewById(R.id.tvAbout);
        // For example, a name "Roses" and version "1.2" give "Roses" and then "Version 1.2" on the
        // next line.
        aboutText.setText(getResources().getString(R.string.app_name) + "\nVersion " + version);
    }
}
