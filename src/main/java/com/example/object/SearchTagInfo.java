/*
 * Gson model for a tag-search JSON response: stat and a photos object holding a list of photo
 * entries with url_o, title, url_m and tags.
 */
package com.example.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTagInfo {

    @SerializedName("stat")
    public String stat;

    /**
     * The JSON key is photos while the field is named photoset.
     */
    @SerializedName("photos")
    public photos photoset;


    public class photos {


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
