/*
 * Builds password and phone-change requests. Each method puts its arguments into a Gson JsonObject
 * and wraps the serialized string in a UTF-8 JSON RequestBody. It then hands the endpoint's
 * Observable, the observer and the lifecycle subject to RetrofitUtil.composeToSubscribe. The class
 * holds no state and is reached through the single holder-created instance.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录密码相关Model层
 */
public class LoginPwdModel {

    /**
     * 单例
     * @return LoginPwdModel
     */
    public static LoginPwdModel getInstance() {
        return SingletonHolder.instance ;
    }

    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * Created once by JVM class initialization on the first getInstance call, without explicit
         * locking.
         */
        private static final LoginPwdModel instance = new LoginPwdModel() ;
    }

    /**
     * 更新登录密码
     */
    public void updateLoginPwd(String phoneNumber, String newPassWord,
                                 String enNewPassWord, HttpBaseObserver<String> observer,
                                 PublishSubject<LifeCycleEvent> observable) {
        // The body has three keys: phone, newPassWord and enNewPassWord. JSON keys are
        // case-sensitive, so the capital W must stay as written.
        JsonObject map=new JsonObject();
        map.addProperty("phone",phoneNumber);
        map.addProperty("newPassWord",newPassWord);
        map.addProperty("enNewPassWord",enNewPassWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        // Goes to the setLoginPwd endpoint with the same body that setLoginPwd below builds, so
        // both methods produce identical requests.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().setLoginPwd(body),
                observer, observable);
    }

    /**
     * 设置登录密码
     */
    public void setLoginPwd(String phoneNumber, String newPassWord,
                            String enNewPassWord, HttpBaseObserver<String> observer,
                            PublishSubject<LifeCycleEvent> observable) {
        JsonObject map=new JsonObject();
        map.addProperty("phone",phoneNumber);
        map.addProperty("newPassWord",newPassWord);
        map.addProperty("enNewPassWord",enNewPassWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().setLoginPwd(body),
                observer, observable);
    }


    /***
     * 忘记密码修改密码接口
     * @param phoneNumber
     * @param newPassWord
     * @param enNewPassWord
     * @param observer
     * @param observable
     */
    public void forgetLoginPwd(String phoneNumber, String newPassWord,
                                 String enNewPassWord, HttpBaseObserver<String> observer,
                                 PublishSubject<LifeCycleEvent> observable) {
        // Same three-key body as the two methods above, sent to the forgetLoginPwd endpoint
        // instead.
        JsonObject map=new JsonObject();
        map.addProperty("phone",phoneNumber);
        map.addProperty("newPassWord",newPassWord);
        map.addProperty("enNewPassWord",enNewPassWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().forgetLoginPwd(body),
                observer, observable);
    }

    /***
     * 修改手机号接口
     * @param phone
     * @param password
     * @param observer
     * @param observable
     */
    public void editPhone(String phone, String password,HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> observable) {
        // The body keys are password and phone; only the phone is logged.
        JsonObject map=new JsonObject();
        map.addProperty("password",password);
        map.addProperty("phone",phone);
        LogUtil.d("修改手机号入参"+ phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().editPhone(body), observer
                , observable);
    }

}
