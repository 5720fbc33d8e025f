/*
 * Shows the details of a music score passed in the "details" intent extra, downloads its PDF into
 * the external cache directory and renders it in a PDFView. The screen also lets the user collect
 * the score, share it, open practice mode, or keep the file. obtainData fills the labels and
 * starts the download. onDownloadSuccess loads the PDF, and loadComplete sizes the view to
 * pdfTwoLen with a button that expands it to the full documentLength. The collect state lives in
 * isCollect and the entity, and the IBaseCourseView callbacks update both. onDestroy deletes the
 * downloaded file unless the user chose to keep it.
 */
package com.syrovio.garden.android.view.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.DownPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IDownView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.android.util.pdfviewer.listener.OnPageChangeListener;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.util.FileUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;

/**
 * The activity is its own listener for the download presenter, the PDF view's page, load and draw
 * events, and the course presenter's collect results.
 */
public class MusicScoreDetailsActivity extends BaseActivity implements IDownView, OnPageChangeListener, OnLoadCompleteListener, OnDrawListener, IBaseCourseView {
    @BindView(R.id.qp_details_more_btn)
    Button moreBtn;
    @BindView(R.id.qp_details_pdf_view)
    PDFView pdfView;
    private int totalCount = 0;     //总页数
    private boolean isLookMore = false;  //是否已展开全部曲谱

