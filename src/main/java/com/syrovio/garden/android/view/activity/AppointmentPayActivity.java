/*
 * Runs the payment screen for a booked appointment. It reads the appointment passed in the intent,
 * lets the user pick WeChat or Alipay, and asks OrderAndPayPresenter to create an order. It then
 * hands the returned parameters to the chosen payment SDK. Alipay results come back from a worker
 * thread through mHandler, while WeChat results arrive later as a ReturnWxPayResult event, so the
 * screen registers with EventBus in initView and unregisters in onDestroy. A failed payment
 * switches the screen into resume mode with a two-minute countdown, where the user can repay the
 * stored order or cancel it after confirming.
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
import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.model.entity.ReturnWxPayResult;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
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
 * Acts as the view for both presenters built in initView, and their callbacks below drive the
 * payment flow.
 */
public class AppointmentPayActivity extends BaseActivity
        implements IOrderAndPayView, IAppointmentView {

    @BindView(R.id.course_pay_name_tv)
    TextView courseNameTv;
    @BindView(R.id.course_pay_price_tv)
    TextView coursePriceTv;

    @BindView(R.id.wx_pay_choose_img)
    ImageView wxCheckIcon;

    @BindView(R.id.ali_pay_choose_img)
    ImageView zfbCheckIcon;

    @BindView(R.id.choose_pay_line)
    AutoLinearLayout choosePayLine;
    @BindView(R.id.resume_pay_line)
    AutoLinearLayout resumePayLine;

    @BindView(R.id.timer_text)
    TextView timeTv;

    /**
     * Holds the selected channel, with WeChat preselected; the pay and repay buttons read this
     * flag to choose which presenter call to make.
     */
    private boolean isWxPay = true;
    /**
     * Stays false while the user is choosing a channel; countDownPay sets it after the first
     * failed attempt. From then on it picks the visible panel, makes cancel and back ask for
     * confirmation, and keeps the countdown from starting again.
     */
    private boolean isResumePay = false;

    private IWXAPI api;

    /**
     * Tags the Alipay result that payV2's worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private OrderAndPayPresenter mOrderAndPayPresenter;
    private AppointmentPresenter appointmentPresenter;

    private AppointmentPaymentEntity appointmentPaymentEntity;
    /**
     * Id of the order created by the last buy request; 0 means there is none yet, so repayOrder
     * sends nothing and cancelOrder just closes the screen.
     */
    private int payOrderId = 0;

    private CountDownPayTimerUtils countDownPayTimerUtils;

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * there and may update views and finish the screen.
     */
    private Handler mHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SDK_PAY_FLAG:
                            {
                                @SuppressWarnings("unchecked")
                                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                                String resultStatus = payResult.getResultStatus();
                                LogUtil.e(resultInfo);
                                LogUtil.e(resultStatus);
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // 处理支付成功逻辑
                                    LogUtil.d("wxl pay11111");
                                    ToastUtil.show(getString(R.string.pay_success));
                                    // The caller receives 10090 on success; the WeChat path in
                                    // onEvent returns the same code.
                                    setResult(10090);
                                    finish();
                                } else {
                                    // 处理支付失败逻辑
                                    ToastUtil.show(getString(R.string.pay_failed));
                                    // A failure keeps payOrderId and moves to resume mode, so a
                                    // retry reuses the same order instead of creating a new one.
                                    countDownPay();
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.pay_title);
        // Registered here so that onEvent can receive WeChat results; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        appointmentPresenter = new AppointmentPresenter(this);
    }

    /**
     * Fills in the name and price from the serialized appointment, then sets the channel icons and
     * the visible panel from the current flags.
     */
    @Override
    public void obtainData() {
        appointmentPaymentEntity =
                (AppointmentPaymentEntity)
                        getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");

        if (appointmentPaymentEntity == null
                || StringUtils.isEmpty(appointmentPaymentEntity.getAppointmentTitle())) {
            courseNameTv.setText("约课名称: " + getString(R.string.unknown));
        } else {
            courseNameTv.setText(appointmentPaymentEntity.getAppointmentTitle());
        }

        // A missing appointment or a price of zero or less shows as free, and onClick then ignores
        // the pay button, so no order is created. Example: a price of "0.00" parses to 0.0 and
        // shows the free text.
        if (appointmentPaymentEntity == null
                || Double.parseDouble(appointmentPaymentEntity.getAppointmentPrice()) <= 0) {
            coursePriceTv.setText(
                    getString(R.string.course_price_none) + getString(R.string.free));
        } else {
            coursePriceTv.setText(
                    getString(R.string.course_price_none)
                            + appointmentPaymentEntity.getAppointmentPriceName()
                            + getString(R.string.yuan));
        }

        if (isWxPay) {
            wxCheckIcon.setImageResource(R.drawable.ic_meeting_select_on);
            zfbCheckIcon.setImageResource(R.drawable.ic_meeting_select_off);
        } else {
            wxCheckIcon.setImageResource(R.drawable.ic_meeting_select_off);
            zfbCheckIcon.setImageResource(R.drawable.ic_meeting_select_on);
        }

        if (isResumePay) {
            choosePayLine.setVisibility(View.GONE);
            resumePayLine.setVisibility(View.VISIBLE);
        } else {
            choosePayLine.setVisibility(View.VISIBLE);
            resumePayLine.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.pay_btn,
            R.id.resume_pay_btn,
            R.id.cancel_pay_btn,
            R.id.wx_pay_rl,
            R.id.ali_pay_rl
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Creates a new order; following buyYk's javadoc, 2 means WeChat and 1 means Alipay.
            case R.id.pay_btn:
                // 支付订单发送请求
                if (appointmentPaymentEntity != null
                        && Double.parseDouble(appointmentPaymentEntity.getAppointmentPrice()) > 0) {
                    if (isWxPay) {
                        buyYk(2);
                    } else {
                        buyYk(1);
                    }
                }
                break;
            // Without a stored order id, repayOrder sends nothing, so this only acts after a buy
            // request has succeeded.
            case R.id.resume_pay_btn:
                // 重新支付订单
                repayOrder();
                break;
            // Before any failed attempt there is no order to cancel, so the screen simply closes;
            // after one, the user must confirm first.
            case R.id.cancel_pay_btn:
                if (isResumePay) {
                    showCancelPayDialog();
                } else {
                    finish();
                }
                break;
            case R.id.wx_pay_rl:
                // Tapping a channel row only changes the flag and the icons; nothing is sent until
                // pay or repay is pressed.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In resume mode, back opens the cancel dialog instead and super is not called, so the
        // default back handling is skipped for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isResumePay) {
                showCancelPayDialog();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param payType 1 支付宝 2 微信
     */
    public void buyYk(int payType) {
        // The loading dialog stays until a success or failure callback dismisses it. Both branches
        // send the appointment id, the fixed value 3, the channel code and the saved user uid,
        // which falls back to "0" when none is stored.
        showLoadingDialog();
        if (payType == 1) {
            //是约课
            mOrderAndPayPresenter.buyCourseOrOpern(
                    appointmentPaymentEntity.getAppointmentId(),
                    3,
                    payType,
                    PreferenceUtil.getString(mContext, "KEY_USER_UID", "0"));
        } else if (payType == 2) {
            //是约课
            mOrderAndPayPresenter.buyCourseOrOpernByWx(
                    appointmentPaymentEntity.getAppointmentId(),
                    3,
                    payType,
                    PreferenceUtil.getString(mContext, "KEY_USER_UID", "0"));
        }
    }

    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity result, final int payType) {
        dismissLoadingDialog();
        // Only the Alipay code starts a payment here, because WeChat orders are answered through
        // buyCourseOrOpernByWxSuccess. The order id is stored before paying so a later repay or
        // cancel can refer to it.
        if (payType == 1) {
            payOrderId = result.getOrderId();
            payV2(result.getPayParam());
        }
    }

    @Override
    public void buyCourseOrOpernFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity payWxEntity, final int payType) {
        dismissLoadingDialog();
        // Stored before the SDK call, so that if WeChat later reports a failure, resume mode can
        // repay or cancel this order.
        payOrderId = payWxEntity.getOrderId();
        payWx(payWxEntity.getPayParam());
    }

    @Override
    public void cancelOrderSuccess(String result) {
        // The server's answer arrives as text, and only exactly "true" counts as cancelled and
        // closes the screen.
        if (result.equals("true")) {
            ToastUtil.show(R.string.cancel_order_success);
            finish();
        } else {
            ToastUtil.show(R.string.cancel_order_fail);
        }
    }

    @Override
    public void cancelOrderFail(int errorCode, String msg) {
        ToastUtil.show(R.string.cancel_order_fail);
    }

    @Override
    public void repayOrderSuccess(String payStr) {
        // 支付宝重新支付订单
        if (payStr == null || StringUtils.isEmpty(payStr)) {
            // With no new order string, resume mode and its countdown stay as they are; otherwise
            // the same order goes straight back to Alipay.
            ToastUtil.show(R.string.repay_order_fail);
        } else {
            payV2(payStr);
        }
    }

    @Override
    public void repayWxOrderSuccess(PayWxParamEntity payWxParamEntity) {
        // A null parameter set shows the failure toast instead of calling WeChat.
        if (payWxParamEntity == null) {
            ToastUtil.show(R.string.repay_order_fail);
        } else {
            payWx(payWxParamEntity);
        }
    }

    @Override
    public void repayOrderFail(int errorCode, String msg) {
        ToastUtil.show(R.string.repay_order_fail);
    }

    private void showCancelPayDialog() {
        // The negative button carries the yes label and cancels the order; the positive button,
        // labelled no, only closes the dialog and keeps resume mode and its countdown running.
        new BaseDialog.Builder(mContext)
                .setTitle(R.string.cancel_pay_btn)
                .setMessage(R.string.cancel_pay_message)
                .setNegativeButton(
                        R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                cancelOrder();
                            }
                        })
                .setPositiveButton(
                        R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .create()
                .show();
    }

    /**
     * Copies the returned parameters into a PayReq and hands it to the WeChat API. The outcome
     * does not come back here; it arrives as a ReturnWxPayResult event handled by onEvent. Any
     * exception while building or sending the request is shown and treated as a failed payment.
     */
    public void payWx(PayWxParamEntity PayWxParam) {
        try {
            PayReq req = new PayReq();
            req.appId = PayWxParam.getAppid();
            req.partnerId = PayWxParam.getPartnerid();
            req.prepayId = PayWxParam.getPrepayid();
            req.nonceStr = PayWxParam.getNoncestr();
            req.timeStamp = PayWxParam.getTimestamp();
            req.packageValue = PayWxParam.getPackageName();
            req.sign = PayWxParam.getSign();
            req.extData = "app data";
            ToastUtil.show("发送支付请求");
            api.sendReq(req);
        } catch (Exception e) {
            LogUtil.e("PAY_GET", "支付异常" + e.getMessage());
            ToastUtil.show("支付异常" + e.getMessage());
            countDownPay();
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单支付信息
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 returns only once Alipay has finished, so it runs on a new thread. It
        // posts the result map to mHandler under SDK_PAY_FLAG, to be handled on the main thread.
        Runnable payRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(AppointmentPayActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.e("msp", result.toString());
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

    /**
     * Counts down on the given TextView and closes the screen when the time runs out; as an inner
     * class, onFinish can call the activity's getString and finish.
     */
    public class CountDownPayTimerUtils extends CountDownTimer {
        private TextView mTextView;

        public CountDownPayTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the whole seconds left into minutes and seconds, each shown with a leading
            // zero. Example: 65400 ms gives 65 s, so minute 1 and second 5, shown as 01:05; 119800
            // ms shows as 01:59.
            int millis = (int) (millisUntilFinished / 1000);
            int minute = millis / 60;
            int second = millis % 60;
            if (second < 10) {
                mTextView.setText("0" + minute + ":0" + second);
            } else {
                mTextView.setText("0" + minute + ":" + second);
            }
        }

        @Override
        public void onFinish() {
            // A timeout only closes the screen; it sends no cancel request for the order.
            ToastUtil.show(getString(R.string.pay_out_time));
            mTextView.setText(R.string.pay_out_time_title);
            finish();
        }
    }

    /**
     * Acts only on the first failure; later failures in resume mode neither restart the timer nor
     * change the panel.
     */
    public void countDownPay() {
        if (!isResumePay) {
            isResumePay = true;
            countDownPayTimerUtils =
                    new CountDownPayTimerUtils(timeTv, 1 * 120 * 1000, 1000);
            countDownPayTimerUtils.start();

            if (isResumePay) {
                choosePayLine.setVisibility(View.GONE);
                resumePayLine.setVisibility(View.VISIBLE);
            } else {
                choosePayLine.setVisibility(View.VISIBLE);
                resumePayLine.setVisibility(View.GONE);
            }
        }
    }

    public void cancelOrder() {
        // A cancel request is sent only when an order exists, and the screen then closes in
        // cancelOrderSuccess once the server confirms.
        if (payOrderId > 0) mOrderAndPayPresenter.cancelOrder(payOrderId);
        else finish();
    }

    public void repayOrder() {
        // 重新获取订单的支付信息
        if (payOrderId > 0) {
            // The channel is read from isWxPay at the moment of the press and decides which repay
            // request is made.
            if (isWxPay) {
                mOrderAndPayPresenter.repayWxOrder(payOrderId);
            } else {
                mOrderAndPayPresenter.repayOrder(payOrderId);
            }
        }
    }

    private void updateStu() {
    }

    @Override
    protected void onDestroy() {
        // A finished screen no longer takes WeChat's answers.
        EventBus.getDefault().unregister(this);
        // The timer is null until the first failure; cancelling it stops onFinish from calling
        // finish and setting text after the screen is gone.
        if (countDownPayTimerUtils != null) {
            countDownPayTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ReturnWxPayResult returnWxPayResult) {
        // Status 0 means success and closes the screen with 10090, as the Alipay path does. Both
        // -1 and -2 count as failure and enter resume mode, and any other status is ignored.
        switch (returnWxPayResult.getStatus()) {
            case 0:
                LogUtil.d("wxl pay22222");
                // 微信支付成功
                ToastUtil.show(getString(R.string.pay_success));
                setResult(10090);
                finish();
                break;
            case -2:
            case -1:
                // 微信支付失败
                ToastUtil.show(getString(R.string.pay_failed));
                countDownPay();
                break;
            default:
                break;
        }
    }
}
