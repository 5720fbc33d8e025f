/*
 * Fetches the show-list JSON from a fixed absolute address through the shared API service. The
 * result reaches the caller's observer as a fastjson JSONObject, tied to the lifecycle subject.
 * Callers use the single instance returned by getInstance().
 */
package com.syrovio.garden.android.model;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.android.model.net.HttpObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * 仿说模块url链接请求
 */
public class ShowUrlModel {
    public static ShowUrlModel getInstance() {
        return ShowUrlModel.SingletonHolder.instance;
    }
    //获取网络数据
    public void getShowUrlList(HttpObserver<JSONObject> baseObserver,
                              PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Unlike the other models, this method takes an HttpObserver rather than an
        // HttpBaseObserver.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getShowUrlList("https://static.demo.example/show/showList.json"), baseObserver,
                mLifecycleSubject);

    }


    /**
     * 说明:静态内部类单例
     */
    private static class SingletonHolder {
        private static final ShowUrlModel instance = new ShowUrlModel();
    }
}
