/*
 * Downloads a PDF named by the intent extras "url" and "name" and shows it in a PDFView, with a
 * loading dialog up for the whole wait. obtainData starts an AppUpdater download and leaves the
 * dialog up. The onFinish callback hands the file to show(File), which loads it from page 0 with
 * swiping on. loadComplete closes the dialog once the pages are ready, while onError closes it and
 * shows the error. onDestroy stops auto-scroll and deletes the file that onFinish stored, so each
 * visit downloads a fresh copy.
 */
package com.syrovio.garden.android.view.activity;

import android.graphics.Canvas;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.DownPresenter;
import com.syrovio.garden.android.presenter.iview.IDownView;
import com.syrovio.garden.android.util.DownloadUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnPageChangeListener;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.util.FileUtil;

import java.io.File;

/**
 *
 *展示pdf文件的实现
 *
 */
public class LookPdfActivity extends BaseActivity implements IDownView, OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    private  DownPresenter downPresenter;
    private  String filename="";
    /**
     * The file AppUpdater reports in onFinish; onDestroy deletes it, so it stays null if the
     * download never finished.
     */
    private  File saveFile;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    /**
     * Target file in the app's external cache directory, named by the "name" extra; set once in
     * obtainData and rendered by onDownloadSuccess.
     */
    File   mFileSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.pdf_details);
        // The presenter calls back into this activity through IDownView (onDownloading,
        // onDownloadSuccess, onDownloadFail).
        downPresenter = new DownPresenter(this);

    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {
        // Turns byte counts into megabytes for the log, for example 1572864 of 3145728 bytes logs
        // "1.50M/3.00M".
        double total = (double) progressInfo.getContentLength();
        double present = (double) progressInfo.getCurrentbytes();
        LogUtil.d("wxl progress:" + String.format("%.2fM/%.2fM", present / 1024 / 1024, total / 1024 / 1024));
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        filename = filePath;
        LogUtil.d("wxl filePath" + filePath);

        // Keeps filePath in filename, but opens the PDF from mFileSave with the same settings as
        // show(File).
        pdfView.fromFile(mFileSave)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .enableSwipe(true)
                .load();
    }

    @Override
    public void onDownloadFail(long progressInfoId, String errMsg) {
        // Closes the loading dialog that obtainData opened, so a failed download does not leave
        // the screen blocked.
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
        LogUtil.d("wxl err" + errMsg);
    }

    @Override
    public void loadComplete(int nbPages) {
        // Runs once PDFView has parsed the document; this is where the dialog from obtainData
        // closes on the success path.
        dismissLoadingDialog();
    }

    @Override
    public void obtainData() {
        // The null check keeps an earlier mFileSave, such as one set from a content URI, from
        // being replaced by the cache path.
        if (mFileSave == null)
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), getIntent().getStringExtra("name"));
        String path = getIntent().getStringExtra("url");
        // The dialog stays up until loadComplete or onError closes it.
        showLoadingDialog();

        // No APK install and no notification, so AppUpdater acts only as a plain file downloader;
        // its progress callbacks are empty.
        new AppUpdater.Builder()
                .setUrl(path)    //设置下载链接
                .setFilename(getIntent().getStringExtra("name"))          //设置下载文件名
                .setInstallApk(false)             //下载完成后不安装
                .setShowNotification(false)       //下载时不在通知栏显示进度
                .build(mContext)
                .setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onStart(String url) {

                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {

                    }

                    @Override
                    public void onFinish(File file) {
                        // Stored so onDestroy can delete the downloaded copy when the screen
                        // closes.
                        saveFile = file;

                        show(file);

                    }

                    @Override
                    public void onError(Exception e) {
                        // String.valueOf turns a null message into the text "null" for the toast
                        // instead of passing null on.
                        dismissLoadingDialog();
                        ToastUtil.show(String.valueOf(e.getMessage()));
                        LogUtil.d("wxl err" + e.getMessage());
                    }

                    @Override
                    public void onDownloading(boolean isDownloading) {

                    }

                    @Override
                    public void onCancel() {

                    }


                }).start();
    }


    private void show(String path) {
        if (getIntent().getStringExtra("size") == null)
            downPresenter.downloadFile(mFileSave, path);
        else if (Double.parseDouble(getIntent().getStringExtra("mb")) < 90)
            downPresenter.downloadFile(mFileSave, path);
        else
            DownloadUtils.builder()
                    .setFileName(filename)
                    .setUrl(path)                // 下载文件的路径
                    .setContext(this)
                    .setLister(uri -> {
                        dismissLoadingDialog();
                        filename = getIntent().getStringExtra("name");
                        LogUtil.d("wxl filename" + filename);

                        mFileSave = com.syrovio.garden.android.util.FileUtil.uri2File(this, uri);
                        show(mFileSave);

                    })
                    .download();

    }

    private boolean deleteSingleFile(String filePath$Name) {
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.d("wxl", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                finish();
                return true;
            } else {
                LogUtil.d( "wxl","删除单个文件" + filePath$Name + "失败！");
                return false;
            }
        } else {
            LogUtil.d("wxl","删除单个文件失败：" + filePath$Name + "不存在！");
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        LogUtil.d("wxl onDestroy");
        // Stops any running auto-scroll animation before the activity goes away.
        if (pdfView.animationManager.isAutoScroll)
            pdfView.animationManager.closeAutoScroll();
        // Removes the downloaded PDF; with saveFile null (download never finished) the result
        // depends on that helper.
        com.syrovio.garden.android.util.FileUtil.deleteFile(saveFile);
        LogUtil.d("wxl 删除" + com.syrovio.garden.android.util.FileUtil.deleteFile(saveFile));

        super.onDestroy();
    }

    private void show(File file) {
        LogUtil.d("wxl 下载成功");

        // Page changes and per-page drawing are routed to this activity, but those callbacks do
        // nothing; only onLoad has an effect.
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .enableSwipe(true)
                .load();

    }


    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }


}
