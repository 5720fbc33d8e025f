/*
 * Shows the detail page of a replayed offline course. It asks BaseCoursePresenter for the course
 * detail using the "courseId" intent extra, and getCourseDetailSuccess fills in the header, the
 * collect badge, the action button, the teachers, the comments and the chapter list from the
 * returned entity. The cached course info and chapter list then drive every click. Chapter rows
 * and the start button open CourseVideoPlayActivity when the course counts as paid; otherwise they
 * lead to CoursePayActivity or to a free enrolment through OrderAndPayPresenter. The collect,
 * pay-result and free-enrolment callbacks update the cached flags and views in place, and a
 * successful payment or a pull-to-refresh reloads the whole detail.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.CommentExpandAdapter;
import com.syrovio.garden.android.view.adapter.CourseCatalogueAdapter;
import com.syrovio.garden.android.view.adapter.TeacherListAdapter;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the course view and the order view, so both presenters report back into the
 * callbacks below. Most click handlers read courseInfoDetailBean and mChaptersListData, which stay
 * null or empty until the first detail load succeeds.
 */
public class PlayBackCourseDetailsActivity extends BaseActivity implements IBaseCourseView, IOrderAndPayView {
    @BindView(R.id.course_details_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_details_icon)
    ImageView imageView;
    @BindView(R.id.course_details_title_name)
    TextView titleTv;
    @BindView(R.id.course_details_title_tv)
    TextView titlesTv;
    @BindView(R.id.course_details_content_tv)
    TextView contentTv;
    @BindView(R.id.course_details_class_hour_tv)
    TextView numTv;
    @BindView(R.id.course_details_belonging_tv)
    TextView typeTv;
    @BindView(R.id.course_details_introduction_tv)
    TextView introductionTv;
    @BindView(R.id.course_details_collect_stu_tv)
    TextView collectTv;
    @BindView(R.id.course_details_class_card_listView)
    NoScrollListView listView;
    @BindView(R.id.course_details_teacher_listview)
    NoScrollListView teacherListView;
    @BindView(R.id.video_details_comment_listview)
    CommentExpandableListView expandableListView;
    @BindView(R.id.video_details_pf_tv)
    TextView pftV;
    @BindView(R.id.video_details_rating_bar)
    RatingBar ratingBar;


    /**
     * Shared by several click paths. Each path assigns a fresh Intent before starting an activity,
     * so extras from an earlier click never carry over.
     */
    private Intent intent;
    @BindView(R.id.hf_course_details_start_btn)
    Button commitBtn;
    @BindView(R.id.want_comment_btn)
    Button commentBtn;

    /**
     * Replaced wholesale by the teacher list of each detail response. The teacher row listener
     * indexes into whichever list is current, so its positions match the adapter's rows.
     */
    private List<BaseCourseDetailEntity.TeacherInfoBean> teacherList = new ArrayList<>();
    private TeacherListAdapter teacherListAdapter;
    private BaseCoursePresenter mBaseCoursePresenter;
    private OrderAndPayPresenter mOrderAndPayPresenter;
    private CourseCatalogueAdapter courseCatalogueAdapter;
    /**
     * Chapter rows as handed to courseCatalogueAdapter, so a row position from the chapter list
     * view maps straight to an index here.
     */
    private List<ChaptersEntity> mChaptersListData = new ArrayList<>();
    /**
     * Scratch list rebuilt on each start-button press from the chapters that are not yet completed
     * and have a video URL.
     */
    private List<ChaptersEntity> noStudyListData = new ArrayList<>();

    /**
     * Course header from the latest load. Its isPay, price, sellout and collection values decide
     * the button labels and what each click does.
     */
    private BaseCourseDetailEntity.CourseInfoDetailBean courseInfoDetailBean;
    /**
     * Whole latest response, passed on as the "details" extra to the video player.
     */
    private BaseCourseDetailEntity mCourseDetailData;

    /**
     * Local paid marker that starts at -1. Only a successful free enrolment sets it to 0, which
     * lets both play paths treat the course as paid before any reload reports it.
     */
    private int isPay = -1;// ==0支付
    /**
     * Set only when a load reports the course unpaid: true when the price is 0 or less. A
     * chapter-row click on an unpaid course enrols for free only while this is true.
     */
    private boolean isFree = false;// 是否免费

