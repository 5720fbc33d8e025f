/*
 * Grid layout manager that measures to the full height of its content and never scrolls vertically
 * on its own.
 */
package com.syrovio.garden.android.view.widget.upload;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that measures to the height of all its rows, so a wrap_content RecyclerView inside a
 * scrolling page shows every tile instead of scrolling on its own.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure has RecyclerView lay out the children during measuring, so wrap_content
        // ends up as the total height of the rows.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // With this false the grid consumes no vertical scroll, so the page around it has to do
        // the scrolling.
        return false;
    }
}
