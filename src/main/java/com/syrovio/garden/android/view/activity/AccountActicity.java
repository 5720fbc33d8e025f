/*
 * Shows which phone number and social accounts are bound to the user, and lets them bind or rebind
 * WEIXIN and QQ. obtainData shows a loading dialog and asks AccountPresenter for account info. The
 * success or fail callback hides the dialog, keeps the result in mAccountInfoEntity and redraws
 * the three status texts. Tapping a row starts a UMShareAPI platform login, first through a
 * confirm dialog if that platform is already bound. authListener then packs the returned fields
 * into a ThirdLoginResultEntity and starts PhoneBindActivity for a result, and a 10011 result
 * reloads the account info.
 */
package com.syrovio.garden.android.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AccountInfoEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.presenter.AccountPresenter;
import com.syrovio.garden.android.presenter.iview.IAccountView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * <p>
 * 描述: 账号绑定界面
 */
@SuppressWarnings("all")
public class AccountActicity extends BaseActivity implements IAccountView {

    private String TAG = "AboutActicity";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_account);
    }

    /**
     * Assigned in initView and read by initEvent and refreshDataView, so they are null until
     * initView has run.
     */
    TextView phone_text;
    TextView weixin_text;
    TextView qq_text;
    RelativeLayout weixin_rl;
    RelativeLayout qq_rl;

    //第三方登录
    UMShareAPI mShareAPI;
    //账号相关P
    AccountPresenter mAccountPresenter;
    //账号信息
    AccountInfoEntity mAccountInfoEntity;

    /**
     * mShareAPI and mAccountPresenter are created here, so initView must have run before
     * obtainData or any click handler, since both dereference them.
     */
    @Override
    protected void initView() {
        //第三方登录
        mShareAPI = UMShareAPI.get(getApplicationContext());
        //账号相关P
        mAccountPresenter = new AccountPresenter(this);

        phone_text = findViewById(R.id.phone_text);
        weixin_text = findViewById(R.id.weixin_text);
        weixin_rl = findViewById(R.id.weixin_rl);
        qq_text = findViewById(R.id.qq_text);
        qq_rl = findViewById(R.id.qq_rl);

    }

    /**
     * The dialog opened here is hidden only in getAccountInfoSuccess or getAccountInfoFail, so the
     * presenter has to answer through one of them.
     */
    @Override
    protected void obtainData() {
        //显示加载对话框
        LoadlingDialog.showDialogForLoading(AccountActicity.this, getString(R.string.loading));
        //获取账号绑定信息
        mAccountPresenter.getAccountInfo();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                finish();
            }
        });

        weixin_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                // Only the exact string "true" from getWechat counts as bound, and the isEmpty
                // check runs before equals. If account info has not loaded yet, mAccountInfoEntity
                // is null, so the dialog is skipped and the login starts directly.
                if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getWechat()) && mAccountInfoEntity.getWechat().equals("true")) {
                    // The negative button carries the yes label and starts the login again. The
                    // positive button carries the no label and only dismisses, so a rebind needs
                    // an explicit yes.
                    BaseDialog baseDialog = new BaseDialog.Builder(AccountActicity.this)
                            .setTitle(R.string.rebind_account_weixin)  //标题
                            .setMessage(R.string.rebind_account_message) //内容
                            .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    wxloginbegin();
                                }
                            })
                            .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    baseDialog.show();
                } else {
                    wxloginbegin();
                }
            }
        });
        qq_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Same rule as the WEIXIN row, applied to getQq and leading to doQQLogin.
                if (mAccountInfoEntity != null && !StringUtils.isEmpty(mAccountInfoEntity.getQq()) && mAccountInfoEntity.getQq().equals("true")) {
                    BaseDialog baseDialog = new BaseDialog.Builder(AccountActicity.this)
                            .setTitle(R.string.rebind_account_qq)  //标题
                            .setMessage(R.string.rebind_account_message) //内容
                            .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    doQQLogin();
                                }
                            })
                            .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    baseDialog.show();
                } else {
                    doQQLogin();
                }
            }
        });

    }

    // 刷新
    private void refreshDataView() {
        //未取到账号信息时按未知、未绑定展示
        if (mAccountInfoEntity == null) {
            phone_text.setText(R.string.unknown);
            weixin_text.setText(R.string.unbind);
            qq_text.setText(R.string.unbind);
            return;
        }
        // An empty phone shows the unknown text instead of a blank field.
        if (!StringUtils.isEmpty(mAccountInfoEntity.getPhone())) {
            phone_text.setText(mAccountInfoEntity.getPhone());
        } else {
            phone_text.setText(R.string.unknown);
        }

        // Binding flags arrive as strings. Any value other than exactly "true", for example
        // "false" or empty, displays the unbind text.
        if (!StringUtils.isEmpty(mAccountInfoEntity.getWechat()) && mAccountInfoEntity.getWechat().equals("true")) {
            weixin_text.setText(R.string.already_bind);
        } else {
            weixin_text.setText(R.string.unbind);
        }
        if (!StringUtils.isEmpty(mAccountInfoEntity.getQq()) && mAccountInfoEntity.getQq().equals("true")) {
            qq_text.setText(R.string.already_bind);
        } else {
            qq_text.setText(R.string.unbind);
        }
    }

    @Override
    public void getAccountInfoSuccess(AccountInfoEntity mAccountInfoEntity) {
        //隐藏加载对话框
        LoadlingDialog.hideDialogForLoading();
        // The field is stored before the redraw because refreshDataView, the row click handlers
        // and authListener all read it.
        this.mAccountInfoEntity = mAccountInfoEntity;

        //刷新界面
        refreshDataView();
    }

    /**
     * A failure does not clear mAccountInfoEntity. The redraw therefore shows the last loaded
     * info, or unknown and unbind if nothing has loaded yet.
     */
    @Override
    public void getAccountInfoFail(int code, String message) {

        //隐藏加载对话框
        LoadlingDialog.hideDialogForLoading();
        //刷新界面
        refreshDataView();
    }


    //第三方登录
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Errors and cancels only show a toast and change no state, so the user can simply tap the
        // row again.
        @Override
        public void onError(SHARE_MEDIA platform, int action, final Throwable t) {
            ToastUtil.show("第三方登录失败：" + t.getMessage());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //只记录返回的字段名，不记录令牌等内容
            LogUtil.e(data.keySet().toString());

            // Each field is copied from the SDK result map by key, and a key the platform does not
            // return leaves that field null. The two token spellings (accessToken, access_token)
            // and the two image keys (iconurl, profile_image_url) are each read separately.
            ThirdLoginResultEntity mThirdLoginResultEntity = new ThirdLoginResultEntity();
            mThirdLoginResultEntity.setUnionid(data.get("unionid"));
            mThirdLoginResultEntity.setScreen_name(data.get("screen_name"));
            mThirdLoginResultEntity.setCity(data.get("city"));
            mThirdLoginResultEntity.setAccessToken(data.get("accessToken"));
            mThirdLoginResultEntity.setGender(data.get("gender"));
            mThirdLoginResultEntity.setProvince(data.get("province"));
            mThirdLoginResultEntity.setOpenid(data.get("openid"));
            mThirdLoginResultEntity.setProfile_image_url(data.get("profile_image_url"));
            mThirdLoginResultEntity.setCountry(data.get("country"));
            mThirdLoginResultEntity.setAccess_token(data.get("access_token"));
            mThirdLoginResultEntity.setIconurl(data.get("iconurl"));
            mThirdLoginResultEntity.setName(data.get("name"));
            mThirdLoginResultEntity.setUid(data.get("uid"));
            mThirdLoginResultEntity.setExpiration(data.get("expiration"));
            mThirdLoginResultEntity.setLanguage(data.get("language"));
            mThirdLoginResultEntity.setExpires_in(data.get("expires_in"));

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PhoneBindActivity.class);
            intent.putExtra("INTENT_COMMAN_DATA_KEY", mThirdLoginResultEntity);
            // The current phone number goes under INTENT_TYPE_KEY, or null when account info never
            // loaded.
            intent.putExtra("INTENT_TYPE_KEY", mAccountInfoEntity != null ? mAccountInfoEntity.getPhone() : null);
            // INTENT_ID_KEY marks the platform: "1" for WEIXIN and "2" for any other platform,
            // which from this screen can only be QQ.
            if (platform == SHARE_MEDIA.WEIXIN) {
                intent.putExtra("INTENT_ID_KEY", "1");
            } else {
                intent.putExtra("INTENT_ID_KEY", "2");
            }

            // Request code 10011 must match the check in onActivityResult, and PhoneBindActivity
            // must return result code 10011 for the account info to be reloaded.
            startActivityForResult(intent, 10011);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("第三方登录取消了！");
        }
    };

    /**
     * Both login helpers share authListener, which tells the platforms apart by its platform
     * argument.
     */
    private void wxloginbegin() {
        // 微信登录
        mShareAPI.getPlatformInfo(AccountActicity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    private void doQQLogin() {
        mShareAPI.getPlatformInfo(AccountActicity.this, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10011) {
            // Any other result for request 10011, such as RESULT_CANCELED after a back press,
            // leaves the screen as it is.
            if (resultCode == 10011) {
                //显示加载对话框
                LoadlingDialog.showDialogForLoading(this, getString(R.string.loading_wait));
                //查询绑定情况
                mAccountPresenter.getAccountInfo();
            }
        } else {
            // Other request codes go to the superclass and then to UMShareAPI, so the SDK receives
            // the results of its own login screens. The 10011 branch calls neither of them.
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The remaining IAccountView callbacks are left empty, since this screen only ever calls
     * getAccountInfo on the presenter.
     */
    @Override
    public void bindPhoneFail(int code, String message) {

    }

    @Override
    public void unbindThirdSuccess(String result) {

    }

    @Override
    public void unbindThirdFail(int code, String message) {

    }

    @Override
    public void bindPhoneSuccess(String result) {

    }

    @Override
    public void getSmsFail(int code, String message) {

    }

    @Override
    public void getSmsSuccess(String result) {

    }
}
