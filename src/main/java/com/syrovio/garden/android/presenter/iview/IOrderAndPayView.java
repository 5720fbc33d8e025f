/*
 * Declares order and payment hooks for purchase, cancellation, repayment and free claims, all with
 * empty defaults.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;

public interface IOrderAndPayView extends IBaseView {

    default void buyCourseOrOpernSuccess(PayAliEntity res, int payMode) {

    }
    /**
     * Purchase success splits by result type, PayAliEntity or PayWxEntity, both echoing payMode,
     * while one failure hook serves both.
     */
    default void buyCourseOrOpernByWxSuccess(PayWxEntity res, int payMode) {

    }

    default void buyCourseOrOpernFail(int code, String msg) {

    }


    /**
     * 取消订单
     */
    default void cancelOrderSuccess(String res) {

    }

    default void cancelOrderFail(int code, String msg) {

    }

    default void repayOrderSuccess(String res) {

    }

    /**
     * Repayment likewise has a String success and a PayWxParamEntity success sharing one failure
     * hook.
     */
    default void repayWxOrderSuccess(PayWxParamEntity res) {

    }

    default void repayOrderFail(int code, String msg) {

    }


    /**
     * 免费领取
     */
    default void addCourseByFreeSuccess(String res) {

    }

    default void addCourseByFreeFail(int code, String msg) {

    }


}
