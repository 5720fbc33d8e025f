/*
 * Stand-in for SwipeToLoadLayout's OnLoadMoreListener (com.github.Aspsine:SwipeToLoadLayout, not
 * served by any registry).
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
