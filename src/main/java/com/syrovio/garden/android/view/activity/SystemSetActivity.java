/*
 * Runs the settings screen. It shows the cache size, and uses the app's version name with
 * HomePresenter to decide whether the account-cancellation row is shown. LoginPresenter is asked
 * whether a cancellation is already pending, and the stu field records the answer so the row does
 * not submit twice. Logging out is a chain of calls: delDeviceToken with the stored user id, then
 * logout, then removal of push tags, clearing of preferences and opening of the login screen.
 * Cancelling the account sends the stored phone and marks the request pending once the user
 * confirms the success dialog.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.android.presenter.HomePresenter;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.IHomeView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.CleanCacheUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.activity.base.CommonAction;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoRelativeLayout;

public class SystemSetActivity extends BaseActivity implements ILoginView, IHomeView {

    @BindView(R.id.cache_size_tv)
    TextView sizeCacheTv;
    @BindView(R.id.cancellation_stu_tv)
    TextView stuTv;
    @BindView(R.id.cancellation_account_line)
    AutoRelativeLayout cancelAccountRel;
    @BindView(R.id.switch_mus)
    Switch switch_mus;

    private LoginPresenter mLoginPresenter;
    private HomePresenter homePresenter;
    /**
     * The same Intent field is reassigned by each click that opens a screen through it.
     */
    private Intent intent;
    private PushAgent mPushAgent;
    /**
     * 0 means no cancellation is pending and 1 means one is. It is set by isCancellationSuccess
     * and by the success dialog, and checked before a new request is allowed.
     */
    private int stu = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.system_set);
        mPushAgent = PushAgent.getInstance(mContext);
        mLoginPresenter = new LoginPresenter(this);
        homePresenter = new HomePresenter(this);
    }

    @Override
    public void obtainData() {
        // If reading the cache size or the version name throws, getHomeYc is skipped and the row
        // keeps its layout visibility. isCancellation still runs because it sits outside the try.
        try {
            sizeCacheTv.setText(CleanCacheUtil.getTotalCacheSize(mContext));
            homePresenter.getHomeYc(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLoginPresenter.isCancellation();

    }

    @Override
    public void getHomeYcSuccess(HomeMenuStuEntity entity) {
        if(entity!=null){

            LogUtil.d("wxl 按钮隐藏"+entity.getVersionType());
            // A versionType of 0 shows the cancellation row, and any other value hides it.
            if(entity.getVersionType()==0){
                cancelAccountRel.setVisibility(View.VISIBLE);
            }else {
                cancelAccountRel.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getHomeYcHWSuccess(HomeMenuStuEntity entity) {
        if(entity!=null){

            LogUtil.d("wxl 华为按钮隐藏"+entity.getVersionType());
            // Applies the same rule as getHomeYcSuccess to the HW result.
            if(entity.getVersionType()==0){
                cancelAccountRel.setVisibility(View.VISIBLE);
            }else {
                cancelAccountRel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void isCancellationSuccess(String data) {
        // Only the exact string "1" marks a pending cancellation; any other value clears the flag
        // and hides the label.
        if (data.equals("1")) {
            stuTv.setVisibility(View.VISIBLE);
            stuTv.setText("注销中");
            stu = 1;
        } else {
            stu = 0;
            stuTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void isCancellationFail(int errCode, String errMsg) {
        ToastUtil.show(errMsg);
    }

    @Override
    public void cancellationSuccess(String data) {
        dismissLoadingDialog();
        // The label and stu are only updated when the user taps the "确定" button. Closing with the
        // other button leaves stu at 0, so the row would offer the request again.
        new BaseDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("注销账户申请已提交，将在15个工作日内完成!")
                .setNegativeButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    stuTv.setVisibility(View.VISIBLE);
                    stuTv.setText("注销中");
                    stu = 1;
                })
                .setPositiveButton("关闭", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void cancellationFail(int errCode, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
    }

    @OnClick({R.id.update_bind_account_line, R.id.update_cache_line, R.id.cancellation_account_line,R.id.update_phone_line,
            R.id.about_us_line,R.id.update_pwd_line, R.id.out_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_bind_account_line:
                startActivity(new Intent(mContext, AccountActivity.class));
                break;
            // After clearing, the size is read again; if that read throws, the old size stays on
            // screen.
            case R.id.update_cache_line:
                new BaseDialog.Builder(mContext)
                        .setTitle("是否清除缓存?")
                        .setMessage("")
                        .setNegativeButton("清除", (dialog, which) -> {
                            dialog.dismiss();
                            CleanCacheUtil.clearAllCache(mContext);
                            try {
                                sizeCacheTv.setText(CleanCacheUtil.getTotalCacheSize(mContext));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                break;
            case R.id.cancellation_account_line:
                // With stu at 1 the request is not sent again, and a toast explains why.
                if (stu == 0) {
                    new BaseDialog.Builder(mContext)
                            .setTitle("注销账户")
                            .setMessage("确定注销账户？")
                            .setNegativeButton("确定注销", (dialog, which) -> {
                                dialog.dismiss();
                                showLoadingDialog();
                                // Uses the stored phone, or an empty string when none is saved.
                                mLoginPresenter.cancellation(PreferenceUtil.getString(mContext, "KEY_PHONE", ""));

                            })
                            .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                } else {
                    ToastUtil.show("已提交注销申请，无需再次提交，请等待!");
                }

                break;
            case R.id.out_login_btn:
                new BaseDialog.Builder(mContext)
                        .setTitle(R.string.mine_logout)
                        .setMessage(R.string.logout_message)
                        .setNegativeButton("退出", (dialog, which) -> {
                            dialog.dismiss();
                            showLoadingDialog();
                            // Logout first removes the device token for the stored user id; the
                            // loading dialog stays up until logoutSuccess or a failure callback.
                            mLoginPresenter.delDeviceToken(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""));

                        })
                        .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                break;
            case R.id.update_phone_line:
                startActivity(intent = new Intent(mContext, UpdatePhoneActivity.class));
                break;
            case R.id.about_us_line:
                startActivity(new Intent(mContext, AboutActivity.class));

                break;
            case R.id.update_pwd_line:
                // Opens the password screen with type "1".
                intent = new Intent(mContext, UpdateLoginPwdActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void delDeviceTokenSuccess(String msg) {
        mLoginPresenter.logout();
    }

    @Override
    public void delDeviceTokenFail(int errCode, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
    }


    @Override
    public void logoutSuccess(String msg) {
        dismissLoadingDialog();
        //应用内标签的获取
        mPushAgent.getTagManager().getTags((isSuccess, result) -> {
            // The tag list is turned into an array because deleteTags takes the tags as varargs.
            String[] tags = result.toArray(new String[result.size()]);
            mPushAgent.getTagManager().deleteTags((deleteSuccess, deleteResult) -> {
            }, tags);
        });
        ToastUtil.show(R.string.logout_success);
        clearAllSharepreference();
        startActivity(new Intent(mContext, LoginActivity.class));
        CommonAction.getInstance().OutSign();
    }

    @Override
    public void logoutFail(int errCode, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.show(getString(R.string.logout_fail) + errMsg);
    }

    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

}
