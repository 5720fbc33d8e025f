/*
 * Declares what an activity exposes to callers: its Context, plus lookups of strings, colors and
 * drawables by Android resource id.
 */
package com.syrovio.garden.android.view.activity.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface IBaseActivity {

    //context
    Context getContext();

    //string resource
    String getResourceString(@StringRes int resourceId);

    /**
     * Variant for string resources with placeholders, filled from formatArgs in order.
     */
    String getResourceString(@StringRes int resourceId, Object... formatArgs);

    //color resource
    int getResourceColor(@ColorRes int resourceId);

    //drawable resource
    Drawable getResourceDrawable(@DrawableRes int resourceId);

}
