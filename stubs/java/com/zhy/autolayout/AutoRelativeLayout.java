/*
 * Stand-in for AutoLayout's AutoRelativeLayout (com.zhy:autolayout, not served by any registry).
 * The library scales the px sizes written in layouts from a design screen size to the device;
 * this stand-in lays its children out as a plain RelativeLayout, with the sizes as written.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
