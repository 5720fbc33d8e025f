/*
 * Issues the organization API calls: listing the logged-in user's organizations, switching the
 * current one, and submitting the organizations chosen at registration. Each method builds its
 * call through RetrofitUtil.getApiService() and passes it to RetrofitUtil.composeToSubscribe
 * together with the caller's observer and lifecycle subject. Results therefore reach the caller
 * only through the observer, never as a return value. Callers share one instance, which
 * getInstance() obtains from the holder class.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.model.entity.UserEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.Gson;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 机构选择
 */
public class OrganizationModel {

    /**
     * Returns the holder's single instance; the JVM initialises SingletonHolder on the first call,
     * so the object is created lazily and only once.
     */
    public static OrganizationModel getInstance() {
        return OrganizationModel.SingletonHolder.instance;
    }

    /**
     * 获取登录用户机构列表
     * @param userType 2学生 3老师
     */
    public void getOrganList(String userType, HttpBaseObserver<OrganEntity[]> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Type "2" selects the student endpoint and "3" the teacher endpoint. Any other value
        // sends no request, so the observer is never called. A null type throws
        // NullPointerException at equals.
        if (userType.equals("2")){
            //学生
            RetrofitUtil.composeToSubscribe(RetrofitUtil.
                            getApiService().getStudentOrgan(), baseObserver,
                    mLifecycleSubject);
        }else if (userType.equals("3")){
            //教师
            RetrofitUtil.composeToSubscribe(RetrofitUtil.
                            getApiService().getTeacherOrgan(), baseObserver,
                    mLifecycleSubject);
        }
    }

    /**
     * 切换当前机构
     */
    public void changeOrgan(String orgId,HttpBaseObserver<String> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().changeOrgan(orgId), baseObserver,
                mLifecycleSubject);
    }

    /**
     * 注册选择机构
     */
    public void changeRegOrgan(List<String> orgIdsList,HttpBaseObserver<String> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The id list is wrapped in a UserEntity.Organ and serialised with Gson, so the body takes
        // that class's JSON shape rather than being a bare array.
        UserEntity.Organ organ = new UserEntity.Organ();
        organ.setOrgIdsList(orgIdsList);
        Gson gson = new Gson();
        String jsonString = gson.toJson(organ);
        LogUtil.d("dev 选中机构"+jsonString);

        // Posts the serialised JSON as a UTF-8 application/json request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonString.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().changeRegOrgan(requestBody), baseObserver,
                mLifecycleSubject);
    }
    /**
     * 说明:静态内部类单例
     */
    private static class SingletonHolder {
        private static final OrganizationModel instance = new OrganizationModel();
    }

}
