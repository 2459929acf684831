/*
 * Builds one request from four saved values, downloads the whole reply and then the icon of each
 * app not yet stored, and finally records whether the table is empty. onStartCommand runs the sync
 * to its end before stopping itself.
 */
package com.peldaren.core;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the exit list for the saved group and user defaults, keeps the reply, and stores each
 * new app with its icon bytes in AppListDatabase. It runs on the main thread, which
 * ExitManager.allowNetworkOnMainThread permits.
 */
public class AppListService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The sync finishes inside this call, so stopSelf runs only after the database has been
        // closed.
        syncAppList();
        stopSelf(startId);
        // Not sticky: if the process is killed, the system does not restart the service to repeat
        // the sync.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void syncAppList() {
        String url = Uri.parse(AppConstants.baseUrl + "get_app_list").buildUpon()
                .appendQueryParameter("group_id", PrefsUtil.getString(this, AppConstants.groupId))
                .appendQueryParameter("device_id", PrefsUtil.getString(this, AppConstants.deviceId))
                .appendQueryParameter("email_id", PrefsUtil.getString(this, AppConstants.emailId))
                .appendQueryParameter("app_name", PrefsUtil.getString(this, AppConstants.appName))
                .build().toString();
        AppListDatabase database = new AppListDatabase(this);
        database.open();
        try {
            String response = new String(download(url), "UTF-8");
            AppListResponse appList = new Gson().fromJson(response, AppListResponse.class);
            // The raw reply is saved only after Gson has parsed it without throwing, so a
            // malformed body leaves the previously saved reply in place.
            PrefsUtil.saveString(this, AppConstants.appResponseData, response);
            if ("1".equals(appList.statusCode) && appList.appData != null) {
                for (AppListResponse.AppItem app : appList.appData) {
                    // Apps are matched by appId, so a repeated sync downloads icons only for new
                    // ids; a failing icon download ends the loop, and the apps inserted before it
                    // stay.
                    if (!database.containsApp(app.appId)) {
                        database.insertApp(app.appName, app.packageName, app.appId, app.iconUrl,
                                download("http:" + app.iconUrl));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AppListService", "App list not synced", e);
        }
        // Runs after success and failure alike, so the flag is true whenever the table is empty,
        // for example after a first sync that fails.
        PrefsUtil.saveBoolean(this, AppConstants.dbNullFlag, database.getAppCount() == 0);
        database.close();
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
