/*
 * Wraps login, account, notice and third-party-binding endpoints of the API service, one method
 * per endpoint. Each method takes a typed observer and a PublishSubject of LifeCycleEvent, and
 * hands the endpoint's Observable, with both, to RetrofitUtil.composeToSubscribe. Callers reach
 * the methods through the single instance from getInstance. The class keeps no fields, so calls
 * share no state and may come in any order. Some methods pass their arguments straight through as
 * endpoint parameters; others first build a Gson JsonObject, serialize it with toString and wrap
 * it in a UTF-8 JSON RequestBody. Results and errors reach the caller only through the observer
 * passed in.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.AccountInfoEntity;
import com.syrovio.garden.android.model.entity.IsSetHobbyEntity;
import com.syrovio.garden.android.model.entity.MineInfoEntity;
import com.syrovio.garden.android.model.entity.NoticePageEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseDirectObserver;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录模块Model层
 */
public class LoginModel {

    /**
     * 单例
     * @return LoginModel
     */
    public static LoginModel getInstance() {
        // Returns the same instance on every call; the JVM creates it when the holder class is
        // first initialized, which happens on the first call here.
        return SingletonHolder.instance ;
    }

    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * Initialization-on-demand holder: JVM class initialization assigns this field exactly
         * once, even if several threads call getInstance for the first time at once, without
         * explicit locking.
         */
        private static final LoginModel instance = new LoginModel() ;
    }

    /**
     * 获取appId
     */
    public void zbAppid(HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> observable){
        // Sends no arguments; the observer's String type parameter fixes the payload type expected
        // from the response.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAppid(), observer, observable);
    }


    /**
     * 清除设备token
     */
    public void delDeviceToken(String userId, HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> observable){
        // The user id goes to the endpoint as a plain parameter, not inside a JSON body.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delDeviceToken(userId),
                observer, observable);
    }

    /**
     * 注销
     */
    public void cancellation(String phone, HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> observable){
        // Sends the phone under the key "userPhone", unlike register and isSetPwd, which use
        // "phone"; JSON keys are case-sensitive and must match what the endpoint expects.
        JsonObject map=new JsonObject();
        map.addProperty("userPhone",phone);
        LogUtil.d("注销入参"+ map.toString());
        // The media type carries charset utf-8, so OkHttp encodes the JSON string as UTF-8 bytes;
        // for phone 123 the body is {"userPhone":"123"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancellation(body),
                observer, observable);
    }

    /**
     * 判断是否注销
     */
    public void iSCancellation(HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().iSCancellation(),
                observer, observable);
    }

    /**
     * 保存友盟推送token
     */
    public void saveDeviceToken(String userId, String token, int type, HttpBaseObserver<String> observer,
                                PublishSubject<LifeCycleEvent> observable){
        // type is added as a JSON number rather than a string, so userId 7, token abc and type 1
        // give {"userId":"7","deviceToken":"abc","type":1}.
        JsonObject map=new JsonObject();
        map.addProperty("userId",userId);
        map.addProperty("deviceToken",token);
        map.addProperty("type",type);

        LogUtil.d("保存友盟推送token入参"+ map.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveDeviceToken(body),
                observer, observable);
    }


    /**
     * 获取资讯详情
     */
    public void getInformationHtml(String newsId,HttpBaseObserver<String> observer,
                                   PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getInformationHtml(newsId),
                observer, observable);
    }

    /**
     * 提交验证码
     */
    public void getVerificationSms(String phoneNumber,String code,String type,String userType,String isRealSend,
                                   HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> observable) {
        // All five values go to the endpoint as separate parameters, in the same order as this
        // method's arguments.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().verificationSms(phoneNumber,code,type,userType,isRealSend),
                observer, observable);

    }

    /**
     * 注册
     */
    public void register(String name, String password, String phone,
                           HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> observable) {

        // name, password and phone form the JSON body; only the phone is written to the log in the
        // next step.
        JsonObject map=new JsonObject();
        map.addProperty("name",name);
        map.addProperty("password",password);
        map.addProperty("phone",phone);

        LogUtil.d("dev注册入参"+ phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().register(body),
                observer, observable);
    }
    /**
     * 登录
     */
    public void login(String type, String phone, String password, String loginSource,
                           HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> observable) {

        // The endpoint receives type, loginSource, phone, password, which is not the order of this
        // method's signature, so callers must keep their own argument order exactly as declared
        // here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().login(type,loginSource,phone,password),
                observer, observable);
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(String phoneNumber,String type,String userType,String isRealSend,HttpBaseObserver<String> observer,
                              PublishSubject<LifeCycleEvent> observable) {
        // Same parameters as getVerificationSms except the code, in the same order.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSmsCode(phoneNumber,type,userType,isRealSend),
                observer, observable);

    }

    /***
     * 更新token
     * @param observer
     * @param observable
     */
    public void refreshToken(HttpBaseObserver<String> observer,
                             PublishSubject<LifeCycleEvent> observable) {
        // Sends no parameters from this class; the same holds for logout below.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().refreshToken(),
                observer, observable);
    }

    /***
     * 登出信息
     * @param observer
     * @param observable
     */
    public void logout(HttpBaseObserver<String> observer,
                       PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().logout(),
                observer, observable);

    }

    /**
     * 获取角色信息用以对逻辑进行判断
     */
    public void getUserInfo(HttpBaseObserver<UserInfoEntity> observer,
                            PublishSubject<LifeCycleEvent> observable) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getUserInfo(),
                observer, observable);
    }

    /**
     * 获取个人中心信息
     */
    public void getMineInfo(HttpBaseObserver<MineInfoEntity> observer,
                            PublishSubject<LifeCycleEvent> observable) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMineInfo(),
                observer, observable);
    }

    /***
     * 按角色（学生/老师）获取登录信息实体
     * @param userType 传入类型
     * @param observer 观察者
     * @param observable 生命周期
     */
    public void getLoginRoleInfo(String userType, HttpBaseObserver<UserInfoEntity> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        // Only "2" and "3" select an endpoint, and both deliver a UserInfoEntity to the same
        // observer. Any other value subscribes nothing, so the observer gets no callback at all. A
        // null userType throws NullPointerException on equals.
        if(userType.equals("2")){
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginStudentInfo(),
                    observer, observable);
        }else if(userType.equals("3")){
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginTeacherInfo(),
                    observer, observable);
        }

    }

    /**
     * 判断是否绑定手机号
     */
    public void isBindPhone(HttpBaseObserver<String> observer,
                            PublishSubject<LifeCycleEvent> observable) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().isBindPhone(),
                observer, observable);
    }

    /***
     * 第三方登录判断信息
     * @param openType 透传参数
     * @param observer 观察者
     * @param observable 生命周期
     */
    public void checkThirdState(String openType, ThirdLoginResultEntity data, HttpBaseObserver<String> observer,
                                PublishSubject<LifeCycleEvent> observable){
        // openType is parsed with new Integer, so a non-numeric string such as "wx" throws
        // NumberFormatException before any request is built. data must be non-null, since its
        // openid and unionid are read here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().checkThirdState(data.getOpenid(), new Integer(openType),data.getUnionid()),
                observer, observable);
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String code,String phoneNumber,String type,String userType,HttpBaseObserver<String> observer,
                          PublishSubject<LifeCycleEvent> observable) {
        // isRealSend is always the literal "0" here, whatever the arguments; the other four values
        // come from the caller.
        JsonObject map=new JsonObject();
        map.addProperty("code",code);
        map.addProperty("isRealSend","0");
        map.addProperty("phoneNumber",phoneNumber);
        map.addProperty("type",type);
        map.addProperty("userType",userType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().bindPhone(body),
                observer, observable);

    }

    /**
     * 获取用户标签
     */
    public void getUserGroupTag(HttpBaseObserver<String[]> observer,
                                PublishSubject<LifeCycleEvent> observable) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getUserGroupTag(),
                observer, observable);
    }

    /**
     * 获取全部通知列表
     */
    public void getUserNoticeList(int userId, int pageno, HttpBaseObserver<NoticePageEntity> observer,
                                  PublishSubject<LifeCycleEvent> observable) {
        // Only pageno and userId vary per call; the endpoint always receives 10 as its second
        // parameter, 2 as its third and "create_time" as its last.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService()
                        .getUserNoticeList(pageno,10,2,userId,"create_time"),
                observer, observable);
    }


    /**
     * 设置消息已读状态
     */
    public void setNoticeRead(String noticeRecordId, HttpBaseObserver<String> observer,
                              PublishSubject<LifeCycleEvent> observable) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().setNoticeRead(noticeRecordId),
                observer, observable);
    }

    /**
     * 获取个人账户信息
     */
    public void getAccountInfo(HttpBaseObserver<AccountInfoEntity> observer,
                               PublishSubject<LifeCycleEvent> observable) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAccountInfo(),
                observer, observable);
    }


    /***
     * 已有用户绑定第三方信息接口
     */
    public void bindThirdAccount(String code,String phoneNumber,String type,String userType,String regType,
                                 ThirdLoginResultEntity wxLoginResult, HttpBaseObserver<String> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        // The inner object repeats bindPhone's verification fields, including the fixed isRealSend
        // "0", and is nested under "verificationCode" in the outer body.
        JsonObject map=new JsonObject();
        map.addProperty("code",code);
        map.addProperty("isRealSend","0");
        map.addProperty("phoneNumber",phoneNumber);
        map.addProperty("type",type);
        map.addProperty("userType",userType);

        JsonObject moreMap= new JsonObject();
        moreMap.add("verificationCode",map);
        // wxLoginResult must be non-null. Its openid, unionid, icon URL and name fill the outer
        // body, giving
        // {"verificationCode":{...},"openId":...,"regType":...,"unionId":...,"userIconUrl":...,"userNickName":...}.
        moreMap.addProperty("openId",wxLoginResult.getOpenid());
        moreMap.addProperty("regType",regType);
        moreMap.addProperty("unionId",wxLoginResult.getUnionid());
        moreMap.addProperty("userIconUrl",wxLoginResult.getIconurl());
        moreMap.addProperty("userNickName",wxLoginResult.getName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , moreMap.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().bindThird(body),
                observer, observable);
    }

    /**
     * 解绑第三方账号
     */
    public void unbindThirdAccount(int openType, HttpBaseObserver<String> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().unbindThirdAccount(openType),
                observer, observable);
    }

    /***
     * 无账户注册绑定第三方信息接口
     */
    public void registerThirdAccount(String code,String phoneNumber,String type,String userType,String regType,
                                     ThirdLoginResultEntity wxLoginResult, HttpBaseObserver<String> observer,
                                     PublishSubject<LifeCycleEvent> observable){
        // Builds exactly the same two-level body as bindThirdAccount; the two methods differ only
        // in sending it to registerThird instead of bindThird.
        JsonObject map=new JsonObject();
        map.addProperty("code",code);
        map.addProperty("isRealSend","0");
        map.addProperty("phoneNumber",phoneNumber);
        map.addProperty("type",type);
        map.addProperty("userType",userType);

        JsonObject moreMap= new JsonObject();
        moreMap.add("verificationCode",map);
        moreMap.addProperty("openId",wxLoginResult.getOpenid());
        moreMap.addProperty("regType",regType);
        moreMap.addProperty("unionId",wxLoginResult.getUnionid());
        moreMap.addProperty("userIconUrl",wxLoginResult.getIconurl());
        moreMap.addProperty("userNickName",wxLoginResult.getName());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , moreMap.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().registerThird(body),
                observer, observable);
    }


    /***
     * 检测用户是否设置过登录密码
     */
    public void isSetPwd(String phone,HttpBaseObserver<String> observer,
                         PublishSubject<LifeCycleEvent> observable){
        JsonObject map=new JsonObject();
        map.addProperty("phone",phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        // The Observable is built before the log call; the request body holds only the phone,
        // under the key "phone".
        Observable<HttpBaseResult<String>> one = RetrofitUtil.getApiService().idSetPwd(body);
        LogUtil.d("判断设置密码入参"+phone);
        RetrofitUtil.composeToSubscribe(one,
                observer, observable);
    }


    /***
     * 获取用户是否设置过兴趣标签
     */
    public void getIsSetHobby(String phone, HttpBaseDirectObserver<IsSetHobbyEntity> observer,
                              PublishSubject<LifeCycleEvent> observable){
        // The only method in this class that takes an HttpBaseDirectObserver rather than an
        // HttpBaseObserver; the phone goes as a plain parameter, not in a JSON body.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getIsSetHobby(phone),
                observer, observable);
    }

}
