package com.peldaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.StrictMode;

import com.peldaren.core.AppConstants;
import com.peldaren.core.AppListDatabase;
import com.peldaren.core.AppListService;
import com.peldaren.core.DeviceUtil;
import com.peldaren.core.PrefsUtil;
import com.peldaren.ui.AppListActivity;

/**
 * Entry point of the exit-list library: the host app registers its icon, name and package here,
 * starts the app-list sync, and on back either shows the exit list or finishes.
 */
public class ExitManager {

    /**
     * Created on first call and kept for the process, so the bitmap and name set here outlive any
     * one activity.
     */
    private static ExitManager instance;
    private Bitmap bitmap;
    private String appNameFromInstall;

    public static ExitManager getInstance() {
        if (instance == null) {
            instance = new ExitManager();
        }
        return instance;
    }

    /**
     * The sync service reads the app list on the main thread, which StrictMode refuses by default.
     */
    public void allowNetworkOnMainThread() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Saves the app name, the account e-mail and a device id, which the sync sends with its request.
     */
    public void saveUserDefault(Context context, String appName) {
        PrefsUtil.saveString(context, AppConstants.appName, appName);
        PrefsUtil.saveString(context, AppConstants.emailId, DeviceUtil.getAccountName(context));
        String deviceId = DeviceUtil.getDeviceId(context);
        // With no id from DeviceUtil a new 16-character random string is drawn on every call, so
        // the saved id can change from one call to the next.
        if (deviceId == null) {
            deviceId = DeviceUtil.randomString(16);
        }
        PrefsUtil.saveString(context, AppConstants.deviceId, deviceId);
    }

    public void setAppNameFromInstall(String packageName) {
        this.appNameFromInstall = packageName;
    }

    public String getAppNameFromInstall() {
        return appNameFromInstall;
    }

    public void startAppListService(Context context, int group) {
        // Saved as text before the service starts, because AppListService reads it back from prefs
        // as group_id.
        PrefsUtil.saveString(context, AppConstants.groupId, String.valueOf(group));
        context.startService(new Intent(context, AppListService.class));
    }

    public void showApplistOrFinish(Activity activity) {
        // Zero cached apps, as before any sync has stored one, means the activity finishes
        // straight away instead of showing the list.
        AppListDatabase database = new AppListDatabase(activity);
        database.open();
        int count = database.getAppCount();
        database.close();
        if (count > 0) {
            activity.startActivity(new Intent(activity, AppListActivity.class));
        } else {
            activity.finish();
        }
    }
}
