/*
 * Shows short toasts through utilcode's ToastUtils, with either a text or a string resource.
 */
package com.syrovio.garden.android.util;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts without a Context: utilcode finds the application itself.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void show(int resId) {
        // resId is a string resource id, resolved by ToastUtils.
        ToastUtils.showShort(resId);
    }
}
