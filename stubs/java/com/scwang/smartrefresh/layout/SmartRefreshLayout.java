/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry). It hosts one content child; pulling down while that content is at its top (the
 * finger moved further than the touch slop, then lifted) starts a refresh: isRefreshing() turns
 * true and the listener is called once; finishRefresh() ends it. No header or drag animation.
 * The app imports no listener type, so the listener is the nested OnRefreshListener.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * This only clears the flag, at once. The real layout first shows a finished state and
     * animates its header closed.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    private boolean trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull counts as soon as the finger passes the touch slop with the content at
                // its top. The real layout needs the drag to reach the header's trigger height,
                // and its header follows the finger.
                if (!pulling && !refreshing && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean pulled = pulling;
                pulling = false;
                if (pulled) {
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                }
                return pulled;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return pulling;
    }

    private boolean contentCanScrollUp() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && content.canScrollVertically(-1);
    }

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }
}
