/*
 * Shows one practice course's details and lets the student buy or add it, open chapters, collect,
 * comment, share and enter its live meeting room. obtainData asks BaseCoursePresenter for the
 * details, and getCourseDetailSuccess fills the views. It also stores mCourseDetailData and
 * courseInfoDetailBean, which the click handlers read and mostly check for null. Joining a meeting
 * is a chain of callbacks: getTxSign, then getTxSignSuccess saves the sign and starts the SDK,
 * then getMeetingRoom after a delay, then enterMeeting and enterRoom, which launch
 * MeetingMainActivity. The shared fields pos and isPay carry the chosen chapter and a locally
 * granted paid state between these steps.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.syrovio.garden.android.presenter.MeetingTestPresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IMeetingTestView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.txmeet.ImInitSDKLogin;
import com.syrovio.garden.android.txmeet.ui.MeetingMainActivity;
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
import com.syrovio.garden.android.view.widget.BaseDialog;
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
import java.util.List;

/**
 * 陪练课程详情
 */
public class MeetingCourseDetailsActivity extends BaseActivity implements IBaseCourseView, IMeetingTestView, IOrderAndPayView {

    @BindView(R.id.course_details_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_details_icon)
    ImageView imageView;
    @BindView(R.id.course_details_title_name)
    TextView titleTv;
    @BindView(R.id.course_details_belonging_tv)
    TextView typeTv;
    @BindView(R.id.course_details_study_tv)
    TextView interestedTv;
    @BindView(R.id.course_details_address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.course_details_address_phone_tv)
    TextView addressPhoneTv;
    @BindView(R.id.course_details_address_icon)
    ImageView addressIcon;
    @BindView(R.id.course_details_address_details_tv)
    TextView addressContentTv;
    /**
     * Besides its label, the text of this button is read in onClick: the label "进入直播间" sends a tap
     * straight to joinLive instead of the purchase path.
     */
    @BindView(R.id.course_details_join_zb_btn)
    Button joinBtn;
    @BindView(R.id.course_details_teacher_listview)
    NoScrollListView teacherListView;
    @BindView(R.id.course_details_class_hour_tv)
    TextView numTv;
    @BindView(R.id.course_details_introduce_line)
    AutoLinearLayout introduceLine;
    @BindView(R.id.course_details_class_card_line)
    AutoLinearLayout classCardLine;
    @BindView(R.id.course_details_switch_line)
    AutoLinearLayout switchLine;
    @BindView(R.id.course_details_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.course_details_class_card_tv)
    TextView classCardTv;
    @BindView(R.id.course_details_introduce_view)
    View introduceView;
    @BindView(R.id.course_details_class_card_view)
    View classCardView;
    @BindView(R.id.course_details_contnet_tv)
    TextView contentTv;
    @BindView(R.id.course_details_introduction_tv)
    TextView kcIntroductionTv;
    @BindView(R.id.course_details_class_card_listView)
    NoScrollListView listView;
    @BindView(R.id.course_details_title_tv)
    TextView titlesTv;
    @BindView(R.id.course_details_start_time_tv)
    TextView courseStartTimeTv;
    @BindView(R.id.course_details_end_time_tv)
    TextView courseEndTimeTv;
    @BindView(R.id.course_details_class_nums_tv)
    TextView classNumTv;
    @BindView(R.id.course_details_stu_tv)
    TextView courseStuTv;

    @BindView(R.id.course_details_collect_stu_tv)
    TextView collectTv;

    @BindView(R.id.want_comment_btn)
    Button commentBtn;
    @BindView(R.id.video_details_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.video_details_pf_tv)
    TextView pftV;
    @BindView(R.id.video_details_comment_listview)
    CommentExpandableListView expandableListView;

    private BaseCoursePresenter mBaseCoursePresenter;
    /**
     * Whole response from the last successful details load, null until then; the join path,
     * enterRoom, the more-comments tap and the chapter video intent read it.
     */
    private BaseCourseDetailEntity mCourseDetailData;
    /**
     * Course part of the same response; onClick, share and the join path return or skip while it
     * is null.
     */
    private BaseCourseDetailEntity.CourseInfoDetailBean courseInfoDetailBean;
    private MeetingTestPresenter mMeetingTestPresenter;
    private OrderAndPayPresenter mOrderAndPayPresenter;
    private DynamicPermission dynamicPermission;
    /**
     * Shared intent reused by several click paths; the teacher tap, the pay path and enterRoom
     * build local intents instead.
     */
    private Intent intent;

