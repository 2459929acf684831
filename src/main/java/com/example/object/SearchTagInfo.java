package com.example.object;

import com.google.b.a.c;

import java.util.List;

/**
 * Maps a JSON response whose photo list sits under the key photos and which carries no set id.
 */
public class SearchTagInfo {

    @c(a = "stat")
    public String stat;

    @c(a = "photos")
    public photos photoset;


    public class photos {


        @c(a = "photo")
        public List<photo> photolist;
    }


    public class photo {

        @c(a = "url_o")
        public String url_o;

        @c(a = "title")
        public String title;

        @c(a = "url_m")
        public String url_m;

        @c(a = "tags")
        public String tags;
    }

}
