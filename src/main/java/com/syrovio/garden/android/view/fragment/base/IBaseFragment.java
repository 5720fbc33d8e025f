package com.syrovio.garden.android.view.fragment.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resource lookups a fragment exposes so callers need not reach the Context themselves; the color
 * lookup takes an explicit theme.
 */
public interface IBaseFragment {
    /**
     * 获取字符串
     * @param id
     * @return
     */
    public String getResourceString(int id);

    /**
     * 获取颜色
     * @param id
     * @param theme
     * @return
     */
    public int getResourceColor(int id, Resources.Theme theme);

    /**
     * 获取图片
     * @param id
     * @return
     */
    public Drawable getResourceDrawable(int id);

}
