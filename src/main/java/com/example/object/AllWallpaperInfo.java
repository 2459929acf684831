package com.example.object;

import com.google.b.a.c;

import java.util.List;

/**
 * Maps a JSON response holding a status string and one photoset; each field is filled from the key
 * named in its annotation.
 */
public class AllWallpaperInfo {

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