    private TeacherListAdapter teacherListAdapter;//老师列表适配器
    private List<BaseCourseDetailEntity.TeacherInfoBean> teacherList = new ArrayList<>();
    private CourseCatalogueAdapter courseCatalogueAdapter;
    private List<ChaptersEntity> mChaptersListData = new ArrayList<>();
    /**
     * Local paid flag: -1 until addCourseByFreeSuccess sets it to 0, so a free add counts as paid
     * (like server isPay 0) without reloading the details.
     */
    private int isPay = -1;
    /**
     * Set only in the unpaid branch of getCourseDetailSuccess; true when the price is not above
     * zero, which makes a chapter tap add the course for free.
     */
    private boolean isFree = false;

    /**
     * Taken from getSfygmqx on each load (1 gives true, 0 false, other values keep the old one); a
     * paid purchase is refused while false.
     */
    private boolean isCanBuy = false;
    /**
     * Taken from getSfyplzg on each load, together with the comment button's visibility; the
     * comment tap opens AddCommentActivity only when true.
     */
    private boolean isComment = false;

    private CommentExpandAdapter adapter;
    private List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentsList = new ArrayList<>();//评论

    /**
     * Index of the last tapped chapter row, -1 until one is tapped; chapterDetails reads it, and
     * getTxSignSuccess uses it to choose between the course's room and that chapter's room. Only a
     * chapter tap assigns it, so later sign results keep using that chapter.
     */
    private int pos = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView("陪练课程-详情");
        // The grant callback does nothing; the request starts below, results are forwarded in
        // onRequestPermissionsResult, and onActivityResult restarts it for request code 10034.
        dynamicPermission = new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {

            }
        });
        expandableListView.setFocusable(false);
        dynamicPermission.getPermissionStart();

        teacherListAdapter = new TeacherListAdapter(mContext);
        courseCatalogueAdapter = new CourseCatalogueAdapter(mContext, "1");

        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mMeetingTestPresenter = new MeetingTestPresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);

        // Reads teacherList at tap time; since each details load replaces that list, the position
        // maps to the most recently loaded teachers.
        teacherListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
            intent.putExtra("id", teacherList.get(position).getUserId());
            startActivity(intent);
        });
    }


    @Override
    public void obtainData() {
        // Starts on the introduction tab: its title is bold at 28sp, and the catalogue tab and its
        // content are hidden.
        introduceCheck(introduceTv, classCardTv, introduceView, classCardView, introduceLine, classCardLine);

        switchLine.setFocusable(false);
        switchLine.setFocusableInTouchMode(false);
        switchLine.requestFocus();

        teacherListView.setFocusable(false);
        listView.setFocusable(false);
        // Three cases per chapter tap. If the course is paid (server or local flag 0), the chapter
        // status is requested and handled in getChapterStuSuccess/Fail. Otherwise, if it is free,
        // the course is added using this chapter's course id, and the next tap passes through the
        // paid case. Otherwise a buy-first toast is shown.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before any request so the callbacks know which chapter row to open or to
            // fetch a room for.
            pos = position;
            if (courseInfoDetailBean.getIsPay() == 0 || isPay == 0) {
                mBaseCoursePresenter.getChapterStu(mChaptersListData.get(position).getId());
            } else if (isFree) {
                showLoadingDialog();
                mOrderAndPayPresenter.addCourseByFree("" + mChaptersListData.get(position).getCourseId());
            } else {
                ToastUtil.show(mContext.getString(R.string.buy_first));
            }
        });
        // Pull to refresh repeats the same courseId request; both the success and the failure
        // callback finish the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        });
        showLoadingDialog();
        // First load; the result arrives in getCourseDetailSuccess or getCourseDetailFail.
        mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
    }


    @Override
    public void getChapterStuSuccess(Integer data) {
        LogUtil.d("wxl data" + data);
        // A null value opens the chapter details, so data == 1 below never unboxes null.
        if (data == null) {
            chapterDetails();
        } else if (data == 1) {
            showLoadingDialog();
            // getTxSign is called only when the course id is present.
            if (courseInfoDetailBean.getCourseId() != null) {
                mMeetingTestPresenter.getTxSign(courseInfoDetailBean.getCourseId());
            }
        } else {
            chapterDetails();
        }
    }

    private void chapterDetails() {
        // Opens the video player for the chapter at pos, passing the "pl" marker and the whole
        // detail object. pos must be a valid index into mChaptersListData, which a chapter tap
        // guarantees.
        intent = new Intent(mContext, CourseVideoPlayActivity.class);
        intent.putExtra("stu", "pl");
        intent.putExtra("videoUrl", mChaptersListData.get(pos).getVideoUrl());
        intent.putExtra("title", mChaptersListData.get(pos).getChapterName());
        intent.putExtra("pos", "" + pos);
        intent.putExtra("details", mCourseDetailData);
        startActivity(intent);
    }

    @Override
    public void getChapterStuFail(int status, String desc) {
        // Status 1 is the success code "00001" with no data, which opens the chapter video; any
        // other status only shows the message.
        if (status == 1) {
            chapterDetails();
        } else {
            ToastUtil.show(desc);
        }
    }

    /**
     * The first of each pair becomes the selected tab (bold 28sp, indicator and content shown) and
     * the second is dimmed (normal 20sp, hidden); onClick swaps the argument order to switch tabs.
     */
    private void introduceCheck(TextView one, TextView two, View oneView, View twoView, AutoLinearLayout oneLine, AutoLinearLayout twoLine) {
        one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        oneView.setVisibility(View.VISIBLE);

        two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        twoView.setVisibility(View.GONE);

        oneLine.setVisibility(View.VISIBLE);
        twoLine.setVisibility(View.GONE);
    }


    @OnClick({R.id.course_details_introduce_title_line, R.id.course_details_class_card_title_line
            , R.id.course_details_collect_stu_tv, R.id.video_details_comment_more_tv,
            R.id.course_details_join_zb_btn, R.id.want_comment_btn, R.id.share_wechat_line,
            R.id.share_wechat_friend_line, R.id.share_qq_line})
    public void onClick(View view) {
        // Most branches need details loaded and return or leave out extras while
        // courseInfoDetailBean is null.
        switch (view.getId()) {
            case R.id.course_details_introduce_title_line://课程介绍
                introduceCheck(introduceTv, classCardTv, introduceView, classCardView, introduceLine, classCardLine);
                break;
            case R.id.course_details_class_card_title_line://课表章节
                introduceCheck(classCardTv, introduceTv, classCardView, introduceView, classCardLine, introduceLine);
                break;
            case R.id.want_comment_btn://我要评论
                // isComment comes from the last load; with no course loaded the intent carries no
                // type or courseId.
                if (isComment) {
                    intent = new Intent(mContext, AddCommentActivity.class);
                    if (courseInfoDetailBean != null) {
                        intent.putExtra("type", "course");
                        intent.putExtra("courseId", courseInfoDetailBean.getCourseId() + "");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show("已评论或无评论资格!");
                }
                break;
            case R.id.course_details_join_zb_btn://参加直播
                if (courseInfoDetailBean == null) {
                    break;
                }
                LogUtil.d("wxl pay" + courseInfoDetailBean.getIsPay() + "\n" + isPay);
                // The purchase path is taken only when the server flag, the local flag and the
                // button label all show the course as unpaid. For example, after a free add isPay
                // is 0, so the tap goes to joinLive.
                if (courseInfoDetailBean.getIsPay() != 0 && isPay != 0 &&
                        !joinBtn.getText().toString().equals("进入直播间")) {
                    LogUtil.d("wxl isCanBuy" + isCanBuy);
                    // A price above zero needs buy permission and the course not sold out
                    // (getIsSellout 1), then opens payment. A price of zero or below adds the
                    // course for free, and addCourseByFreeSuccess flips the flags.
                    if (courseInfoDetailBean.getCoursePrice() > 0) {
                        if (isCanBuy == false) {
                            ToastUtil.show("您还没有购买权限!");
                            return;
                        }
                        if (courseInfoDetailBean.getIsSellout() == 1) {
                            ToastUtil.show(R.string.sellout_info);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, CoursePayActivity.class);
                            intent.putExtra("INTENT_COMMAN_DATA_KEY", courseInfoDetailBean);
                            // onActivityResult reloads the details only when the result code is
                            // also 10090, so the new paid state shows up.
                            startActivityForResult(intent, 10090);
                        }
                    } else {
                        showLoadingDialog();
                        mOrderAndPayPresenter.addCourseByFree(courseInfoDetailBean.getCourseId());
                    }
                } else {
                    // joinLive checks the paid state again and needs both course times before
                    // asking for a sign.
                    joinLive();
                }


                break;
            case R.id.video_details_comment_more_tv://查看更多评论
                intent = new Intent(mContext, CommentListActivity.class);
                if (courseInfoDetailBean != null) {
                    intent.putExtra("courseId", courseInfoDetailBean.getCourseId() + "");
                }
                if (mCourseDetailData != null && mCourseDetailData.getCourseCommentLevelAndListDTO() != null) {
                    // Passes the overall comment level as a string so the list screen can show the
                    // same score.
                    intent.putExtra("pf", mCourseDetailData.getCourseCommentLevelAndListDTO().getCommentLevel() + "");
                }
                startActivity(intent);
                break;
            case R.id.course_details_collect_stu_tv://收藏
                if (courseInfoDetailBean == null) {
                    break;
                }
                // 0 adds, 1 cancels, and other values do nothing; the success callbacks update the
                // flag and the label, so the next tap toggles back.
                if (courseInfoDetailBean.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(courseInfoDetailBean.getCourseId(), "1");
                } else if (courseInfoDetailBean.getIsCollection() == 1) {
                    mBaseCoursePresenter.cancelCollect(courseInfoDetailBean.getCourseId(), "1");
                }
                break;
            case R.id.share_wechat_line://分享微信
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq_line://分享qq
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_wechat_friend_line://朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Defaults for the share card; share overwrites them with the course's non-empty name and
     * introduction, and because these are fields the overwritten values stay for later shares.
     */
    private String shareName = "暂未设置课程名称";
    private String shareIntroduce = "器悦：享受演奏的无限快乐";
    /**
     * Reports the share outcome with a toast; start needs no handling.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("取消分享!");
        }
    };

    /**
     * Does nothing until details are loaded; the three share buttons differ only in the platform
     * passed here.
     */
    private void share(SHARE_MEDIA share_media) {
        if (courseInfoDetailBean == null) {
            return;
        }
        UMImage umImage;
        // Uses the course image URL as thumbnail when present, otherwise a bundled drawable.
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseImageURL())) {
            umImage = new UMImage(this, courseInfoDetailBean.getCourseImageURL());//网络图片
        } else {
            umImage = new UMImage(this, R.drawable.zwone);
        }

        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseName())) {
            shareName = courseInfoDetailBean.getCourseName();
        }
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseIntroduction())) {
            shareIntroduce = courseInfoDetailBean.getCourseIntroduction();
        }

        // The link ends with the course id, e.g. id 42 gives "...peilianCourse?id=42".
        UMWeb web = new UMWeb("https://share.example/#/share/" + "peilianCourse?" +
                "id=" + courseInfoDetailBean.getCourseId());
        web.setTitle(shareName);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(shareIntroduce);//描述
        new ShareAction(this).setPlatform(share_media).withMedia(web)
                .setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Payment returning 10090 for both codes reloads the details; 10034 restarts the
        // permission request; everything else goes to the base class.
        if (requestCode == 10090 && resultCode == 10090) {
            showLoadingDialog();
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        } else if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addCollectSuccess(String data) {
        // Updates the local bean so the next tap cancels, then asks the server to count one more
        // interested person.
        courseInfoDetailBean.setIsCollection(1);
        collectTv.setText("已收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        ToastUtil.show("收藏该课程成功!");
        //收藏个数加1
        mBaseCoursePresenter.updateInterestedPeople(courseInfoDetailBean.getCourseId(), "1");
    }

    @Override
    public void addCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    @Override
    public void cancelCollectSuccess(String data) {
        // Resets the local flag to 0 so the next tap adds the course again.
        courseInfoDetailBean.setIsCollection(0);
        collectTv.setText("收藏");
        collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        ToastUtil.show("已取消收藏该课程!");
    }

    @Override
    public void cancelCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    private void joinLive() {
        openClassDetailActicity();
    }

    //已购买且有开始、结束时间时获取签名进入直播
    private void openClassDetailActicity() {
        // The server isPay flag, or the local isPay set after a free add (whose toast asks for a
        // second tap), lets the student in.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0 || isPay == 0) {
            // Both times must be present and parse with this pattern; a missing time or a
            // ParseException gives the not-in-meeting-time toast. The parsed values are logged,
            // and the sign is requested once both parse.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            try {
                if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                        && mCourseDetailData.getCourseInfoDetail().getCourseBeginTime() != null && mCourseDetailData.getCourseInfoDetail().getCourseEndTime() != null) {
                    long start = sdf.parse(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime()).getTime();
                    long end = sdf.parse(mCourseDetailData.getCourseInfoDetail().getCourseEndTime()).getTime();
                    LogUtil.d("wxl" + "当前时间" + System.currentTimeMillis());
                    LogUtil.d("wxl" + "开始时间" + start);
                    LogUtil.d("wxl" + "结束时间" + end);
                    showLoadingDialog();
                    // pos is not reset here, so if a chapter was tapped earlier, getTxSignSuccess
                    // fetches that chapter's room.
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
    public void getCourseDetailSuccess(BaseCourseDetailEntity list) {
        // Stops the loading dialog and pull-to-refresh first, so the UI is released even when
        // fields below are absent.
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Both fields are replaced on every success; the click handlers read the latest values.
        mCourseDetailData = list;
        courseInfoDetailBean = list.getCourseInfoDetail();

        if (list.getCourseInfoDetail() != null) {
            // Kept as text for enterRoom, which sends it as teacher_id.
            teacherID = list.getCourseInfoDetail().getTeacherId() + "";
            GlideUtil.displayImg(mContext, list.getCourseInfoDetail().getDetailImageUrl(), imageView, R.drawable.zwbanner);
            titleTv.setText(list.getCourseInfoDetail().getCourseName());
            titlesTv.setText(list.getCourseInfoDetail().getCourseName());//课程表上面的名称
            contentTv.setText(list.getCourseInfoDetail().getCourseIntroduction());
            kcIntroductionTv.setText(list.getCourseInfoDetail().getCoursePlan());

            numTv.setText(list.getCourseInfoDetail().getClasses() + "节课");

            //是否收藏
            if (list.getCourseInfoDetail().getIsCollection() == 0) {
                collectTv.setText("收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            } else if (list.getCourseInfoDetail().getIsCollection() == 1) {
                collectTv.setText("已收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            }


            // Joins organization, course type label and catalog type with " | ".
            typeTv.setText(list.getCourseInfoDetail().getOrganizationName() + " | " +
                    list.getCourseInfoDetail().getCourseTypeLabel() + " | " +
                    list.getCourseInfoDetail().getCatalogTypeName()//目录种类
            );
            interestedTv.setText(list.getCourseInfoDetail().getInterestedPeople() + "人感兴趣");
            courseStartTimeTv.setText("开始时间:" + list.getCourseInfoDetail().getCourseBeginTime());
            courseEndTimeTv.setText("结束时间:" + list.getCourseInfoDetail().getCourseEndTime());

            // Remaining chapters = classes minus completed, e.g. 10 and 3 give "消耗 3  |  剩余 7";
            // the cast drops any fraction.
            double remain = MyMath.sub(list.getCourseInfoDetail().getClasses(), list.getCourseInfoDetail().getStudyCompleted());
            classNumTv.setText("章节数量：消耗 " + list.getCourseInfoDetail().getStudyCompleted() + "  |  " + "剩余 " + ((int) remain));
            //0:未开始  1:学习中   2：已学完

            if (list.getCourseInfoDetail().getMyStatus() == 0) {
                courseStuTv.setText("未开始");
                courseStuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
            } else if (list.getCourseInfoDetail().getMyStatus() == 1) {
                courseStuTv.setText("学习中");
                courseStuTv.setTextColor(mContext.getResources().getColor(R.color.green_bg));
            } else if (list.getCourseInfoDetail().getMyStatus() == 2) {
                courseStuTv.setText("已完成");
                courseStuTv.setTextColor(mContext.getResources().getColor(R.color.red_content));
            }

            //是否支付   0 是 1 否
            if (list.getCourseInfoDetail().getIsPay() == 0) {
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

            if (list.getCourseInfoDetail().getSfygmqx() == 1) {
                isCanBuy = true;
            } else if (list.getCourseInfoDetail().getSfygmqx() == 0) {
                isCanBuy = false;
            }
            if (list.getCourseInfoDetail().getSfyplzg() == 1) {
                isComment = true;
                commentBtn.setVisibility(View.VISIBLE);
            } else if (list.getCourseInfoDetail().getSfyplzg() == 0) {
                isComment = false;
                commentBtn.setVisibility(View.GONE);
            }
        }

        if (list.getOrganizationInfo() != null) {
            GlideUtil.displayImg(mContext, list.getOrganizationInfo().getOrganizationImageUrl(), addressIcon, R.drawable.zwone);
            addressNameTv.setText(list.getOrganizationInfo().getName());
            addressContentTv.setText(list.getOrganizationInfo().getDesc());
            addressPhoneTv.setText(list.getOrganizationInfo().getPhone());
        }

        if (list.getTeacherInfos() != null) {
            // Clears the old list and then points teacherList at the response list, so the adapter
            // and the item click both see the new data.
            teacherList.clear();
            teacherList = list.getTeacherInfos();
            teacherListAdapter.setmList(teacherList);
            teacherListView.setAdapter(teacherListAdapter);
        }

        // Rebuilds the comment list and shows the comment level both as text and on the rating
        // bar.
        if (list.getCourseCommentLevelAndListDTO() != null) {
            commentsList.clear();
            commentsList = list.getCourseCommentLevelAndListDTO().getCourseCommentDTOS();
            initExpandableListView(commentsList);

            pftV.setText("综合评分: " + list.getCourseCommentLevelAndListDTO().getCommentLevel());
            ratingBar.setRating(list.getCourseCommentLevelAndListDTO().getCommentLevel());
        }

        // Chapters are replaced only when the response has them, so a reload without chapters
        // keeps the previous rows and pos indexes.
        if (list.getCourseChapterTimesList() != null) {
            mChaptersListData = list.getCourseChapterTimesList();
            LogUtil.d("wxl" + mChaptersListData.size());
            courseCatalogueAdapter.setmList(mChaptersListData);
            listView.setAdapter(courseCatalogueAdapter);
        }
        // This runs only when getCourseInfoDetail() is present.
        if (list.getCourseInfoDetail() != null) {
            mBaseCoursePresenter.addLookHistory(list.getCourseInfoDetail().getCourseId(), "0");
        }
    }

    //设置评论列表
    private void initExpandableListView(final List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentList) {
        // A new adapter is made on each load, and every group is expanded so replies show without
        // a tap.
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(adapter);
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        // Returning true consumes the group click, so the group does not collapse; the tap instead
        // opens the reply screen for that comment.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                //跳转
                LogUtil.e("onGroupClick: 当前的评论id>>>" + commentList.get(groupPosition).getId());

                intent = new Intent(mContext, TeacherReplyMoreActivity.class);
                intent.putExtra("details", commentList.get(groupPosition));

                startActivity(intent);
                return true;

            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                LogUtil.d("点击了回复");
                // Returning false leaves child clicks to the default handling.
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
        // A failed load only stops the loading UI; the views keep what the previous load set.
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getTxSignSuccess(String sign) {
        // The sign is saved under KEY_MEETING_SIGN and the SDK is initialized. The delayed task
        // reads the sign back 2000 ms later instead of using the parameter.
        PreferenceUtil.putString(this, "KEY_MEETING_SIGN", sign);
        ImInitSDKLogin.getInstance().initSDK(this);

        ImInitSDKLogin.getInstance().initLiveRoom(this);
        ImInitSDKLogin.getInstance().initMeetingData(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String sign = PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");
                // With no chapter tapped, the room is fetched by course id; otherwise it is
                // fetched by the tapped chapter's id. An empty stored sign shows an init toast and
                // requests a new sign, which re-enters this method.
                if (pos == -1) {
                    if (courseInfoDetailBean.getCourseId() != null
                            && !StringUtils.isEmpty(sign)
                    ) {

                        mMeetingTestPresenter.getMeetingRoom(courseInfoDetailBean.getCourseId());
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.show(R.string.meeting_init_loading);
                        mMeetingTestPresenter.getTxSign(courseInfoDetailBean.getCourseId());
                    }
                } else {
                    if (!StringUtils.isEmpty(sign)
                    ) {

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
    public void getTxSignFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    //加入直播
    @Override
    public void getMeetingRoomSuccess(String room_id) {
        // Uses the saved display name, or "test" plus three random characters when none is stored.
        dismissLoadingDialog();
        enterMeeting(room_id, PreferenceUtil.getString(mContext, "KEY_NAME", "test" + StringUtils.getRandomStr(3)));
    }

    /**
     * Quality and device defaults sent to MeetingMainActivity as extras; enterMeeting always
     * passes these field values.
     */
    public final static int VIDEO_QUALITY_FAST = 0;
    public final static int VIDEO_QUALITY_HD = 1;
    private int mVideoQuality = VIDEO_QUALITY_FAST;
    private int mAudioQuality = 3;
    private boolean mOpenCamera = true;
    private boolean mOpenAudio = true;

    private void enterMeeting(String room_id, String userName) {
        int roomNum;
        try {
            // A numeric id is used as is, e.g. "123456" becomes 123456; a null or non-numeric id
            // falls back to room 10000.
            roomNum = Integer.parseInt(room_id);
        } catch (Exception e) {
            roomNum = 10000;
        }
        // Missing preferences give user id "0" and an empty avatar.
        String userId = PreferenceUtil.getString(mContext, "KEY_USER_UID", "0");
        String avatar = PreferenceUtil.getString(mContext, "KEY_AVATER", "");

        enterRoom(roomNum, userId, userName, avatar, mOpenCamera, mOpenAudio, mAudioQuality, mVideoQuality);
    }

    public static boolean isPad(Context context) {
        // The mask keeps only the screen size bits, so LARGE and XLARGE devices return true and
        // SMALL or NORMAL ones false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Filled from getTeacherId on each details load; null until then.
     */
    private String teacherID;

    private void enterRoom(int roomID, String userId, String userName, String userAvatar, boolean openCamera, boolean openMic, int quality, int videoQuality) {

        // This local intent hides the field of the same name, and both dialog buttons capture it.
        // mCourseDetailData is read directly, which the join path reaches only after details have
        // loaded.
        Intent intent = new Intent(mContext, MeetingMainActivity.class);
        intent.putExtra("teacher_id", teacherID);
        intent.putExtra("room_id", roomID);
        intent.putExtra("cuorse_name", mCourseDetailData.getCourseInfoDetail().getCourseName());
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_avatar", userAvatar);
        intent.putExtra("open_camera", openCamera);
        intent.putExtra("open_audio", openMic);
        intent.putExtra("audio_quality", quality);
        intent.putExtra("video_quality", videoQuality);
        // The meeting opens only after a choice: the negative button sends "h_activity"
        // (landscape) and the positive one "v_activity" (portrait), each then closing the dialog.
        new BaseDialog.Builder(mContext)
                .setTitle("选择横竖屏")
                .setMessage("手机观看建议选择竖屏，平板电脑建议选择横屏")

                .setNegativeButton("横屏", (dialog, whichButton) -> {
                    intent.putExtra("key_activity", "h_activity");
                    startActivity(intent);
                    dialog.dismiss();
                })

                .setPositiveButton("竖屏", (dialog, whichButton) -> {
                    intent.putExtra("key_activity", "v_activity");
                    startActivity(intent);
                    dialog.dismiss();
                })
                .create().show();
    }

    @Override
    public void getMeetingRoomFail(int status, String desc) {
        dismissLoadingDialog();
        // Status -100 shows the server's message; any other failure shows a generic string.
        if (status == -100) {
            ToastUtil.show(desc);
        } else {
            ToastUtil.show(R.string.meeting_get_fail);
        }
    }

    //添加成功
    @Override
    public void addCourseByFreeSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.show("成功加入我的课程,请再次点击进入直播间!");
        // Setting isPay to 0 and the join label lets the next join tap reach joinLive and chapter
        // taps reach getChapterStu without reloading the details.
        isPay = 0;
        joinBtn.setText("进入直播间");
        joinBtn.setBackgroundResource(R.drawable.login_btn);
    }

    //添加失败
    @Override
    public void addCourseByFreeFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the helper, which runs the empty grant callback or handles the
        // denial itself.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }
}
