/*
 * Turns course queries and actions into backend requests. Each method either builds a Gson JSON
 * body or passes an argument straight through, creates the API observable, and hands it to
 * RetrofitUtil.composeToSubscribe with the caller's observer and lifecycle subject. Results reach
 * the caller only through that observer; the methods return nothing and keep no state, so the
 * single shared instance can serve any call order. The paged list queries share one shape: a
 * numeric catalog value parsed from a String, sortBy 1, the caller's pageNum and a fixed pageSize
 * of 10. Optional filters are added only when they pass a range check.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.CourseHomeEntity;
import com.syrovio.garden.android.model.entity.CourseTaskNumEntity;
import com.syrovio.garden.android.model.entity.DelLookHistoryBean;
import com.syrovio.garden.android.model.entity.SearchEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 课程维度逻辑
 */
public class BaseCourseModel {

    /**
     * The JVM initialises this holder on the first getInstance call, so exactly one lazily created
     * instance is shared without explicit locking.
     */
    private static class SingletonHolder {
        private static final BaseCourseModel instance = new BaseCourseModel();
    }

    public static BaseCourseModel getInstance() {
        return BaseCourseModel.SingletonHolder.instance;
    }

    /**
     * 获取我的课程首页数据
     *
     * @param courseName 课程名称，为空时不传
     */
    public void mineCourseHome(String courseName, HttpBaseObserver<CourseHomeEntity.Data> observer,
                               PublishSubject<LifeCycleEvent> subject) {
        // courseName must not be null, because isEmpty() is called on it. An empty name leaves the
        // object empty, so the body is just {}.
        JsonObject jsonObject = new JsonObject();
        if (!courseName.isEmpty()) {
            jsonObject.addProperty("courseName", courseName);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().mineCourseHome(body), observer, subject);
    }

    /**
     * 获取课程列表
     *
     * @param catalogCode 分类编码
     * @param page        当前页码
     */
    public void getCourseCommonList(int courseType, int courseTypeExt, String catalogCode, int page, HttpBaseObserver<BaseCoursePageEntity> observer,
                                    PublishSubject<LifeCycleEvent> subject) {
        // new Integer parses catalogCode in base 10, so a null or non-numeric code throws
        // NumberFormatException before any request is built. The parsed value is sent as a number
        // under the key catalogType.
        JsonObject params = new JsonObject();
        params.addProperty("catalogType", new Integer(catalogCode));
        // A type value of zero or below means no filter and is left out. For example, courseType
        // 0, courseTypeExt 2, catalogCode "3" and page 1 give
        // {"catalogType":3,"courseTypeExt":2,"sortBy":1,"pageNum":1,"pageSize":10}.
        if (courseType > 0) {
            params.addProperty("courseType", courseType);
        }
        if (courseTypeExt > 0) {
            params.addProperty("courseTypeExt", courseTypeExt);
        }
        params.addProperty("sortBy", 1);
        params.addProperty("pageNum", page);
        // The page size is fixed at 10 here and in every other list query in this class, so
        // callers move through results by pageNum alone.
        params.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        Observable<HttpBaseResult<BaseCoursePageEntity>> observable = RetrofitUtil.getApiService().getCourseCommonList(body);
        LogUtil.d("课程列表入参" + params.toString());
        RetrofitUtil.composeToSubscribe(observable, observer, subject);
    }


