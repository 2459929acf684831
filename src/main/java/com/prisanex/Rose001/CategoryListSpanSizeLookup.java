/*
 * Tells the grid how many spans each position takes, reaching the activity through the response
 * handler's outer field.
 */
package com.prisanex.Rose001;

import android.support.v7.widget.GridLayoutManager;

class CategoryListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryListActivity.WallpaperResponseHandler outer;

    CategoryListSpanSizeLookup(CategoryListActivity.WallpaperResponseHandler wallpaperresponsehandler)
    {
        outer = wallpaperresponsehandler;
    }

    public int getSpanSize(int i)
    {
        int spanSize = 1;
        if(outer.outer.wallpaperList != null)
        {
            // When wallpaperList is set, view types 0, 2, 3 and 4 span 2 columns; otherwise only
            // type 0 does. Example: a type 3 item gets 2 when the list is set and 1 when it is
            // null.
            if(outer.outer.adapter.getItemViewType(i) == 4 || outer.outer.adapter.getItemViewType(i) == 3 || outer.outer.adapter.getItemViewType(i) == 2 || outer.outer.adapter.getItemViewType(i) == 0)
                spanSize = 2;
        } else
        if(outer.outer.adapter.getItemViewType(i) == 0)
            spanSize = 2;
        return spanSize;
    }
}
