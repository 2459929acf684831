/*
 * Gson model for a photo-set JSON response: stat plus a photoset holding an id and a list of
 * photos, each with url_l, url_o, url_m, title and tags strings.
 */
package com.example.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewWallPaperInfo {

    @SerializedName("stat")
    public String stat;

    @SerializedName("photoset")
    public photoset photoset;


    public class photoset {

        @SerializedName("id")
        public String id;

        /**
         * Key photo maps to photolist; Gson leaves it null when the key is absent.
         */
        @SerializedName("photo")
        public List<photo> photolist;
    }


    public class photo {

        @SerializedName("url_l")
        public String url_l;

        @SerializedName("url_o")
        public String url_o;

        @SerializedName("url_m")
        public String url_m;

        @SerializedName("title")
        public String title;
        @SerializedName("tags")
        public String tags;
    }

}
