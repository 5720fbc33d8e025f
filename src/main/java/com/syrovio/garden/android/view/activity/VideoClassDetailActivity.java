/*
 * Shows the detail page of a recorded course. BaseCoursePresenter loads the course detail for the
 * "courseId" intent extra, and getCourseDetailSuccess fills the header, teacher list, comments,
 * chapter catalogue and study progress. It also stores the entity and its course-info bean, which
 * every click handler reads afterwards. A user counts as enrolled when the bean's getIsPay is 0 or
 * the local isPay flag is 0; the flag becomes 0 after a free add succeeds. When enrolled, chapter
 * rows and the start button open CourseVideoPlayActivity. Otherwise the start button opens
 * CoursePayActivity for a priced course or asks OrderAndPayPresenter to add a free one, and a
 * payment result reloads the detail.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.util.DynamicPermission;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.MyMath;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.CommentExpandAdapter;
import com.syrovio.garden.android.view.adapter.CourseCatalogueAdapter;
import com.syrovio.garden.android.view.adapter.TeacherListAdapter;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters, which report each request through a success and a fail
 * callback. Of the order and payment callbacks, only the free-add pair does any work here.
 */
public class VideoClassDetailActivity extends BaseActivity implements IBaseCourseView, IOrderAndPayView {
    @BindView(R.id.video_details_icon)
    ImageView imageView;
    @BindView(R.id.video_course_details_title_tv)
    TextView titleTv;
    @BindView(R.id.video_course_details_titles_tv)
    TextView titlesTv;
    @BindView(R.id.video_course_details_content_tv)
    TextView contentTv;
    @BindView(R.id.video_course_details_type_tv)
    TextView typeTv;
    @BindView(R.id.video_course_details_num_tv)
    TextView numTv;
    @BindView(R.id.video_course_details_study_tv)
    TextView interestedTv;
    @BindView(R.id.jc_details_introduce_content_tv)
    TextView courseIntroduceTv;
    @BindView(R.id.want_comment_btn)
    Button commentBtn;
    @BindView(R.id.video_course_details_collect_stu_tv)
    TextView collectTv;
    @BindView(R.id.video_course_details_start_btn)
    Button commitBtn;
    @BindView(R.id.video_course_details_class_card_view)
    View classCardView;
    @BindView(R.id.video_course_details_class_card_line)
    AutoLinearLayout classCardLine;
    @BindView(R.id.video_course_details_class_card_tv)
    TextView classCardTv;
    @BindView(R.id.video_course_details_class_card_listView)
    NoScrollListView listView;
    @BindView(R.id.video_course_details_introduce_view)
    View introduceView;
    @BindView(R.id.video_course_details_introduce_line)
    AutoLinearLayout introduceLine;
    @BindView(R.id.video_course_details_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.video_course_details_introduce_content_more_btn)
    Button moreBtn;
    @BindView(R.id.video_details_teacher_listview)
    NoScrollListView teacherListView;
    private TeacherListAdapter teacherListAdapter;
    /**
     * Replaced by the server's list on each successful load; the teacher click handler indexes it
     * by row position, so it has to stay the same list the adapter was given.
     */
    private List<BaseCourseDetailEntity.TeacherInfoBean> teacherList = new ArrayList<>();

    @BindView(R.id.video_details_study_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.video_details_study_progress_tv)
    TextView progressTv;
    @BindView(R.id.video_details_study_num_tv)
    TextView studyNumTv;

    /**
     * Created once with the string "0" and given a new chapter list on every load.
     */
    private CourseCatalogueAdapter courseCatalogueAdapter;
    /**
     * Null until the first successful load, and also null if the server sends no course info;
     * onClick checks it before most actions.
     */
    private BaseCourseDetailEntity.CourseInfoDetailBean courseInfoDetailBean;

    @BindView(R.id.video_details_js_line)
    AutoLinearLayout qhLine;
    /**
     * Only set when getIsPay is not 0: true when the price is 0 or less, false when it is
     * positive. When getIsPay is 0 the previous value is kept.
     */
    private boolean isFree = false;

