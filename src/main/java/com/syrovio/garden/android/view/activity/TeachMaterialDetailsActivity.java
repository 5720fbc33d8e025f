/*
 * Shows one teaching material's details, fetched by the id in the launching Intent's "dataId"
 * extra. obtainData and pull-to-refresh both send that request to TeachMaterialPresenter. Its
 * callback getTeachMaterialDetailsSuccess fills the header, the description and the file list, and
 * stores the entity in teachMaterialCatalogueEntity1; collect toggling and sharing read that
 * entity and do nothing while it is still null. A tapped file opens an image, player or PDF
 * screen, chosen by its type string. The collect button goes through BaseCoursePresenter, whose
 * success callbacks flip the stored isCollection flag so that the next tap sends the opposite
 * request.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.TeachMaterialPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.TeachMaterialCatalogueAdapter;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材详情
 */
public class TeachMaterialDetailsActivity extends BaseActivity implements ITeachMaterialView, IBaseCourseView {

    /**
     * Views bound by ButterKnife from the layout. The introduce and catalogue groups each have a
     * title text, a View and a layout, and introduceCheck switches them as a pair.
     */
    @BindView(R.id.jc_details_title_tv)
    TextView titleTv;
    @BindView(R.id.jc_details_titles_tv)
    TextView titleTvs;
    @BindView(R.id.jc_details_format_tv)
    TextView formatTv;
    @BindView(R.id.jc_details_author_tv)
    TextView authorTv;
    @BindView(R.id.jc_details_label_tv)
    TextView labelTv;
    @BindView(R.id.jc_details_collect_stu_tv)
    TextView collectTv;
    @BindView(R.id.jc_details_imageview)
    ImageView imageView;
    @BindView(R.id.jc_details_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.jc_details_introduce_view)
    View introduceView;
    @BindView(R.id.jc_details_introduce_line)
    AutoLinearLayout introduceLine;
    @BindView(R.id.jc_details_catalogue_tv)
    TextView catalogueTv;
    @BindView(R.id.jc_details_catalogue_view)
    View catalogueView;
    @BindView(R.id.jc_details_catalogue_line)
    AutoLinearLayout catalogueLine;
    @BindView(R.id.jc_details_music_type_tv)
    TextView musicTypeTv;
    @BindView(R.id.jc_details_study_tv)
    TextView gxqNumTv;
    @BindView(R.id.jc_details_belong_tv)
    TextView belongTv;
    @BindView(R.id.jc_details_belong_time_tv)
    TextView belongTimeTv;
    @BindView(R.id.jc_details_catalogue_listView)
    NoScrollListView listView;
    @BindView(R.id.jc_details_introduce_content_tv)
    TextView introduceContentTv;
    @BindView(R.id.jc_details_introduce_content_more_btn)
    Button moreBtn;
    @BindView(R.id.jc_details_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Reused for every file launch and for nothing else, so it only ever holds the most recent
     * Intent.
     */
    private Intent intent;

    private TeachMaterialPresenter teachMaterialPresenter;
    private TeachMaterialCatalogueAdapter adapter;
    /**
     * Rows behind the catalogue list. Each successful load replaces the reference with the
     * entity's own file list, so item clicks index the same list the adapter shows.
     */
    private List<TeachMaterialCatalogueEntity.FileListDTO> mList = new ArrayList<>();
    /**
     * The last loaded entity, null until the first successful load. The collect callbacks write
     * its isCollection so it stays in step with the collect button.
     */
    private TeachMaterialCatalogueEntity teachMaterialCatalogueEntity1;
    private BaseCoursePresenter mBaseCoursePresenter;

    /**
     * True while the description is shown in full. Each load with a remark resets it to false, so
     * a refreshed description starts collapsed to two lines.
     */
    boolean isExpandDescripe = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_material_details;
    }

