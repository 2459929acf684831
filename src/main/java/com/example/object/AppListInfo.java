package com.example.object;

import com.google.b.a.c;

import java.util.List;

/**
 * Maps a JSON response with a status message, a numeric status code and two separate lists of app
 * entries under the keys info1 and info2.
 */
public class AppListInfo {

    @c(a = "msg")
    public String msg;

    @c(a = "status_code")
    public int status_code;

    @c(a = "info1")
    public List<info1> info1List1;

    @c(a = "info2")
    public List<info2> info2List2;

    public class info1 {

        @c(a = "auto_id")
        public String auto_id;

        @c(a = "image_thumb")
        public String image_thumb;

        @c(a = "package_name")
        public String package_name;

        @c(a = "name")
        public String name;
    }

    public class info2 {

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
