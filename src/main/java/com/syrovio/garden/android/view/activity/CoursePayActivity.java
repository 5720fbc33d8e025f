/*
 * Shows a course's name and price, lets the user pick WeChat or Alipay, asks OrderAndPayPresenter
 * to create an order, then hands the returned payment parameters to the chosen payment SDK. Alipay
 * runs on a worker thread and posts its result back through mHandler. WeChat results arrive as
 * ReturnWxPayResult events over EventBus, which is registered in initView and unregistered in
 * onDestroy. A failed payment switches the screen into resume mode with a two-minute countdown,
 * where the stored payOrderId can be repaid or cancelled. obtainData writes to the bound views, so
 * they must already be bound when it runs.
 */
package com.syrovio.garden.android.view.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.alipay.PayResult;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.model.entity.ReturnWxPayResult;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付
 */
public class CoursePayActivity extends BaseActivity implements IOrderAndPayView {

    /**
     * Views assigned by CoursePayActivity_ViewBinding; they are package-private so that class can
     * set them directly, and its unbind nulls them again.
     */
    @BindView(R.id.course_pay_name_tv)
    TextView courseNameTv;
    @BindView(R.id.course_pay_price_tv)
    TextView coursePriceTv;

    /**
     * Exactly one of these two rows is visible at a time, chosen by isResumePay in obtainData and
     * countDownPay.
     */
    @BindView(R.id.choose_pay_line)
    AutoLinearLayout choosePayLine;
    @BindView(R.id.resume_pay_line)
    AutoLinearLayout resumePayLine;

    /**
     * The two icons mirror isWxPay: the click handlers always turn one on and the other off.
     */
    @BindView(R.id.wx_pay_choose_img)
    ImageView wxCheckIcon;
    @BindView(R.id.ali_pay_choose_img)
    ImageView zfbCheckIcon;
    @BindView(R.id.timer_text)
    TextView timeTv;

    /**
     * Defaults to WeChat, and also decides which repay endpoint repayOrder calls.
     */
    private boolean isWxPay = true;//是否是微信支付
    /**
     * Once countDownPay sets it, nothing in this class clears it; while true, the cancel button
     * and the back key ask before cancelling the order.
     */
    private boolean isResumePay = false;//是否重新支付
    /**
     * Created only by countDownPay and cancelled in onDestroy; it stays null if payment never
     * fails.
     */
    private CountDownPayTimerUtils mCountDownTimerUtils;

    /**
     * Read from the intent in obtainData. It may be null, in which case placeholder labels are
     * shown and pay_btn does nothing.
     */
    private com.syrovio.garden.android.model.entity.BaseCourseDetailEntity.CourseInfoDetailBean courseInfoDetailBean;
    private com.syrovio.garden.android.presenter.OrderAndPayPresenter mOrderAndPayPresenter;

