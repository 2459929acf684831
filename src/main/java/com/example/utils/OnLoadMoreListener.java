package com.example.utils;

/**
 * Called by the paged adapters when the list is scrolled near its end.
 */
public interface OnLoadMoreListener {
    /**
     * CategoryListActivity's implementation does nothing while its last row is the null loading
     * row.
     */
    void onLoadMore();
}
