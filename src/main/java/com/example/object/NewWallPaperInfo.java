package com.example.object;

import com.google.b.a.c;

import java.util.List;

/**
 * Same shape as AllWallpaperInfo, but each photo also carries the url_l field.
 */
public class NewWallPaperInfo {

    @c(a = "stat")
    public String stat;

    @c(a = "photoset")
    public photoset photoset;


    public class photoset {

        @c(a = "id")
        public String id;

        @c(a = "photo")
        public List<photo> photolist;
    }


    public class photo {

        @c(a = "url_l")
        public String url_l;

        @c(a="url_o")
        public String url_o;

        @c(a="url_m")
        public String url_m;

        @c(a = "title")
        public String title;
        @c(a = "tags")
        public String tags;
    }

}
