/*
 * Base screen that every activity extends. onCreate runs a fixed order: register with
 * CommonAction, set the layout from getLayoutId, make the status bar light, bind views, then call
 * initView, initEvent and finally obtainData. It also offers optional title-bar views, loading and
 * network-error dialogs, a back-key hook, and helpers for the status and navigation bar colours.
 * Network callbacks reach the activity through IBasicAdapter, which shares its lifecycle subject
 * and its re-login handling. A private chain, login then getUserInfo, stores a token and the
 * user's profile in preferences.
 */
package com.syrovio.garden.android.view.activity.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.MyApplication;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.presenter.iview.IBaseView;
import com.syrovio.garden.android.presenter.iview.IBasicView;
import com.syrovio.garden.android.util.LightStatusBarUtils;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.LoginActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.loadlayout.LoadingDialog;
import com.bumptech.glide.Glide;
import com.jalletia.devring.base.activity.IBaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * describe : 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity,IBaseView{

    @Nullable
    @BindView(R.id.top_back_text)
    protected TextView tv_app_title;//标题
    @Nullable
    @BindView(R.id.head_background)
    protected AutoLinearLayout headLine;
    @Nullable
    @BindView(R.id.head_back_line)
    protected AutoLinearLayout iv_app_back;
    @Nullable
    @BindView(R.id.search_icon)
    protected ImageView searchIcon;
    @Nullable
    @BindView(R.id.head_save_tv)
    protected TextView saveTv;


    /**
     * Set to this in onCreate, so it is the activity itself. It is only valid from onCreate on.
     */
    protected Context mContext;//上下文
    private Unbinder unbinder;//黄油刀
    protected LoadingDialog mLoadingDialog; //加载框
    private boolean m_bNormalStatus = true;
    private BaseDialog mNetworkErrorDialog;//网络错误
    /**
     * Only set here, to true by doReLogin. It is protected so subclasses can tell that a re-login
     * has started.
     */
    protected boolean isDoReLogin = false;
    private UltimateBar ultimateBar;//沉浸式状态栏


    /**
     * Returns 0 by default. A subclass that keeps the default setContentLayout must return a real
     * layout, because this value goes straight to setContentView.
     */
    protected @LayoutRes
    int getLayoutId() {//xml 资源、
        return 0;
    }

    /**
     * Hook for subclasses that set their content some other way. It has to put the views in place
     * before bindView runs.
     */
    protected void setContentLayout() {
        setContentView(getLayoutId());
    }

    protected void initView() {}//初始化组件

    protected void initEvent() {}

    /**
     * Sets the title only when the title view was bound. A bound back area finishes the activity
     * when clicked.
     */
    protected void initTitleView(String title) {
        if (tv_app_title!=null){
            tv_app_title.setText(title);
        }
        if(iv_app_back!=null){
            iv_app_back.setOnClickListener(v -> finish());
        }

    }
    /**
     * Same as the String overload, but takes a string resource id.
     */
    protected void initTitleView(int title) {
        if (tv_app_title!=null){
            tv_app_title.setText(title);
        }
        if(iv_app_back!=null){
            iv_app_back.setOnClickListener(v -> finish());
        }

    }

    /**
     * Last step of onCreate, so views are bound and initView and initEvent have already run.
     */
    protected abstract void obtainData();//获取数据


    /**
     * Keeps the Unbinder that onDestroy releases. An override that skips this leaves unbinder null
     * when onDestroy runs.
     */
    protected void  bindView(){
        unbinder = ButterKnife.bind(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The activity registers with CommonAction before its content exists.
        CommonAction.getInstance().addActivity(BaseActivity.this);
        // Content must be set before bindView, because binding looks views up in the content tree.
        setContentLayout();
        // The cast holds because mContext was just set to this.
        LightStatusBarUtils.setLightStatusBar((Activity) mContext, true);

        bindView();
        initView();
        initEvent();
        obtainData();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, so they must not be used after this call.
        unbinder.unbind();
    }


    public Context getContext() {
        return this;
    }

    public void setBottomBarColor(@ColorRes int color) {
        getWindow().setNavigationBarColor(getResources().getColor(color));
    }

    /**
     * Once a listener is set, the back key is consumed and sent to clickBack instead of the
     * default back behaviour.
     */
    public interface OnKeyClickListener {
        void clickBack();
    }

    protected OnKeyClickListener mOnKeyClickListener;

    public void setOnKeyListener(OnKeyClickListener onKeyClickListener) {
        mOnKeyClickListener = onKeyClickListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only when a listener is set. Every other key, and
        // back with no listener, falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mOnKeyClickListener != null) {
            mOnKeyClickListener.clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void clearAllSharepreference(){
        PreferenceUtil.clearAll(mContext);
    }


    @Override
    public void onLowMemory() {
        // Logs the low-memory event, then frees Glide's in-memory image cache before passing the
        // call on.
        LogUtil.e("内存不足");
        Glide.get(mContext).clearMemory();
        super.onLowMemory();
    }



    @Override
    public boolean isUseEventBus(){
        return false;
    }



    /*是否使用Fragment*/
    @Override
    public boolean isUseFragment(){
        return true;
    }

    /*
    * 判断是否有网络连接
    * @param context
    * @return
    */
    public boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
    /*
     * 显示没有网络的提示
     */
    public void showNetworkErrorDialog() {
        // Each call builds a new dialog and replaces the stored reference. The negative button,
        // labelled yes, opens wireless settings. The positive button, labelled no, only closes the
        // dialog.
        mNetworkErrorDialog = new BaseDialog
                .Builder(this)
                .setTitle(R.string.network_error_title)
                .setMessage(R.string.network_error_message)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                                // Some devices have no activity for this settings action, so the
                                // failure becomes a short toast instead of a crash.
                                try {
                                    BaseActivity.this.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(BaseActivity.this,
                                            R.string.setting_activity_not_found,
                                            Toast.LENGTH_SHORT).show();
                                }
                                // Runs after the settings attempt whether it worked or not, so the
                                // dialog always closes.
                                cancelNetworkErrorDialog();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                cancelNetworkErrorDialog();
                            }
                        }).create();
        // Touching outside does not close it, so the user has to pick one of the two buttons.
        mNetworkErrorDialog.setCanceledOnTouchOutside(false);
        // m_bNormalStatus is only assigned at its declaration in the shown code, so the check
        // passes and the dialog is shown.
        if (m_bNormalStatus)
            mNetworkErrorDialog.show();
    }
    /*
     * 取消显示没有网络的提示
     */
    public void cancelNetworkErrorDialog() {
        // Dismisses only a dialog that is showing. The reference is cleared only in that case.
        if (mNetworkErrorDialog != null && mNetworkErrorDialog.isShowing()) {
            mNetworkErrorDialog.dismiss();
            mNetworkErrorDialog = null;
        }
    }



    /**
     * Marquee scrolling needs single line, selected and focusable together. A null view is
     * ignored.
     */
    public static void setTextMarquee(TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }

    }
    /**
     * The dialog is created once on first use and reused afterwards. If it is already showing it
     * is dismissed and shown again. It is not shown while the activity is finishing.
     */
    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists, because it does nothing when none was created.
     */
    protected void dismissLoadingDialog() {
        if ( mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Created on first use and reused after that, so every bar-colour call works on one
     * UltimateBar.
     */
    public UltimateBar getUltimateBar() {
        if (ultimateBar == null) {
            ultimateBar = new UltimateBar(this);
        }
        return ultimateBar;
    }

    /**
     * Takes a colour and an alpha for the status bar, then a colour and an alpha for the
     * navigation bar.
     */
    public void setBarColor(@ColorInt int statusColor, int statusAlpha,
                            @ColorInt int navColor, int navAlpha) {
        getUltimateBar().setColorBar(statusColor, statusAlpha, navColor, navAlpha);
    }


    /**
     * Gives default callbacks: a failure shows its message as a toast, while lifecycle and
     * re-login calls go to the enclosing activity. Inside this class, R names the type parameter,
     * not the resource class.
     */
    protected abstract class IBasicAdapter<R> implements IBasicView<R>{

        @Override
        public void onFail(int status, String desc) {
            ToastUtil.show(desc);
        }

        @Override
        public PublishSubject<LifeCycleEvent> getLifeSubject() {
            return BaseActivity.this.getLifeSubject();
        }

        @Override
        public void doReLogin(String status, String desc) {
            BaseActivity.this.doReLogin(status,desc);
        }
    }

    /**
     * One subject per activity. Every IBasicAdapter of this activity returns this same instance.
     */
    public PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    @Override
    public  void doReLogin(String success, String errorMsg) {

        isDoReLogin = true;
        ToastUtil.show(R.string.login_expire);
        clearAllSharepreference();
        startActivity(new Intent(this,LoginActivity.class));
        CommonAction.getInstance().OutSign();
    }


    /**
     * Sends the stored phone and password preferences together with two fixed strings. The request
     * runs on the io scheduler and results arrive on the main thread. On success it stores the
     * returned data as TOKEN and then fetches the user info. MyApplication.isLogin is set to false
     * on both success and error.
     */
    private void login() {

        RetrofitUtil.getApiService()
                .login("1","2",PreferenceUtil.getString(mContext,"KEY_PHONE",""),PreferenceUtil.getString(mContext,"pwd",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<String>>() {
                    @Override
                    public void onNext(HttpBaseResult<String> httpBaseResult,String info) {
                        MyApplication.isLogin = false;
                        LogUtil.d("wxl自动登录"+"\n"+info);
                        PreferenceUtil.putString(mContext,"TOKEN",  httpBaseResult.getData());
                        getUserInfo();

                    }


                    @Override
                    public void onError(int errType,String errMessage) {
                        MyApplication.isLogin = false;

                    }

                });


    }



    /**
     * Fetches the logged-in user's profile on the io scheduler and handles it on the main thread.
     * Errors are ignored and leave the stored preferences as they were.
     */
    private void getUserInfo() {
        RetrofitUtil.getApiService()
                .getLoginStudentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<UserInfoEntity>>() {
                    @Override
                    public void onNext(HttpBaseResult<UserInfoEntity> loginEntity,String info) {
                        if(loginEntity!=null){
                            // Each profile field goes to its own preference key. Gender is stored
                            // as an int, while the name, avatar, id and description are stored as
                            // strings.
                            PreferenceUtil.putString(mContext,"KEY_NICKNAME", loginEntity.getData().getNickname());
                            PreferenceUtil.putString(mContext,"KEY_AVATER",loginEntity.getData().getAvatarUrl());
                            PreferenceUtil.putInt(mContext,"KEY_GENDER",loginEntity.getData().getGender());
                            PreferenceUtil.putString(mContext,"KEY_NAME",loginEntity.getData().getName());
                            PreferenceUtil.putString(mContext,"KEY_PHONE",loginEntity.getData().getPhone());
                            PreferenceUtil.putString(mContext,"KEY_USER_UID",loginEntity.getData().getId());
                            PreferenceUtil.putString(mContext,"KEY_DESCRIPTION",loginEntity.getData().getDesc());

                            PreferenceUtil.putString(mContext,"KEY_CUR_INSTRUMENT_NAME",loginEntity.getData().getSubjectName()); //当前乐器名称
                            // Appending an empty string turns the code into text, because these
                            // codes are stored with putString.
                            PreferenceUtil.putString(mContext,"KEY_CUR_INSTRUMENT_CODE",loginEntity.getData().getSubject()+""); //当前乐器编码

                            PreferenceUtil.putString(mContext,"KEY_CUR_AGE_GROUP_NAME",loginEntity.getData().getAgeGroupName()); //当前年龄名称
                            PreferenceUtil.putString(mContext,"KEY_CUR_AGE_GROUP_CODE",loginEntity.getData().getAgeGroup()+""); //当前年龄编码

                            PreferenceUtil.putString(mContext,"KEY_CUR_LEVEL_NAME",loginEntity.getData().getStudentLevelName()); //当前等级名称
                            PreferenceUtil.putString(mContext,"KEY_CUR_LEVEL_CODE",loginEntity.getData().getStudentLevel()+""); //当前等级编码

                        }



                    }

                    @Override
                    public void onError(int errType,String errMessage) {
                    }

                });

    }


}
