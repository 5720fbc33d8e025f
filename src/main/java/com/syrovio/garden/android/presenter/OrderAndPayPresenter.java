/*
 * Places orders for goods, cancels or re-pays orders, and adds free courses, by forwarding each
 * request to the shared OrderAndPayModel with an anonymous HttpBaseObserver. Each observer maps
 * the server reply to callbacks on the attached IOrderAndPayView. A reply counts as success only
 * when the status string is "00001" and, for most calls, the payload is non-null. Other replies
 * reach the view's fail callback with the fixed code -100 and the server message, and transport
 * errors pass their own code. The view's lifecycle subject is handed over with every request, so
 * the view must already be attached when a method is called.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.OrderAndPayModel;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.model.entity.eventbus.RefreshCourseListEvent;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.util.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单
 */

public class OrderAndPayPresenter extends BasePresenter<IOrderAndPayView> {


    /**
     * Log tag for every onNext and onError trace in this presenter.
     */
    private static final String TAG = "OrderAndPayPresenter";

    /**
     * Set once in the constructor from OrderAndPayModel.getInstance() and used by every request
     * method.
     */
    private OrderAndPayModel mOrderAndPayModel;

    public OrderAndPayPresenter(IOrderAndPayView v) {
        super(v);
        mOrderAndPayModel = OrderAndPayModel.getInstance();
    }

    /**
     * Requests an order whose reply is parsed as a PayAliEntity. payMode is not read here but is
     * passed back with the entity so the view knows which payment flow to start.
     */
    public void buyCourseOrOpern(String goodsId, int goodsType, int payMode, String userId) {
        mOrderAndPayModel.buyCourseOrOpern(goodsId, goodsType, payMode, userId, new HttpBaseObserver<PayAliEntity>() {
            @Override
            public void onNext(String succeed, String message, PayAliEntity aliEntity) {
                LogUtil.d(TAG, "onNext" + aliEntity);
                // Success needs three things: an attached view, status "00001" and a non-null
                // entity. A reply of "00001" with no entity, or any other status, goes to the fail
                // callback as code -100 with the server's message.
                if (mIView != null && (succeed.equals("00001") && aliEntity != null)) {
                    mIView.buyCourseOrOpernSuccess(aliEntity, payMode);
                } else {
                    mIView.buyCourseOrOpernFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Network or parse failures arrive here with the observer's own code, which the
                // view receives unchanged.
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.buyCourseOrOpernFail(code, msg);
                }

            }

            // The session-expiry code and message are forwarded as-is so the view can send the
            // user back to login.
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * Same flow as buyCourseOrOpern, but the reply is parsed as a PayWxEntity and success goes to
     * buyCourseOrOpernByWxSuccess. Failures share buyCourseOrOpernFail with the other purchase
     * path.
     */
    public void buyCourseOrOpernByWx(String goodsId, int goodsType, int payMode, String userId) {
        mOrderAndPayModel.buyCourseOrOpernByWx(goodsId, goodsType, payMode, userId, new HttpBaseObserver<PayWxEntity>() {
            @Override
            public void onNext(String succeed, String message, PayWxEntity wxEntity) {
                LogUtil.d(TAG, "onNext" + wxEntity);
                if (mIView != null && (succeed.equals("00001") && wxEntity != null)) {
                    mIView.buyCourseOrOpernByWxSuccess(wxEntity, payMode);
                } else {
                    mIView.buyCourseOrOpernFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.buyCourseOrOpernFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * Adds a free course; the reply carries only a string, and on success its value is not checked
     * for null.
     */
    public void addCourseByFree(String goodsId) {
        mOrderAndPayModel.addCourseByFree(goodsId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String succeed, String message, String noDate) {
                LogUtil.d(TAG, "onNext" + noDate);
                if (mIView != null && (succeed.equals("00001"))) {
                    // The refresh event is posted before the view is told, so course lists
                    // subscribed on the default EventBus reload even if the view's handler leaves
                    // the screen.
                    EventBus.getDefault().post(new RefreshCourseListEvent());
                    mIView.addCourseByFreeSuccess(noDate);

                } else {
                    mIView.addCourseByFreeFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.addCourseByFreeFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * Cancels the order with this numeric id; success needs status "00001" and a non-null reply
     * string.
     */
    public void cancelOrder(int id) {
        mOrderAndPayModel.cancelOrder(id, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String succeed, String message, String noDate) {
                LogUtil.d(TAG, "onNext" + noDate);
                if (mIView != null && (succeed.equals("00001") && noDate != null)) {
                    mIView.cancelOrderSuccess(noDate);
                } else {
                    mIView.cancelOrderFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.cancelOrderFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }
    /**
     * Re-pays an existing order by id, returning a plain string on success.
     */
    public void repayOrder(int id) {
        mOrderAndPayModel.repayOrder(id, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String succeed, String message, String noDate) {
                LogUtil.d(TAG, "onNext" + noDate);
                if (mIView != null && (succeed.equals("00001") && noDate != null)) {
                    mIView.repayOrderSuccess(noDate);
                } else {
                    mIView.repayOrderFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.repayOrderFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * Re-pays an order by id and expects the reply as a PayWxParamEntity for the view's payment
     * step.
     */
    public void repayWxOrder(int id){
        mOrderAndPayModel.repayWxOrder(id, new HttpBaseObserver<PayWxParamEntity>() {
            @Override
            public void onNext(String succeed, String message, PayWxParamEntity noDate) {
                LogUtil.d(TAG, "onNext" + noDate);
                if (mIView != null && (succeed.equals("00001") && noDate != null)) {
                    mIView.repayWxOrderSuccess(noDate);
                } else {
                    // Failures from this call use repayOrderFail, the same callback as repayOrder,
                    // so the view cannot tell the two requests apart by callback.
                    mIView.repayOrderFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.repayOrderFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }


}
