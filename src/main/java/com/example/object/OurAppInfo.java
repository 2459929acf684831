/*
 * Gson model for an app-list JSON response: msg, an integer status_code and a list under the key
 * info whose entries carry auto_id, image_thumb, package_name and name strings.
 */
package com.example.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OurAppInfo {

    @SerializedName("msg")
    public String msg;

    @SerializedName("status_code")
    public int status_code;

    @SerializedName("info")
    public List<Info> infoList;


    public class Info {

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
