/*
 * Passes meeting and live-room requests straight through. Each method calls one API service
 * endpoint with its arguments unchanged, then hands the resulting Observable, the observer and the
 * lifecycle subject to RetrofitUtil.composeToSubscribe. No JSON bodies are built and no state is
 * kept, so the methods can be called in any order. Results reach the caller only through the
 * observer.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.android.model.entity.MeetingTestEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * 视频会议Model层
 */
public class MeetingTestModel {

    /**
     * 单例
     * @return MeetingTestModel
     */
    public static MeetingTestModel getInstance() {
        return SingletonHolder.instance ;
    }

    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * One instance, made by JVM class initialization on the first getInstance call.
         */
        private static final MeetingTestModel instance = new MeetingTestModel() ;
    }

    /**
     * 获取视屏会议列表
     */
    public void getMeetingList(HttpBaseObserver<MeetingTestEntity[]> observer,
                               PublishSubject<LifeCycleEvent> observable){
        // Sends no parameters; the observer expects an array of MeetingTestEntity.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingList(),
                observer, observable);
    }

    /***
     * 获取视频会议详情
     * @param meetingId 会议id
     * @param userId 用户id
     * @param observer 观察者
     * @param observable 生命周期
     */
    public void getMeetingDetail(String meetingId, String userId,
                                 HttpBaseObserver<MeetingTestDetailEntity> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        // meetingId and userId go to the endpoint in that order, as two separate parameters.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingDetail(meetingId, userId),
                observer, observable);
    }

    /***
     * 获取腾讯签名
     * @param courseId 课程id
     * @param observer 观察者
     * @param observable 生命周期
     */
    public void getTxSign(String courseId,
                          HttpBaseObserver<String> observer,
                          PublishSubject<LifeCycleEvent> observable){
        // courseId goes to getTxSign unchanged, and the same courseId is the only argument to the
        // create, get and destroy room calls below.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTxSign(courseId),
                observer, observable);
    }

    /***
     * 创建直播房间
     * @param courseId 直播课id
     * @param observer 观察者
     * @param observable 生命周期
     */
    public void createMeetingRoom(String courseId,
                                  HttpBaseObserver<String> observer,
                                  PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createMeetingRoom(courseId),
                observer, observable);
    }

    /**
     * 获取直播房间
     */
    public void getMeetingRoom(String courseId, HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> observable){
        // Each room call here is a separate request keyed only by courseId; this class does not
        // tie create, get and destroy together.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingRoom(courseId),
                observer, observable);
    }

    /***
     * 销毁房间接口
     * @param courseId 课程id
     * @param observer 观察者
     * @param observable 生命周期
     */
    public void destroyMeetingRoom(String courseId,
                                  HttpBaseObserver<String> observer,
                                  PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().destroyMeetingRoom(courseId),
                observer, observable);
    }
}
