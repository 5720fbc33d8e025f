/*
 * Shows one live course's details and moves the user from viewing to buying, joining or watching
 * it. obtainData requests the course detail, and getCourseDetailSuccess fills the page and sets
 * the flags that later taps read: isFree, isCanBuy, isComment and the chapter and teacher lists.
 * The join button leads either to payment or free enrolment, or to the live path: getTxSign, then
 * getTxSignSuccess, then a delayed getMeetingRoom, then getMeetingRoomSuccess, which opens
 * TCAudienceActivity. A chapter tap sets pos and goes through getChapterStu, which leads either to
 * the same live path for that chapter or to the recorded-video screen.
 */
package com.syrovio.garden.android.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.MeetingTestPresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.presenter.iview.IMeetingTestView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.txmeet.ImInitSDKLogin;
import com.syrovio.garden.android.txtrtclive.ui.audience.TCAudienceActivity;
import com.syrovio.garden.android.util.DynamicPermission;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.MyMath;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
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
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for four presenters. Each presenter is built in initView with this activity and
 * reports back through the matching success and fail callbacks below.
 */
public class CourseDetailsActivity extends BaseActivity implements IBaseCourseView, IMeetingTestView, IOrderAndPayView, ILoginView {
    @BindView(R.id.course_details_icon)
    ImageView imageView;
    @BindView(R.id.course_details_title_name)
    TextView titleTv;
    @BindView(R.id.course_details_title_tv)
    TextView titlesTv;
    @BindView(R.id.course_details_contnet_tv)
    TextView contentTv;
    @BindView(R.id.course_details_collect_stu_tv)
    TextView collectTv;
    @BindView(R.id.course_details_study_tv)
    TextView interestedTv;
    @BindView(R.id.course_details_belonging_tv)
    TextView typeTv;
    @BindView(R.id.course_details_class_hour_tv)
    TextView numTv;
    @BindView(R.id.course_details_join_zb_btn)
    Button joinBtn;
    @BindView(R.id.course_details_class_card_line)
    AutoLinearLayout classCardLine;
    @BindView(R.id.course_details_class_card_tv)
    TextView classCardTv;
    @BindView(R.id.course_details_class_card_view)
    View classCardView;
    @BindView(R.id.course_details_class_card_listView)
    NoScrollListView listView;

    @BindView(R.id.course_details_introduce_line)
    AutoLinearLayout introduceLine;
    @BindView(R.id.course_details_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.course_details_introduce_view)
    View introduceView;

    @BindView(R.id.course_details_teacher_listview)
    NoScrollListView teacherListView;
    @BindView(R.id.course_details_address_icon)
    ImageView addressIcon;
    @BindView(R.id.course_details_address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.course_details_address_details_tv)
    TextView addressContentTv;
    @BindView(R.id.course_details_address_phone_tv)
    TextView addressPhoneTv;
    @BindView(R.id.course_details_switch_line)
    AutoLinearLayout switchLine;

    @BindView(R.id.course_details_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.video_details_pf_tv)
    TextView pftV;
    @BindView(R.id.video_details_rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.video_details_comment_listview)
    CommentExpandableListView expandableListView;
    /**
     * Rebuilt on every detail load by initExpandableListView, so it always wraps the latest
     * comment list.
     */
    private CommentExpandAdapter adapter;
    @BindView(R.id.want_comment_btn)
    Button commentBtn;

    @BindView(R.id.course_details_start_time_tv)
    TextView courseStartTimeTv;
    @BindView(R.id.course_details_end_time_tv)
    TextView courseEndTimeTv;
    @BindView(R.id.course_details_class_nums_tv)
    TextView classNumTv;
    @BindView(R.id.course_details_stu_tv)
    TextView courseStuTv;
    @BindView(R.id.course_details_introduction_tv)
    TextView kcIntroductionTv;  //课程大纲

    private TeacherListAdapter teacherListAdapter;
    /**
     * Replaced by the response list on each load. Chapter taps and chapterDetails index it by the
     * tapped position.
     */
    private List<ChaptersEntity> mChaptersListData = new ArrayList<>();
    private int isPay = -1; //是否支付 -1未设置 0代表已付费
    private CourseCatalogueAdapter courseCatalogueAdapter;
    private boolean isFree = false;//是否免费
    private List<BaseCourseDetailEntity.TeacherInfoBean> teacherList = new ArrayList<>();

