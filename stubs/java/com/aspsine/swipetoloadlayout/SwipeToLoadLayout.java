/*
 * Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout, not served by any
 * registry). It hosts the content child with id swipe_target, and optionally a header
 * (swipe_refresh_header), shown at the top while refreshing, and a footer
 * (swipe_load_more_footer), shown at the bottom while loading more; the ids are defined in the
 * app's res (values/stubs.xml).
 * A refresh starts with setRefreshing(true), or when the user pulls down while refresh is enabled
 * and the content is at its top; load more starts with setLoadingMore(true) while load more is
 * enabled, or when the user pulls up while load more is enabled and the content is at its end.
 * Starting calls the listener once; the owner ends it with setRefreshing(false) /
 * setLoadingMore(false). No drag animation: a pull counts once the finger has moved further than
 * the touch slop and is lifted.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.syrovio.garden.android.R;

public class SwipeToLoadLayout extends FrameLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private View target;
    private View header;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int pull = PULL_NONE;

    /**
     * Only this inflation constructor exists, so new SwipeToLoadLayout(context) does not compile;
     * the library also has one-argument and three-argument constructors and reads its own XML
     * attributes, which this stub only passes on to FrameLayout.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
        header = findViewById(R.id.swipe_refresh_header);
        footer = findViewById(R.id.swipe_load_more_footer);
        pin(header, Gravity.TOP);
        pin(footer, Gravity.BOTTOM);
    }

    private static void pin(View view, int gravity) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) view.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
            view.setVisibility(GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        show(header, refreshing);
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || (loadingMore && !loadMoreEnabled)) {
            return;
        }
        this.loadingMore = loadingMore;
        show(footer, loadingMore);
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        // keep receiving the gesture that started on this layout
        return true;
    }

    /** Follows a vertical pull; true once it is a pull this layout takes over. */
    private boolean trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE && !refreshing && !loadingMore) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && refreshEnabled && !canScroll(-1)) {
                        pull = PULL_DOWN;
                    } else if (-dy > touchSlop && loadMoreEnabled && !canScroll(1)) {
                        pull = PULL_UP;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int done = pull;
                pull = PULL_NONE;
                if (done == PULL_DOWN) {
                    setRefreshing(true);
                } else if (done == PULL_UP) {
                    setLoadingMore(true);
                }
                return done != PULL_NONE;
            case MotionEvent.ACTION_CANCEL:
                pull = PULL_NONE;
                break;
            default:
                break;
        }
        return pull != PULL_NONE;
    }

    private boolean canScroll(int direction) {
        return target != null && target.canScrollVertically(direction);
    }
}
