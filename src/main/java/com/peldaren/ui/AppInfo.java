package com.peldaren.ui;

/**
 * One cached app of the exit list, as AppListDatabase reads it back.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String appId;
    public String iconUrl;
    /**
     * Icon bytes as AppListService downloaded them, kept beside iconUrl; appId has no getter.
     */
    public byte[] imageBytes;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }
}
