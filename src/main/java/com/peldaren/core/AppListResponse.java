/*
 * Gson fills these fields from the server's JSON using the SerializedName keys. The result is a
 * status code kept as a string and a list of app entries, each with a name, package, id and icon
 * URL.
 */
package com.peldaren.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppListResponse {

    @SerializedName("status_code")
    public String statusCode;

    @SerializedName("app_data")
    public List<AppItem> appData;

    public static class AppItem {

        @SerializedName("app_name")
        public String appName;

        @SerializedName("app_package_name")
        public String packageName;

        @SerializedName("app_id")
        public String appId;

        @SerializedName("app_icon")
        public String iconUrl;


    }

}