    /**
     * The whole last detail response. courseInfoDetailBean is its course part, cached so that
     * click handlers can read it directly.
     */
    private BaseCourseDetailEntity mCourseDetailData;
    private BaseCourseDetailEntity.CourseInfoDetailBean courseInfoDetailBean;
    private BaseCoursePresenter mBaseCoursePresenter;
    private MeetingTestPresenter mMeetingTestPresenter;
    private OrderAndPayPresenter mOrderAndPayPresenter;
    private LoginPresenter mLoginPresenter;
    /**
     * Index of the last tapped chapter, or -1 if none has been tapped. Nothing in this class sets
     * it back to -1, so after any chapter tap the delayed room lookup uses that chapter's id and
     * not the course id.
     */
    private int pos = -1;
    private boolean isCanBuy = false;// 是否可以购买   1可以购买,0不可以
    private boolean isComment = false; //是否可以评论  1可以评论，0不可

    private List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentsList = new ArrayList<>();

    /**
     * Default share title and description. share() overwrites them with the course's name and
     * introduction when these are non-empty, and the overwritten values stay for later shares.
     */
    private String shareName = "暂未设置课程名称";
    private String shareIntroduce = "琴韵：享受演奏的无限快乐";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initView() {
        super.initView();

        initTitleView("直播课程-详情");
        // The permission helper is started right away, and its result flows back through
        // onRequestPermissionsResult and request code 10034 in onActivityResult.
        dynamicPermission = new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @SuppressLint("CheckResult")
            @Override
            public void operation() {

            }
        });
        expandableListView.setFocusable(false);
        dynamicPermission.getPermissionStart();

        teacherListAdapter = new TeacherListAdapter(mContext);
        // The second argument is passed as the string "1" as it stands.
        courseCatalogueAdapter = new CourseCatalogueAdapter(mContext, "1");

        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mMeetingTestPresenter = new MeetingTestPresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        mLoginPresenter = new LoginPresenter(this);

        // A pull-to-refresh reloads the detail with the same "courseId" extra. Both
        // getCourseDetailSuccess and getCourseDetailFail finish the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        });

        // Reads teacherList by the tapped position. That list is replaced by the response list on
        // each load, so the position matches the adapter's data.
        teacherListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
            intent.putExtra("id", teacherList.get(position).getUserId());
            startActivity(intent);
        });

    }

    /**
     * Shared by several click paths and by the comment-group listener. Some of them assign it and
     * a local variable at the same time.
     */
    private Intent intent;

    private DynamicPermission dynamicPermission;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the helper can act on the grant result for its own request.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    @Override
    public void obtainData() {
        // Selects the introduction tab on start: the introduction tab is styled as active and the
        // chapter list is hidden.
        introduceCheck(introduceTv, classCardTv, introduceView, classCardView, introduceLine, classCardLine);

        switchLine.setFocusable(false);
        switchLine.setFocusableInTouchMode(false);
        switchLine.requestFocus();
        teacherListView.setFocusable(false);

        // A tap on a chapter needs the course detail to be loaded first. A paid member (server
        // flag 0 or local isPay 0) asks whether the chapter can be attended. A non-member on a
        // free course is enrolled. Everyone else is told to buy first.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            pos = position;
            if (courseInfoDetailBean.getIsPay() == 0 || isPay == 0) {
                if (mChaptersListData.get(position).getId() != null) {
                    mBaseCoursePresenter.getChapterStu(mChaptersListData.get(position).getId());
                }
            } else {
                if (isFree) {
                    showLoadingDialog();
                    // Enrols by the chapter's own course id, turned into a string by the
                    // empty-string prefix.
                    mOrderAndPayPresenter.addCourseByFree("" + mChaptersListData.get(position).getCourseId());
                } else {
                    ToastUtil.show(mContext.getString(R.string.buy_first));
                }
            }

        });
        // Called after the click listener is set, so taps that happen after the response arrive
        // with data in place.
        mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
    }

    @Override
    public void addCourseByFreeSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.show("成功加入我的课程,请再次点击进入直播间!");
        // Setting isPay to 0 and changing the button text makes the join-button and chapter-tap
        // checks treat the user as a member without a reload.
        isPay = 0;
        joinBtn.setText("进入直播间");
        joinBtn.setBackgroundResource(R.drawable.login_btn);
    }

    @Override
    public void addCourseByFreeFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    /**
     * 判断课程章节是否可以参加
     *
     * @param data
     */
    @Override
    public void getChapterStuSuccess(Integer data) {
        // A null answer or any value other than 1 opens the recorded video for the tapped chapter.
        // Only 1 starts the live path, which requests a sign by course id; the chapter id is used
        // later because pos is no longer -1.
        if (data == null) {
            chapterDetails();
        } else {
            if (data == 1) {//1可以观看 0不可以观看
                showLoadingDialog();
                if (courseInfoDetailBean.getCourseId() != null) {
                    mMeetingTestPresenter.getTxSign(courseInfoDetailBean.getCourseId());
                }
            } else {
                chapterDetails();
            }
        }

    }

    /**
     * Depends on pos being a valid index into mChaptersListData. It passes the chapter's video URL
     * and name, the position as a string, and the whole detail entity.
     */
    private void chapterDetails() {
        intent = new Intent(mContext, CourseVideoPlayActivity.class);
        intent.putExtra("stu", "zb");
        intent.putExtra("videoUrl", mChaptersListData.get(pos).getVideoUrl());
        intent.putExtra("title", mChaptersListData.get(pos).getChapterName());
        intent.putExtra("pos", "" + pos);
        intent.putExtra("details", mCourseDetailData);
        startActivity(intent);
    }

    @Override
    public void getChapterStuFail(int state, String message) {
        // State 1 is the success code "00001" with no data, which opens the recorded video; any
        // other state only shows the message.
        if (state == 1) {
            chapterDetails();
        } else {
            ToastUtil.show(message);
        }
    }


    /**
     * The first of each pair of arguments is the tab to activate: its title becomes bold at 28sp,
     * and its underline and content become visible. The second tab becomes normal at 20sp and is
     * hidden. Swapping the argument order switches tabs.
     */
    private void introduceCheck(TextView tv, TextView tv1, View view, View view1, AutoLinearLayout line, AutoLinearLayout line1) {
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        view.setVisibility(View.VISIBLE);

        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view1.setVisibility(View.GONE);

        line.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.course_details_join_zb_btn, R.id.course_details_introduce_title_line, R.id.course_details_class_card_title_line,
            R.id.share_qq_line, R.id.share_wechat_line, R.id.share_wechat_friend_line, R.id.want_comment_btn, R.id.course_details_collect_stu_tv,
            R.id.video_details_comment_more_tv
    })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.video_details_comment_more_tv:
                // The course id and rating are added only when they are loaded, so the comment
                // list can open without them.
                intent = this.intent = new Intent(mContext, CommentListActivity.class);
                if (courseInfoDetailBean != null) {
                    intent.putExtra("courseId", "" + courseInfoDetailBean.getCourseId());
                }
                if (mCourseDetailData != null && mCourseDetailData.getCourseCommentLevelAndListDTO() != null) {
                    intent.putExtra("pf", "" + mCourseDetailData.getCourseCommentLevelAndListDTO().getCommentLevel());
                }

                startActivity(intent);
                break;

            case R.id.course_details_collect_stu_tv:
                // Toggles by the server flag: 0 adds the course to the collection and 1 removes
                // it. Any other value does nothing.
                if (courseInfoDetailBean.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(courseInfoDetailBean.getCourseId(), "1");
                } else if (courseInfoDetailBean.getIsCollection() == 1) {
                    mBaseCoursePresenter.cancelCollect(courseInfoDetailBean.getCourseId(), "1");
                }
                break;
            case R.id.course_details_introduce_title_line:
                introduceCheck(introduceTv, classCardTv, introduceView, classCardView, introduceLine, classCardLine);
                break;
            case R.id.course_details_class_card_title_line:
                introduceCheck(classCardTv, introduceTv, classCardView, introduceView, classCardLine, introduceLine);
                break;
            case R.id.course_details_join_zb_btn:
                // Because && binds tighter than ||, this reads as (bean loaded and flag 0) or
                // isPay 0 or the button already shows the enter text. For example, after a free
                // enrolment isPay is 0, so joinLive runs even if the bean still says it is unpaid.
                if (courseInfoDetailBean != null && courseInfoDetailBean.getIsPay() == 0 || isPay == 0 || joinBtn.getText().toString().equals("进入直播间")) {
                    joinLive();
                } else if (courseInfoDetailBean != null) {
                    LogUtil.d("wxl isCanBuy" + isCanBuy);
                    // A paid course needs the purchase right and must not be sold out before
                    // payment opens. A price of 0 or less enrols the user for free instead.
                    if (courseInfoDetailBean.getCoursePrice() > 0) {
                        if (!isCanBuy) {
                            ToastUtil.show("您还没有购买权限!");
                            return;
                        }
                        if (courseInfoDetailBean.getIsSellout() == 1) {//1已售馨
                            ToastUtil.show(R.string.sellout_info);
                            return;
                        }
                        intent = new Intent();
                        intent.setClass(mContext, CoursePayActivity.class);
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", courseInfoDetailBean);
                        // Request code 10090 is matched in onActivityResult, which reloads the
                        // detail when the pay screen returns result code 10090.
                        startActivityForResult(intent, 10090);
                    } else {
                        showLoadingDialog();
                        mOrderAndPayPresenter.addCourseByFree(courseInfoDetailBean.getCourseId());
                    }
                }
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.want_comment_btn:
                // isComment comes from the last detail load, so a user without comment rights sees
                // only the toast.
                if (isComment) {
                    intent = this.intent = new Intent(mContext, AddCommentActivity.class);
                    if (courseInfoDetailBean != null) {
                        intent.putExtra("type", "course");
                        intent.putExtra("courseId", "" + courseInfoDetailBean.getCourseId());
                    }

                    startActivity(intent);
                } else {
                    ToastUtil.show("已评论或无评论资格!");
                }
                break;
            default:
                break;
        }
    }

    private void share(SHARE_MEDIA media) {
        UMImage image;
        // Falls back to a bundled drawable when the course has no image URL.
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseImageURL())) {
            image = new UMImage(this, courseInfoDetailBean.getCourseImageURL());
        } else {
            image = new UMImage(this, R.drawable.zwone);
        }
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseName())) {
            shareName = courseInfoDetailBean.getCourseName();
        }
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseIntroduction())) {
            shareIntroduce = courseInfoDetailBean.getCourseIntroduction();
        }

        // The shared link is a fixed share page address with the course id appended as its query
        // value.
        UMWeb web = new UMWeb("https://uat.share.example/#/share/liveCourse?id=" + courseInfoDetailBean.getCourseId());
        web.setTitle(shareName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareIntroduce);//描述
        //分享
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only feedback toasts. Nothing in the page changes after a share succeeds or fails.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功!");
        }

        /**
         * 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败!");

        }

        /**
         * 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("取消分享!");
        }
    };


    @Override
    public void addCollectSuccess(String result) {
        // Updates the cached flag so that the next tap on the collect button takes the cancel
        // branch. The interested-people update is sent only when adding, not when cancelling.
        courseInfoDetailBean.setIsCollection(1);
        collectTv.setText("已收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        ToastUtil.show("收藏该课程成功!");
        mBaseCoursePresenter.updateInterestedPeople(courseInfoDetailBean.getCourseId(), "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10090 for the detail to reload.
        // Request code 10034 restarts the permission request, and any other result goes to the
        // superclass.
        if (requestCode == 10090 && resultCode == 10090) {
            showLoadingDialog();
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        }else if(requestCode==10034){
            dynamicPermission.getPermissionStart();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addCollectFail(int state, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void cancelCollectSuccess(String result) {
        courseInfoDetailBean.setIsCollection(0);
        collectTv.setText("收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        ToastUtil.show("已取消收藏该课程!");
    }

    @Override
    public void cancelCollectFail(int state, String message) {
        ToastUtil.show(message);
    }


    @Override
    public void logoutSuccess(String result) {
        // Logs in again with the phone and password stored in preferences. Both default to empty
        // strings when nothing is stored.
        String phone_top = PreferenceUtil.getString(mContext, "KEY_PHONE", "");
        String phoneTopwd = PreferenceUtil.getString(mContext, "pwd", "");
        LogUtil.d("wxl" + phone_top);
        mLoginPresenter.login("1", phone_top, phoneTopwd, "2");
    }

    private void joinLive() {
        openClassDetailActicity();
    }

    private void openClassDetailActicity() {
        // Same membership test as the join button, but it reads the bean through
        // mCourseDetailData. Non-members get the buy-first message.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0 || isPay == 0 || joinBtn.getText().toString().equals("进入直播间")) {
            // Both course times must be present and parse with this pattern before the sign
            // request goes out. A missing time or a ParseException shows the not-in-meeting-time
            // message.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            try {
                if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCourseBeginTime() != null && mCourseDetailData.getCourseInfoDetail().getCourseEndTime() != null) {
                    Date dd = f.parse(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime());
                    Date ee = f.parse(mCourseDetailData.getCourseInfoDetail().getCourseEndTime());
                    long beginTime = dd.getTime();
                    long endTime = ee.getTime();
                    LogUtil.d("wxl" + "当前时间" + System.currentTimeMillis());
                    LogUtil.d("wxl" + "开始时间" + beginTime);
                    LogUtil.d("wxl" + "结束时间" + endTime);
                    long nowTime = System.currentTimeMillis();
                    String userSig = PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");
                    LogUtil.d("wxl userSig " + !TextUtils.isEmpty(userSig));
                    showLoadingDialog();
                    LogUtil.d("wxl getTxSign");
                    // The sign is requested by course id. Which room is used later is decided by
                    // pos in getTxSignSuccess.
                    mMeetingTestPresenter.getTxSign(courseInfoDetailBean.getCourseId());
                } else {
                    ToastUtil.show(R.string.not_in_meeting_time);
                }
            } catch (ParseException e) {
                ToastUtil.show(R.string.not_in_meeting_time);
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(getString(R.string.buy_first));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity per) {
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        mCourseDetailData = per;
        // Assigned even when it is null. The UI block below is skipped in that case, but the click
        // paths read this field.
        courseInfoDetailBean = per.getCourseInfoDetail();
        if (per.getCourseInfoDetail() != null) {
            GlideUtil.displayImg(mContext, per.getCourseInfoDetail().getDetailImageUrl(), imageView, R.drawable.zwbanner);
            titleTv.setText(per.getCourseInfoDetail().getCourseName());
            titlesTv.setText(per.getCourseInfoDetail().getCourseName());
            contentTv.setText(per.getCourseInfoDetail().getCourseIntroduction());
            kcIntroductionTv.setText(per.getCourseInfoDetail().getCoursePlan());
            numTv.setText(per.getCourseInfoDetail().getClasses() + "节课");
            if (per.getCourseInfoDetail().getIsCollection() == 0) {
                collectTv.setText("收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            } else if (per.getCourseInfoDetail().getIsCollection() == 1) {
                collectTv.setText("已收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            }
            interestedTv.setText(per.getCourseInfoDetail().getInterestedPeople() + "人感兴趣");
            typeTv.setText(per.getCourseInfoDetail().getOrganizationName() + " | " + per.getCourseInfoDetail().getCourseTypeLabel() + " | " + per.getCourseInfoDetail().getCatalogTypeName());
            courseStartTimeTv.setText("开始时间:" + per.getCourseInfoDetail().getCourseBeginTime());
            courseEndTimeTv.setText("结束时间:" + per.getCourseInfoDetail().getCourseEndTime());
            // The remaining count is classes minus completed, truncated to an int for display. For
            // example, 10 classes with 3 completed shows 3 used and 7 remaining.
            double num = MyMath.sub(per.getCourseInfoDetail().getClasses(), per.getCourseInfoDetail().getStudyCompleted());//剩余课时数
            classNumTv.setText("章节数量：消耗 " + per.getCourseInfoDetail().getStudyCompleted() + "  |  剩余 " + (int) num);

            if (per.getCourseInfoDetail().getMyStatus() == 0) {//课程状态 0未开始 1学习中 2已完成
                courseStuTv.setText("未开始");
                courseStuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
            } else if (per.getCourseInfoDetail().getMyStatus() == 1) {
                courseStuTv.setText("学习中");
                courseStuTv.setTextColor(mContext.getResources().getColor(R.color.green_bg));
            } else if (per.getCourseInfoDetail().getMyStatus() == 2) {
                courseStuTv.setText("已完成");
                courseStuTv.setTextColor(mContext.getResources().getColor(R.color.red_content));
            }
            // The button text also acts as state: the join-button and openClassDetailActicity
            // checks compare it with the enter-room text. isFree is set here and read by chapter
            // taps.
            if (per.getCourseInfoDetail().getIsPay() == 0) {
                joinBtn.setText("进入直播间");
                joinBtn.setBackgroundResource(R.drawable.login_btn);
            } else {
                if (courseInfoDetailBean.getCoursePrice() > 0) {
                    isFree = false;
                    joinBtn.setText("¥" + courseInfoDetailBean.getCoursePrice() + "  立即支付");
                    joinBtn.setBackgroundResource(R.drawable.login_btn);
                } else {
                    isFree = true;
                    joinBtn.setText("加入我的课程");
                    joinBtn.setBackgroundResource(R.drawable.login_btn);
                }
            }
            // Both flags change only on 0 or 1. Any other value keeps what the last load set,
            // which is false on first load.
            if (per.getCourseInfoDetail().getSfygmqx() == 1) {
                isCanBuy = true;
            } else if (per.getCourseInfoDetail().getSfygmqx() == 0) {
                isCanBuy = false;
            }
            if (per.getCourseInfoDetail().getSfyplzg() == 1) {
                isComment = true;
                commentBtn.setVisibility(View.VISIBLE);
            } else if (per.getCourseInfoDetail().getSfyplzg() == 0) {
                isComment = false;
                commentBtn.setVisibility(View.GONE);
            }
        }


        if (per.getOrganizationInfo() != null) {
            GlideUtil.displayImg(mContext, per.getOrganizationInfo().getOrganizationImageUrl(), addressIcon, R.drawable.zwone);
            addressNameTv.setText(per.getOrganizationInfo().getName());
            addressContentTv.setText(per.getOrganizationInfo().getDesc());
            addressPhoneTv.setText(per.getOrganizationInfo().getPhone());
        }

        if (per.getTeacherInfos() != null) {
            teacherList.clear();
            // Clears the old list, then replaces the reference with the response list, so the item
            // listener reads the new data.
            teacherList = per.getTeacherInfos();
            teacherListAdapter.setmList(teacherList);
            teacherListView.setAdapter(teacherListAdapter);
        }

        if (per.getCourseCommentLevelAndListDTO() != null) {
            commentsList.clear();
            commentsList = per.getCourseCommentLevelAndListDTO().getCourseCommentDTOS();
            // The adapter is rebuilt from the new list, and every group is expanded below.
            initExpandableListView(commentsList);
            pftV.setText("综合评分: " + per.getCourseCommentLevelAndListDTO().getCommentLevel());
            ratingBar.setRating(per.getCourseCommentLevelAndListDTO().getCommentLevel());
        }

        if (per.getCourseChapterTimesList() != null) {
            mChaptersListData = per.getCourseChapterTimesList();
            LogUtil.d("wxl" + mChaptersListData.size());
            courseCatalogueAdapter.setmList(mChaptersListData);
            listView.setAdapter(courseCatalogueAdapter);
        }

        if (per.getCourseInfoDetail() != null) {
            // Records a view each time the detail loads, including pull-to-refresh and the reload
            // after payment.
            mBaseCoursePresenter.addLookHistory(per.getCourseInfoDetail().getCourseId(), "0");
        }

    }


    private void initExpandableListView(final List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> listData) {
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, listData);
        expandableListView.setAdapter(adapter);
        //一级的默认全部展开
        for (int i = 0; i < listData.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //设置监听事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                LogUtil.e("onGroupClick: 当前的评论id>>>" + listData.get(groupPosition).getId());
                intent = new Intent(mContext, TeacherReplyMoreActivity.class);
                intent.putExtra("details", listData.get(groupPosition));
                startActivity(intent);
                // Returning true consumes the tap, so the list neither collapses nor expands the
                // group and only the reply screen opens.
                return true;//返回值为true，可屏蔽二级列表展开关闭动画
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LogUtil.d("点击了回复");
                // Returning false leaves child taps to the list's default handling.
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
    public void getCourseDetailFail(int state, String message) {
        // Failures only stop the dialog and the refresh. No message is shown.
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void getTxSignSuccess(String per) {
        LogUtil.d("getTxSignSuccess");
        // The sign is stored before the SDK setup, because the delayed task reads it back from
        // preferences instead of using the parameter.
        PreferenceUtil.putString(this, "KEY_MEETING_SIGN", per);
        ImInitSDKLogin.getInstance().initSDK(this);
        ImInitSDKLogin.getInstance().initLiveRoom(this);
        ImInitSDKLogin.getInstance().initMeetingData(this);

        // The room request runs 2000 ms later on this thread's looper, after the three init calls
        // have been issued. With no chapter tapped it uses the course id, otherwise the tapped
        // chapter's id. If the stored sign is empty, it shows a message and requests a new sign,
        // which comes back through this method again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String meetingSign = PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");
                if (pos == -1) {
                    if (courseInfoDetailBean.getCourseId() != null && !StringUtils.isEmpty(meetingSign)) {
                        mMeetingTestPresenter.getMeetingRoom(courseInfoDetailBean.getCourseId());
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.show(R.string.meeting_init_loading);
                        mMeetingTestPresenter.getTxSign(courseInfoDetailBean.getCourseId());
                    }
                } else {
                    if (!StringUtils.isEmpty(meetingSign)) {
                        mMeetingTestPresenter.getMeetingRoom(mChaptersListData.get(pos).getId());
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.show(R.string.meeting_init_loading);
                        mMeetingTestPresenter.getTxSign(courseInfoDetailBean.getCourseId());
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void getTxSignFail(int state, String message) {
        dismissLoadingDialog();
        ToastUtil.show(message);
    }

    public static final int VIDEO_QUALITY_FAST = 0;
    public static final int VIDEO_QUALITY_HD = 1;

    private int mVideoQuality = VIDEO_QUALITY_FAST;
    private int mAudioQuality = 2;
    private boolean mOpenCamera = true;
    private boolean mOpenAudio = true;

    @Override
    public void getMeetingRoomSuccess(String per) {
        LogUtil.d("roomID" + per);
        dismissLoadingDialog();
        // The room id arrives as userID. The nickname comes from preferences, or falls back to
        // "test" plus three random characters when none is stored.
        enterMeeting(per, PreferenceUtil.getString(mContext, "KEY_NICKNAME", "test" + StringUtils.getRandomStr(3)));
    }

    private void enterMeeting(final String userID, final String userName) {
        // If the room string is not a valid integer, or is null, parseInt throws and the room
        // stays 10000.
        int roomID = 10000;
        try {
            roomID = Integer.parseInt(userID);
        } catch (Exception e) {
        }

        enterStudentLivingRoom(this, roomID);
    }

    private void enterStudentLivingRoom(Context context, int roomID) {
        Intent intent = new Intent(context, TCAudienceActivity.class);
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCourseName() != null) {
            // Names longer than six characters are cut to their first five. For example, a
            // 7-character name gives 5 characters, while a name of exactly 6 characters passes
            // whole.
            if (mCourseDetailData.getCourseInfoDetail().getCourseName().length() > 6) {
                intent.putExtra("room_title", mCourseDetailData.getCourseInfoDetail().getCourseName().substring(0, 5));
            } else {
                intent.putExtra("room_title", mCourseDetailData.getCourseInfoDetail().getCourseName());
            }
        }
        intent.putExtra("group_id", roomID);
        intent.putExtra("use_cdn_play", false);
        // The teacher id and name are passed so the audience screen can identify the presenter.
        // Cover and avatar are sent as empty strings.
        intent.putExtra("pusher_id", mCourseDetailData.getCourseInfoDetail().getTeacherId() + "");//老师id
        intent.putExtra("pusher_name", mCourseDetailData.getCourseInfoDetail().getTeacherName());
        intent.putExtra("cover_pic", "");
        intent.putExtra("pusher_avatar", "");
        startActivity(intent);
    }

    @Override
    public void getMeetingRoomFail(int state, String message) {
        dismissLoadingDialog();
        // State -100 shows the server's own message. Any other failure shows the generic
        // room-fetch error.
        if (state == -100) {
            ToastUtil.show(message);
        } else {
            ToastUtil.show(R.string.meeting_get_fail);
        }
    }


}
