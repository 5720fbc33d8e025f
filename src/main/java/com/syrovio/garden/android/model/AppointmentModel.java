/*
 * Builds request bodies for the appointment calls and hands each resulting observable, together
 * with the caller's observer and lifecycle subject, to RetrofitUtil.composeToSubscribe. The public
 * methods return nothing, so results and errors reach the caller only through the HttpBaseObserver
 * it passes in. A method either passes its argument straight to the API service method or turns
 * its inputs into a JSON body sent as application/json; charset=utf-8. The class keeps no state of
 * its own, so the one shared instance can serve calls in any order.
 */
package com.syrovio.garden.android.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.android.model.entity.AddAppointmentEntity;
import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity;
import com.syrovio.garden.android.model.entity.DelLookHistoryBean;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppointmentModel {

    /**
     * The JVM initialises this holder only on the first getInstance call. One instance is
     * therefore created lazily and shared by every caller without explicit locking.
     */
    private static class SingletonHolder {
        private static final AppointmentModel instance = new AppointmentModel();
    }

    public static AppointmentModel getInstance() {
        return AppointmentModel.SingletonHolder.instance;
    }

    /**
     * 根据id获取老师详情
     */
    public void getTeacherDetails(String userId, HttpBaseObserver<TeacherDetailsEntity> observer, PublishSubject<LifeCycleEvent> subject) {
        // userId goes to the API method as it is, with no JSON body, and no null or empty check is
        // made here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeacherDetails(userId), observer, subject);
    }

    /**
     * 获取约课时间
     */
    public void getYkTime(String userId, String format, HttpBaseObserver<AppointmentTimeEntity[]> observer,
                          PublishSubject<LifeCycleEvent> subject) {
        // Both values are written as JSON strings. The text that is logged is the exact text
        // wrapped as the request body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("format", format);
        LogUtil.d("约课时间入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getYkTime(body), observer, subject);
    }

    /**
     * 删除老师评论
     */
    public void delTeacherComment(List<Integer> commentIdList, HttpBaseObserver<String> observer,
                                  PublishSubject<LifeCycleEvent> subject) {
        // Only commentIdList is set on the bean. A default Gson instance writes no null fields, so
        // the body holds just that list, in the caller's order.
        DelLookHistoryBean bean = new DelLookHistoryBean();
        bean.setCommentIdList(commentIdList);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LogUtil.d("dev 删除评论入参" + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delTeacherComment(body), observer, subject);
    }

    /**
     * 获取评分等级
     */
    public void getCommentLevel(HttpBaseObserver<PianoPurposeEntity[]> observer,
                                  PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCommentLevel(), observer, subject);
    }

    /**
     * 获取评论价格
     */
    public void getCommentPrice(HttpBaseObserver<PianoPurposeEntity[]> observer,
                                PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCommentPrice(), observer, subject);
    }

    /**
     * 新增预约
     */
    public void addAppointment(String teacherId, String classStartTime, int classHour, String message,
                               List<Integer> musicFileId, List<Integer> messageFileId, HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> subject) {
        // These fields are always set. classHour is a primitive, so it is always present in the
        // body, even when it is 0.
        AddAppointmentEntity bean = new AddAppointmentEntity();
        bean.setTeacherId(teacherId);
        bean.setClassStartTime(classStartTime);
        bean.setClassHour(classHour);
        bean.setMessage(message);
        // Both lists must be non-null, because size() is called on them. An empty list leaves the
        // bean field unset, and fastjson omits null fields by default, so the key is absent from
        // the body rather than sent as [].
        if (musicFileId.size() != 0) {
            bean.setMusicFileId(musicFileId);
        }
        if (messageFileId.size() != 0) {
            bean.setMessageFileId(messageFileId);
        }
        // The bean is converted to a fastjson tree, printed, and parsed back. The result is a
        // JSONObject whose text is the serialised bean, and that text is both logged and sent.
        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSON(bean).toString());
        LogUtil.d("新增预约入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addAppointment(body), observer, subject);
    }

    /**
     * 获取课时
     */
    public void getClassHour(HttpBaseObserver<PianoPurposeEntity[]> observer,
                                  PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getClassHour(), observer, subject);
    }

    /**
     * 新增预约，创建音频文件
     */
    public void createMusicFile(HttpBaseObserver<Integer> observer,
                                PublishSubject<LifeCycleEvent> subject) {
        // Sends no body. The only output is the Integer delivered to the observer.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createMusicFile(), observer, subject);
    }

    /**
     * 新增预约，创建消息文件
     */
    public void createMessage(HttpBaseObserver<Integer> observer,
                              PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createMessage(), observer, subject);
    }

    /**
     * 获取约课支付详情
     */
    public void getAppointmentPaymentDetails(String classId, HttpBaseObserver<AppointmentPaymentEntity> observer,
                                          PublishSubject<LifeCycleEvent> subject) {
        // classId goes to the API method directly, not inside a JSON body.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAppointmentPaymentDetails(classId), observer, subject);
    }

    /**
     * 约课日历切换
     */
    public void getMonthYkNum(String teacherId, String date, HttpBaseObserver<String[]> observer,
                                            PublishSubject<LifeCycleEvent> subject) {
        // The body holds teacherId and date as strings, and the observer receives a String array.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teacherId", teacherId);
        jsonObject.addProperty("date", date);
        LogUtil.d("约课日历切换入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMonthYkNum(body), observer, subject);
    }

    /**
     * 更改预约状态
     */
    public void acceptAppointment(String appointmentId, int status, String appointmentRemark,
                                  HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> subject) {
        // id is written as a string, while status is written as a JSON number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", appointmentId);
        jsonObject.addProperty("status", status);
        // TextUtils.isEmpty is true for both null and "", so a missing remark drops the
        // appointmentRemark key instead of sending an empty value. For example, id "5", status 2
        // and remark "" give {"id":"5","status":2}.
        if (!TextUtils.isEmpty(appointmentRemark)){
            jsonObject.addProperty("appointmentRemark", appointmentRemark);
        }
        LogUtil.d("dev 更改预约状态入参" + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().acceptAppointment(body), observer, subject);
    }

    /**
     * 同意后生成课程
     */
    public void autoCreateCourse(String appointmentId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> subject) {
        // appointmentId is passed straight to the API method. Nothing here orders this call after
        // acceptAppointment; the two calls are independent.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().autoCreateCourse(appointmentId), observer, subject);
    }

    public void getShareAppUrl(HttpBaseObserver<PianoPurposeEntity[]> observer,
                                   PublishSubject<LifeCycleEvent> subject) {
        // Takes no input and sends no body; the observer receives a PianoPurposeEntity array.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getShareAppUrl(), observer, subject);
    }
}