    /**
     * These are the fallback share title and description. share() overwrites them with the
     * entity's name and remark when those are non-empty, and the new values stay in place for
     * later shares.
     */
    private String shareName = "暂未设置名称";
    private String shareIntroduce = "器悦：享受演奏的无限快乐";
    /**
     * Reports the share outcome only through a toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("取消分享!");
        }
    };

    /**
     * The cache file named after the score. It is created once in obtainData and reused by every
     * PDF load, by the download dialog and by onDestroy.
     */
    private File mFileSave;
    /**
     * Assigned only in onDownloadSuccess, and both the download dialog and onDestroy check it.
     */
    private String filename = "";
    /**
     * Becomes true only when the user confirms in the download dialog that a saved file exists,
     * and it stops onDestroy from deleting that file.
     */
    private boolean isSavedLocally = false;
    private DownPresenter downPresenter;
    /**
     * Limits the extra fromFile(...).load() call to at most one, made either by the first
     * loadComplete or by the first tap on the more button, whichever comes first.
     */
    private boolean isOne = false;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.music_details);
        // obtainData and onClick call these presenters, so they depend on initView having run
        // first.
        downPresenter = new DownPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void obtainData() {
        // If the extra is missing, no label is filled and no download starts.
        practiseMusicEntity = (PractiseMusicEntity.DataBean) getIntent().getSerializableExtra("details");
        if (practiseMusicEntity != null) {
            id = practiseMusicEntity.getId();
            isCollect = practiseMusicEntity.getIsCollection();
            // Created only once; the file sits in the external cache directory and takes the
            // score's name.
            if (mFileSave == null) {
                mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), practiseMusicEntity.getName());
            }
            GlideUtil.showBlurTransformationImg(mContext, practiseMusicEntity.getDetailImageUrl(), imageView);
            titleTv.setText(practiseMusicEntity.getName());
            titlesTv.setText(practiseMusicEntity.getName());
            labelTv.setText(practiseMusicEntity.getLevelName() + "  " + practiseMusicEntity.getStyleName());
            // If a "collect" extra is present, only the value "collect" changes the label (to
            // collected), and any other value leaves the label as laid out. Without the extra,
            // getIsCollection() == 1 selects the green collected style and anything else the grey
            // one. isCollect itself always comes from the entity.
            if (getIntent().getStringExtra("collect") != null) {
                if (getIntent().getStringExtra("collect").equals("collect")) {
                    collectTv.setText("已收藏");
                    collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
                }
            } else {
                if (practiseMusicEntity.getIsCollection() == 1) {
                    collectTv.setText("已收藏");
                    collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
                } else {
                    collectTv.setText("收藏");
                    collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
                }
            }

            authorTv.setText("作者: " + practiseMusicEntity.getAuthor());
            musicTypeTv.setText("乐器:" + practiseMusicEntity.getCatalogName());
            studyTv.setText(practiseMusicEntity.getInterestedPeople() + "人感兴趣");
            // A getNickOrg() value other than 1 or 2 leaves belongTv unchanged.
            if (practiseMusicEntity.getNickOrg() == 1) {
                belongTv.setText("所属：平台曲库");
            } else if (practiseMusicEntity.getNickOrg() == 2) {
                belongTv.setText("所属：专属曲库");
            }
            arrangeNameTv.setText("整理： " + practiseMusicEntity.getArrangeName());
            arrangeTimeTv.setText(practiseMusicEntity.getArrangeTime());

            if (TextUtils.isEmpty(practiseMusicEntity.getMusicRemark())) {
                contentTv.setText("暂无简介");
            } else {
                contentTv.setText(practiseMusicEntity.getMusicRemark());
            }
            String pdf_url = practiseMusicEntity.getDescriptionApath();
            LogUtil.d("pdf" + pdf_url);
            // The dialog is dismissed by onDownloadSuccess or onDownloadFail, and again at the end
            // of loadComplete.
            showLoadingDialog();
            downPresenter.downloadFile(mFileSave, pdf_url);
        }
    }

    @OnClick({R.id.qp_details_collect_stu_tv, R.id.qp_details_online_look_btn, R.id.qp_details_more_btn, R.id.qp_details_down_btn, R.id.share_wechat_friend_line, R.id.share_wechat_line, R.id.share_qq_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qp_details_collect_stu_tv:
                // Adds only when isCollect is 0 and the label reads "收藏"; every other combination
                // cancels. For example, isCollect 0 with the label set to "已收藏" by the "collect"
                // extra sends cancelCollect.
                if (isCollect == 0) {
                    if (collectTv.getText().toString().equals("收藏")) {
                        mBaseCoursePresenter.addCollect(id, "2");
                        break;
                    }
                }
                mBaseCoursePresenter.cancelCollect(id, "2");

                break;
            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.qp_details_online_look_btn:    //在线练琴
                // Passes the whole entity to the practice screen under the same "details" key this
                // screen reads.
                Intent intent = new Intent(mContext, PianoPracticeModeActivity.class);
                intent.putExtra("details", practiseMusicEntity);
                startActivity(intent);

                break;
            case R.id.qp_details_more_btn:   //点击按钮更多样式

                // Toggles the view's height between pdfTwoLen and the full documentLength. Both
                // values are read from pdfView.pdfFile, so this relies on a PDF having loaded.
                if (isLookMore) {
                    //已展开则收起
                    isLookMore = false;
                    AutoLinearLayout.LayoutParams layoutParams1 = (AutoLinearLayout.LayoutParams) pdfView.getLayoutParams();
                    layoutParams1.height = (int) pdfView.pdfFile.pdfTwoLen;
                    pdfView.setLayoutParams(layoutParams1);
                    // Collapsing also clears isNeedAutoChangeOffest and calls moveTo(0, 0), so the
                    // shortened view starts at the top of the first page.
                    pdfView.isNeedAutoChangeOffest = false;
                    moreBtn.setText("共" + totalCount + "张曲谱,查看更多");
                    pdfView.moveTo(0, 0);

                } else {
                    //未展开 要展开全部
                    isLookMore = true;
                    LogUtil.d("wxl end" + pdfView.pdfFile.documentLength);
                    AutoLinearLayout.LayoutParams layoutParams2 = (AutoLinearLayout.LayoutParams) pdfView.getLayoutParams();
                    layoutParams2.height = (int) pdfView.pdfFile.documentLength;
                    pdfView.setLayoutParams(layoutParams2);
                    moreBtn.setText("共" + totalCount + "张曲谱,收起");
                }
                // Makes the single extra load if loadComplete has not already made it.
                if (!isOne) {
                    isOne = true;
                    pdfView.fromFile(mFileSave)
                            .defaultPage(0)
                            .onPageChange(this)
                            .onLoad(this)
                            .onDraw(this)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .load();
                }
                break;
            case R.id.qp_details_down_btn:
                LogUtil.d("wxl path--" + mFileSave.getPath());
                new BaseDialog.Builder(mContext).setTitle("温馨提示")
                        .setMessage("是否确定下载到本地?")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // filename stays empty until a download succeeds, so this branch
                                // shows a message when no file has been saved.
                                if (TextUtils.isEmpty(filename) || !mFileSave.exists()) {
                                    ToastUtil.show("未下载成功!");
                                    return;
                                }
                                isSavedLocally = true;
                                openPath(mFileSave.getPath());
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * Only informs the user; the path shown is that of the cache file itself.
     */
    private void openPath(String path) {
        new BaseDialog.Builder(mContext).setTitle("温馨提示")
                .setMessage("已下载到本地，路径为：" + path)
                .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        dismissLoadingDialog();
        filename = filePath;
        // Registers the finished file with the system DownloadManager, using the file name as both
        // title and description, media scanning enabled, ".pdf" as the MIME type and no
        // notification.
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.addCompletedDownload(mFileSave.getName(), mFileSave.getName(), true,
                ".pdf", mFileSave.getAbsolutePath(), mFileSave.length(), false);
        LogUtil.d("wxl length" + totalCount);
        // The first load of the PDF. Its loadComplete then triggers one more load through the
        // isOne guard.
        pdfView.fromFile(mFileSave)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .enableSwipe(true) // allows to block changing pages using swipe
                .load();
    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {

    }

    /**
     * Shows the error text from the presenter. filename stays empty and no PDF is loaded.
     */
    @Override
    public void onDownloadFail(long progressInfoId, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
        LogUtil.d("wxl err" + errMsg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageChanged(int page, int pageCount) {

        LogUtil.d("page= " + page + " pageCount= " + pageCount);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadComplete(int nbPages) {

        moreBtn.setText("共" + nbPages + "张曲谱,查看更多");
        isLookMore = false;
        totalCount = nbPages;
        LogUtil.d("加载完成" + nbPages + pdfView.getHeight());
        LogUtil.d("wxl end" + pdfView.pdfFile.pdfTwoLen);
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) pdfView.getLayoutParams();
        layoutParams.height = (int) pdfView.pdfFile.pdfTwoLen;
        LogUtil.d("wxl end" + (int) pdfView.pdfFile.pdfTwoLen);
        pdfView.setLayoutParams(layoutParams);

        // Makes the one extra load only if the more button has not already made it.
        if (!isOne) {
            isOne = true;
            pdfView.fromFile(mFileSave)
                    .defaultPage(0)
                    .onPageChange(this)
                    .onLoad(this)
                    .onDraw(this)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .load();
        }
        dismissLoadingDialog();
    }

    @SuppressLint("CheckResult")
    private void share(SHARE_MEDIA share_media) {
        UMImage image;
        if (!TextUtils.isEmpty(practiseMusicEntity.getPictureApath())) {
            image = new UMImage(this, practiseMusicEntity.getPictureApath());
        } else {
            image = new UMImage(this, R.drawable.logo);
        }

        if (!TextUtils.isEmpty(practiseMusicEntity.getName())) {
            shareName = practiseMusicEntity.getName();
        }

        if (!TextUtils.isEmpty(practiseMusicEntity.getMusicRemark())) {
            shareIntroduce = practiseMusicEntity.getMusicRemark();
        }


        UMWeb web = new UMWeb("https://share.example/#/share/musicLibrary?id=" + id + "&type=1");
        web.setTitle(shareName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareIntroduce);//描述
        new ShareAction(MusicScoreDetailsActivity.this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("wxl onDestroy");
        // Stops any running auto scroll before the view is torn down.
        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();
        }
        // filename is set only after a successful download; before that it is an empty path and
        // the delete reports that nothing was found. A file the user chose to keep is not deleted.
        if (!isSavedLocally) {
            deleteSingleFile(filename);
        }
        super.onDestroy();
    }

    /**
     * 删除单个文件
     *
     * @param filePathName 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    private boolean deleteSingleFile(String filePathName) {
        File file = new File(filePathName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.d("wxl", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePathName + "成功！");
                finish();
                return true;
            } else {
                LogUtil.d("wxl", "删除单个文件" + filePathName + "失败！");
                return false;
            }
        } else {
            LogUtil.d("wxl", "删除单个文件失败：" + filePathName + "不存在！");
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_score_details;
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @BindView(R.id.music_score_details_icon)
    ImageView imageView;
    /**
     * The view with id qp_details_down_tv shows the interested-people count.
     */
    @BindView(R.id.qp_details_down_tv)
    TextView studyTv;
    @BindView(R.id.qp_details_title_tv)
    TextView titleTv;
    @BindView(R.id.qp_details_titles_tv)
    TextView titlesTv;
    @BindView(R.id.qp_details_label_tv)
    TextView labelTv;
    @BindView(R.id.qp_details_collect_stu_tv)
    TextView collectTv;
    @BindView(R.id.qp_details_music_type_tv)
    TextView musicTypeTv;
    @BindView(R.id.qp_details_author_tv)
    TextView authorTv;
    @BindView(R.id.qp_details_belong_tv)
    TextView belongTv;
    @BindView(R.id.qp_details_belong_time_tv)
    TextView arrangeTimeTv;
    @BindView(R.id.qp_details_arrange_name_tv)
    TextView arrangeNameTv;
    @BindView(R.id.qp_details_introduce_content_tv)
    TextView contentTv;
    /**
     * id and isCollect are copied from the entity in obtainData, and the collect callbacks set
     * isCollect to 1 or 0.
     */
    private String id;
    private BaseCoursePresenter mBaseCoursePresenter;
    private PractiseMusicEntity.DataBean practiseMusicEntity;

    private int isCollect;


    @Override
    public void addCollectSuccess(String data) {
        isCollect = 1;
        practiseMusicEntity.setIsCollection(1);
        collectTv.setText("已收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        ToastUtil.show("收藏该曲库成功!");
        mBaseCoursePresenter.updateInterestedPeople(id, "2");
    }

    @Override
    public void addCollectFail(int code, String data) {
        ToastUtil.show(data);
    }

    @Override
    public void cancelCollectSuccess(String data) {
        isCollect = 0;
        practiseMusicEntity.setIsCollection(0);
        collectTv.setText("收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        ToastUtil.show("已取消收藏该曲库!");
    }

    @Override
    public void cancelCollectFail(int code, String data) {
        ToastUtil.show(data);
    }
}