    /**
     * Mirrors getSfyplzg(): 1 sets it true and shows the comment button, 0 sets it false and hides
     * it, and any other value leaves both as they were.
     */
    private boolean isComment = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_back_course_details;
    }

    private List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentsList = new ArrayList<>();
    private CommentExpandAdapter adapter;

    @Override
    protected void initView() {
        // Creates the adapters and both presenters. obtainData and every callback use these
        // fields, so they must exist before any request starts.
        super.initView();
        initTitleView("线下回放课程-详情");
        expandableListView.setFocusable(false);

        teacherListAdapter = new TeacherListAdapter(mContext);
        courseCatalogueAdapter = new CourseCatalogueAdapter(mContext, "0");
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);

        // The teacher id is taken from teacherList by row position, so teacherList must be the
        // same list the adapter shows.
        teacherListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
            intent.putExtra("id", teacherList.get(position).getUserId());
            startActivity(intent);
        });
    }

    @Override
    public void obtainData() {
        teacherListView.setFocusable(false);
        listView.setFocusable(false);
        listView.setOnItemClickListener((parent, view, position, id) -> {

            // A row plays when the server reports the course paid (isPay 0) or a free enrolment
            // succeeded on this screen. For example, after addCourseByFreeSuccess the local isPay
            // is 0, so rows play even though the cached bean still reports the course unpaid.
            if (courseInfoDetailBean.getIsPay() == 0 || isPay == 0) {
                if (mChaptersListData.get(position).getVideoUrl() != null) {
                    intent = new Intent(mContext, CourseVideoPlayActivity.class);
                    intent.putExtra("stu", "sp");

                    intent.putExtra("videoUrl", mChaptersListData.get(position).getVideoUrl());
                    intent.putExtra("title", mChaptersListData.get(position).getChapterName());
                    // The row position is sent as a string, the same form the start button uses.
                    intent.putExtra("pos", "" + position);
                    intent.putExtra("details", mCourseDetailData);

                    startActivity(intent);
                } else {
                    ToastUtil.show("暂无视频文件!");
                }
            } else {
                // Unpaid: a free course is enrolled using the chapter's own course id, and the
                // outcome arrives in addCourseByFreeSuccess or addCourseByFreeFail. A priced
                // course only shows a toast here; payment goes through the start button.
                if (isFree) {
                    showLoadingDialog();
                    mOrderAndPayPresenter.addCourseByFree("" + mChaptersListData.get(position).getCourseId());
                } else {
                    ToastUtil.show(mContext.getString(R.string.buy_first));
                }

            }

        });

        // Pull-to-refresh reloads with the same intent extra; both result callbacks stop the
        // refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        });
        showLoadingDialog();
        mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void addCollectSuccess(String data) {
        // Flips the cached flag so the next tap on the badge cancels instead of adding again. It
        // then repaints the badge in its collected style and reports the change through
        // updateInterestedPeople.
        courseInfoDetailBean.setIsCollection(1);
        collectTv.setText("已收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        ToastUtil.show("收藏该课程成功!");
        mBaseCoursePresenter.updateInterestedPeople(courseInfoDetailBean.getCourseId(), "1");
    }

    @Override
    public void addCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    @Override
    public void cancelCollectSuccess(String data) {
        // Resets the cached flag to 0 so the next tap adds again. Unlike adding, no interest
        // update is sent.
        courseInfoDetailBean.setIsCollection(0);
        collectTv.setText("收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        ToastUtil.show("已取消收藏该课程!");
    }

    @Override
    public void cancelCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity list) {
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        mCourseDetailData = list;
        // Assigned before the null check, so a response without course info clears the cached
        // bean. Collect, share and the start button then do nothing.
        courseInfoDetailBean = list.getCourseInfoDetail();

        if (list.getCourseInfoDetail() != null) {
            GlideUtil.displayImg(mContext, list.getCourseInfoDetail().getDetailImageUrl(),
                    imageView, R.drawable.zwbanner);
            titleTv.setText(list.getCourseInfoDetail().getCourseName());
            titlesTv.setText(list.getCourseInfoDetail().getCourseName());
            contentTv.setText(list.getCourseInfoDetail().getCourseIntroduction());
            // The lesson count is shown with a lessons suffix; for example, 12 becomes "12节课".
            numTv.setText(list.getCourseInfoDetail().getClasses() + "节课");
            typeTv.setText(list.getCourseInfoDetail().getOrganizationName()
                    + " | " + list.getCourseInfoDetail().getCourseTypeLabel() + " | " + list.getCourseInfoDetail().getCatalogTypeName());
            // Collection values other than 0 or 1 leave the badge as it was.
            if (list.getCourseInfoDetail().getIsCollection() == 0) {
                collectTv.setText("收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            } else if (list.getCourseInfoDetail().getIsCollection() == 1) {
                collectTv.setText("已收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            }
            introductionTv.setText(list.getCourseInfoDetail().getCoursePlan());
            // isPay 0 shows the start-class label. Otherwise a positive price shows either the
            // sold-out label on grey or the price with a pay label, and a price of 0 or less marks
            // the course free.
            if (list.getCourseInfoDetail().getIsPay() == 0) {
                commitBtn.setText("开始上课");
                commitBtn.setBackgroundResource(R.drawable.login_btn);
            } else {
                if (list.getCourseInfoDetail().getCoursePrice() > 0) {
                    isFree = false;
                    //已售罄显示字和灰色背景
                    if (list.getCourseInfoDetail().getIsSellout() == 1) {
                        commitBtn.setText(R.string.sellout);
                        commitBtn.setBackgroundResource(R.drawable.shape_grey_one_hundred_bg);
                    } else {
                        commitBtn.setText("￥ " + list.getCourseInfoDetail().getCoursePrice() + "   立即支付");
                        commitBtn.setBackgroundResource(R.drawable.login_btn);
                    }
                } else {
                    isFree = true;
                    commitBtn.setText(R.string.buy_free_now);// 免费购买
                    commitBtn.setBackgroundResource(R.drawable.login_btn);
                }

            }

            if (list.getCourseInfoDetail().getSfyplzg() == 1) {
                isComment = true;
                commentBtn.setVisibility(View.VISIBLE);
            } else if (list.getCourseInfoDetail().getSfyplzg() == 0) {
                isComment = false;
                commentBtn.setVisibility(View.GONE);
            }
        }
        // Teachers, comments and chapters are each replaced only when present in the response.
        if (list.getTeacherInfos() != null) {
            teacherList.clear();
            teacherList = list.getTeacherInfos();
            teacherListAdapter.setmList(teacherList);
            teacherListView.setAdapter(teacherListAdapter);
        }
        // The score text and the rating bar both take getCommentLevel(). The comment list is
        // rebuilt through initExpandableListView with a new adapter on each load.
        if (list.getCourseCommentLevelAndListDTO() != null) {
            commentsList.clear();
            commentsList = list.getCourseCommentLevelAndListDTO().getCourseCommentDTOS();

            initExpandableListView(commentsList);
            pftV.setText("综合评分: " + list.getCourseCommentLevelAndListDTO().getCommentLevel());
            ratingBar.setRating(list.getCourseCommentLevelAndListDTO().getCommentLevel());
        }
        if (list.getCourseChapterList() != null) {
            // The new list replaces mChaptersListData before the adapter is reset, which keeps row
            // positions and list indices aligned for the click handlers.
            mChaptersListData = list.getCourseChapterList();
            courseCatalogueAdapter.setmList(mChaptersListData);
            listView.setAdapter(courseCatalogueAdapter);
        }
        //添加浏览记录
        if (list.getCourseInfoDetail() != null) {
            // Records a browse entry on every successful load, including refreshes and the reload
            // after payment.
            mBaseCoursePresenter.addLookHistory(list.getCourseInfoDetail().getCourseId(), "0");
        }

    }

    /**
     * Builds a new CommentExpandAdapter for the given comments, expands every group so replies
     * show without tapping, and installs the click listeners. A group tap opens
     * TeacherReplyMoreActivity with that comment and returns true, which consumes the event so the
     * group never collapses. Child taps return false, which leaves the default handling in place.
     */
    private void initExpandableListView(List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentList) {
        //去掉默认带的箭头
        expandableListView.setGroupIndicator(null);
        //遍历所有group,将所有项设置成默认展开
        adapter = new CommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(adapter);

        // Runs once per comment, so an empty list expands nothing.
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                parent.isGroupExpanded(groupPosition);
                LogUtil.e("onGroupClick: 当前的评论id>>>" + commentList.get(groupPosition).getId());

                intent = new Intent(mContext, TeacherReplyMoreActivity.class);
                // The comment is cast to Serializable for the extra, so the comment bean must
                // implement it or the cast throws when the group is tapped.
                intent.putExtra("details", (Serializable) commentList.get(groupPosition));

                startActivity(intent);
                return true;
            }
        });
        //二级列表点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                LogUtil.d("点击了回复");
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }

    @Override
    public void getCourseDetailFail(int status, String desc) {
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.course_details_collect_stu_tv, R.id.hf_course_details_start_btn,
            R.id.want_comment_btn, R.id.video_details_comment_more_tv, R.id.share_wechat_line
            , R.id.share_wechat_friend_line, R.id.share_qq_line})
    public void onClick(View view) {
        // One handler for every control bound by id. Branches that need course data check the
        // cached bean first.
        switch (view.getId()) {
            //收藏
            case R.id.course_details_collect_stu_tv:
                // The current flag picks the request: 0 adds and 1 cancels. The matching success
                // callback flips the flag, so repeated taps alternate.
                if (courseInfoDetailBean != null && courseInfoDetailBean.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(courseInfoDetailBean.getCourseId(), "1");
                } else if (courseInfoDetailBean != null && courseInfoDetailBean.getIsCollection() == 1) {
                    mBaseCoursePresenter.cancelCollect(courseInfoDetailBean.getCourseId(), "1");
                }
                break;

            // 分享
            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;


            //开始上课
            case R.id.hf_course_details_start_btn:
                if (courseInfoDetailBean != null) {

                    // Paid path: plays the first chapter that has getChapterComplete() 0 and a
                    // video URL. If every chapter is complete or has no URL, it falls back to
                    // chapter 0 when that chapter has one. For example, chapters [done, new
                    // without URL, new with URL] play the third; the pos extra is "0" on this
                    // path.
                    if (courseInfoDetailBean.getIsPay() == 0 || isPay == 0) {//已支付,直接播放
                        if (mChaptersListData != null) {
                            if (mChaptersListData.size() > 0) {
                                //播放第一个未学习的视频
                                noStudyListData.clear();
                                for (int i = 0; i < mChaptersListData.size(); i++) {
                                    if (mChaptersListData.get(i).getChapterComplete() == 0
                                            && mChaptersListData.get(i).getVideoUrl() != null) {
                                        noStudyListData.add(mChaptersListData.get(i));
                                    }
                                }
                                if (noStudyListData.size() > 0) {
                                    intent = new Intent(mContext, CourseVideoPlayActivity.class);
                                    intent.putExtra("stu", "sp");

                                    intent.putExtra("videoUrl", noStudyListData.get(0).getVideoUrl());
                                    intent.putExtra("title", noStudyListData.get(0).getChapterName());
                                    intent.putExtra("pos", "0");
                                    intent.putExtra("details", mCourseDetailData);

                                    startActivity(intent);
                                } else {
                                    if (mChaptersListData.get(0).getVideoUrl() != null) {
                                        intent = new Intent(mContext, CourseVideoPlayActivity.class);
                                        intent.putExtra("stu", "sp");

                                        intent.putExtra("videoUrl", mChaptersListData.get(0).getVideoUrl());
                                        intent.putExtra("title", mChaptersListData.get(0).getChapterName());
                                        intent.putExtra("pos", "0");
                                        intent.putExtra("details", mCourseDetailData);

                                        startActivity(intent);
                                    } else {
                                        ToastUtil.show("暂无视频文件!");
                                    }
                                }
                            } else {
                                ToastUtil.show("暂无视频文件!");
                            }
                        }
                    } else {//去支付 ,,支付成功回调
                        // Unpaid and priced: a course that is not sold out opens CoursePayActivity
                        // for a result with request code 10090. A price of 0 or less enrols for
                        // free using the courseId intent extra rather than a chapter's id.
                        if (courseInfoDetailBean.getCoursePrice() > 0) {// 收费
                            //支付

                            if (courseInfoDetailBean.getIsSellout() == 1) {
                                ToastUtil.show(R.string.sellout_info);
                            } else {
                                intent = new Intent();
                                intent.setClass(mContext, CoursePayActivity.class);
                                intent.putExtra("INTENT_COMMAN_DATA_KEY", courseInfoDetailBean);
                                startActivityForResult(intent, 10090);
                            }
                        } else {//免费 直接加入课程

                            showLoadingDialog();
                            mOrderAndPayPresenter.addCourseByFree(getIntent().getStringExtra("courseId"));
                        }
                    }
                }

                break;

            //写评论
            case R.id.want_comment_btn:
                // isComment comes from the last load. With no course info, the comment screen
                // opens without the type or courseId extras.
                if (isComment) {
                    intent = new Intent(mContext, AddCommentActivity.class);
                    if (courseInfoDetailBean != null) {
                        intent.putExtra("type", "course");
                        intent.putExtra("courseId", "" + courseInfoDetailBean.getCourseId());
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show("已评论或无评论资格!");
                }
                break;

                //评论 更多
            case R.id.video_details_comment_more_tv:
                // Opens the full comment list, adding the course id and the score only when they
                // are loaded.
                intent = new Intent(mContext, CommentListActivity.class);
                if (courseInfoDetailBean != null) {
                    //courseID
                    intent.putExtra("courseId", courseInfoDetailBean.getCourseId() + "");
                }
                // The comment level is added only once the detail has loaded.
                if (mCourseDetailData != null && mCourseDetailData.getCourseCommentLevelAndListDTO() != null) {
                    //评论等级
                    intent.putExtra("pf", "" + mCourseDetailData.getCourseCommentLevelAndListDTO().getCommentLevel());

                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /////////////分享////////////
    private String shareName = "暂未设置课程名称";
    /**
     * Defaults used while the course name or introduction is empty. Once share copies a non-empty
     * value in, that value stays for later shares.
     */
    private String shareIntroduce = "弦音：享受演奏的无限快乐";

    /**
     * Does nothing until the detail has loaded with course info.
     */
    private void share(SHARE_MEDIA share_media) {
        // Sharing needs the course id for the page address, so nothing happens before course info
        // has loaded.
        if (courseInfoDetailBean == null) {
            return;
        }
        //分享图标
        UMImage imageUrl = null;
        // The thumbnail is the course image URL when one is set, otherwise a bundled drawable.
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseImageURL())) {
            imageUrl = new UMImage(this, courseInfoDetailBean.getCourseImageURL());
        } else {
            imageUrl = new UMImage(this, R.drawable.zwone);
        }
        //分享标题
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseName())) {
            shareName = courseInfoDetailBean.getCourseName();
        }
        //分享内容
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseIntroduction())) {
            shareIntroduce = courseInfoDetailBean.getCourseIntroduction();
        }

        // The shared page is addressed by the course id appended to a fixed share address.
        UMWeb web = new UMWeb("https://uat.share-host.example/#/share/xianXiaVideoCourse?id=" + courseInfoDetailBean.getCourseId());
        web.setTitle(shareName);//标题
        web.setThumb(imageUrl);  //缩略图
        web.setDescription(shareIntroduce);//描述

        // The share outcome is reported only through shareListener.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Turns each share outcome into a toast for result, error and cancel; onStart does nothing.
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
     * A payment counts as done only when both the request code and the result code are 10090. The
     * detail is then reloaded, so the button and isPay come from the server. Any other result goes
     * to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付成功
        if (requestCode == 10090
                && resultCode == 10090) {
            showLoadingDialog();
            //支付成功,刷新数据
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //免费课程加入成功
    @Override
    public void addCourseByFreeSuccess(String data) {
        // Marks the course paid locally and relabels the button without reloading. The next tap on
        // the start button or a chapter row therefore takes the play path, and the toast asks the
        // user to re-enter to start class.
        dismissLoadingDialog();
        ToastUtil.show("成功加入我的课程,请再次进入开始上课!");
        isPay = 0;
        commitBtn.setText("开始上课");
        commitBtn.setBackgroundResource(R.drawable.login_btn);
    }

    @Override
    public void addCourseByFreeFail(int status, String desc) {
        // Closes the dialog and shows the server's description; isPay stays unchanged, so the
        // course remains unpaid here.
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }
}
