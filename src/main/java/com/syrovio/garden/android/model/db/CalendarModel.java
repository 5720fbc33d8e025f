/*
 * Requests per-month calendar counts for three kinds of records, with a shared singleton instance.
 * Each method does the same steps: it builds a JSON object holding only the "date" field, logs it,
 * wraps it as a UTF-8 JSON RequestBody, and subscribes through RetrofitUtil.composeToSubscribe.
 * The methods differ only in the log label and the service endpoint called. Each result is
 * delivered as a String[] to the caller's observer, which is tied to the caller's lifecycle
 * subject.
 */
package com.syrovio.garden.android.model.db;

import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CalendarModel {
    public static CalendarModel getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * The JVM loads this nested class only when getInstance first reads it, so the single instance
     * is created lazily and thread-safely.
     */
    private static class SingletonHolder {
        private static final CalendarModel instance = new CalendarModel();
    }

    public void getMonthTaskNum(String date, HttpBaseObserver<String[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The date string is sent exactly as given, with no parsing or checking. With Gson, a null
        // date becomes a JSON null, so the body is {"date":null}.
        JsonObject object = new JsonObject();
        object.addProperty("date",date);
        // The full request body is written to the debug log on every call.
        LogUtil.d("作业日历切换入参"+object.toString());
        // The charset in the media type is the encoding OkHttp uses for the string body, so
        // non-ASCII date text is sent as UTF-8.
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMonthTaskNum(request),observer,lifecycleSubject);
    }

    public void getMonthCourseNum(String date, HttpBaseObserver<String[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        JsonObject object = new JsonObject();
        object.addProperty("date",date);
        LogUtil.d("课程日历切换入参"+object.toString());
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMonthCourseNum(request),observer,lifecycleSubject);
    }
    /**
     * Same steps as the two methods above; only the log label and the endpoint differ.
     */
    public void getMonthPracticeNum(String date, HttpBaseObserver<String[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        JsonObject object = new JsonObject();
        object.addProperty("date",date);
        LogUtil.d("练习日历切换入参"+object.toString());
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMonthPracticeNum(request),observer,lifecycleSubject);
    }

}
