/*
 * Gives the tag search grid its span size per position, reaching the activity through the response
 * handler's outer field.
 */
package com.prisanex.Rose001;

import android.support.v7.widget.GridLayoutManager;

class TagSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TagSearchActivity.TagSearchResponseHandler outer;

    TagSearchSpanSizeLookup(TagSearchActivity.TagSearchResponseHandler tagsearchresponsehandler)
    {
        outer = tagsearchresponsehandler;
    }

    public int getSpanSize(int i)
    {
        int spanSize = 1;
        if(outer.outer.wallpapers != null)
        {
            // Once wallpapers is set, types 0, 2, 3 and 4 span 2 columns; while it is null only
            // type 0 does. Example: type 2 gets 2 when the list is set and 1 when it is null.
            if(outer.outer.adapter.getItemViewType(i) == 4 || outer.outer.adapter.getItemViewType(i) == 3 || outer.outer.adapter.getItemViewType(i) == 2 || outer.outer.adapter.getItemViewType(i) == 0)
                spanSize = 2;
        } else
        if(outer.outer.adapter.getItemViewType(i) == 0)
            spanSize = 2;
        return spanSize;
    }
}
