/*
 * Issues the home screen's server requests through RetrofitUtil.composeToSubscribe: menu, catalog
 * list, unread notice count, live list, app version and paged course lists. Every result and error
 * reaches the caller through its HttpBaseObserver, passed together with the given lifecycle
 * subject. Requests with parameters build a Gson JsonObject and send it as a UTF-8 JSON okhttp
 * RequestBody. downloadFile is the one exception: it goes through the DevRing HTTP manager and
 * returns an unsubscribed Observable. One shared instance is reached through getInstance.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.android.model.entity.HomeTotalEntity;
import com.syrovio.garden.android.model.entity.LiveInfoEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.ApiService;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * describe：首页的module
 */

public class HomeModel {

    public static HomeModel getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final HomeModel instance = new HomeModel();
    }

    /**获取首页菜单
     * @param version
     * @param observer
     * @param lifecycleSubject
     */
    public void getHomeYc(String version, HttpBaseObserver<HomeMenuStuEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<HomeMenuStuEntity>> observable = RetrofitUtil.getApiService().getHomeYc(version);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取首页菜单
     * @param version
     * @param observer
     * @param lifecycleSubject
     */
    public void getHomeYc1(String version, HttpBaseObserver<HomeMenuStuEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Identical to getHomeYc except that it calls the getHomeYc1 endpoint.
        Observable<HttpBaseResult<HomeMenuStuEntity>> observable = RetrofitUtil.getApiService().getHomeYc1(version);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**根据菜单层级获取首页列表接口
     * @param catelogType
     * @param observer
     * @param lifecycleSubject
     */
    public void getHomeList(String catelogType, HttpBaseObserver<HomeTotalEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        // A null catelogType throws here, and an empty one leaves the body as {}, so no catalog
        // filter is sent. A non-empty value is parsed as an integer and sent as a number, so "3"
        // gives {"catalogType":3}. A non-numeric value such as "a" throws NumberFormatException
        // before any request is made.
        if (!catelogType.isEmpty()) {
            jsonObject.addProperty("catalogType", new Integer(catelogType));
        }
        LogUtil.d("首页入参" + jsonObject.toString());
        //为json格式提供一个request_body
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        Observable<HttpBaseResult<HomeTotalEntity>> observable = RetrofitUtil.getApiService().getHomeList(request_body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取未读消息数接口
     * @param observer
     * @param lifecycleSubject
     */
    public void getUnreadNoticeCount(HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().getUnreadNoticeCount();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取课程直播列表
     * @param observer
     * @param lifecycleSubject
     */
    public void getLiveList(HttpBaseObserver<LiveInfoEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<LiveInfoEntity[]>> observable = RetrofitUtil.getApiService().getLiveList();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取app版本信息
     * @param observer
     * @param lifecycleSubject
     */
    public void getAppVersionInfo(HttpBaseObserver<AppVersionInfoEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The version argument is always the fixed integer 3; callers cannot pass another value.
        Observable<HttpBaseResult<AppVersionInfoEntity>> observable = RetrofitUtil.getApiService().getAppVersionInfo(3);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**下载文件
     * @param url
     */
    public Observable downloadFile(String url) {

        // Not routed through RetrofitUtil.composeToSubscribe and not tied to any lifecycle
        // subject. Nothing is requested until the caller subscribes to the returned raw Observable
        // and handles its errors.
        return DevRing.httpManager().getService(ApiService.class).downloadFile(url);
    }

    /**批量获取课程列表
     * @param observer
     * @param lifecycleSubject
     */
    public void getCourseCommonList(int courseType, int courseTypeExt, String instrumentCode, int pageNo, HttpBaseObserver<BaseCoursePageEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        // Unlike in getHomeList, catalogType is always sent, so instrumentCode must be a numeric
        // string; null or non-numeric text throws before the request.
        jsonObject.addProperty("catalogType", new Integer(instrumentCode));
        // courseType and courseTypeExt are sent only when positive, so 0 or a negative value means
        // no filter. For courseType 0, courseTypeExt 5, instrumentCode "12" and pageNo 1 the body
        // is {"catalogType":12,"courseTypeExt":5,"sortBy":1,"pageNum":1,"pageSize":2}.
        if (courseType > 0 )
        {
            jsonObject.addProperty("courseType", courseType);
        }
        if (courseTypeExt > 0 )
        {
            jsonObject.addProperty("courseTypeExt", courseTypeExt);
        }
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", pageNo);
        // Each call asks for pages of two courses, with sortBy fixed at 1.
        jsonObject.addProperty("pageSize", 2);
        LogUtil.d("wxl批量课程入参" + jsonObject.toString());
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        Observable<HttpBaseResult<BaseCoursePageEntity>> observable = RetrofitUtil.getApiService().getCourseCommonList(request_body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }
}
