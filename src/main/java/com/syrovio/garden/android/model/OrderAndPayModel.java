/*
 * Sends order and payment requests. The purchase and free-enrolment methods build a Gson
 * JsonObject, serialize it into a UTF-8 JSON RequestBody and pass the endpoint's Observable, the
 * observer and the lifecycle subject to RetrofitUtil.composeToSubscribe. The order methods instead
 * pass an int order id directly. Each typed observer sets the payload its call expects, such as
 * PayAliEntity, PayWxEntity or PayWxParamEntity. No state is kept between calls.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付模块Model层
 */
public class OrderAndPayModel {

    /**
     * 单例
     * @return  支付接口相关Model
     */
    public static OrderAndPayModel getInstance() {
        return OrderAndPayModel.SingletonHolder.instance ;
    }

    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * Single instance, created once by JVM class initialization when getInstance first runs.
         */
        private static final OrderAndPayModel instance = new OrderAndPayModel() ;
    }

    /***
     * 购买课程或展览接口
     * @param goodsId 商品id
     * @param type 类型
     * @param payMode 支付方式
     * @param userId  用户id
     * @param observer 观察者
     * @param observable 生命周期绑定
     */
    public void buyCourseOrOpern(String goodsId, int type, int payMode, String userId,
                                 HttpBaseObserver<PayAliEntity> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        // type goes out under the key goodsType. type and payMode are ints, so they serialize as
        // JSON numbers while goodsId and userId stay strings, e.g.
        // {"goodsId":"5","goodsType":1,"payMode":2,"userId":"9"}.
        JsonObject map=new JsonObject();
        map.addProperty("goodsId",goodsId);
        map.addProperty("goodsType",type);
        map.addProperty("payMode",payMode);
        map.addProperty("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().buyCourseOrOpern(body),
                observer, observable);
    }

    /***
     * 请求微信支付接口
     * @param goodsId 商品id
     * @param type 类型
     * @param payMode 支付方式
     * @param userId  用户id
     * @param observer 观察者
     * @param observable 生命周期绑定
     */
    public void buyCourseOrOpernByWx(String goodsId, int type, int payMode, String userId,
                                 HttpBaseObserver<PayWxEntity> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        // Same body as buyCourseOrOpern; only the endpoint and the observer's payload type,
        // PayWxEntity, differ.
        JsonObject map=new JsonObject();
        map.addProperty("goodsId",goodsId);
        map.addProperty("goodsType",type);
        map.addProperty("payMode",payMode);
        map.addProperty("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().buyCourseOrOpernByWx(body),
                observer, observable);
    }

    /***
     * 课程免费报名接口
     * @param goodsId 商品id
     * @param observer 观察者
     * @param observable 生命周期绑定
     */
    public void addCourseByFree(String goodsId,
                                 HttpBaseObserver<String> observer,
                                 PublishSubject<LifeCycleEvent> observable){
        JsonObject map=new JsonObject();
        // The goodsId argument is sent under the key "courseId", and it is the only field in the
        // body.
        map.addProperty("courseId",goodsId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , map.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addCourseByFree(body),
                observer, observable);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(int orderId, HttpBaseObserver<String> observer,
                            PublishSubject<LifeCycleEvent> observable){
        // orderId goes as a plain int parameter with no JSON body, as in repayOrder and
        // repayWxOrder.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelOrder(orderId),
                observer, observable);
    }

    /**
     * 重新支付
     */
    public void repayOrder(int orderId, HttpBaseObserver<String> observer,
                           PublishSubject<LifeCycleEvent> observable){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().repayOrder(orderId),
                observer, observable);
    }

    /**
     * 获取微信支付前订单信息
     */
    public void repayWxOrder(int orderId, HttpBaseObserver<PayWxParamEntity> observer,
                             PublishSubject<LifeCycleEvent> observable){
        // Differs from repayOrder only in endpoint and payload: the observer expects a
        // PayWxParamEntity rather than a String.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().repayWxOrder(orderId),
                observer, observable);
    }
}
