/*
 * A FrameLayout whose success view is added at full size with a 300 ms alpha fade from transparent
 * to opaque; closeAnim cancels those fades on all children, so they jump straight to full opacity.
 */
package com.syrovio.garden.android.view.widget.loadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

/**
 * Content area of the toolbar screens: holds the screen's own layout (the "success" view) and
 * fades it in when it is added.
 */
public class LoadLayout extends FrameLayout {

    private static final long FADE_IN_MS = 300;

    public LoadLayout(Context context) {
        super(context);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds view filling this layout and starts its fade-in.
     */
    public void addSuccessView(View view) {
        // Each call adds another child on top; earlier views are never removed here.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_IN_MS);
        view.startAnimation(fadeIn);
    }

    /**
     * Stops any running animation of the children, leaving them fully shown.
     */
    public void closeAnim() {
        for (int i = 0; i < getChildCount(); i++) {
            // clearAnimation drops the running AlphaAnimation, so the child draws at its own
            // alpha, which addSuccessView never changes.
            getChildAt(i).clearAnimation();
        }
    }
}
