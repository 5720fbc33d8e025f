/*
 * Shows the account's phone number and whether WEIXIN and QQ logins are linked, and lets the user
 * link or unlink each one. Requests go out through AccountPresenter. Its callbacks store the
 * result in mAccountInfoEntity and redraw the screen through refreshDataView; each request opens
 * the loading dialog and the matching callback closes it. Linking starts from a row click, runs
 * UMShareAPI's getPlatformInfo into authListener, and then either binds at once when a phone is
 * known or opens PhoneBindActivity and reloads when it returns. Unlinking needs confirmation in a
 * BaseDialog first.
 */
package com.syrovio.garden.android.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AccountInfoEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.presenter.AccountPresenter;
import com.syrovio.garden.android.presenter.iview.IAccountView;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class AccountActivity extends BaseActivity implements IAccountView {

    @BindView(R.id.bind_phone_tv)
    TextView phoneTv;

    @BindView(R.id.wechat_no_bind_stu_tv)
    TextView wxNoBindStuTv;

    @BindView(R.id.qq_no_bind_stu_tv)
    TextView qqNoBindStuTv;

    @BindView(R.id.wechat_tv)
    TextView wechatTv;

    @BindView(R.id.qq_tv)
    TextView qqTv;

    @BindView(R.id.wechat_no_bind_line)
    AutoLinearLayout noBindWxLine;

    @BindView(R.id.wechat_bind_btn)
    Button bindWxBtn;

    @BindView(R.id.qq_no_bind_line)
    AutoLinearLayout noBindQqLine;

    @BindView(R.id.qq_bind_btn)
    Button bindQqBtn;

    /**
     * Created in initView with this activity as its view, so every presenter result comes back
     * through the IAccountView callbacks below.
     */
    AccountPresenter mAccountPresenter;
    /**
     * Last account info loaded from the server. It is null until the first successful load, and
     * every check below treats null as no phone and nothing linked.
     */
    AccountInfoEntity mAccountInfoEntity;
    /**
     * Set up in initView; both login methods depend on it having been created there.
     */
    UMShareAPI mShareAPI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.mine_account);

        mShareAPI = UMShareAPI.get(getApplicationContext());
        UMShareConfig config = new UMShareConfig();
        // Makes the share SDK run the platform's authorization when user info is requested, so
        // getPlatformInfo goes through an auth step before authListener is called.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
        mAccountPresenter = new AccountPresenter(this);
    }

    @Override
    public void obtainData() {
        // Whichever getAccountInfo callback fires closes this dialog again.
        showLoadingDialog();
        mAccountPresenter.getAccountInfo();
    }

    /**
     * Reads only mAccountInfoEntity. A link counts as present only when its field is exactly
     * "true", so a value such as "TRUE" or "1" draws as unlinked. A linked platform shows the
     * fixed bound label and its button, which onClick uses for unlinking, and hides the not-linked
     * line; an unlinked one does the reverse.
     */
    private void refreshDataView() {
        //更新手机号
        if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getPhone())) {
            phoneTv.setText(mAccountInfoEntity.getPhone());
        } else {
            phoneTv.setText(R.string.unknown);
        }
        //更新微信是否绑定
        if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getWechat()) && mAccountInfoEntity.getWechat().equals("true")) {
            wechatTv.setText("已绑定");
            bindWxBtn.setVisibility(View.VISIBLE);
            noBindWxLine.setVisibility(View.GONE);
        } else {
            wechatTv.setText("");
            wxNoBindStuTv.setText(R.string.unbind);
            bindWxBtn.setVisibility(View.GONE);
            noBindWxLine.setVisibility(View.VISIBLE);
        }

        //更新qq是否绑定
        if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getQq()) && mAccountInfoEntity.getQq().equals("true")) {
            qqTv.setText("已绑定");
            bindQqBtn.setVisibility(View.VISIBLE);
            noBindQqLine.setVisibility(View.GONE);
        } else {
            qqTv.setText("");
            qqNoBindStuTv.setText(R.string.unbind);
            bindQqBtn.setVisibility(View.GONE);
            noBindQqLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * regType is 1 from the WEIXIN dialog and 2 from the QQ dialog, matching the "1"/"2" regType
     * that authListener sends when binding.
     */
    private void unbindAccount(int regType) {
        showLoadingDialog();
        mAccountPresenter.unbindThirdAccount(regType);
    }

    @Override
    public void getAccountInfoSuccess(AccountInfoEntity accountInfoEntity) {
        dismissLoadingDialog();
        mAccountInfoEntity = accountInfoEntity;
        refreshDataView();

    }

    @Override
    public void getAccountInfoFail(int status, String desc) {
        dismissLoadingDialog();
        // mAccountInfoEntity is left as it was, so a failed reload redraws the previous values, or
        // the unknown/unlinked state if nothing has loaded yet.
        refreshDataView();
    }

    @Override
    public void bindPhoneSuccess(String msg) {
        dismissLoadingDialog();
        // Only the exact reply "true" counts as success; the info is then reloaded so the linked
        // state on screen updates.
        if ("true".equals(msg)) {
            ToastUtil.show(R.string.bind_third_success);
            mAccountPresenter.getAccountInfo();
        } else {
            ToastUtil.show(R.string.bind_third_fail_detail);
        }
    }

    @Override
    public void bindPhoneFail(int status, String desc) {
        dismissLoadingDialog();
        // Status -500 shows the fixed failure message; any other status shows the server's desc
        // text.
        if (status == -500) {
            ToastUtil.show(R.string.bind_third_fail_detail);
        } else {
            ToastUtil.show(desc);
        }
    }

    @Override
    public void unbindThirdSuccess(String msg) {
        dismissLoadingDialog();
        // Same rule as binding: only "true" counts, and success triggers a reload so the row
        // switches back to unlinked.
        if ("true".equals(msg)) {
            ToastUtil.show(R.string.unbind_third_success);
            mAccountPresenter.getAccountInfo();
        } else {
            ToastUtil.show(R.string.unbind_third_fail_detail);
        }
    }

    @Override
    public void unbindThirdFail(int status, String desc) {
        dismissLoadingDialog();
        if (status == -500) {
            ToastUtil.show(R.string.unbind_third_fail_detail);
        } else {
            ToastUtil.show(desc);
        }
    }

    /**
     * Shared by both the WEIXIN and the QQ flow; share_media tells onComplete which platform
     * answered.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtil.d("授权登录返回" + map.keySet());
            // Copies the returned user fields into the entity by key; a key missing from the map
            // leaves that field null.
            ThirdLoginResultEntity weBoLoginResultEntity = new ThirdLoginResultEntity();
            weBoLoginResultEntity.setUnionid(map.get("unionid"));
            weBoLoginResultEntity.setScreen_name(map.get("screen_name"));
            weBoLoginResultEntity.setCity(map.get("city"));
            weBoLoginResultEntity.setAccessToken(map.get("accessToken"));
            weBoLoginResultEntity.setGender(map.get("gender"));
            weBoLoginResultEntity.setProvince(map.get("province"));
            weBoLoginResultEntity.setOpenid(map.get("openid"));
            weBoLoginResultEntity.setProfile_image_url(map.get("profile_image_url"));
            weBoLoginResultEntity.setCountry(map.get("country"));
            weBoLoginResultEntity.setAccess_token(map.get("access_token"));
            weBoLoginResultEntity.setIconurl(map.get("iconurl"));
            weBoLoginResultEntity.setName(map.get("name"));
            weBoLoginResultEntity.setUid(map.get("uid"));
            weBoLoginResultEntity.setExpiration(map.get("expiration"));
            weBoLoginResultEntity.setLanguage(map.get("language"));
            weBoLoginResultEntity.setExpires_in(map.get("expires_in"));

            // Any platform other than WEIXIN maps to "2"; only WEIXIN and QQ start this listener
            // here.
            String regType = share_media == SHARE_MEDIA.WEIXIN ? "1" : "2";
            // With no known phone, the login data and regType go to PhoneBindActivity under
            // request 10011, and onActivityResult reloads when it returns. Otherwise the account
            // is bound right away with the stored phone.
            if (mAccountInfoEntity == null || StringUtils.isEmpty(mAccountInfoEntity.getPhone())) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), PhoneBindActivity.class);
                intent.putExtra("INTENT_COMMAN_DATA_KEY", weBoLoginResultEntity);
                intent.putExtra("INTENT_ID_KEY", regType);
                startActivityForResult(intent, 10011);
            } else {
                showLoadingDialog();
                // The outcome returns through bindPhoneSuccess or bindPhoneFail, which close the
                // dialog opened on the line above.
                mAccountPresenter.bindThirdAccount("9527", mAccountInfoEntity.getPhone(), "5", "2", regType, weBoLoginResultEntity);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.show("第三方登录失败：" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.show("第三方登录取消了！");
        }
    };

    /**
     * 微信登录
     */
    private void wxloginbegin() {
        // When offline, the error dialog is shown and no authorization starts.
        if (isNetworkAvailable(this)) {
            mShareAPI.getPlatformInfo(AccountActivity.this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * qq登录
     */
    private void doQQLogin() {
        if (isNetworkAvailable(this)) {
            mShareAPI.getPlatformInfo(AccountActivity.this, SHARE_MEDIA.QQ, authListener);
        } else {
            showNetworkErrorDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10011 is handled here alone: the info reloads only when PhoneBindActivity
        // returns result 10011, and any other result does nothing. All other requests are passed
        // to super and to UMShareAPI, which delivers the platform's answer to authListener.
        if (requestCode == 10011) {
            if (resultCode == 10011) {
                showLoadingDialog();
                mAccountPresenter.getAccountInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Row clicks start linking. The buttons are visible only while linked and open the unlink
     * confirmation. Each button case checks the linked state again, so a click while unlinked does
     * nothing.
     */
    @OnClick({R.id.wechat_bind_btn, R.id.qq_bind_btn, R.id.bind_wechat_rel, R.id.bind_qq_rel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_wechat_rel:
                wxloginbegin();
                break;
            case R.id.wechat_bind_btn:
                if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getWechat()) && mAccountInfoEntity.getWechat().equals("true")) {
                    new BaseDialog.Builder(this)
                            .setTitle(R.string.unbind_account)
                            .setMessage(R.string.unbind_account_message_wx)
                            .setNegativeButton(R.string.unbind_account_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    unbindAccount(1);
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
                break;
            case R.id.qq_bind_btn:
                if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getQq()) && mAccountInfoEntity.getQq().equals("true")) {
                    new BaseDialog.Builder(this)
                            .setTitle(R.string.unbind_account)
                            .setMessage(R.string.unbind_account_message_qq)
                            .setNegativeButton(R.string.unbind_account_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    unbindAccount(2);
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
                break;
            case R.id.bind_qq_rel:
                doQQLogin();
                break;
        }
    }


}
