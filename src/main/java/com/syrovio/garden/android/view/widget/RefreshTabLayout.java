/*
 * Detects the end of a fling by sampling getScrollX every CHECK_DELAY ms and comparing each sample
 * with the previous one; a repeated value means the strip has stopped. startScrollerTask seeds the
 * first sample and restarts the loop, and the Runnable re-posts itself until two samples match. It
 * then classifies the resting position against how far the strip overflows the view.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout that reports where its scrolling strip came to rest. After the finger lifts, the
 * host calls {@link #startScrollerTask()}; once the scroll position stops changing the listener
 * hears {@code onScrollStoped()} and then whether the strip rests at its left edge, its right edge
 * or in between. A strip that cannot scroll counts as resting at both edges: left is reported.
 */
public class RefreshTabLayout extends TabLayout {

    /** Time between two looks at the scroll position, ms. */
    private static final int CHECK_DELAY = 100;

    private OnScrollStopListner onScrollStopListner;
    /**
     * Scroll offset from the previous sample; the Runnable compares against it and updates it on
     * every tick that finds movement.
     */
    private int initialPosition;
    private final Runnable scrollerTask;

    public RefreshTabLayout(Context context) {
        this(context, null);
    }

    public RefreshTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newPosition = getScrollX();
                if (initialPosition - newPosition == 0) {
                    if (onScrollStopListner != null) {
                        onScrollStopListner.onScrollStoped();
                        View strip = getChildAt(0);
                        // Maximum scroll is how much wider the first child strip is than this
                        // view: a 1200 px strip in a 1080 px view gives 120, so a scrollX of 120
                        // counts as the right edge. A strip that is no wider gives 0, and scrollX
                        // 0 is reported as the left edge.
                        int maxScroll = strip == null ? 0 : Math.max(0, strip.getMeasuredWidth() - getWidth());
                        if (newPosition <= 0) {
                            onScrollStopListner.onScrollToLeftEdge();
                        } else if (newPosition >= maxScroll) {
                            onScrollStopListner.onScrollToRightEdge();
                        } else {
                            onScrollStopListner.onScrollToMiddle();
                        }
                    }
                } else {
                    initialPosition = getScrollX();
                    // Polling continues while the position changes and ends only when two samples
                    // one delay apart match.
                    postDelayed(scrollerTask, CHECK_DELAY);
                }
            }
        };
    }

    public void setOnScrollStopListner(OnScrollStopListner listner) {
        this.onScrollStopListner = listner;
    }

    /**
     * Starts watching the scroll position until it stops changing.
     */
    public void startScrollerTask() {
        initialPosition = getScrollX();
        // Removing pending callbacks first means repeated calls never run two polling loops at
        // once.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, CHECK_DELAY);
    }

    public interface OnScrollStopListner {
        void onScrollStoped();

        void onScrollToLeftEdge();

        void onScrollToMiddle();

        void onScrollToRightEdge();
    }
}
