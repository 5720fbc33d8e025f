/*
 * Stand-in for banner 1.4's Transformer (com.youth.banner:banner 1.4.x, not served by any
 * registry): page-change animations, given to Banner.setBannerAnimation as classes. The app uses
 * only Default, the plain slide.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Leaves the pages as ViewPager places them: they slide side by side. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
