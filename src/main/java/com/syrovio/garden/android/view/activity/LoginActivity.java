/*
 * Runs login either by phone number and SMS code, or by QQ or WeChat authorization through
 * UMShareAPI, whose openid and unionid go to the same LoginPresenter.login call. After login the
 * token is stored, and third-party users are checked for a bound phone and sent to the binding
 * screen if they have none. The profile, course-type lists and sometimes the instrument catalog
 * are then fetched in a chain of presenter callbacks, and every path ends in gotoNextActivity.
 * Failed fetches in that chain retry against one shared counter and finally show a blocking
 * dialog.
 */
package com.syrovio.garden.android.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeList;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.CourseTypePresenter;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.ICourseTypeView;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.CountDownTimerUtils;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for all three presenters and as the click listener for the code, login, QQ and
 * WeChat buttons wired in initEvent.
 */
public class LoginActivity extends BaseActivity implements ILoginView, ICourseTypeView, IInstrumentView, View.OnClickListener {

    private String TAG = "LoginActivity";
    EditText mPhoneEdit;
    EditText mCodeEdit;
    Button mLoginBtn;
    Button mCodeBtn;
    TextView mServiceInfoBtn;
    TextView mSecretInfoBtn;
    /**
     * Obtained once in initView from the application context. onActivityResult calls
     * UMShareAPI.get(this) instead of using this field.
     */
    UMShareAPI mShareAPI;
    RelativeLayout mQQLoginBtn;
    RelativeLayout mWXLoginBtn;

    /**
     * Each presenter is created in initView with this activity as its view, so its results come
     * back through the callbacks below.
     */
    private LoginPresenter mLoginPresenter;
    private CourseTypePresenter mCourseTypePresenter;
    private InstrumentPresenter mInstrumentPresenter;

