/*
 * Gson model for a photo-set JSON response: stat, then a photoset with an id and a list of photos,
 * each carrying url_o, url_m, title and tags strings.
 */
package com.example.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllWallpaperInfo {

    @SerializedName("stat")
    public String stat;

    @SerializedName("photoset")
    public photoset photoset;


    public class photoset {

        @SerializedName("id")
        public String id;

        /**
         * Filled from the JSON key photo but read in Java as photolist; Gson leaves it null when
         * the key is absent.
         */
        @SerializedName("photo")
        public List<photo> photolist;
    }


    public class photo {

        @SerializedName("url_o")
        public String url_o;

        @SerializedName("title")
        public String title;

        @SerializedName("url_m")
        public String url_m;


        @SerializedName("tags")
        public String tags;
    }

}
