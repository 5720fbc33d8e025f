/*
 * Stand-in for AutoLayout's AutoLinearLayout (com.zhy:autolayout, not served by any registry).
 * The library scales the px sizes written in layouts from a design screen size to the device;
 * this stand-in lays its children out as a plain LinearLayout, with the sizes as written.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Children inflated into this layout get {@link LayoutParams}, which callers cast to. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