    /**
     * 获取热门直播课程
     *
     * @param catalogCode 分类编码
     * @param page        当前页码
     */
    public void getCourseHotliveList(String catalogCode, int page, HttpBaseObserver<BaseCoursePageEntity> observer,
                                     PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // Unlike getCourseCommonList, the parsed code is sent under the key catalogCode, and no
        // type filters are added.
        jsonObject.addProperty("catalogCode", new Integer(catalogCode));
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseHotliveList(body), observer, subject);

    }

    /**
     * 获取所有人都可推荐列表
     *
     * @param catalogCode 分类编码
     * @param page        当前页码
     */
    public void getCourseRecommendList(String catalogCode, int page, HttpBaseObserver<BaseCoursePageEntity> observer,
                                       PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // Builds the same body as getCourseHotliveList; only the API endpoint differs.
        jsonObject.addProperty("catalogCode", new Integer(catalogCode));
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseRecommendList(body), observer, subject);

    }

    /**
     * 用户是否购买该视频
     */
    public void hasPayCourse(String courseId, String studentId, HttpBaseObserver<Double> dataHttpBaseObserver, PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // Both ids are sent as strings, without parsing. The observer receives a Double rather
        // than a boolean.
        jsonObject.addProperty("courseId", courseId);
        jsonObject.addProperty("studentId", studentId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().hasPayCourse(body), dataHttpBaseObserver, subject);

    }

    /**
     * 获取课程详情
     */
    public void getCourseDetail(String courseId, HttpBaseObserver<BaseCourseDetailEntity> dataHttpBaseObserver, PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // courseId is parsed and sent as a JSON number. A non-numeric id therefore throws
        // NumberFormatException here instead of reaching the server.
        jsonObject.addProperty("courseId", new Integer(courseId));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseDetail(body), dataHttpBaseObserver, subject);
    }


    /**
     * 更改学习状态数据
     */
    public void updateStudyState(int courseId, String chapterId, int studyState, HttpBaseObserver<String> dataHttpBaseObserver, PublishSubject<LifeCycleEvent> subject) {

        JsonObject jsonObject = new JsonObject();
        // The int courseId is written as a number and chapterId stays a string. studyState is sent
        // under the key studyStatus.
        jsonObject.addProperty("courseId", new Integer(courseId));
        jsonObject.addProperty("chapterId", chapterId);
        jsonObject.addProperty("studyStatus", studyState);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().updateStudyState(body), dataHttpBaseObserver, subject);
    }

    /**
     * 获取我的课程列表
     *
     * @param catalogCode 分类编码
     * @param studyStatus 学习状态，小于0时不传（全部类型）
     * @param page        当前页码
     */
    public void getCourseMineList(String catalogCode, int studyStatus, int page, HttpBaseObserver<BaseCoursePageEntity> observer,
                                  PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("catalogType", new Integer(catalogCode));
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        // A negative studyStatus leaves the filter out so that all states are listed, while 0 and
        // above are sent. For example, -1 omits the key and 0 adds "studyStatus":0.
        if (studyStatus >= 0) {
            jsonObject.addProperty("studyStatus", studyStatus);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseMineList(body), observer, subject);

    }

    /**
     * 我的全部免费课程获取
     *
     * @param catalogCode 分类编码
     * @param studyStatus 学习状态，小于0时不传（全部类型）
     * @param page        当前页码
     */
    public void getMyCourseListByFree(String catalogCode, int studyStatus, int page, HttpBaseObserver<BaseCoursePageEntity> observer,
                                  PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // Builds the same body as getCourseMineList, including the studyStatus rule; only the
        // endpoint differs.
        jsonObject.addProperty("catalogType", new Integer(catalogCode));
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        if (studyStatus >= 0) {
            jsonObject.addProperty("studyStatus", studyStatus);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMyCourseListByFree(body), observer, subject);

    }


    /**
     * 获取课程搜索列表
     *
     * @param catalogCode 分类编码
     * @param page        当前页码
     */
    public void getCourseSearchList(String searchValue, String catalogCode, int page, HttpBaseObserver<BaseCoursePageEntity> observer,
                                    PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // The catalog value goes under catalogCode, as in the hot-live and recommend queries. The
        // search text is sent as given under searchText.
        jsonObject.addProperty("catalogCode", new Integer(catalogCode));
        jsonObject.addProperty("searchText", searchValue);
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseSearchList(body), observer, subject);

    }

    /**
     * 热搜
     */
    public void getHotSearchList(HttpBaseObserver<SearchEntity[]> observer,
                                 PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getHotSearchList(), observer, subject);

    }


    /**
     * 课程任务计数
     */
    public void getCourseTaskNum(HttpBaseObserver<CourseTaskNumEntity> observer,
                                 PublishSubject<LifeCycleEvent> subject) {
        // Takes no parameters; the counts come back as a single CourseTaskNumEntity.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseTaskNum(), observer, subject);

    }


    /**
     * 收藏
     */
    public void addCollect(String courseId, String courseType, HttpBaseObserver<String> observer,
                           PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // courseId and courseType are renamed to collectionId and collectionType and sent as
        // strings. cancelCollect sends the same shape, so only the endpoint tells an add from a
        // cancel.
        jsonObject.addProperty("collectionId", courseId);
        jsonObject.addProperty("collectionType", courseType);
        LogUtil.d("dev 收藏入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addCollect(body), observer, subject);
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(String id, String courseType, HttpBaseObserver<String> observer,
                              PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("collectionId", id);
        jsonObject.addProperty("collectionType", courseType);
        LogUtil.d("dev 取消收藏入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelCollect(body), observer, subject);
    }

    /**
     * 更改感兴趣人数
     */
    public void updateInterestedPeople(String id, String interestedType, HttpBaseObserver<String> observer,
                                       PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // Both values are sent as strings, under interestedId and interestedType.
        jsonObject.addProperty("interestedId", id);
        jsonObject.addProperty("interestedType", interestedType);
        LogUtil.d("dev 更改感兴趣人数入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().updateInterestedPeople(body), observer, subject);
    }

    /**
     * 新增浏览记录，向后台传参让后台记录
     */
    public void addLookHistory(String id, String courseType, HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // The id is sent under courseId and the course type under the short key type.
        jsonObject.addProperty("courseId", id);
        jsonObject.addProperty("type", courseType);
        LogUtil.d("dev 新增浏览入参" + jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addLookHistory(body), observer, subject);
    }

    /**
     * 删除浏览记录
     */
    public void delLookHistory(List<Integer> arr, HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> subject) {
        // Only the int list is set on the bean. Default Gson skips null fields, so no other bean
        // property appears in the body.
        DelLookHistoryBean bean = new DelLookHistoryBean();
        bean.setIntList(arr);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LogUtil.d("dev 删除浏览入参" + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delLookHistory(body), observer, subject);
    }


    /**
     * 获取有没有听过
     */
    public void getChapterStu(String arr, HttpBaseObserver<Integer> observer,
                              PublishSubject<LifeCycleEvent> subject) {
        // arr is a single String passed straight to the API method, not a JSON body, and the
        // observer receives an Integer.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getChapterStu(arr), observer, subject);
    }

    /**
     * 多选取消我的课程
     */
    public void multipleRemoveMyCourse(String[] arr, HttpBaseObserver<Object> observer,
                                       PublishSubject<LifeCycleEvent> subject) {
        JsonObject jsonObject = new JsonObject();
        // The array is presized to arr.length, and each id is added as a JSON string in input
        // order; for example, {"7","9"} gives {"ids":["7","9"]}. An empty array sends {"ids":[]},
        // and a null array throws at arr.length.
        JsonArray jsonArray = new JsonArray(arr.length);
        for (String s : arr) {
            jsonArray.add(s);
        }
        jsonObject.add("ids", jsonArray);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().multipleRemoveMyCourse(body), observer, subject);
    }
}
