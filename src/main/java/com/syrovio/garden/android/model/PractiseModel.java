/*
 * Gathers the practice-module API calls: catalog titles and root lists, paged practice and item
 * lists, item detail, status updates, progress, and the piano-center music library with its
 * search. Most methods build a small Gson JsonObject, wrap it as a UTF-8 JSON RequestBody, and
 * pass the matching Retrofit call with the caller's observer and lifecycle subject to
 * RetrofitUtil.composeToSubscribe. The parameterless lookups skip the body step. The paged calls
 * always ask for 10 rows with sortBy 1, so a caller only advances pageNum. The music searches
 * reuse the list endpoints, adding searchText beside the same catalogType filter.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PractiseModel {

    public static PractiseModel getInstance() {
        return PractiseModel.SingletonHolder.instance;
    }

    /**
     * 获取练习标题
     */
    public void getPracticeTitle(HttpBaseObserver<PianoPurposeEntity[]> baseObserver,
                                 PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Needs no body; the titles come back as PianoPurposeEntity items, the same type
        // PersonalModel uses for its option lists.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().getPracticeTitle(), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 修改小三门练习状态
     */
    public void UpdatePractice(String catalogCode, HttpBaseObserver<String> baseObserver,
                               PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // catalogCode is sent under the key id, unlike getPracticeProgress, which sends its code
        // under testCatalogCode.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", catalogCode);
        LogUtil.d("更新小三门练习状态入参：" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().UpdatePractice(requestBody), baseObserver,
                mLifecycleSubject);

    }
    /**
     * 获取练习进度
     */
    public void getPracticeProgress(String catalogCode, HttpBaseObserver<String> baseObserver,
                               PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Follows the same one-field JSON pattern as UpdatePractice, but puts the code under
        // testCatalogCode, and the observer receives a String result.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("testCatalogCode", catalogCode);
        LogUtil.d("练习进度入参：" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().getPracticeProgress(requestBody), baseObserver,
                mLifecycleSubject);

    }
    /**
     * 获取大模块练习列表
     */
    public void getPractiseRootList(HttpBaseObserver<PractiseRootEntity[]> baseObserver,
                                    PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Takes no parameters and sends no body; the root modules arrive as one PractiseRootEntity
        // array.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().getPractiseRootList(), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 修改练习状态
     */
    public void updatePracticeStu(String testId, HttpBaseObserver<String> baseObserver,
                                  PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The body holds only the id; for example, testId "42" posts {"id":"42"} to
        // updatePracticeStu.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", testId);
        LogUtil.d("修改练习状态入参" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().updatePracticeStu(requestBody), baseObserver,
                mLifecycleSubject);
    }


    /**
     * 获取练习列表
     */
    public void getPractiseNodeList(int pageNum, String code, String testName, HttpBaseObserver<PracticeListsEntity> baseObserver,
                                    PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Page size and sort order are fixed here, so pageNum 2 asks for the second batch of ten.
        // parentCatalogCode and testName are added unconditionally, whatever their values.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("parentCatalogCode", code);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("testName", testName);
        LogUtil.d("练习列表入参" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().getPractiseNodeList(requestBody), baseObserver,
                mLifecycleSubject);

    }


    /**
     * 获取练习详情列表
     */
    public void getPractiseItemList(int pageNum, String id, HttpBaseObserver<PractiseItemPageEntity> baseObserver,
                                    PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Paged like getPractiseNodeList, but keyed by testCatalogCode taken from id, with no name
        // filter, and without logging the body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("testCatalogCode", id);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("sortBy", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().getPractiseItemList(requestBody), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 获取练习详情
     */
    public void getPractiseItemDetail(String id, HttpBaseObserver<PractiseItemEntity> baseObserver,
                                      PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The detail lookup sends only the id, and the response maps to one PractiseItemEntity
        // rather than a page.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                getApiService().getPractiseItemDetail(requestBody), baseObserver,
                mLifecycleSubject);


    }

    /**
     * 练习除钢琴部分搜索列表
     */
    public void getPractiseSearchResList(String content, int pageNum, int type, HttpBaseObserver<PractiseItemPageEntity> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The search text goes under keynoteName and the int type under testCatalogCode, so here
        // the catalog code is a JSON number, while the other methods send it as a string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keynoteName", content);
        jsonObject.addProperty("testCatalogCode", type);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("sortBy", 1);

        LogUtil.d("练习搜索入参" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        // Results share PractiseItemPageEntity with getPractiseItemList, so callers page them the
        // same way with pageNum.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getPractiseSearchListList(requestBody), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 钢琴中心曲库列表
     */
    public void getMusicList(String type, HttpBaseObserver<PractiseMusicEntity[]> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // catalogType selects the library, and the whole list returns in one array with no paging
        // fields in the request.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("catalogType",type);
        LogUtil.d("曲库入参"+jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getMusicList(requestBody), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 钢琴中心专属曲库列表
     */
    public void getMusicMineSelfList(String type, HttpBaseObserver<PractiseMusicEntity[]> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Sends the same body as getMusicList, but to the exclusive-library endpoint
        // getMusicMineSelfList.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("catalogType",type);
        LogUtil.d("专属曲库入参"+jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getMusicMineSelfList(requestBody), baseObserver,
                mLifecycleSubject);

    }
    /**
     * 钢琴中心歌库搜索
     */
    public void getMusicSearchList(String typeId, String content,HttpBaseObserver<PractiseMusicEntity[]> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The search reuses the getMusicList endpoint with searchText added beside catalogType.
        // Results therefore come back in the same PractiseMusicEntity array shape as the plain
        // list.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchText",content);
        jsonObject.addProperty("catalogType",typeId);

        LogUtil.d("曲库搜索入参"+jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getMusicList(requestBody), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 钢琴中心专属曲库搜索
     */
    public void getMineSelfMusicSearchList(String typeId, String content,HttpBaseObserver<PractiseMusicEntity[]> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Mirrors getMusicSearchList for the exclusive library: the body is identical but goes to
        // getMusicMineSelfList.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchText",content);
        jsonObject.addProperty("catalogType",typeId);

        LogUtil.d("曲库搜索入参"+jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getMusicMineSelfList(requestBody), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 说明:静态内部类单例
     */
    private static class SingletonHolder {
        private static final PractiseModel instance = new PractiseModel();
    }
}