    /**
     * Both presenters take this activity as their view, so their results come back through the
     * ITeachMaterialView and IBaseCourseView callbacks below. A pull repeats obtainData's request
     * with the same "dataId" extra.
     */
    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.teach_material_details);
        adapter = new TeachMaterialCatalogueAdapter(mContext);
        teachMaterialPresenter = new TeachMaterialPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            teachMaterialPresenter.getTeachMaterialDetailsSuccess(getIntent().getStringExtra("dataId"));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Selects the introduce tab first, then shows the loading dialog; the success and the fail
     * callbacks both dismiss it.
     */
    @Override
    public void obtainData() {//获取视图数据
        introduceCheck(introduceTv, catalogueTv, introduceView, catalogueView, introduceLine, catalogueLine);
        showLoadingDialog();
        teachMaterialPresenter.getTeachMaterialDetailsSuccess(getIntent().getStringExtra("dataId"));
    }

    @Override
    public void getTeachMaterialDetailsSuccess(TeachMaterialCatalogueEntity teachMaterialCatalogueEntity) {
        dismissLoadingDialog();
        // The first load from obtainData starts no refresh spinner, so finishRefresh is only
        // needed when the load came from a pull.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        teachMaterialCatalogueEntity1 = teachMaterialCatalogueEntity;
        GlideUtil.showBlurTransformationImg(mContext, teachMaterialCatalogueEntity.getDetailImageUrl(), imageView);
        titleTv.setText(teachMaterialCatalogueEntity.getName());
        titleTvs.setText(teachMaterialCatalogueEntity.getName());
        labelTv.setText(teachMaterialCatalogueEntity.getDataTypeName());
        // An isCollection of 0 shows the grey "collect" state and 1 the green collected state; any
        // other value leaves the button as it was.
        if (teachMaterialCatalogueEntity.getIsCollection() == 0) {
            collectTv.setText("收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        } else if (teachMaterialCatalogueEntity.getIsCollection() == 1) {
            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        }
        formatTv.setText("格式： " + teachMaterialCatalogueEntity.getDataStyleName());
        authorTv.setText("作者： " + teachMaterialCatalogueEntity.getAuthor());
        musicTypeTv.setText("乐器： " + teachMaterialCatalogueEntity.getCatalogName());
        gxqNumTv.setText(teachMaterialCatalogueEntity.getInterestedPeople() + "人感兴趣");
        belongTv.setText(teachMaterialCatalogueEntity.getArrangeOrg());
        belongTimeTv.setText(teachMaterialCatalogueEntity.getArrangeTime());
        // An empty or null remark shows a placeholder and hides the more button; otherwise the
        // text starts collapsed at two lines with the expand label.
        if (TextUtils.isEmpty(teachMaterialCatalogueEntity.getDataRemark())) {
            introduceContentTv.setText("暂无简介");
            moreBtn.setVisibility(View.GONE);
        } else {
            introduceContentTv.setText(teachMaterialCatalogueEntity.getDataRemark());
            isExpandDescripe = false;
            introduceContentTv.setMaxLines(2);
            moreBtn.setText("查看更多");
        }

        mList.clear();
        mList = teachMaterialCatalogueEntity.getFileList();
        adapter.setmList(mList);
        listView.setAdapter(adapter);
        // fileType is matched exactly and case-sensitively; for example "jpg" opens the image
        // list, while "JPG" matches no branch and the tap does nothing. Images pass only the URL,
        // audio and video pass the file entry plus the whole entity, and PDFs pass the URL, name,
        // trimmed size and raw length.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mList.get(position).getFileType().equals("jpg") || mList.get(position).getFileType().equals("png") || mList.get(position).getFileType().equals("图片")) {
                intent = new Intent(mContext, ImageListActivity.class);
                intent.putExtra("url", mList.get(position).getAbsolutePath());
                startActivity(intent);
            } else if (mList.get(position).getFileType().equals("mp4") || mList.get(position).getFileType().equals("mp3") || mList.get(position).getFileType().equals("视频") || mList.get(position).getFileType().equals("音频")) {
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("details", mList.get(position));
                intent.putExtra("info", teachMaterialCatalogueEntity1);
                startActivity(intent);
            } else if (mList.get(position).getFileType().equals("pdf") || mList.get(position).getFileType().equals("PDF")) {
                // mb is fileLength without its last two characters, so "3.5MB" becomes "3.5"; it
                // stays empty when the length is null.
                String mb = "";
                if (mList.get(position).getFileLength() != null) {
                    mb = mList.get(position).getFileLength().substring(0, mList.get(position).getFileLength().length() - 2);
                    LogUtil.d("pdf mb" + mb);
                }
                intent = new Intent(mContext, LookPdfActivity.class);
                intent.putExtra("url", mList.get(position).getAbsolutePath());
                intent.putExtra("name", mList.get(position).getFileName());
                intent.putExtra("mb", mb);
                intent.putExtra("size", mList.get(position).getFileLength());
                startActivity(intent);
            }
        });
    }

    /**
     * Ends the loading state the same way as success and shows the message; the details already
     * shown and the stored entity are left as they were.
     */
    @Override
    public void getTeachMaterialDetailsFail(int errorCode, String msg) {//接口请求失败
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.show(msg);
    }

    /**
     * Makes the first group the selected tab: bold 28sp title and its View and layout visible. The
     * second group gets a normal 20sp title and both of its views hidden. Swapping the argument
     * order selects the other tab.
     */
    private void introduceCheck(TextView tv1, TextView tv2, View view1, View view2, AutoLinearLayout line1, AutoLinearLayout line2) {
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体为加粗
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);//字体28号
        view1.setVisibility(View.VISIBLE);

        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体恢复原样
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view2.setVisibility(View.GONE);

        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
    }

    @OnClick({R.id.jc_details_introduce_title_line, R.id.jc_details_catalogue_title_line, R.id.jc_details_down_btn, R.id.jc_details_collect_stu_tv, R.id.jc_details_online_look_btn, R.id.jc_details_introduce_content_more_btn, R.id.share_wechat_friend_line, R.id.share_wechat_line, R.id.share_qq_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jc_details_introduce_title_line:
                introduceCheck(introduceTv, catalogueTv, introduceView, catalogueView, introduceLine, catalogueLine);
                break;
            case R.id.jc_details_catalogue_title_line:
                introduceCheck(catalogueTv, introduceTv, catalogueView, introduceView, catalogueLine, introduceLine);
                break;
            case R.id.jc_details_down_btn:
                new BaseDialog.Builder(mContext)
                        .setTitle("确定下载此教材吗？")
                        .setMessage("")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton("取消", (dialog, whichButton) -> {
                            dialog.dismiss();
                        })
                        .create().show();
                break;
            case R.id.jc_details_collect_stu_tv:
                // Taps before the first load are ignored. The request sent is the opposite of the
                // stored flag, with the same "3" argument that addCollectSuccess passes to
                // updateInterestedPeople.
                if (teachMaterialCatalogueEntity1 == null) {
                    break;
                }
                if (teachMaterialCatalogueEntity1.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(teachMaterialCatalogueEntity1.getId(), "3");
                } else if (teachMaterialCatalogueEntity1.getIsCollection() == 1) {
                    mBaseCoursePresenter.cancelCollect(teachMaterialCatalogueEntity1.getId(), "3");
                }
                break;
            case R.id.jc_details_online_look_btn:
                startActivity(new Intent(mContext, ImageListActivity.class));
                break;
            // Switches between two lines and unlimited lines, and the button text follows the new
            // state.
            case R.id.jc_details_introduce_content_more_btn://查看更多,收起
                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    introduceContentTv.setMaxLines(2);
                    moreBtn.setText("查看更多");
                } else {
                    isExpandDescripe = true;
                    introduceContentTv.setMaxLines(Integer.MAX_VALUE);
                    moreBtn.setText("收起");
                }
                break;
            case R.id.share_wechat_friend_line://朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_wechat_line://微信
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq_line://qq
                share(SHARE_MEDIA.QQ);
                break;
        }
    }

    private UMImage thumb;
    /**
     * These are fields rather than locals, so a name or remark set by one share stays until a
     * later share replaces it.
     */
    private String shareName = "暂未设置名称";
    private String shareIntroduce = "乐享：享受演奏的无限快乐";

    /**
     * Builds a web link from the entity id. The thumbnail is the cover image, or the bundled logo
     * when the cover URL is empty. Title and description are then set, and the share goes to the
     * chosen platform; the outcome is reported through shareListener.
     */
    private void share(SHARE_MEDIA share_media) {
        if (teachMaterialCatalogueEntity1 == null) {
            return;
        }
        UMImage image;
        if (!TextUtils.isEmpty(teachMaterialCatalogueEntity1.getCoverImageUrl())) {
            image = new UMImage(this, teachMaterialCatalogueEntity1.getCoverImageUrl());
        } else {
            image = new UMImage(this, R.drawable.logo);
        }
        if (!TextUtils.isEmpty(teachMaterialCatalogueEntity1.getName()))
            shareName = teachMaterialCatalogueEntity1.getName();
        if (!TextUtils.isEmpty(teachMaterialCatalogueEntity1.getDataRemark()))
            shareIntroduce = teachMaterialCatalogueEntity1.getDataRemark();
        //定义Web网页链接
        UMWeb web = new UMWeb("https://share.example/#/share/data?id=" + teachMaterialCatalogueEntity1.getId() + "&type=1");
        web.setTitle(shareName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareIntroduce);//描述
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * The success, error and cancel callbacks each show a toast; start does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功!");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败!");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("取消分享!");
        }
    };


    /**
     * Records the collected state on the stored entity, so the next tap on the collect button
     * sends cancelCollect. It then asks the presenter to update the interested-people count for
     * the same id; the count label on screen is not rewritten here.
     */
    @Override
    public void addCollectSuccess(String msg) {
        teachMaterialCatalogueEntity1.setIsCollection(1);
        collectTv.setText("已收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        ToastUtil.show("收藏该教材成功!");
        mBaseCoursePresenter.updateInterestedPeople(teachMaterialCatalogueEntity1.getId(), "3");
    }

    /**
     * The flag and button stay unchanged, so the next tap sends the same add request again.
     */
    @Override
    public void addCollectFail(int errorCode, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Reverses the state and button changes of addCollectSuccess; no interested-people update is
     * requested on cancel.
     */
    @Override
    public void cancelCollectSuccess(String msg) {
        teachMaterialCatalogueEntity1.setIsCollection(0);
        collectTv.setText("收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        ToastUtil.show("已取消收藏该教材!");
    }

    @Override
    public void cancelCollectFail(int errorCode, String msg) {
        ToastUtil.show(msg);
    }
}
