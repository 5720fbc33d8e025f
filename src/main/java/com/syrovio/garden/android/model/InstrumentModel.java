/*
 * Wraps the instrument and student-profile requests: music info, the instrument catalog and
 * organisation trees, the age and level option lists, and an edit of the logged-in user's profile.
 * Each method gets an Observable from the ApiService and passes it to
 * RetrofitUtil.composeToSubscribe with the caller's observer and lifecycle subject, so results
 * arrive only through the observer. Only the edit call sends a body, a UTF-8 JSON okhttp
 * RequestBody built from a Gson JsonObject. One shared instance is reached through getInstance.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * describe：乐器的module
 */

public class InstrumentModel {

    public static InstrumentModel getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final InstrumentModel instance = new InstrumentModel();
    }

    /**获取乐器相关信息
     * @param observer
     * @param lifecycleSubject
     */
    public void getMusicInfoAbout(HttpBaseObserver<MusicInfoAboutEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<MusicInfoAboutEntity>> observable = RetrofitUtil.getApiService().getMusicInfoAbout();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取乐器目录树
     * @param observer
     * @param lifecycleSubject
     */
    public void getInstrumentCatelog(HttpBaseObserver<InstrumentEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<InstrumentEntity[]>> observable = RetrofitUtil.getApiService().getInstrumentCatelog();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取乐器组织目录树
     * @param observer
     * @param lifecycleSubject
     */
    public void getInstrumentCatelogOrgan(HttpBaseObserver<InstrumentEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Calls the same endpoint as InstrumentCatelogOrganModel.getInstrumentCatelogOrgan, but
        // forwards the lifecycle subject and caches nothing, so each call goes to the server.
        Observable<HttpBaseResult<InstrumentEntity[]>> observable = RetrofitUtil.getApiService().getInstrumentCatelogOrgan();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取年龄段列表
     * @param observer
     * @param lifecycleSubject
     */
    public void getGuideAgeList(HttpBaseObserver<GuideBaseEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The age and level lists come from separate endpoints but share the GuideBaseEntity[]
        // result type.
        Observable<HttpBaseResult<GuideBaseEntity[]>> observable = RetrofitUtil.getApiService().getGuideAgeList();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**获取级别列表
     * @param observer
     * @param lifecycleSubject
     */
    public void getGuideLevelList(HttpBaseObserver<GuideBaseEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<GuideBaseEntity[]>> observable = RetrofitUtil.getApiService().getGuideLevelList();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**编辑用户基本信息
     * @param observer
     * @param lifecycleSubject
     */
    public void editLoginRoleInfo(String userid, String age, int ageGroup, String subjectList, int subjectId, String levelList, int levelId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The id key is always sent. Each name and its numeric id are added together, and only
        // when StringUtils.isEmpty reports the name as not empty, so an empty name also drops its
        // id. For userid "u1", age "", subjectList "S", subjectId 4 and an empty levelList, the
        // body is {"id":"u1","subjectName":"S","subject":4}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", userid);
        if (!StringUtils.isEmpty(age)) {
            jsonObject.addProperty("ageGroupName", age);
            jsonObject.addProperty("ageGroup", ageGroup);
        }
        if (!StringUtils.isEmpty(subjectList)) {
            jsonObject.addProperty("subjectName", subjectList);
            jsonObject.addProperty("subject", subjectId);
        }
        if (!StringUtils.isEmpty(levelList)) {
            jsonObject.addProperty("studentLevelName", levelList);
            jsonObject.addProperty("studentLevel", levelId);
        }
        //为json格式提供一个request_body
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        // The request goes to the editLoginStudentInfo endpoint, whatever the method's own name
        // says.
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().editLoginStudentInfo(request_body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }
}
