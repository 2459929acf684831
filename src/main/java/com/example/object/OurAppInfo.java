package com.example.object;

import com.google.b.a.c;

import java.util.List;

/**
 * Maps a JSON response with a status message, a status code and a single list of app entries under
 * the key info.
 */
public class OurAppInfo {

    @c(a = "msg")
    public String msg;

    @c(a = "status_code")
    public int status_code;

    @c(a = "info")
    public List<Info> infoList;


    public class Info {

        @c(a = "auto_id")
        public String auto_id;

        @c(a = "image_thumb")
        public String image_thumb;

        @c(a = "package_name")
        public String package_name;

        @c(a = "name")
        public String name;
    }

}
