/*
 * Sizes the pager to the page on show. Pages register their root views by position. onMeasure
 * measures the current item's view, and a page-change listener forces a new measure after each
 * switch.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as the page now shown, so pages of different heights can sit in a scrolling
 * screen. Each page registers its root view with {@link #setObjectForPosition}; the pager measures
 * that view and takes its height again whenever another page is selected.
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * Keyed by page position. Registering the same position again replaces the view; entries are
     * never removed.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public AutoHeightViewPager(Context context) {
        super(context);
        init();
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this, the pager would keep the previous page's height after a swipe.
                requestLayout();
            }
        });
    }

    /**
     * Registers view as the page at position.
     */
    public void setObjectForPosition(View view, int position) {
        mViews.put(position, view);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = mViews.get(getCurrentItem());
        // Until the current page has registered, the parent's height spec is used unchanged.
        if (current != null) {
            // An unspecified height lets the page report its full natural height; the width stays
            // the pager's own width spec.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Padding is added so that the content area, not the whole pager, equals the page
            // height.
            int height = current.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
