/*
 * Maps each page's offset from the centre linearly to a scale between 1 and MIN_SCALE, held at
 * MIN_SCALE for pages more than one page away.
 */
package com.syrovio.garden.android.view.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Gallery effect for a pager that shows its neighbours: the page in the centre is full size and
 * the pages beside it shrink to {@link #MIN_SCALE} the further they are from the centre.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position: 0 centred, -1 one page to the left, 1 one page to the right.
        float distance = Math.min(1f, Math.abs(position));
        // Position 0.5 gives 1 - 0.15 × 0.5 = 0.925; position -2 is clamped to distance 1 and
        // gives 0.85.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