    /**
     * One listener serves both the WeChat and the QQ requests. The platform argument tells them
     * apart.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs only the key names returned by the platform, not their values.
            LogUtil.e(data.keySet().toString());
            // Filled from the returned map. A key the platform did not send leaves that field
            // null, since Map.get returns null for it.
            ThirdLoginResultEntity resultEntity = new ThirdLoginResultEntity();
            resultEntity.setUnionid(data.get("unionid"));
            resultEntity.setScreen_name(data.get("screen_name"));
            resultEntity.setCity(data.get("city"));
            resultEntity.setAccessToken(data.get("accessToken"));
            resultEntity.setGender(data.get("gender"));
            resultEntity.setProvince(data.get("province"));
            resultEntity.setOpenid(data.get("openid"));
            resultEntity.setProfile_image_url(data.get("profile_image_url"));
            resultEntity.setCountry(data.get("country"));
            resultEntity.setAccess_token(data.get("access_token"));
            resultEntity.setIconurl(data.get("iconurl"));
            resultEntity.setName(data.get("name"));
            resultEntity.setUid(data.get("uid"));
            resultEntity.setExpiration(data.get("expiration"));
            resultEntity.setLanguage(data.get("language"));
            resultEntity.setExpires_in(data.get("expires_in"));
            // Every platform other than WeChat is sent as type "4", which in practice means QQ,
            // since only these two platforms start authorization here.
            String loginType = platform == SHARE_MEDIA.WEIXIN ? "3" : "4";
            // The openid and unionid values go into the phone and code slots of the shared login
            // call. The ThirdLoginResultEntity built above is not passed on.
            thirdLogin(loginType, data.get("openid"), data.get("unionid"));
        }
        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // No loading dialog is open during authorization, so none is hidden here. A null
            // message shows as "null" after the prefix.
            ToastUtil.show("第三方登录失败：" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("第三方登录取消了！");
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        // All presenters and views are set up here because initEvent and the callbacks use them
        // without null checks.
        mShareAPI = UMShareAPI.get(getApplicationContext());
        mLoginPresenter = new LoginPresenter(this);
        mCourseTypePresenter = new CourseTypePresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);
        // Looked up by id. A view missing from activity_login gives null, and the listener calls
        // in initEvent would then throw a NullPointerException.
        mPhoneEdit = findViewById(R.id.username_et);
        mCodeEdit = findViewById(R.id.code_et);
        mLoginBtn = findViewById(R.id.login_btn);
        mCodeBtn = findViewById(R.id.get_code_btn);
        mServiceInfoBtn = findViewById(R.id.service_info);
        mSecretInfoBtn = findViewById(R.id.secret_info);
        mQQLoginBtn = findViewById(R.id.qq_login_rl);
        mWXLoginBtn = findViewById(R.id.wx_login_rl);
    }

    /**
     * With the comparison as written, the third-party login area is always made visible.
     */
    @Override
    protected void obtainData() {
        if ("2".equals("2")) {
            findViewById(R.id.other_login_rl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.other_login_rl).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        // The four buttons share this activity's onClick, which tells them apart by view id.
        mLoginBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        mQQLoginBtn.setOnClickListener(this);
        mWXLoginBtn.setOnClickListener(this);
        mServiceInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops repeated taps so that quick taps open only one agreement page.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), BaseWebviewActivity.class);
                // The page title and address travel to BaseWebviewActivity as extras under these
                // two keys.
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://dev.app-portal.example/agreement/agreement.html");
                startActivity(intent);
            }
        });
        mSecretInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same debounce as the service agreement link, then opens the privacy page the
                // same way.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.seceet_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://dev.app-portal.example/agreement/policies.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Phone logins store the typed phone number and go straight to the role info. Third-party
     * logins first ask whether a phone number is bound. The token is stored before either request.
     */
    @Override
    public void loginSuccess(String result, String loginType) {
        // loginType must be non-null here. Only "2", phone login, takes this branch. Types "3" and
        // "4" from third-party login take the other.
        if (loginType.equals("2")) {
            PreferenceUtil.putString(this, "TOKEN", result);
            // Reads the phone field at response time, so an edit made while the request was
            // pending would be stored instead.
            PreferenceUtil.putString(this, "KEY_PHONE", mPhoneEdit.getText().toString());
            PreferenceUtil.putString(this, "KEY_LOGIN_TYPE", loginType);
            // Its result arrives in getUserRoleInfoSuccess or getUserRoleInfoFail, with the
            // loading dialog from onClick still open.
            mLoginPresenter.getLoginRoleInfo("2");
        } else {
            PreferenceUtil.putString(this, "TOKEN", result);
            PreferenceUtil.putString(this, "KEY_LOGIN_TYPE", loginType);
            // Answered in isBindPhoneSuccess or isBindPhoneFail. The loading dialog from
            // thirdLogin stays open meanwhile.
            mLoginPresenter.isBindPhone();
        }
    }

    @Override
    public void loginFail(int result, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Code -100 shows the message as given. Otherwise the server's message is shown only for
        // the listed 200xx codes: 20005 shows msg, while 20009 or 20010 gets the generic
        // login-failure text.
        if (result == -100) {
            ToastUtil.show(msg);
        } else {
            LoadlingDialog.hideDialogForLoading();
            if (result == 20001 || result == 20002 || result == 20003 || result == 20004 || result == 20005 || result == 20006 || result == 20007 || result == 20008 || result == 20011) {
                ToastUtil.show(msg);
            } else {
                ToastUtil.show(R.string.login_fail);
            }
        }
    }

    @Override
    public void getSmsSuccess(String result) {
        ToastUtil.show(R.string.get_sms_code_ok);
        LoadlingDialog.hideDialogForLoading();
        // A new timer is made for every successful request: 120000 ms at 1000 ms ticks gives 120
        // one-second steps on the code button.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mCodeBtn, 120000L, 1000L);
        mCountDownTimerUtils.start();
    }

    @Override
    public void getSmsFail(int result, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Only code 20010 shows the server's message. Other failures show the generic SMS-failure
        // text.
        if (result == 20010) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.get_sms_code_fail);
        }
    }

    /**
     * The stored preferences are cleared whether logout succeeds or fails.
     */
    @Override
    public void logoutSuccess(String str) {
        clearAllSharepreference();
    }

    @Override
    public void logoutFail(int result, String msg) {
        clearAllSharepreference();
    }

    @Override
    public void isBindPhoneSuccess(String result) {
        // Only the exact string "true" counts as bound. Any other value, including different
        // casing, opens the binding screen.
        if (result.equals("true")) {
            // A bound account continues exactly like a phone login, with the loading dialog still
            // open.
            mLoginPresenter.getLoginRoleInfo("2");
        } else {
            // The dialog is hidden before leaving. The binding result comes back in
            // onActivityResult under request 10011.
            LoadlingDialog.hideDialogForLoading();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PhoneBindActicity.class);
            startActivityForResult(intent, 10011);
        }
    }

    @Override
    public void isBindPhoneFail(int result, String msg) {
        LoadlingDialog.hideDialogForLoading();
        ToastUtil.show(R.string.bind_phone_fail);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: empty phone, then (for login) empty code, then phone format. Only
        // the first failing check shows a message.
        switch (v.getId()) {
            case R.id.get_code_btn:
                // The text goes untrimmed to the checks and to the request.
                String phone = mPhoneEdit.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (!StringUtils.isMobilePhone(phone)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else {
                    // The SMS request is sent only when the network is up. Otherwise the error
                    // dialog appears and no loading dialog is shown.
                    if (isNetworkAvailable(this)) {
                        LoadlingDialog.showDialogForLoading(this, getString(R.string.loading));
                        // The three fixed arguments after the phone are passed as given. The
                        // result returns through getSmsSuccess or getSmsFail.
                        mLoginPresenter.getSmsCode(phone, "2", "2", "1");
                    } else {
                        showNetworkErrorDialog();
                    }
                }
                break;
            case R.id.login_btn:
                String username = mPhoneEdit.getText().toString();
                String memo = mCodeEdit.getText().toString();
                if (StringUtils.isEmpty(username)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (StringUtils.isEmpty(memo)) {
                    ToastUtil.show(getString(R.string.yzm_null));
                } else if (!StringUtils.isMobilePhone(username)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else {
                    //发起网络请求登录(手机号验证码)
                    LoadlingDialog.showDialogForLoading(this, getString(R.string.loading_wait));
                    // No network check is made on this path, unlike the SMS request.
                    login(username, memo);
                }
                break;
            case R.id.qq_login_rl:
                // No loading dialog yet. thirdLogin shows one once authorization completes.
                doQQLogin();
                break;
            case R.id.wx_login_rl:
                wxloginbegin();
                break;
            default:
                break;
        }
    }

    /**
     * Phone and verification-code login, sent with login type "2".
     */
    private void login(String phone, String memo) {
        mLoginPresenter.login("2", phone, memo, "2");
    }

    /**
     * Shows the loading dialog, because the third-party callback arrives with no dialog open.
     */
    private void thirdLogin(String type, String openId, String token) {
        LoadlingDialog.showDialogForLoading(this, getString(R.string.loading_wait));
        mLoginPresenter.login(type, openId, token, "2");
    }

    private void wxloginbegin() {
        // Starts WeChat authorization. The outcome arrives later in authListener, not as a return
        // value.
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    private void doQQLogin() {
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10011 is the phone-binding screen. Every other request code goes to UMShareAPI,
        // which needs it to deliver the QQ and WeChat authorization result to authListener.
        if (requestCode == 10011) {
            // Only a result code of exactly 10011 counts as a successful binding, not RESULT_OK.
            // Any other result, including the user backing out, logs the half-finished third-party
            // session out.
            if (resultCode == 10011) {
                // The loading dialog was hidden before the binding screen opened, so it is shown
                // again before the chain restarts at role info.
                LoadlingDialog.showDialogForLoading(this, getString(R.string.loading_wait));
                mLoginPresenter.getLoginRoleInfo("2");
            } else {
                ToastUtil.show(R.string.bind_phone_fail);
                // Its result comes back in logoutSuccess or logoutFail, and both call
                // clearAllSharepreference.
                mLoginPresenter.logout();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null entity writes nothing and leaves earlier values in place. These values are what
     * gotoNextActivity reads back later.
     */
    private void saveUserInfo(UserInfoEntity entity) {
        if (entity != null) {
            PreferenceUtil.putString(this, "KEY_NICKNAME", entity.getNickname());
            PreferenceUtil.putString(this, "KEY_AVATER", entity.getAvatarUrl());
            PreferenceUtil.putInt(this, "KEY_GENDER", entity.getGender());
            PreferenceUtil.putString(this, "KEY_NAME", entity.getName());
            // Overwrites the phone stored at phone login with the phone from the profile.
            PreferenceUtil.putString(this, "KEY_PHONE", entity.getPhone());
            PreferenceUtil.putString(this, "KEY_USER_UID", entity.getId());
            PreferenceUtil.putString(this, "KEY_DESCRIPTION", entity.getDesc());
            // With the comparison as written, the else branch always runs, so the current
            // instrument comes from the subject fields and not the teaching-subject fields.
            if ("2".equals("3")) {
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", entity.getTeachingSubjectName());
                // A null code becomes the string "null" through the string concatenation, which is
                // not empty.
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", entity.getTeachingSubject() + "");
            } else {
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", entity.getSubjectName());
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", entity.getSubject() + "");
            }
            PreferenceUtil.putString(this, "KEY_CUR_AGE_GROUP_NAME", entity.getAgeGroupName());
            // Concatenating with "" turns whatever the getter returns into a string. For example,
            // an age group of 3 is stored as "3".
            PreferenceUtil.putString(this, "KEY_CUR_AGE_GROUP_CODE", entity.getAgeGroup() + "");
            // The level name, with the instrument and age-group names, decides in gotoNextActivity
            // between the guide and the home screen.
            PreferenceUtil.putString(this, "KEY_CUR_LEVEL_NAME", entity.getStudentLevelName());
            PreferenceUtil.putString(this, "KEY_CUR_LEVEL_CODE", entity.getStudentLevel() + "");
        }
    }

    @Override
    public void getCourseTypeExtListSuccess(BaseCourseTypeList baseCourseTypeList) {
        // Stored and followed straight away, even if the returned list is empty.
        PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_EXT_LIST", baseCourseTypeList.getCodeList());
        gotoNextActivity();
    }

    /**
     * Retries the same request straight away, with no delay, until the shared counter passes 10.
     */
    @Override
    public void getCourseTypeExtListFail(int ret, String msg) {
        totalTime++;
        if (totalTime > 10) {
            LoadlingDialog.hideDialogForLoading();
            showInitFailDialog();
        } else {
            mCourseTypePresenter.getCourseTypeExtList();
        }
    }

    /**
     * The base course list is cached first. The extended list is fetched only if it is not already
     * cached, and either path ends in gotoNextActivity.
     */
    @Override
    public void getCourseTypeListSuccess(BaseCourseTypeList baseCourseTypeList) {
        PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_LIST", baseCourseTypeList.getCodeList());
        List<BaseCourseTypeEntity> liveCourseList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
        if (liveCourseList != null && liveCourseList.size() > 0) {
            gotoNextActivity();
        } else {
            mCourseTypePresenter.getCourseTypeExtList();
        }
    }

    @Override
    public void getCourseTypeListFail(int ret, String msg) {
        // Same shared counter as the other fetches. Each retry repeats getCourseTypeList, whose
        // success then checks the extended list.
        totalTime++;
        if (totalTime > 10) {
            LoadlingDialog.hideDialogForLoading();
            showInitFailDialog();
        } else {
            mCourseTypePresenter.getCourseTypeList();
        }
    }

    /**
     * Takes the first instrument of the first category as the current instrument. An empty array
     * or an empty first category counts as a failure and uses the shared retry counter.
     */
    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instruments) {
        // The loading dialog is hidden before the retry branches, so any retries here run without
        // it.
        LoadlingDialog.hideDialogForLoading();
        List<InstrumentEntity> instrumentList = new ArrayList<>();
        // instrumentList is never null at this point, so only the size test matters. A null
        // instruments array would already have thrown in Arrays.asList.
        instrumentList.addAll(Arrays.asList(instruments));
        if (instrumentList != null && instrumentList.size() > 0) {
            if (instrumentList.get(0).getInstrumentList() != null && instrumentList.get(0).getInstrumentList().size() > 0) {
                // For categories [[A, B], [C]], A's name and code are stored and every other entry
                // is ignored.
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", instrumentList.get(0).getInstrumentList().get(0).getInstrumentName());
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", instrumentList.get(0).getInstrumentList().get(0).getInstrumentCode());
                gotoNextActivity();
            } else {
                totalTime++;
                if (totalTime > 10) {
                    LoadlingDialog.hideDialogForLoading();
                    showInitFailDialog();
                } else {
                    // Retries the same catalog request, which returns to this method or to
                    // getInstrumentListFail.
                    mInstrumentPresenter.getInstrumentCatelog();
                }
            }
        } else {
            totalTime++;
            if (totalTime > 10) {
                LoadlingDialog.hideDialogForLoading();
                showInitFailDialog();
            } else {
                mInstrumentPresenter.getInstrumentCatelog();
            }
        }
    }

    @Override
    public void getInstrumentListFail(int ret, String msg) {
        totalTime++;
        if (totalTime > 10) {
            LoadlingDialog.hideDialogForLoading();
            showInitFailDialog();
        } else {
            // Each failed catalog request also spends one step of the counter shared with the
            // course-type fetches.
            mInstrumentPresenter.getInstrumentCatelog();
        }
    }

    /**
     * Saves the profile first, because gotoNextActivity decides between the guide and the main
     * screen from the instrument, age-group and level names written by saveUserInfo.
     */
    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity entity) {
        saveUserInfo(entity);
        // With no cached base list, that list is fetched first and its success checks the extended
        // list. With a cached base list but an empty extended list, only the extended one is
        // fetched. With both cached, this goes straight on.
        List<BaseCourseTypeEntity> courseList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        if (courseList != null && courseList.size() > 0) {
            List<BaseCourseTypeEntity> liveCourseList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
            if (liveCourseList != null && liveCourseList.size() > 0) {
                gotoNextActivity();
            } else {
                mCourseTypePresenter.getCourseTypeExtList();
            }
        } else {
            mCourseTypePresenter.getCourseTypeList();
        }
    }

    /**
     * Login already succeeded, so a failed profile fetch still continues with the cached course
     * lists. Any profile fields saved earlier stay as they were.
     */
    @Override
    public void getUserRoleInfoFail(int ret, String msg) {
        // Same course-list decision as the success path, only without saving a profile.
        List<BaseCourseTypeEntity> courseList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        if (courseList != null && courseList.size() > 0) {
            List<BaseCourseTypeEntity> liveCourseList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
            if (liveCourseList != null && liveCourseList.size() > 0) {
                gotoNextActivity();
            } else {
                mCourseTypePresenter.getCourseTypeExtList();
            }
        } else {
            mCourseTypePresenter.getCourseTypeList();
        }
    }

    /**
     * This retry counter starts at 1 and is checked after each increment. That gives ten failed
     * fetches before the init-fail dialog: the tenth failure raises it to 11. The course-type,
     * extended-course-type and instrument chains all share it, and nothing resets it, so failures
     * in one chain use up retries for the others.
     */
    private int totalTime = 1;

    /**
     * 跳转到下一个页面
     */
    private void gotoNextActivity() {
        if ("2".equals("3")) {
            if (StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", ""))) {
                mInstrumentPresenter.getInstrumentCatelog();
            } else {
                LoadlingDialog.hideDialogForLoading();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            // The names are read with "" as the default, so a missing key counts as blank. Any one
            // blank name opens GuideActivity; for example, a saved instrument and age group with
            // an empty level still opens the guide.
            if (StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", ""))
                    || StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_AGE_GROUP_NAME", ""))
                    || StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "KEY_CUR_LEVEL_NAME", ""))) {
                LoadlingDialog.hideDialogForLoading();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), GuideActivity.class);
                startActivity(intent);
                // finish removes the login screen, so Back from the next screen does not return
                // here.
                finish();
            } else {
                LoadlingDialog.hideDialogForLoading();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                // Reached only when all three names are filled in, which skips the guide.
                finish();
            }
        }
    }

    /**
     * The callbacks from here through getLevelListFail are empty, so any results delivered to them
     * are ignored on this screen.
     */
    @Override
    public void bindPhoneSuccess(String result) {

    }

    @Override
    public void bindPhoneFail(int ret, String msg) {

    }

    @Override
    public void refreshTokenSuccess(String token) {

    }

    @Override
    public void refreshTokenFail(int ret, String msg) {

    }

    @Override
    public void editGuideInfoSuccess(String token) {

    }

    @Override
    public void editGuideInfoFail(int ret, String msg) {

    }

    @Override
    public void getAgeListSuccess(GuideBaseEntity[] tages) {

    }

    @Override
    public void getAgeListFail(int ret, String msg) {

    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] tages) {

    }

    @Override
    public void getLevelListFail(int ret, String msg) {

    }

    /**
     * The dialog can't be cancelled or dismissed by tapping outside it, so its one button, which
     * closes this activity, is the only way out after initialization fails.
     */
    private void showInitFailDialog() {
        new BaseDialog.Builder(this)
                .setTitle(getString(R.string.init_app_data_fail))
                .setMessage(getString(R.string.init_app_data_fail_message))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.trtcliveroom_get_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing this activity after initialization fails leaves the user on
                        // whatever screen started it.
                        finish();
                    }
                })
                .create().show();
    }
}
