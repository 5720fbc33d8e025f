/*
 * Shows the About screen: the installed version name, rows that open web pages in
 * BaseWebviewActivity, and a manual update check. The update flow runs through HomePresenter, with
 * this activity as its IHomeView: checkUpdate shows a loading dialog and requests version info,
 * getAppVersionSuccess compares the server version with the installed one and may offer a
 * download, and downLoadApk has the presenter fetch the APK into mFileSave while a progress dialog
 * follows onDownloading. onDownloadSuccess then passes that same file to installApp.
 * DynamicPermission is started in initView and gets the results from both system callbacks.
 */
package com.syrovio.garden.android.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.android.presenter.HomePresenter;
import com.syrovio.garden.android.presenter.iview.IHomeView;
import com.syrovio.garden.android.util.DynamicPermission;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.util.FileUtil;

import java.io.File;

public class AboutActivity extends BaseActivity implements IHomeView {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.about_version_num_tv)
    TextView versionNumTv;
    private Intent intent;
    private HomePresenter mHomePresenter;
    private DynamicPermission dynamicPermission;
    /**
     * Download target, created on the first download and reused afterwards so installApp opens the
     * same file the presenter wrote.
     */
    File mFileSave;
    /**
     * Progress dialog shared by downLoadApk, onDownloading, onDownloadSuccess and onDownloadFail;
     * it is replaced on each download.
     */
    private ProgressDialog pd;

    @Override
    protected void initView() {
        initTitleView(R.string.mine_about);
        mHomePresenter = new HomePresenter(this);
        // The permission flow is started with an empty callback, so nothing here waits on the
        // grant.
        dynamicPermission = new DynamicPermission(this, () -> {});
        dynamicPermission.getPermissionStart();

        // If the package lookup throws, both text views keep their layout text; the second one
        // gets a "v" prefix.
        try {
            versionNumTv.setText(getVersionName());
            versionTv.setText("v" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent field is reused across clicks; each web row fills it with a title and URL under
     * the keys BaseWebviewActivity reads.
     */
    @OnClick({R.id.about_jlkj_rel, R.id.about_wpls_rel, R.id.about_version_num_rel, R.id.privacy_policy_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_jlkj_rel:
                //关于公司
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", "示例公司官网");
                intent.putExtra("WEBVIEW_URL_KEY", "http://www.company.example");
                startActivity(intent);
                break;

            case R.id.about_wpls_rel:
                //用户服务协议
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.company.example/agreement/agreement.html");
                startActivity(intent);
                break;

            case R.id.about_version_num_rel:
                //检查更新
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                checkUpdate();
                break;

            case R.id.privacy_policy_rel:
                //隐私声明
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.secret_text));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.company.example/agreement/policies.html");
                startActivity(intent);
                break;
        }
    }

    private void checkUpdate() {
        // The loading dialog is closed in both getAppVersionSuccess and getAppVersionFail.
        showLoadingDialog();
        mHomePresenter.getAppVersionInfo();
    }


    @Override
    public void obtainData() {

    }

    @Override
    public void getAppVersionSuccess(AppVersionInfoEntity homeTotalEntity) {
        dismissLoadingDialog();
        checkUpadteResult(homeTotalEntity);
    }

    @Override
    public void getAppVersionFail(int result, String desc) {
        // The result code and server description are ignored; the user always sees the same
        // network-failure text.
        Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        dismissLoadingDialog();
    }

    /**
     * Reads the installed version name; if the lookup fails it stays empty, which skips the length
     * check below. Versions are compared as integers after removing dots, using StringUtils.toInt
     * with 0 as the default.
     */
    public void checkUpadteResult(AppVersionInfoEntity homeTotalEntity) {
        String versionName1 = getApplicationContext().getPackageName();
        String versionName = "";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    versionName1, 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String str1 = homeTotalEntity.getVersion();
        String str2 = versionName;

        if (str1.length() > 0 && str2.length() > 0) {
            int len1 = String.valueOf(StringUtils.toInt(str1.replace(".", ""), 0)).length();
            int len2 = String.valueOf(StringUtils.toInt(str2.replace(".", ""), 0)).length();

            LogUtil.d("wxl update str1.len" + len1 + "\nstr2.len" + len2);

            // When the digit counts differ, only the first digits are compared first. Example:
            // server "1.2.10" gives 1210 and local "1.2.9" gives 129, lengths 4 and 3, first
            // digits 1 and 1, so the check falls through and 1210 > 129 opens the dialog.
            if (len1 != len2) {
                str1 = "" + StringUtils.toInt(str1.replace(".", ""), 0);
                str2 = "" + StringUtils.toInt(str2.replace(".", ""), 0);
                str1 = str1.substring(0, 1);
                str2 = str2.substring(0, 1);

                if (Integer.parseInt(str1) < Integer.parseInt(str2)) {
                    Toast.makeText(mContext, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // An empty download URL or version always ends in the up-to-date toast.
        if (!TextUtils.isEmpty(homeTotalEntity.getDownloadUrl()) && !TextUtils.isEmpty(homeTotalEntity.getVersion())) {
            if (StringUtils.toInt(homeTotalEntity.getVersion().replace(".", ""), 0) > StringUtils.toInt(versionName.replace(".", ""), 0)) {
                // 有新版本
                BaseDialog.Builder builder = new BaseDialog.Builder(this);
                // The negative button carries the yes label and starts the download; the positive
                // one carries the no label and only dismisses.
                Dialog dialog = builder.setTitle("检测到新版本V" + homeTotalEntity.getVersion() + "," + "是否立即下载新版本?").setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                                downLoadApk(homeTotalEntity.getDownloadUrl());
                            }
                        }).setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();

                dialog.show();
            } else {
                Toast.makeText(this, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "当前已是最新版本!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void downLoadApk(String url) {
        if (mFileSave == null) {
            // The APK is saved in the app's external cache directory.
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), "artgarden.apk");
        }
        mHomePresenter.downloadFile(mFileSave, url);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * The extension is the text after the last dot, for example "artgarden.apk" gives "apk"; with
     * no dot the whole name is used, and any other extension means nothing is launched.
     */
    public void installApp(File file) {
        String fileName = file.getName();
        String fileEndWith = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (fileEndWith.equals("apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 7) {
                // FileProvider gives the installer a content URI, and the read-grant flag lets it
                // open the file; the authority must match a provider declared for this app.
                Uri contentUri = FileProvider.getUriForFile(AboutActivity.this, "com.syrovio.garden.android.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {
        LogUtil.e(progressInfo.getPercent() + "/100");
        // Byte counts become megabytes with two decimals, for example 5242880 of 10485760 bytes
        // shows "5.00M/10.00M".
        pd.setMax(100);
        pd.setProgress(progressInfo.getPercent());
        pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", progressInfo.getCurrentbytes() / 1024d / 1024d, progressInfo.getContentLength() / 1024d / 1024d));


        if (progressInfo.isFinish()) {
            pd.dismiss();
        }
    }

    @Override
    public void onDownloadSuccess(String result) {
        pd.dismiss();
        installApp(mFileSave);
    }

    @Override
    public void onDownloadFail(long id, String throwable) {
        pd.dismiss();
        // The error text is shown only when id is 0; other ids close the dialog without a message.
        if (id == 0) {
            RingToast.show(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限请求结果操作
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10034 restarts the permission flow; every other code goes to the base class.
        if (requestCode == 10034){
            //从系统权限返回
            dynamicPermission.getPermissionStart();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //获取版本号
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

}
