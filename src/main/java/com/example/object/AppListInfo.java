/*
 * Gson model for an app-list response: msg, status_code and two lists, info1 and info2, whose
 * entries share the same four string fields (auto_id, image_thumb, package_name, name).
 */
package com.example.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppListInfo {

    @SerializedName("msg")
    public String msg;

    /**
     * Parsed as an int; if the key is missing Gson leaves it at 0.
     */
    @SerializedName("status_code")
    public int status_code;

    /**
     * Filled from the JSON key info1; Gson leaves the list null when that key is absent, and the
     * same holds for info2 below.
     */
    @SerializedName("info1")
    public List<info1> info1List1;

    @SerializedName("info2")
    public List<info2> info2List2;

    public class info1 {

        @SerializedName("auto_id")
        public String auto_id;

        @SerializedName("image_thumb")
        public String image_thumb;

        @SerializedName("package_name")
        public String package_name;

        @SerializedName("name")
        public String name;
    }

    public class info2 {

        @SerializedName("auto_id")
        public String auto_id;

        @SerializedName("image_thumb")
        public String image_thumb;

        @SerializedName("package_name")
        public String package_name;

        @SerializedName("name")
        public String name;
    }
}