    /**
     * Stays 0 until an order-creation success callback stores the server's id; cancelOrder and
     * repayOrder treat 0 as meaning no order exists.
     */
    private int payOrderId = 0;//订单id（取消-继续付款使用）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.pay_title);
        EventBus.getDefault().register(this);
        // payWx sends through this handle, so it must exist before any WeChat order callback
        // arrives.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mOrderAndPayPresenter = new com.syrovio.garden.android.presenter.OrderAndPayPresenter(this);
    }

    @Override
    public void obtainData() {
        // A missing extra gives null here, and each later use checks for it.
        courseInfoDetailBean =
            (BaseCourseDetailEntity.CourseInfoDetailBean) getIntent().
                getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        if (courseInfoDetailBean != null && !StringUtils.isEmpty(courseInfoDetailBean.getCourseName())) {
            courseNameTv.setText(courseInfoDetailBean.getCourseName());
        } else {
            courseNameTv.setText(getString(R.string.course_name_none) + getString(R.string.unknown));
        }
        // A price of zero or below shows the free label; pay_btn applies the same check, so a
        // course priced 0 can never start an order.
        if (courseInfoDetailBean != null && courseInfoDetailBean.getCoursePrice() > 0) {
            coursePriceTv.setText(getString(R.string.course_price_none) + courseInfoDetailBean.getCoursePrice() + getString(R.string.yuan));
        } else {
            coursePriceTv.setText(getString(R.string.course_price_none) + getString(R.string.free));
        }
        // Initial indicators use setImageResource, the same layer the click handlers set.
        if (isWxPay) {
            wxCheckIcon.setImageResource(R.drawable.ic_meeting_select_on);
            zfbCheckIcon.setImageResource(R.drawable.ic_meeting_select_off);
        } else {
            wxCheckIcon.setImageResource(R.drawable.ic_meeting_select_off);
            zfbCheckIcon.setImageResource(R.drawable.ic_meeting_select_on);
        }
        // On a fresh screen isResumePay is false, so the method chooser is shown and the resume
        // row is hidden.
        if (isResumePay) {
            choosePayLine.setVisibility(View.GONE);
            resumePayLine.setVisibility(View.VISIBLE);
        } else {
            choosePayLine.setVisibility(View.VISIBLE);
            resumePayLine.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.pay_btn, R.id.resume_pay_btn, R.id.cancel_pay_btn, R.id.wx_pay_rl, R.id.ali_pay_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // Maps the selection onto buyCourse's codes: WeChat selected gives 2, Alipay gives 1.
            case R.id.pay_btn:
                if (courseInfoDetailBean != null && courseInfoDetailBean.getCoursePrice() > 0) {
                    if (isWxPay)
                        buyCourse(2);
                    else
                        buyCourse(1);
                }
                break;
            case R.id.resume_pay_btn:
                //重新支付
                repayOrder();
                break;
            // Outside resume mode no order is pending, so the screen simply closes.
            case R.id.cancel_pay_btn:
                if (isResumePay) {
                    //取消订单
                    showCancelPayDialog();
                } else {
                    finish();
                }
                break;
            case R.id.wx_pay_rl:
                isWxPay = true;
                wxCheckIcon.setImageResource(R.drawable.ic_meeting_select_on);
                zfbCheckIcon.setImageResource(R.drawable.ic_meeting_select_off);
                break;
            case R.id.ali_pay_rl:
                isWxPay = false;
                zfbCheckIcon.setImageResource(R.drawable.ic_meeting_select_on);
                wxCheckIcon.setImageResource(R.drawable.ic_meeting_select_off);
                break;
            default:
                break;
        }
    }

    /**
     * 键盘监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In resume mode, back opens the cancel dialog and returns false instead of calling super,
        // so the screen stays open until the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键
            if (isResumePay) {
                //取消订单
                showCancelPayDialog();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 购买课程
     *
     * @param payMode 1：支付宝 | 2：微信
     */
    public void buyCourse(int payMode) {
        // The loading dialog is dismissed by buyCourseOrOpernSuccess, buyCourseOrOpernByWxSuccess
        // or buyCourseOrOpernFail. The user id falls back to "0" when no preference is stored.
        showLoadingDialog();
        if (payMode == 1)
            mOrderAndPayPresenter.buyCourseOrOpern(courseInfoDetailBean.getCourseId(), 1, payMode, PreferenceUtil.getString(mContext, "KEY_USER_UID", "0"));
        else if (payMode == 2)
            mOrderAndPayPresenter.buyCourseOrOpernByWx(courseInfoDetailBean.getCourseId(), 1, payMode, PreferenceUtil.getString(mContext, "KEY_USER_UID", "0"));
    }

    //------------ 购买课程结果回调 -----------------
    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity result, int payMode) {
        dismissLoadingDialog();
        // Only the Alipay mode is handled here; WeChat orders return through
        // buyCourseOrOpernByWxSuccess.
        if (payMode == 1) {
            payOrderId = result.getOrderId();
            payV2(result.getPayParam());
        }
    }

    @Override
    public void buyCourseOrOpernFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity result, int payMode) {

        dismissLoadingDialog();
        // The id is stored before the request is sent, so it is available for repay or cancel if
        // the payment then fails.
        payOrderId = result.getOrderId();
        payWx(result.getPayParam());
    }

    @Override
    public void addCourseByFreeSuccess(String result) {

    }

    @Override
    public void addCourseByFreeFail(int status, String desc) {

    }

    //------------ 取消订单结果回调 -----------------------
    @Override
    public void cancelOrderSuccess(String result) {

        // The server reports cancellation as text, and only the exact string "true" counts as
        // success, which closes the screen.
        if (result.equals("true")) {
            ToastUtil.show(R.string.cancel_order_success);
            finish();
        } else {
            ToastUtil.show(R.string.cancel_order_fail);
        }
    }

    @Override
    public void cancelOrderFail(int status, String desc) {

        ToastUtil.show(R.string.cancel_order_fail);
    }

    //------------ 继续支付结果回调 ------------------------
    @Override
    public void repayOrderSuccess(String result) {

        // Alipay repay returns a fresh order-info string that goes straight to payV2; a null or
        // empty string leaves the screen in resume mode with a failure toast.
        if (result != null && !StringUtils.isEmpty(result)) {
            //继续支付
            payV2(result);
        } else {
            ToastUtil.show(R.string.repay_order_fail);
        }
    }

    @Override
    public void repayWxOrderSuccess(PayWxParamEntity result) {
        if (result != null && result != null) {
            //继续支付
            payWx(result);
        } else {
            ToastUtil.show(R.string.repay_order_fail);
        }
    }

    @Override
    public void repayOrderFail(int status, String desc) {
        ToastUtil.show(R.string.repay_order_fail);
    }

    //==================================== 工具方法 ================================================
    /**
     * 提示取消支付
     */
    private void showCancelPayDialog() {
        // The negative button, labelled yes, is the only path from this dialog to cancelOrder; the
        // positive button, labelled no, just closes the dialog.
        new BaseDialog.Builder(mContext)
            .setTitle(R.string.cancel_pay_btn)
            .setMessage(R.string.cancel_pay_message)
            .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    //取消订单
                    cancelOrder();
                }
            })
            .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })
            .create().show();
    }

    /**
     * 微信支付接口
     */
    private IWXAPI api;

    /**
     * Copies the server-signed parameters into a PayReq and hands it to WeChat. The outcome
     * arrives later in onEvent. An exception while building or sending the request enters resume
     * mode at once.
     */
    public void payWx(PayWxParamEntity payWxParamEntity) {

        try {
            PayReq req = new PayReq();
            req.appId = payWxParamEntity.getAppid();
            req.partnerId = payWxParamEntity.getPartnerid();
            req.prepayId = payWxParamEntity.getPrepayid();
            req.nonceStr = payWxParamEntity.getNoncestr();
            req.timeStamp = payWxParamEntity.getTimestamp();
            req.packageValue = payWxParamEntity.getPackageName();
            req.sign = payWxParamEntity.getSign();
            req.extData = "app data"; // optional
            ToastUtil.show("发送支付请求");
            api.sendReq(req);
        } catch (Exception e) {
            LogUtil.e("PAY_GET", "支付异常" + e.getMessage());
            ToastUtil.show("支付异常" + e.getMessage());
            countDownPay();
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    public void payV2(final String orderInfo) {

        // PayTask.payV2 blocks until Alipay returns, so it runs off the main thread. The result
        // map is passed back through mHandler because handling it updates views and finishes the
        // activity.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CoursePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());

                // SDK_PAY_FLAG in what lets handleMessage tell this result apart from other
                // messages.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The field is initialised when the activity is constructed on the main thread, so the handler
     * uses that thread's looper, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e(resultInfo);
                    LogUtil.e(resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show(getString(R.string.pay_success));
                        //finish
                        setResult(10090);
                        // The result code was set just before finish so the launching screen
                        // receives it; onEvent sets the same code on WeChat success.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show(getString(R.string.pay_failed));
                        //倒计时继续支付120秒
                        countDownPay();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 倒计时继续支付
     */
    public void countDownPay() {
        // The guard makes this one-shot: a second failure while the timer runs neither restarts it
        // nor creates another. With 120000 ms and a 1000 ms interval, the label counts down from
        // about 02:00 to 00:01, then onFinish runs.
        if (!isResumePay) {
            isResumePay = true;
            mCountDownTimerUtils = new CountDownPayTimerUtils(timeTv, 120000, 1000);
            mCountDownTimerUtils.start();

            // isResumePay was just set to true, so only the first branch runs here.
            if (isResumePay) {
                choosePayLine.setVisibility(View.GONE);
                resumePayLine.setVisibility(View.VISIBLE);
            } else {
                choosePayLine.setVisibility(View.VISIBLE);
                resumePayLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {

        // Without an order id there is nothing to cancel on the server, so the screen closes
        // directly; otherwise it waits for cancelOrderSuccess or cancelOrderFail.
        if (payOrderId > 0) {
            mOrderAndPayPresenter.cancelOrder(payOrderId);
        } else {
            finish();
        }
    }

    /**
     * 继续支付
     */
    public void repayOrder() {

        // Without an order id nothing happens. Otherwise the request goes to the WeChat or Alipay
        // endpoint according to isWxPay, and the answer comes back in repayWxOrderSuccess or
        // repayOrderSuccess.
        if (payOrderId > 0) {
            if (isWxPay) {
                mOrderAndPayPresenter.repayWxOrder(payOrderId);
            } else {
                mOrderAndPayPresenter.repayOrder(payOrderId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A finished screen no longer takes WeChat's answers.
        EventBus.getDefault().unregister(this);
        // The timer exists only if countDownPay ran. Cancelling it keeps onFinish from calling
        // finish after the activity is destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * Statuses -2 and -1 are treated as failure and enter resume mode, 0 is treated as success and
     * closes the screen, and any other value is ignored.
     */
    @Subscribe
    public void onEvent(ReturnWxPayResult event) {

        int resultStatus = event.getStatus();
        if (resultStatus == -2 || resultStatus == -1) {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            ToastUtil.show(getString(R.string.pay_failed));
            //倒计时继续支付120秒
            countDownPay();
        } else if (resultStatus == 0) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            ToastUtil.show(getString(R.string.pay_success));
            //finish
            setResult(10090);
            finish();
        }
    }

    /**
     * 倒计时
     */
    public class CountDownPayTimerUtils extends CountDownTimer {

        /**
         * The label that shows the remaining time and, on expiry, the timeout title.
         */
        private TextView mTextView;

        /**
         * @param textView          The TextView
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownPayTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Example: 95000 ms gives 95 s, so minute is 1 and second is 35, shown as "01:35";
            // 65000 ms gives "01:05". The fixed leading "0" on the minute holds because the 120000
            // ms start never exceeds 2 minutes.
            int minute = (int) (millisUntilFinished / 1000 / 60);
            int second = (int) ((millisUntilFinished / 1000) % 60);
            if (second < 10)
                mTextView.setText("0" + minute + ":" + "0" + second);
            else
                mTextView.setText("0" + minute + ":" + second);
        }

        @Override
        public void onFinish() {

            // On expiry the screen closes directly; cancelOrder is not called on this path.
            ToastUtil.show(getString(R.string.pay_out_time));
            mTextView.setText(R.string.pay_out_time_title);
            finish();
        }
    }

}