    @BindView(R.id.video_details_pf_tv)
    TextView pftV;
    @BindView(R.id.video_details_rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.video_details_comment_listview)
    CommentExpandableListView expandableListView;
    /**
     * Replaced rather than refilled on each load, and then handed to a new CommentExpandAdapter,
     * so the adapter and the group click handler share this exact list.
     */
    private List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentsList = new ArrayList<>();
    private CommentExpandAdapter adapter;
    private BottomSheetDialog dialog;

    /**
     * Holds the server's chapter list once loaded; chapter clicks and the start button's fallback
     * read it by index.
     */
    private List<ChaptersEntity> mChaptersListData = new ArrayList<>();
    private List<ChaptersEntity> noStudyListData = new ArrayList<>();//chapters not yet completed that have a video

    /**
     * Starts at -1 and is changed only by addCourseByFreeSuccess. It is checked alongside the
     * bean's getIsPay so that a free add counts as enrolled without a reload.
     */
    private int isPay = -1;//0 once the course has been added for free
    /**
     * Follows getSfyplzg: 1 sets it true and 0 sets it false; any other value leaves it as it was.
     */
    private boolean isComment = false;

    /**
     * One intent field reused by every navigation handler; each handler builds a new Intent before
     * it starts an activity.
     */
    private Intent intent;

    /**
     * Copied from the course info on load and used both for the studied-count text and as the
     * numerator of the progress percentage.
     */
    private int studyCompleted = 0;

    private BaseCoursePresenter mBaseCoursePresenter;

    private BaseCourseDetailEntity baseCourseDetailEntity;

    @BindView(R.id.course_details_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private OrderAndPayPresenter mOrderAndPayPresenter;

    /**
     * Follows getSfygmqx in the same way isComment follows getSfyplzg. The start button checks it
     * before opening the payment screen for a priced course.
     */
    private boolean isCanBuy = false;

    private DynamicPermission dynamicPermission;

    /**
     * Default share title and description; share() overwrites them with the course's name and
     * introduction when those are not empty, so the last non-empty values stay until the next
     * share.
     */
    private String shareName = "\u6682\u672a\u8bbe\u7f6e\u8bfe\u7a0b\u540d\u79f0";
    private String shareIntroduce = "\u5668\u60a6\uff1a\u4eab\u53d7\u6f14\u594f\u7684\u65e0\u9650\u5feb\u4e50";

    /**
     * Share callback that shows a toast for each outcome except start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("\u5206\u4eab\u6210\u529f!");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("\u5206\u4eab\u5931\u8d25!");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("\u53d6\u6d88\u5206\u4eab!");
        }
    };
    /**
     * Tracks whether the course plan text is expanded. The more button toggles it, and each load
     * resets it to collapsed.
     */
    boolean isExpandDescripe = false;

    @Override
    protected void initView() {
        // Creates the adapters and presenters and registers the listeners. The permission check
        // starts with a callback that does nothing, so granting permission changes nothing on this
        // screen.
        super.initView();
        initTitleView("\u5f55\u64ad\u8bfe\u7a0b-\u8be6\u60c5");

        dynamicPermission = new DynamicPermission(mContext, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {

            }
        });

        expandableListView.setFocusable(false);
        dynamicPermission.getPermissionStart();
        teacherListAdapter = new TeacherListAdapter(mContext);
        courseCatalogueAdapter = new CourseCatalogueAdapter(mContext, 0 + "");

        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);

