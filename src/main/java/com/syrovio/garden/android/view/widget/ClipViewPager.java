/*
 * Extends ViewPager so that a tap on a partly visible neighbouring page jumps to that page.
 * dispatchTouchEvent remembers where the finger went down and, on release, treats a move of at
 * most 10 pixels on both axes as a tap. viewOfClickOnScreen then finds the child under the tap in
 * screen coordinates. Each child must carry its adapter position as an Integer tag, which both
 * methods unbox.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager {
    private static final float DISTANCE = 10;
    private float downX, downY;
    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down position is in view coordinates and is compared with the up event's view
        // coordinates, so the pager's own offset cancels out.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }else if (ev.getAction() == MotionEvent.ACTION_UP) {
            //当滑动距离不超过10时，视为点击，切换到被点击的item
            if (Math.abs(ev.getX() - downX) <= 10
                    && Math.abs(ev.getY() - downY) <= 10
                    && viewOfClickOnScreen(ev) != null){
                // A null or non-Integer tag fails here on the cast.
                int clickPos = (int) viewOfClickOnScreen(ev).getTag();
                //当前item
                int currentItem = getCurrentItem();
                if (currentItem != clickPos) {
                    setCurrentItem(clickPos);
                    // The up event is consumed and never reaches super, so switching pages is the
                    // only reaction to the tap.
                    return true;
                }
            }
        }
        // Drags, taps on the current page and taps outside every child all fall through to normal
        // ViewPager handling.
        return super.dispatchTouchEvent(ev);
    }

    private View viewOfClickOnScreen(MotionEvent ev){
        //容器内View的个数
        int childCount = getChildCount();
        //当前item
        int currentItem = getCurrentItem();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int clickPos = (int) child.getTag();
            //child在屏幕中的位置
            int xInScreen[] = new int[2];
            child.getLocationOnScreen(xInScreen);

            int childLeft = xInScreen[0];
            int childTop = xInScreen[1];
            int childRight = xInScreen[0] + child.getWidth();
            int childBottom = xInScreen[1] + child.getHeight();

            // The Math.abs(0.0f) terms are zero, so only pages left of the current one are
            // shifted: both edges move left by width × 0.4 × 0.5, for example 100 px for a 500 px
            // child. The other two branches leave the bounds as measured.
            if (clickPos < currentItem) {
                childRight = (int) (childRight - (child.getWidth() * (1 - 0.6f)) * 0.5 - child.getWidth()*Math.abs(0.0f) * 0.5);
                childLeft = (int) (childLeft - (child.getWidth() * (1 - 0.6f)) * 0.5 - child.getWidth() * Math.abs(0.0f) * 0.5);
            } else if (clickPos == currentItem) {
                childLeft = (int) (childLeft + child.getWidth()*Math.abs(0.0f));
            } else if (clickPos > currentItem) {
                childRight = (int) (childRight - child.getWidth() *Math.abs(0.0f) * 0.5);
                childLeft = (int) (childLeft - child.getWidth() *Math.abs(0.0f) * 0.5);
            }

            // event相对于屏幕的坐标
            float ex = ev.getRawX();
            float ey = ev.getRawY();
            //点击坐标处于child之内
            if (ex > childLeft && ex < childRight) {
                if (ey > childTop && ey < childBottom) {
                    return child;
                }
            }
        }
        return null;
    }
}
