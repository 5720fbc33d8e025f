/*
 * Downloads a file from a path into a given destination and reports the save result, errors and
 * progress to the IDownView. downloadFile keeps one DownloadObserver for the current path. Each
 * call starts a request through DevRing's http manager, using the request from
 * HomeModel.downloadFile and a lifecycle binding that ends when the view is destroyed.
 */
package com.syrovio.garden.android.presenter;

import android.text.TextUtils;

import com.syrovio.garden.android.model.HomeModel;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IDownView;
import com.syrovio.garden.android.util.log.LogUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.http.support.observer.DownloadObserver;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;

/**
 * 下载Presenter
 */

public class DownPresenter extends BasePresenter<IDownView> {
    private static final String TAG = DownPresenter.class.getSimpleName();
    private HomeModel mHomeModel = HomeModel.getInstance();
    /**
     * The observer is created on the first download and reused while the path stays the same. It
     * is rebuilt when a different path is given.
     */
    DownloadObserver mDownloadObserver;
    /**
     * Path the current observer was built with. TextUtils.equals treats two nulls as equal, so a
     * null path reuses an observer that was built for null.
     */
    private String mDownloadPath;
    public DownPresenter(IDownView iHomeView) {
        super(iHomeView);

    }


    /**
     * 下载文件
     *
     * @param destinationFile 保存的目标文件
     * @param path            下载地址
     */
    public void downloadFile(File destinationFile, String path) {
        // The observer is rebuilt whenever the path differs from the one it was built with.
        if (mDownloadObserver == null || !TextUtils.equals(mDownloadPath, path)) {
            mDownloadPath = path;
            // Each callback checks the view on every event, so events that arrive while mIView is
            // null are dropped.
            mDownloadObserver = new DownloadObserver(path) {
                @Override
                public void onResult(boolean isSaveSuccess, String result) {
                    LogUtil.d("wxl" + isSaveSuccess);
                    if (mIView != null) {
                        if (isSaveSuccess) {
                            mIView.onDownloadSuccess(result);
                        } else {
                            // A failed save reports id 0 with a fixed message, while network
                            // errors below pass the observer's id and the throwable's message.
                            mIView.onDownloadFail(0, "save file fail");
                        }
                    }
                }

                @Override
                public void onError(long id, HttpThrowable throwable) {
                    LogUtil.d("wxl onError");
                    if (mIView != null) {
                        mIView.onDownloadFail(id, throwable.message);
                    }
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    if (mIView != null) {
                        mIView.onDownloading(progressInfo);
                    }
                }
            };
        }
        // A new request starts on every call, even when the observer is reused, and it stays bound
        // to the view until destroy.
        DevRing.httpManager().downloadRequest(
                destinationFile, mHomeModel.downloadFile(path), mDownloadObserver,
                RxLifecycleUtil.bindUntilDestroy(mIView));
    }

}
