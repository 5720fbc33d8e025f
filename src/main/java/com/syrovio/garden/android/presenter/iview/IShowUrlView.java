/*
 * Both outcomes are abstract; success hands over a fastjson JSONObject.
 */
package com.syrovio.garden.android.presenter.iview;

import com.alibaba.fastjson.JSONObject;

/**
 * 功能：获取shows地址
 */
public interface IShowUrlView extends IBaseView {
    void getShowUrlSuccess(JSONObject result);

    void getShowUrlFail(int code, String msg);
}
