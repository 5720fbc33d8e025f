/*
 * Builds JSON request bodies for adding comments to courses and teachers and for paging through
 * their comment lists, then hands each resulting Retrofit observable to
 * RetrofitUtil.composeToSubscribe with the caller's observer and lifecycle subject. Every request
 * method takes the same path: fill a Gson JsonObject, serialize it into a UTF-8 application/json
 * okhttp RequestBody, call the matching ApiService method, then subscribe. The request methods
 * return nothing, so results and errors reach the caller only through the observer. One shared
 * instance is reached through getInstance.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.CommentBean;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * describe：评论module
 */
public class CommentModel {

    /**
     * The JVM creates the instance when SingletonHolder is first touched, which happens on the
     * first call here. Class initialization makes that creation run once, even with concurrent
     * callers.
     */
    public static CommentModel getInstance() {
        return CommentModel.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CommentModel instance = new CommentModel();
    }

    /**
     * Sends the three strings exactly as given under the keys courseId, commentLevel and
     * commentContent. commentLevel goes out as a JSON string, not a number.
     */
    public void addCourseComment(String courseId, String commentLevel, String commentContent, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("courseId", courseId);
        jsonObject.addProperty("commentLevel", commentLevel);
        jsonObject.addProperty("commentContent", commentContent);
        //为json格式提供一个request_body
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().addCourseComment(request_body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * Requests one page of a course's comments. pageNum is sent as a JSON string, while sortBy is
     * fixed at 1 and pageSize at 10, so every page asks for ten entries and callers cannot change
     * the order or size. For courseId "7" and pageNum "2" the body is
     * {"courseId":"7","sortBy":1,"pageNum":"2","pageSize":10}.
     */
    public void getCommentList(String courseId, String pageNum, HttpBaseObserver<CommentBean> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("courseId", courseId);
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 10);
        // Logs the full request JSON before it is sent.
        LogUtil.d("评论列表入参" + jsonObject.toString());
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        Observable<HttpBaseResult<CommentBean>> observable = RetrofitUtil.getApiService().getCommentList(request_body);

        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }


    /**
     * Same shape as addCourseComment, but keyed by teacherId and sent to the addTeacherComment
     * endpoint.
     */
    public void addTeacherComment(String teacherId, String commentLevel, String commentContent, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teacherId", teacherId);
        jsonObject.addProperty("commentLevel", commentLevel);
        jsonObject.addProperty("commentContent", commentContent);
        //为json格式提供一个request_body
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().addTeacherComment(request_body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * Teacher counterpart of getCommentList, with the same fixed sortBy 1 and page size 10; only
     * the id key and the endpoint differ.
     */
    public void getTeacherCommentList(String teacherId, String pageNum, HttpBaseObserver<CommentBean> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teacherId", teacherId);
        jsonObject.addProperty("sortBy", 1);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 10);
        LogUtil.d("老师评论列表入参" + jsonObject.toString());
        okhttp3.RequestBody request_body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        Observable<HttpBaseResult<CommentBean>> observable = RetrofitUtil.getApiService().getTeacherCommentList(request_body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

}