        // Pull-to-refresh repeats the initial load; both detail callbacks call finishRefresh, so
        // the spinner stops whether the load succeeds or fails.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
        });

        teacherListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
            intent.putExtra("id", teacherList.get(position).getUserId());
            startActivity(intent);
        });
    }

    @Override
    public void obtainData() {

        // Selects the introduction tab first, which hides the chapter catalogue layout until the
        // user switches tabs.
        introduceCheck(introduceTv, classCardTv, introduceView, classCardView, introduceLine, classCardLine);

        qhLine.setFocusable(true);
        qhLine.setFocusableInTouchMode(true);
        qhLine.requestFocus();//keeps the page from scrolling to the list on open

        // Each chapter row takes one of three paths. An audition chapter (getIsAudition 1) plays
        // if it has a video URL, even when the course is not paid. A non-audition chapter in a
        // course that is not enrolled never plays: a free course is added instead and a paid one
        // shows a toast. An enrolled user plays any chapter that has a URL. For example, row 2
        // with getIsAudition 0, getIsPay 1 and isPay -1 in a paid course only shows the toast.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                LogUtil.d("dbg " + courseInfoDetailBean.getIsPay() + isPay + isFree);
                if (mChaptersListData.get(position).getIsAudition() == 1) {
                    //trial chapters play without purchase
                    if (mChaptersListData.get(position).getVideoUrl() != null) {
                    } else {
                        ToastUtil.show("\u6682\u65e0\u89c6\u9891\u6587\u4ef6!");
                        return;
                    }
                } else if (courseInfoDetailBean.getIsPay() != 0 && isPay != 0) {
                    LogUtil.d("dbg isFree" + isFree);
                    if (isFree) {
                        //free course: add it to the user's courses first
                        showLoadingDialog();
                        // Uses the chapter's own courseId, not the intent extra as the start
                        // button does; the play still does not happen, because this branch
                        // returns.
                        mOrderAndPayPresenter.addCourseByFree(mChaptersListData.get(position).getCourseId() + "");
                    } else {
                        ToastUtil.show(mContext.getString(R.string.buy_first));
                    }
                    return;
                } else {
                    if (mChaptersListData.get(position).getVideoUrl() != null) {
                    } else {
                        ToastUtil.show("\u6682\u65e0\u89c6\u9891\u6587\u4ef6!");
                        return;
                    }
                }

                LogUtil.d("dbg isFree zoul");
                // Reached only by the branches that did not return. "pos" is the clicked row index
                // as a string, and the whole detail entity goes along so the player receives the
                // course detail.
                intent = new Intent(mContext, CourseVideoPlayActivity.class);
                intent.putExtra("stu", "sp");
                intent.putExtra("videoUrl", mChaptersListData.get(position).getVideoUrl());
                intent.putExtra("title", mChaptersListData.get(position).getChapterName());
                intent.putExtra("pos", position + "");
                intent.putExtra("details", baseCourseDetailEntity);
                startActivity(intent);
            }
        });

        // Initial load; the loading dialog is dismissed in getCourseDetailSuccess or
        // getCourseDetailFail.
        showLoadingDialog();
        mBaseCoursePresenter.getCourseDetail(getIntent().getStringExtra("courseId"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Two-tab toggle in which the first of each pair of arguments becomes the selected tab: bold
     * 28sp title, indicator shown, content layout shown. The second pair is set to normal 20sp
     * with the indicator and content hidden. The two tab clicks call it with the pairs swapped.
     */
    private void introduceCheck(TextView check1, TextView check2, View view1, View view2,
                                AutoLinearLayout autoLinearLayout1, AutoLinearLayout autoLinearLayout2) {
        check1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        check1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        view1.setVisibility(View.VISIBLE);

        check2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        check2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view2.setVisibility(View.GONE);

        autoLinearLayout1.setVisibility(View.VISIBLE);
        autoLinearLayout2.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course_detail;
    }

    @OnClick({R.id.share_wechat_friend_line, R.id.video_course_details_introduce_title_line, R.id.share_qq_line,
            R.id.video_course_details_class_card_title_line, R.id.video_course_details_collect_stu_tv, R.id.share_wechat_line,
            R.id.want_comment_btn, R.id.video_details_comment_more_tv, R.id.video_course_details_start_btn,
            R.id.video_course_details_introduce_content_more_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.want_comment_btn:
                // isComment comes from the last load. If the course info is not loaded, the
                // comment screen opens without the "type" and "courseId" extras.
                if (isComment) {
                    intent = new Intent(mContext, AddCommentActivity.class);
                    if (courseInfoDetailBean != null) {
                        intent.putExtra("type", "course");
                        intent.putExtra("courseId", courseInfoDetailBean.getCourseId() + "");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show("\u5df2\u8bc4\u8bba\u6216\u65e0\u8bc4\u8bba\u8d44\u683c!");
                }
                break;
            case R.id.video_course_details_introduce_title_line:
                introduceCheck(introduceTv, classCardTv, introduceView, classCardView, introduceLine, classCardLine);
                break;
            case R.id.video_course_details_class_card_title_line:
                introduceCheck(classCardTv, introduceTv, classCardView, introduceView, classCardLine, introduceLine);
                break;
            case R.id.video_course_details_start_btn:
                // Does nothing before the course info loads, and does nothing when an enrolled
                // course has a null chapter list.
                if (courseInfoDetailBean != null) {
                    LogUtil.d("dbg pay" + courseInfoDetailBean.getIsPay() + "\n" + isPay);
                    if (courseInfoDetailBean.getIsPay() == 0 || isPay == 0) {
                        if (baseCourseDetailEntity.getCourseChapterList() != null) {
                            if (baseCourseDetailEntity.getCourseChapterList().size() > 0) {
                                // Rebuilt on every press from the entity's chapter list. For
                                // example, chapters [complete 1; complete 0 with no URL; complete
                                // 0 with URL "a"] leave only the third, so "a" plays. "pos" is
                                // always "0" here, whatever index the chosen chapter has in the
                                // full list.
                                noStudyListData.clear();
                                for (int i = 0; i < baseCourseDetailEntity.getCourseChapterList().size(); i++) {
                                    //resume with the first unfinished chapter that has a video
                                    if (baseCourseDetailEntity.getCourseChapterList().get(i).getChapterComplete() == 0) {
                                        if (baseCourseDetailEntity.getCourseChapterList().get(i).getVideoUrl() != null) {
                                            noStudyListData.add(baseCourseDetailEntity.getCourseChapterList().get(i));
                                        }
                                    }
                                }
                                if (noStudyListData.size() > 0) {
                                    intent = new Intent(mContext, CourseVideoPlayActivity.class);
                                    intent.putExtra("stu", "sp");
                                    intent.putExtra("videoUrl", noStudyListData.get(0).getVideoUrl());
                                    intent.putExtra("title", noStudyListData.get(0).getChapterName());
                                    intent.putExtra("pos", "0");
                                    intent.putExtra("details", baseCourseDetailEntity);
                                    startActivity(intent);
                                } else {
                                    // When every chapter is complete, or every unfinished one
                                    // lacks a video, playback falls back to the first chapter of
                                    // mChaptersListData. That list has at least one element here
                                    // because it holds the same list the size check just passed.
                                    if (mChaptersListData.get(0).getVideoUrl() != null) {
                                        intent = new Intent(mContext, CourseVideoPlayActivity.class);
                                        intent.putExtra("stu", "sp");
                                        intent.putExtra("videoUrl", mChaptersListData.get(0).getVideoUrl());
                                        intent.putExtra("title", mChaptersListData.get(0).getChapterName());
                                        intent.putExtra("pos", "0");
                                        intent.putExtra("details", baseCourseDetailEntity);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.show("\u6682\u65e0\u89c6\u9891\u6587\u4ef6!");
                                    }
                                }
                            } else {
                                ToastUtil.show("\u6682\u65e0\u89c6\u9891\u6587\u4ef6!");
                            }
                        }
                    } else {
                        // Not enrolled: a positive price needs isCanBuy and a course that is not
                        // sold out before the payment screen opens. A price of 0 or less adds the
                        // course for free instead. Request code 10090 is matched in
                        // onActivityResult.
                        if (courseInfoDetailBean.getCoursePrice() > 0) {
                            if (isCanBuy) {
                                if (courseInfoDetailBean.getIsSellout() == 1) {
                                    ToastUtil.show(R.string.sellout_info);
                                } else {
                                    intent = new Intent();
                                    intent.setClass(mContext, CoursePayActivity.class);
                                    intent.putExtra("INTENT_COMMAN_DATA_KEY", courseInfoDetailBean);
                                    startActivityForResult(intent, 10090);
                                }
                            } else {
                                ToastUtil.show("\u60a8\u8fd8\u6ca1\u6709\u8d2d\u4e70\u6743\u9650!");
                            }
                        } else {
                            //free course: add it to the user's courses
                            showLoadingDialog();
                            // Uses the "courseId" intent extra; the result arrives in
                            // addCourseByFreeSuccess or addCourseByFreeFail.
                            mOrderAndPayPresenter.addCourseByFree(getIntent().getStringExtra("courseId"));
                        }
                    }
                }
                break;
            case R.id.video_course_details_collect_stu_tv:
                // Does nothing before the course info loads. Collection values other than 0 and 1
                // do nothing.
                if (courseInfoDetailBean != null && courseInfoDetailBean.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(courseInfoDetailBean.getCourseId(), "1");
                } else if (courseInfoDetailBean != null && courseInfoDetailBean.getIsCollection() == 1) {
                    mBaseCoursePresenter.cancelCollect(courseInfoDetailBean.getCourseId(), "1");
                }
                break;
            case R.id.video_details_comment_more_tv:
                // The comment list screen gets the course id and the overall rating as strings,
                // and either is left out when its data has not loaded.
                intent = new Intent(mContext, CommentListActivity.class);
                if (courseInfoDetailBean != null) {
                    intent.putExtra("courseId", courseInfoDetailBean.getCourseId() + "");
                }
                // Skips the rating when baseCourseDetailEntity or its comment block is not
                // loaded.
                if (baseCourseDetailEntity != null && baseCourseDetailEntity.getCourseCommentLevelAndListDTO() != null) {
                    intent.putExtra("pf", baseCourseDetailEntity.getCourseCommentLevelAndListDTO().getCommentLevel() + "");
                }
                startActivity(intent);
                break;
            case R.id.video_course_details_introduce_content_more_btn:
                // Switches the plan text between two lines and unlimited lines and changes the
                // button label to match.
                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    courseIntroduceTv.setMaxLines(2);
                    moreBtn.setText("\u67e5\u770b\u66f4\u591a");
                } else {
                    isExpandDescripe = true;
                    courseIntroduceTv.setMaxLines(Integer.MAX_VALUE);
                    moreBtn.setText("\u6536\u8d77");
                }
                break;
            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * Does nothing until the course info is loaded. The thumbnail falls back to a bundled drawable
     * when the image URL is empty, and the link is a fixed web address with the course id
     * appended. The result is reported through shareListener.
     */
    private void share(SHARE_MEDIA share_media) {
        UMWeb umWeb;
        if (courseInfoDetailBean == null) {
            return;
        }

        UMImage thumb = !TextUtils.isEmpty(courseInfoDetailBean.getCourseImageURL()) ?
                new UMImage(this, courseInfoDetailBean.getCourseImageURL()) :
                new UMImage(this, R.drawable.zwone);
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseName())) {
            shareName = courseInfoDetailBean.getCourseName();
        }
        if (!TextUtils.isEmpty(courseInfoDetailBean.getCourseIntroduction())) {
            shareIntroduce = courseInfoDetailBean.getCourseIntroduction();
        }
        umWeb = new UMWeb("https://uat.course-share.example/#/share/videoCourse?id=" + courseInfoDetailBean.getCourseId());
        umWeb.setTitle(shareName);
        umWeb.setThumb(thumb);
        umWeb.setDescription(shareIntroduce);

        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when both the request code and the result code are 10090, so a payment
        // screen that closes with any other result leaves the page unchanged. Request 10034
        // restarts the permission check whatever its result.
        if (requestCode == 10090 && resultCode == 10090) {
            //returned from payment: reload the course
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
        // Updates the cached flag so the next tap on the collect button cancels instead of adding
        // again. Only adding a collection reports it through updateInterestedPeople;
        // cancelCollectSuccess does not. The displayed interested count is not refreshed here.
        courseInfoDetailBean.setIsCollection(1);
        collectTv.setText("\u5df2\u6536\u85cf");
        collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        ToastUtil.show("\u6536\u85cf\u8be5\u8bfe\u7a0b\u6210\u529f!");
        mBaseCoursePresenter.updateInterestedPeople(courseInfoDetailBean.getCourseId(), "1");
    }

    @Override
    public void addCollectFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void cancelCollectSuccess(String data) {
        // Resets the flag to 0 so the next tap adds the collection again.
        courseInfoDetailBean.setIsCollection(0);
        collectTv.setText("\u6536\u85cf");
        collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        ToastUtil.show("\u5df2\u53d6\u6d88\u6536\u85cf\u8be5\u8bfe\u7a0b!");
    }

    @Override
    public void cancelCollectFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Opens a bottom sheet for replying to comment number position. A non-blank reply, after
     * trimming, is added to the adapter under a fixed author name and its group is expanded.
     * Nothing in this method sends the reply to a presenter.
     */
    private void showReplyDialog(final int position) {
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.reply_comment_dialog_layout, null);
        final EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        Button bt = commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("\u56de\u590d " + commentsList.get(position).getStudentName() + " \u7684\u8bc4\u8bba:");
        dialog.setContentView(commentView);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    BaseCourseDetailEntity.CourseCommentBean.CommentBean.ReplyDetailBean replyDetailBean = new BaseCourseDetailEntity.CourseCommentBean.CommentBean.ReplyDetailBean("\u5c0f\u7ea2", content);
                    adapter.addTheReplyData(replyDetailBean, position);
                    expandableListView.expandGroup(position);
                    ToastUtil.show("\u56de\u590d\u6210\u529f");
                } else {
                    ToastUtil.show("\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                }
            }
        });
        dialog.show();
    }

    /**
     * Called on every load with a new adapter. It expands every group so replies show without a
     * tap.
     */
    private void initExpandableListView(final List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> collection) {
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, collection);
        expandableListView.setAdapter(adapter);

        for (int i = 0; i < collection.size(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // The return value is ignored; the click always opens the reply screen for that
                // comment, which is passed as a Serializable extra.
                parent.isGroupExpanded(groupPosition);
                LogUtil.e("onGroupClick: \u5f53\u524d\u7684\u8bc4\u8bbaid>>>" + collection.get(groupPosition).getId());

                intent = new Intent(mContext, TeacherReplyMoreActivity.class);
                intent.putExtra("details", (Serializable) collection.get(groupPosition));
                startActivity(intent);

                //consume the click so the group does not collapse
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view,
                                        int groupPosition, int childPosition, long id) {
                LogUtil.d("\u70b9\u51fb\u4e86\u56de\u590d");
                // Returning false leaves child clicks to the list's default handling.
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
    public void getCourseDetailSuccess(BaseCourseDetailEntity courseDetailEntity) {
        // Stops the loading dialog and refresh first, then stores the entity and bean that every
        // click handler depends on. The bean may be null, in which case the header, button and
        // flags keep their earlier state.
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        baseCourseDetailEntity = courseDetailEntity;
        courseInfoDetailBean = courseDetailEntity.getCourseInfoDetail();

        if (courseDetailEntity.getCourseInfoDetail() != null) {
            GlideUtil.displayImg(mContext, courseDetailEntity.getCourseInfoDetail().getDetailImageUrl(), imageView, R.drawable.zwbanner);
            titleTv.setText(courseDetailEntity.getCourseInfoDetail().getCourseName());
            titlesTv.setText(courseDetailEntity.getCourseInfoDetail().getCourseName());
            contentTv.setText(courseDetailEntity.getCourseInfoDetail().getCourseIntroduction());
            numTv.setText(courseDetailEntity.getCourseInfoDetail().getClasses() + "\u8282\u8bfe");
            courseIntroduceTv.setText(courseDetailEntity.getCourseInfoDetail().getCoursePlan());
            // A reload always shows the plan text collapsed, matching the more button's label.
            isExpandDescripe = false;
            courseIntroduceTv.setMaxLines(2);
            moreBtn.setText("\u67e5\u770b\u66f4\u591a");

            // Only 0 and 1 change the collect button; any other value keeps the previous look.
            if (courseDetailEntity.getCourseInfoDetail().getIsCollection() == 0) {
                collectTv.setText("\u6536\u85cf");
                collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            } else if (courseDetailEntity.getCourseInfoDetail().getIsCollection() == 1) {
                collectTv.setText("\u5df2\u6536\u85cf");
                collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            }

            typeTv.setText(courseDetailEntity.getCourseInfoDetail().getOrganizationName() + " | "
                    + courseDetailEntity.getCourseInfoDetail().getCourseTypeLabel() + " | "
                    + courseDetailEntity.getCourseInfoDetail().getCatalogTypeName());
            interestedTv.setText(courseDetailEntity.getCourseInfoDetail().getInterestedPeople() + "\u4eba\u611f\u5174\u8da3");

            // Button state: getIsPay 0 shows the start-class state. Otherwise a positive price
            // shows either sold out or the price, and a price of 0 or less shows the free-buy text
            // and sets isFree.
            if (courseDetailEntity.getCourseInfoDetail().getIsPay() == 0) {
                commitBtn.setText("\u5f00\u59cb\u4e0a\u8bfe");
                commitBtn.setBackgroundResource(R.drawable.login_btn);
            } else {
                if (courseDetailEntity.getCourseInfoDetail().getCoursePrice() > 0) {
                    isFree = false;
                    if (courseDetailEntity.getCourseInfoDetail().getIsSellout() == 1) {
                        commitBtn.setText(R.string.sellout);
                        commitBtn.setBackgroundResource(R.drawable.shape_grey_one_hundred_bg);
                    } else {
                        commitBtn.setText("\uffe5 " + courseDetailEntity.getCourseInfoDetail().getCoursePrice() + "   \u7acb\u5373\u652f\u4ed8");
                        commitBtn.setBackgroundResource(R.drawable.login_btn);
                    }
                } else {
                    isFree = true;
                    commitBtn.setText(R.string.buy_free_now);
                    commitBtn.setBackgroundResource(R.drawable.login_btn);
                }
            }

            // Values other than 0 and 1 leave isCanBuy as it was from the previous load.
            if (courseDetailEntity.getCourseInfoDetail().getSfygmqx() == 1) {
                isCanBuy = true;
            } else if (courseDetailEntity.getCourseInfoDetail().getSfygmqx() == 0) {
                isCanBuy = false;
            }
            if (courseDetailEntity.getCourseInfoDetail().getSfyplzg() == 1) {
                isComment = true;
                commentBtn.setVisibility(View.VISIBLE);
            } else if (courseDetailEntity.getCourseInfoDetail().getSfyplzg() == 0) {
                isComment = false;
                commentBtn.setVisibility(View.GONE);
            }

            studyCompleted = courseDetailEntity.getCourseInfoDetail().getStudyCompleted();
        }

        if (courseDetailEntity.getTeacherInfos() != null) {
            teacherList.clear();
            // Clears the old list, then points the field at the server's list, which is given to
            // the adapter before the adapter is attached again.
            teacherList = courseDetailEntity.getTeacherInfos();
            teacherListAdapter.setmList(teacherList);
            teacherListView.setAdapter(teacherListAdapter);
        }

        if (courseDetailEntity.getCourseCommentLevelAndListDTO() != null) {
            commentsList.clear();
            // The server's comment list can be null, so it is replaced with an empty list before
            // initExpandableListView.
            commentsList = courseDetailEntity.getCourseCommentLevelAndListDTO().getCourseCommentDTOS();
            // Reassigns the field, so the list passed to the adapter is the server's own list or a
            // new empty one.
            if (commentsList == null) {
                commentsList = new ArrayList<>();
            }
            initExpandableListView(commentsList);
            // The same level drives both the score text and the stars.
            pftV.setText("\u7efc\u5408\u8bc4\u5206: " + courseDetailEntity.getCourseCommentLevelAndListDTO().getCommentLevel());
            ratingBar.setRating(courseDetailEntity.getCourseCommentLevelAndListDTO().getCommentLevel());
        }

        if (courseDetailEntity.getCourseChapterList() != null) {
            // The total is the number of chapters in the list, while the studied count is the
            // server's studyCompleted, so the two can disagree.
            studyNumTv.setText("\u5171" + courseDetailEntity.getCourseChapterList().size()
                    + "\u8282\u8bfe\uff0c\u5df2\u7ecf\u5b66\u4e60\u4e86" + studyCompleted + "\u8282\u8bfe");
            double cent = 0.00;
            int size = courseDetailEntity.getCourseChapterList().size();
            // With no chapters the division is skipped and progress shows 0%. If MyMath.div
            // throws, cent stays 0.00 before MyMath.mul. The int cast drops any fraction, so a
            // product of 37.5 shows as 37%.
            if (size > 0) {
                //study progress as a percentage of completed chapters
                try {
                    cent = MyMath.div(studyCompleted, size, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                cent = MyMath.mul(cent, 100);
            }
            progressBar.setProgress((int) cent);
            progressTv.setText((int) cent + "%");

            // Replaces the list that chapter clicks and the start button's fallback index into.
            mChaptersListData = courseDetailEntity.getCourseChapterList();
            courseCatalogueAdapter.setmList(mChaptersListData);
            listView.setAdapter(courseCatalogueAdapter);
        }

        // Recorded only when getCourseInfoDetail is present.
        if (courseDetailEntity.getCourseInfoDetail() != null) {
            // Records a viewing for this course with the argument "0" on every successful load,
            // refreshes included.
            mBaseCoursePresenter.addLookHistory(courseDetailEntity.getCourseInfoDetail().getCourseId(), "0");
        }
    }

    @Override
    public void getCourseDetailFail(int code, String msg) {
        // Only stops the refresh and the loading dialog; earlier data stays on screen and no
        // message is shown.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        dismissLoadingDialog();
    }


    /**
     * The order and payment callbacks from here on are empty; in this class OrderAndPayPresenter
     * is asked only for addCourseByFree.
     */
    @Override
    public void cancelOrderSuccess(String result) {

    }

    @Override
    public void cancelOrderFail(int code, String msg) {

    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity payWxDTO, int payMode) {

    }

    @Override
    public void buyCourseOrOpernFail(int code, String msg) {

    }

    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity payAliDTO, int payMode) {

    }

    @Override
    public void repayOrderSuccess(String result) {

    }

    @Override
    public void repayOrderFail(int code, String msg) {

    }

    @Override
    public void repayWxOrderSuccess(PayWxParamEntity payWxParamEntity) {

    }

    @Override
    public void addCourseByFreeSuccess(String result) {
        // Sets isPay to 0 so the chapter and start checks treat the course as enrolled without a
        // reload. The bean's getIsPay keeps its old value until the next load.
        dismissLoadingDialog();
        ToastUtil.show("\u6210\u529f\u52a0\u5165\u6211\u7684\u8bfe\u7a0b,\u8bf7\u518d\u6b21\u8fdb\u5165\u5f00\u59cb\u4e0a\u8bfe!");
        isPay = 0;
        commitBtn.setText("\u5f00\u59cb\u4e0a\u8bfe");
        commitBtn.setBackgroundResource(R.drawable.login_btn);
    }

    @Override
    public void addCourseByFreeFail(int code, String msg) {
        // Shows the presenter's message; isPay stays unchanged, so the course still counts as not
        // enrolled.
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to DynamicPermission, which started the request in
        // initView.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

}
