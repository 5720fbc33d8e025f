/*
 * Shows a result screen for a completed flow chosen by the "type" intent extra, and routes the
 * finish button to match that flow. For "reg", the button logs in with the phone and pwd extras.
 * loginSuccess then stores the session and asks for role info, and getUserRoleInfoSuccess saves
 * the profile to preferences. The stored KEY_CUR_INSTRUMENT_NAME decides the next step: when it is
 * empty, the instrument catalog is fetched and its first instrument is stored before HomeActivity
 * opens. Both presenters report back through the ILoginView and IInstrumentView callbacks on this
 * activity.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.activity.base.CommonAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuccessActivity extends BaseActivity implements ILoginView, IInstrumentView {

    /**
     * Bound views are assigned by SuccessActivity_ViewBinding, so they are null until binding and
     * after unbind.
     */
    @BindView(R.id.finish_btn)
    Button btn;
    @BindView(R.id.info_text)
    TextView infoTv;
    @BindView(R.id.price_text)
    TextView priceTv;
    @BindView(R.id.res_title_tv)
    TextView titleTv;

    /**
     * Both presenters receive this activity as their view, so their results arrive through the
     * callback methods below.
     */
    private InstrumentPresenter mInstrumentPresenter;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each known type sets the title, message and button text and hides the price line; a type
        // matching no branch keeps the layout's own texts.
        if (getIntent().getStringExtra("type").equals("reg")) {
            titleTv.setText("注册成功");
            infoTv.setText("注册成功");
            priceTv.setVisibility(View.GONE);
            btn.setText("返回到首页");
        } else if (getIntent().getStringExtra("type").equals("forgetPwd")) {
            titleTv.setText("找回密码成功");
            infoTv.setText("找回密码成功");
            priceTv.setVisibility(View.GONE);
            btn.setText("重新登录");
        } else if (getIntent().getStringExtra("type").equals("notRelation")) {
            titleTv.setText("设置成功");
            infoTv.setText("开始体验");

            priceTv.setVisibility(View.GONE);
            btn.setText("返回到首页");
        }else if (getIntent().getStringExtra("type").equals("updatePhone")) {
            titleTv.setText("密码设置成功");
            infoTv.setText("密码设置成功");
            priceTv.setVisibility(View.GONE);
            btn.setText("重新登录");
        }else if (getIntent().getStringExtra("type").equals("yk")) {
            titleTv.setText("预约成功");
            infoTv.setText("预约成功");
            priceTv.setVisibility(View.GONE);
            btn.setText("返回到约课首页");
        }
        // Presenters are created here because onClick and the callbacks rely on them being
        // non-null.
        mLoginPresenter = new LoginPresenter(this);

        mInstrumentPresenter = new InstrumentPresenter(this);
    }


    @Override
    public void obtainData() {

    }

    @OnClick({R.id.finish_btn})
    public void onClick(View v) {
        if(v.getId() == R.id.finish_btn){
            // Registration starts a login with the phone and pwd extras; the flow continues in
            // loginSuccess or loginFail.
            if(getIntent().getStringExtra("type").equals("reg")){
                mLoginPresenter.login("1", getIntent().getStringExtra("phone"), getIntent().getStringExtra("pwd"), "2");
            } else if(getIntent().getStringExtra("type").equals("forgetPwd")){
                finish();
            }else if(getIntent().getStringExtra("type").equals("updatePhone")){
                clearAllSharepreference();
                startActivity(new Intent(mContext, LoginActivity.class));
                CommonAction.getInstance().OutSign();
            }else if(getIntent().getStringExtra("type").equals("yk")){
                Intent intent = new Intent(mContext, AppointmentHomeActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                finish();

            } else {
                if (StringUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", ""))) {
                    mInstrumentPresenter.getInstrumentCatelog();
                } else {
                    dismissLoadingDialog();
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from HomeActivity
                    // cannot return to this screen.
                    startActivity(new Intent(mContext, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }

        }
    }

    @Override
    public void loginSuccess(String token, String loginType) {
        dismissLoadingDialog();
        LogUtil.d("注册流程-登录返回" + token);
        PreferenceUtil.putString(this, "TOKEN", token);
        PreferenceUtil.putString(this, "KEY_PHONE", getIntent().getStringExtra("phone"));
        PreferenceUtil.putString(this, "KEY_LOGIN_TYPE", loginType);
        mLoginPresenter.getLoginRoleInfo("2");
    }

    @Override
    public void loginFail(int errCode, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
    }

    /**
     * A null entity is skipped and nothing is written; otherwise every profile field overwrites
     * its preference key, including KEY_PHONE written earlier in loginSuccess.
     */
    private void saveUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {

            PreferenceUtil.putString(mContext, "KEY_NICKNAME", userInfoEntity.getNickname());
            PreferenceUtil.putString(mContext, "KEY_AVATER", userInfoEntity.getAvatarUrl());
            PreferenceUtil.putInt(mContext, "KEY_GENDER", userInfoEntity.getGender());
            PreferenceUtil.putString(mContext, "KEY_NAME", userInfoEntity.getName());
            PreferenceUtil.putString(mContext, "KEY_PHONE", userInfoEntity.getPhone());
            PreferenceUtil.putString(mContext, "KEY_USER_UID", userInfoEntity.getId());
            PreferenceUtil.putString(mContext, "KEY_DESCRIPTION", userInfoEntity.getDesc());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", userInfoEntity.getSubjectName());
            // Appending "" stores numeric codes as text, so a subject of 3 is saved as "3".
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", userInfoEntity.getSubject() + "");
            PreferenceUtil.putString(mContext, "KEY_CUR_AGE_GROUP_NAME", userInfoEntity.getAgeGroupName());
            PreferenceUtil.putString(mContext, "KEY_CUR_AGE_GROUP_CODE", userInfoEntity.getAgeGroup() + "");
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_NAME", userInfoEntity.getStudentLevelName());
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_CODE", userInfoEntity.getStudentLevel() + "");

        }

    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity info) {
        LogUtil.d("用户信息" + info.toString());
        saveUserInfo(info);
        // Reads the name just written by saveUserInfo; an empty subject name sends the flow to the
        // instrument catalog instead of home.
        if (StringUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", ""))) {
            mInstrumentPresenter.getInstrumentCatelog();
        } else {
            dismissLoadingDialog();
            startActivity(new Intent(mContext, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    @Override
    public void getUserRoleInfoFail(int errCode, String errMsg) {
        dismissLoadingDialog();
    }




    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instrumentEntity) {
        dismissLoadingDialog();
        List<InstrumentEntity> mInstruments = new ArrayList<>();
        mInstruments.clear();
        mInstruments.addAll(Arrays.asList(instrumentEntity));

        if (mInstruments.size() > 0) {
            if (mInstruments.get(0).getInstrumentList() != null && mInstruments.get(0).getInstrumentList().size() > 0) {
                PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", mInstruments.get(0).getInstrumentList().get(0).getInstrumentName());
                PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", mInstruments.get(0).getInstrumentList().get(0).getInstrumentCode());
                // Unlike the other routes to HomeActivity, this start sets no task flags, so the
                // back stack is kept.
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        }
    }

    @Override
    public void getInstrumentListFail(int errCode, String errMsg) {
        dismissLoadingDialog();
    }

}
