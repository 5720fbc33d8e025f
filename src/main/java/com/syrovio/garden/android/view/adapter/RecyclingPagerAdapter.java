/*
 * Stacks page views removed by the ViewPager and gives the most recently removed one back to
 * getView when a page is created. Subclasses bind in getView and must fully rebind a reused view,
 * since it may come from any position.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * PagerAdapter whose pages are plain views, built like a list adapter's rows: getView gets a page
 * that left the pager earlier (or null) to reuse. After notifyDataSetChanged every page is built
 * again, so new data always shows.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * ArrayDeque push and poll both work at the head, so reuse is last-in first-out. The deque
     * holds only pages that were removed and not yet reused.
     */
    private final Deque<View> scrapViews = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // poll returns null when no page has been removed yet, so getView must be able to inflate
        // a new one.
        View view = getView(position, scrapViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is kept after removal, so the next instantiateItem can reuse it without
        // inflating.
        scrapViews.push(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
