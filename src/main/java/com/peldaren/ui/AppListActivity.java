package com.peldaren.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.peldaren.R;
import com.peldaren.core.AppListDatabase;

/**
 * The exit list: a header with the host app's icon, cancel and exit, then the cached apps.
 */
public class AppListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);
        RecyclerView appList = (RecyclerView) findViewById(R.id.app_list);
        appList.setLayoutManager(new LinearLayoutManager(this));
        AppListDatabase database = new AppListDatabase(this);
        database.open();
        // All rows are read into memory before the database closes. The null third argument goes
        // to AppListAdapter as it is.
        appList.setAdapter(new AppListAdapter(this, database.getAllApps(), null));
        database.close();
    }
}
