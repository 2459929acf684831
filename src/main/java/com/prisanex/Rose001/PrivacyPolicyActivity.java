/*
 * Shows a privacy page bundled with the app in a WebView under a toolbar titled "Service
 * Protocol"; the toolbar's navigation icon hands off to PrivacyPolicyCloseListener.
 */
package com.prisanex.Rose001;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView webView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        initViews();

    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Service Protocol");

        toolbar.setNavigationOnClickListener(new PrivacyPolicyCloseListener(PrivacyPolicyActivity.this));

        webView = (WebView) findViewById(R.id.ivWebview);

         webView.loadUrl("file:///android_asset/privacy policy.htm");
    }
}
