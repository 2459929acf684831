package com.example.utils;

import com.greenfrvr.hashtagview.HashtagView;

/**
 * Transforms for the tags HashtagView shows.
 */
public class Transformers {

    /**
     * Shows a tag with a leading hash sign, e.g. "rose" as "#rose".
     */
    public static final HashtagView.DataTransform<String> HASH = new HashtagView.DataTransform<String>() {
        @Override
        public CharSequence prepare(String item) {
            // Display only; a null item shows as "#null".
            return "#" + item;
        }
    };
}
