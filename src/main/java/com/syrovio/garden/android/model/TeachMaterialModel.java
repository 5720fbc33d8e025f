/*
 * Wraps three teaching-material requests behind one lazily built shared instance. Each method
 * takes an Observable from RetrofitUtil.getApiService() and passes it, with the caller's observer
 * and lifecycle subject, to RetrofitUtil.composeToSubscribe. Nothing is returned: results and
 * errors reach the caller only through the observer.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

public class TeachMaterialModel {
    public static TeachMaterialModel getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final TeachMaterialModel instance = new TeachMaterialModel();
    }

    /**
     * 获取类型
     */
    public void getTeachType(HttpBaseObserver<PianoPurposeEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeachType(),observer,lifecycleSubject);
    }

    /**
     * 获取风格
     */
    public void getTeachStyle(HttpBaseObserver<PianoPurposeEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeachStyle(),observer,lifecycleSubject);
    }

    /**
     * dataId goes to the service unchanged, and the observer gets one TeachMaterialCatalogueEntity
     * rather than an array like the two methods above.
     */
    public void getTeachMaterialDetailsSuccess(String dataId,HttpBaseObserver<TeachMaterialCatalogueEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeachMaterialDetails(dataId),observer,lifecycleSubject);
    }

}
