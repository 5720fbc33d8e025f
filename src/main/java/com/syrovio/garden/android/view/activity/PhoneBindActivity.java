/*
 * Binds a phone number to a third-party login. initView reads the login result, the login type and
 * an optional phone number from the intent. The get-code button sends an SMS request through
 * AccountPresenter and, once the code is sent, starts a 120-second countdown on that button; the
 * next button checks phone and code and sends the bind request with the stored login data. Each
 * request shows LoadlingDialog and each reply callback hides it; a successful bind sets result
 * 10011 and closes. The account-info and unbind callbacks are required by IAccountView and do
 * nothing here.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AccountInfoEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.presenter.AccountPresenter;
import com.syrovio.garden.android.presenter.iview.IAccountView;
import com.syrovio.garden.android.util.CountDownTimerUtils;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

/**
 * 描    述：账号中心-绑定手机号
 */

public class PhoneBindActivity extends BaseActivity implements IAccountView, View.OnClickListener{


    private String TAG = "PhoneBindActicity";
    /**
     * Created in initView; every request on this screen goes through it.
     */
    AccountPresenter mAccountPresenter;
    /**
     * Kept only to be passed on to the bind request.
     */
    ThirdLoginResultEntity mThirdEntity;
    String mLoginType;
    String mPhone;

    //手机号文字输入编辑框
    TextView mPhoneEdit;
    //验证码编辑框
    EditText mCodeEdit;
    //下一步
    Button mLoginBtn;
    //获取验证码
    Button mCodeBtn;



    @Override
    protected void setContentLayout() {
        // The layout is set directly here rather than through a layout id; the view ids looked up
        // in initView must exist in activity_third_bind.
        setContentView(R.layout.activity_third_bind);
    }

    @Override
    protected void initView() {
        // The third-party login result arrives under the common data key and is passed unchanged
        // to the bind request; it is cast without a null check.
        mThirdEntity = (ThirdLoginResultEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        mLoginType = getIntent().getStringExtra("INTENT_ID_KEY");
        // The phone number is read from the extra named as the type key and the login type from
        // the id key; callers must fill the extras this way.
        mPhone = getIntent().getStringExtra("INTENT_TYPE_KEY");
        mAccountPresenter = new AccountPresenter(this);

        // The phone field is cast to TextView, so only getText and setText are used on it.
        mPhoneEdit = (TextView) findViewById(R.id.username_et);
        mCodeEdit = (EditText) findViewById(R.id.code_et);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mCodeBtn = (Button) findViewById(R.id.get_code_btn);

    }

    @Override
    protected void obtainData() {

        // The phone field is filled from the intent; without the extra (AccountActivity sends
        // none) it starts empty for the user to type.
        mPhoneEdit.setText(mPhone);
    }

    @Override
    protected void initEvent() {

        // Both buttons share this activity's onClick, which switches on the view id.
        mLoginBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);

        //顶部栏,返回
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Left empty because this screen never requests account info.
     */
    @Override
    public void getAccountInfoSuccess(AccountInfoEntity entity) {
    }

    @Override
    public void getAccountInfoFail(int code, String msg) {

    }

    @Override
    public void getSmsSuccess(String msg) {
        ToastUtil.show(R.string.get_sms_code_ok);
        LoadlingDialog.hideDialogForLoading();

        //倒计时
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(mCodeBtn, 120000L, 1000L);
        // The timer counts 120000 ms in 1000 ms steps, so mCodeBtn goes through 120 one-second
        // ticks; it starts only after a successful send.
        timerUtils.start();
    }

    @Override
    public void getSmsFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Code 20010 shows the server's own message; every other failure shows the generic
        // send-failure text.
        if (code == 20010){
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.get_sms_code_fail);
        }
    }

    @Override
    public void bindPhoneSuccess(String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Success is decided by the message text: only the exact string "true" counts as bound,
        // anything else shows the failure text. A null message would throw here.
        if(msg.equals("true")){
            ToastUtil.show(R.string.bind_third_success);
            // Result code 10011 tells the calling screen that binding finished before this screen
            // closes.
            setResult(10011);
            finish();
        }else{
            ToastUtil.show(R.string.bind_third_fail_detail);
        }
    }

    @Override
    public void bindPhoneFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // A -500 code shows the fixed failure text instead of the server message.
        if(code == -500){
            ToastUtil.show(R.string.bind_third_fail_detail);
        }else{
            ToastUtil.show(msg);
        }
    }

    /**
     * This screen never asks for an unbind; these callbacks exist only to satisfy the interface.
     */
    @Override
    public void unbindThirdSuccess(String msg) {
    }

    @Override
    public void unbindThirdFail(int code, String msg) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Both fields are read exactly as typed; no trimming happens here.
                String phoneStr = mPhoneEdit.getText().toString();
                String pCodeStr = mCodeEdit.getText().toString();

                // Checks run in order: empty phone, then empty code, then phone format, so only
                // the first problem is shown.
                if(StringUtils.isEmpty(phoneStr)){
                    ToastUtil.show(getString(R.string.phone_null));
                }  else if(StringUtils.isEmpty(pCodeStr)){
                    ToastUtil.show(getString(R.string.yzm_null));
                } else if (!StringUtils.isMobilePhone(phoneStr)){
                    ToastUtil.show(getString(R.string.phone_error));
                } else {
                    // The network is checked only after validation passes, so bad input never
                    // brings up the network dialog.
                    if (isNetworkAvailable(this)) {
                        // The loading dialog stays up until one of the bind callbacks hides it.
                        LoadlingDialog.showDialogForLoading(this, getString(R.string.loading_wait));
                        bindThirdAccount(phoneStr, pCodeStr);
                    } else {
                        showNetworkErrorDialog();
                    }
                }
                break;

            case R.id.get_code_btn:
                // Only the phone is needed to request a code, so the code field is not checked in
                // this case.
                phoneStr = mPhoneEdit.getText().toString();
                if (StringUtils.isEmpty(phoneStr)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (!StringUtils.isMobilePhone(phoneStr)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else {
                    if (isNetworkAvailable(this)) {
                        // This path shows the shorter loading text, unlike the bind path.
                        LoadlingDialog.showDialogForLoading(this, getString(R.string.loading));
                        // The two fixed arguments "5" and "2" are the same pair passed to the bind
                        // request.
                        mAccountPresenter.getSmsCode(phoneStr, "5", "2", "1");
                    } else {
                        showNetworkErrorDialog();
                    }
                }
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }

    /**
     * 用手机号和验证码绑定第三方账号
     */
    private void bindThirdAccount(String phoneStr, String codeStr){
        // The code comes before the phone here, the reverse of this method's own parameter order.
        mAccountPresenter.bindThirdAccount(codeStr, phoneStr, "5", "2", mLoginType, mThirdEntity);
    }

}
