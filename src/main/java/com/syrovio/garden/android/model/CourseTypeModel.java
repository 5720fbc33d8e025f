/*
 * Fetches the two course type lists from the server without a request body and delivers the
 * BaseCourseTypeList result through the caller's observer via RetrofitUtil.composeToSubscribe. One
 * shared instance is reached through getInstance and is created on first use by the nested holder
 * class.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.BaseCourseTypeList;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * describe：课程类型的module
 */

public class CourseTypeModel {

    public static CourseTypeModel getInstance() {
        return CourseTypeModel.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CourseTypeModel instance = new CourseTypeModel();
    }

    /**
     * Differs from getCourseTypeList only in the ApiService endpoint it calls; both deliver the
     * same result type to the observer.
     */
    public void getCourseTypeExtList(HttpBaseObserver<BaseCourseTypeList> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<BaseCourseTypeList>> observable = RetrofitUtil.getApiService().getCourseTypeExtList();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    public void getCourseTypeList(HttpBaseObserver<BaseCourseTypeList> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<BaseCourseTypeList>> observable = RetrofitUtil.getApiService().getCourseTypeList();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }
}
