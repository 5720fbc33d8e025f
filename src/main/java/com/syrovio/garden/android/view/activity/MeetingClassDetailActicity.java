/*
 * Shows the detail page of a live course, lets the user buy it (Alipay, WeChat Pay or free
 * enrolment) and, once the course is owned, opens the video meeting during its scheduled window.
 * initView reads the course summary passed in the intent, binds the views and sets a first buy or
 * play bar; obtainData then asks BaseCoursePresenter for the full detail, and both its success and
 * fail callbacks end in refreshData, which redraws every panel from mCourseDetailData. A paid
 * order goes through the pay popup, buyCourse, OrderAndPayPresenter and then payV2 on a worker
 * thread or payWx; the Alipay result in mHandler and the ReturnWxPayResult event each reload the
 * detail through mRefreshHandler after 3 s, so ownership comes from the server. Joining runs
 * joinLive, then a meeting signature kept in preferences under KEY_MEETING_SIGN, then a room
 * lookup and enterMeeting, which starts MeetingMainActivity. The signature is cleared in initView
 * and in finish, so each visit to this screen fetches it again.
 */
package com.syrovio.garden.android.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.alipay.PayResult;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.HomeworkEntity;
import com.syrovio.garden.android.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.android.model.entity.MeetingTestEntity;
import com.syrovio.garden.android.model.entity.ReturnWxPayResult;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.MeetingTestPresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IMeetingTestView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.txmeet.CallService;
import com.syrovio.garden.android.txmeet.ui.MeetingMainActivity;
import com.syrovio.garden.android.util.DESUtils;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.HomeworkListAdapter;
import com.syrovio.garden.android.view.widget.ChoosePayPopView;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for three presenters at once; most of their callbacks hide the loading dialog
 * that was shown before the request went out.
 */
public class MeetingClassDetailActicity extends BaseActivity implements IMeetingTestView, IBaseCourseView, IOrderAndPayView {
    private String TAG = "MeetingClassDetailActicity";

    /**
     * Video quality codes; mVideoQuality starts at the fast one and reaches MeetingMainActivity as
     * the video_quality extra.
     */
    public static final int VIDEO_QUALITY_FAST = 0;
    public static final int VIDEO_QUALITY_HD = 1;

    /**
     * Loads the course detail; its callbacks are getCourseDetailSuccess and getCourseDetailFail.
     */
    private BaseCoursePresenter mBaseCoursePresenter;
    /**
     * Fetches the meeting signature and the room, and ends the room after the meeting activity
     * returns a result.
     */
    private MeetingTestPresenter mMeetingTestPresenter;
    /**
     * Places Alipay and WeChat orders and free enrolments; results come back through the buy and
     * addCourseByFree callbacks.
     */
    private OrderAndPayPresenter mOrderAndPayPresenter;

    /**
     * WeChat API handle created in initView and used only by payWx to send the payment request.
     */
    private IWXAPI api;

    /**
     * Course summary from the launching intent; every presenter request in this class takes its
     * course id from here.
     */
    private BaseCourseEntity mCourseData;
    /**
     * Full course detail, null until getCourseDetailSuccess stores it; ownership, price and every
     * panel in refreshData are read from it.
     */
    private BaseCourseDetailEntity mCourseDetailData;
    /**
     * Replaced in refreshData by the detail's own task list, so the adapter and the click handler
     * share one list.
     */
    private List<HomeworkEntity> mHomeworkListData = new ArrayList<HomeworkEntity>();
    private HomeworkListAdapter mHomeworkListAdapter;

    private TextView top_back_text;

    private RelativeLayout
            mLessonPlanRl //课程简介tab栏按钮布局
            , mHomeworkRl, bottom_play_layout, pay_and_buy_layout //课程任务tab栏按钮布局
            , mOpernRl;  //五线谱tab栏按钮布局
    private RelativeLayout //各个tab界面布局
            course_info_bg,
            homework_list_view_rl;
    private TextView
            course_info_title, live_begin_text, live_cost_text, live_level_text,//时间、时长、课程等级
            class_info_text, organ_info_text, teacher_name_text, teacher_college_text, teacher_info_text,//课程介绍、机构介绍、老师姓名、老师类型、老师介绍
            price_text, //课程价格
            target_info_text, //教学目标
            mLessonPlanText, mHomeworkText, mOpernText; //课程简介tab栏文本、课程任务tab栏文本、五线谱tab栏文本

    private View homework_no_date_view;

    private CircleImageView teacher_image; //老师头像
    private ImageView class_pic_image; //课程图片

    private ScrollView
            mLessonPlanScrollView, introduce_scroll_view;//课程简介布局、课程介绍布局

    private Button
            pay_btn, join_live_btn;//购买按钮、进入直播间按钮

    private RelativeLayout
            mPlayClassRl; //回放课程布局

    private ListView
            mHomeworkListView;  //课程任务列表布局

    /**
     * Only 1, 2 and 4 are ever stored here; tab 3 opens another screen and leaves the current
     * panel and highlight as they were.
     */
    private int currentTab = 1;//1.课程介绍tab栏按钮布局、 2.课程任务tab栏按钮布局、3.五线谱tab栏按钮布局、4课程简介tab栏按钮布局
    /**
     * Set to true by initView and refreshData when the course is not owned and its price is not
     * above 0; it then grants the same access to the staff tab and the tasks as ownership.
     */
    private boolean isFree = false;

    /**
     * Payment choice popup; kept so that cancelChoosePopUpWindow can dismiss it from the back key,
     * a touch or buyCourse.
     */
    private PopupWindow mChoosePop;

    ColorStateList hover_color;
    ColorStateList normal_color;

    /**
     * The message what-code that payV2 uses to hand the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Meeting defaults; enterMeeting passes them unchanged to enterRoom as extras.
     */
    private int mVideoQuality = VIDEO_QUALITY_FAST;
    private int mAudioQuality = 2;
    private boolean mOpenCamera = true;
    private boolean mOpenAudio = true;


    /**
     * Handles a WeChat pay result event; the event content is not read, so success and failure
     * alike show the loading dialog and schedule a detail reload.
     */
    @Subscribe
    public void onEvent(ReturnWxPayResult wxPayResult) {
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        // Message 1 in mRefreshHandler calls getCourseDetail after 3000 ms, and the refreshed
        // isPay then decides whether the play bar appears.
        mRefreshHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected void setContentLayout(){
        setContentView(R.layout.activity_live_class_detail);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the register call in initView, so no further pay events are delivered to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registered before any payment can start, so the WeChat result event reaches onEvent.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Clears any signature left from an earlier visit, so joinLive starts by requesting a new
        // one.
        PreferenceUtil.putString(MeetingClassDetailActicity.this, "KEY_MEETING_SIGN", "");

        mMeetingTestPresenter = new MeetingTestPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);

        // May be null if the caller sent no course; the title and bar setup below check for that.
        mCourseData = (BaseCourseEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");

        if ("2".equals("3")) {
            mCourseData.setIsPay(1);
        }

        Resources resource = getResources();
        hover_color = resource.getColorStateList(R.color.login_primary_color);
        normal_color = resource.getColorStateList(R.color.login_text_hint_color);

        top_back_text = (TextView) findViewById(R.id.top_back_text);
        mLessonPlanRl = (RelativeLayout) findViewById(R.id.lesson_plan_bg);
        mHomeworkRl = (RelativeLayout) findViewById(R.id.homework_bg);
        mOpernRl = (RelativeLayout) findViewById(R.id.opern_bg);
        course_info_bg = (RelativeLayout) findViewById(R.id.course_info_bg);
        course_info_title = (TextView) findViewById(R.id.course_info_title);
        mLessonPlanText = (TextView) findViewById(R.id.lesson_plan_title);
        mHomeworkText = (TextView) findViewById(R.id.homework_title);
        mOpernText = (TextView) findViewById(R.id.opern_title);
        target_info_text = (TextView) findViewById(R.id.target_info_text);
        pay_and_buy_layout = (RelativeLayout) findViewById(R.id.pay_and_buy_layout);
        homework_list_view_rl = (RelativeLayout) findViewById(R.id.homework_list_view_rl);
        homework_no_date_view = (View) findViewById(R.id.homework_no_date_view);

        live_begin_text = (TextView) findViewById(R.id.live_begin_text);
        live_cost_text = (TextView) findViewById(R.id.live_cost_text);
        live_level_text = (TextView) findViewById(R.id.live_level_text);
        class_pic_image = (ImageView) findViewById(R.id.class_pic_image);
        class_info_text = (TextView) findViewById(R.id.class_info_text);
        organ_info_text = (TextView) findViewById(R.id.organ_info_text);
        teacher_name_text = (TextView) findViewById(R.id.teacher_name_text);
        teacher_college_text = (TextView) findViewById(R.id.teacher_college_text);
        teacher_info_text = (TextView) findViewById(R.id.teacher_info_text);
        price_text = (TextView) findViewById(R.id.price_text);
        teacher_image = (CircleImageView) findViewById(R.id.teacher_image);

        mLessonPlanScrollView = (ScrollView) findViewById(R.id.lesson_plan_scroll_view);
        introduce_scroll_view = (ScrollView) findViewById(R.id.introduce_scroll_view);
        mHomeworkListView = (ListView) findViewById(R.id.homework_list_view);
        mPlayClassRl = (RelativeLayout) findViewById(R.id.play_class_rl);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        join_live_btn = (Button) findViewById(R.id.join_live_btn);
        bottom_play_layout = (RelativeLayout) findViewById(R.id.bottom_play_layout);

        // currentTab starts at 1, so the introduction panel is shown first.
        changeCurTab(currentTab);

        if (mCourseData != null) {
            top_back_text.setText(mCourseData.getCourseName());
        }

        // In this code isPay 0 means the course is owned: the play bar replaces the buy bar. With
        // isPay 1 and price 0, for example, the buy bar shows the free-enrol text and isFree
        // becomes true.
        if (mCourseData != null && mCourseData.getIsPay() == 0) {
            pay_and_buy_layout.setVisibility(View.GONE);
            bottom_play_layout.setVisibility(View.VISIBLE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
            bottom_play_layout.setVisibility(View.GONE);
            if (mCourseData != null && mCourseData.getCoursePrice() > 0) {
                isFree = false;
                pay_btn.setText(R.string.buy_now);
                join_live_btn.setVisibility(View.GONE);
            } else {
                isFree = true;
                pay_btn.setText(R.string.buy_free_now);
                join_live_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cases 1, 2 and 4 highlight one tab (background and text colour), reset the other three and
     * show one of the three panels. Case 3 changes no highlight; it opens the staff web page when
     * access is allowed and a music id exists, and shows a toast otherwise. Any other index does
     * nothing.
     */
    private void changeCurTab(int index) {

        Resources resource = getResources();
        // Local colours used only here: the selected tab's text uses login_bg_color and the others
        // use login_primary_color.
        ColorStateList hover_color = resource.getColorStateList(R.color.login_bg_color);
        ColorStateList normal_color = resource.getColorStateList(R.color.login_primary_color);

        switch (index) {
            case 1:
                course_info_bg.setBackgroundResource(R.drawable.tab_item_choose_bg);
                course_info_title.setTextColor(hover_color);
                mLessonPlanRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mLessonPlanText.setTextColor(normal_color);
                mHomeworkRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mHomeworkText.setTextColor(normal_color);
                mOpernRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mOpernText.setTextColor(normal_color);
                introduce_scroll_view.setVisibility(View.VISIBLE);
                mLessonPlanScrollView.setVisibility(View.GONE);
                homework_list_view_rl.setVisibility(View.GONE);
                break;
            case 2:
                course_info_bg.setBackgroundResource(R.drawable.tab_item_normal_bg);
                course_info_title.setTextColor(normal_color);
                mLessonPlanRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mLessonPlanText.setTextColor(normal_color);
                mHomeworkRl.setBackgroundResource(R.drawable.tab_item_choose_bg);
                mHomeworkText.setTextColor(hover_color);
                mOpernRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mOpernText.setTextColor(normal_color);
                introduce_scroll_view.setVisibility(View.GONE);
                mLessonPlanScrollView.setVisibility(View.GONE);
                homework_list_view_rl.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Access needs ownership taken from the detail (isPay 0) or isFree; the summary's
                // isPay is not consulted here.
                if ((mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                        && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) || isFree) {
                    //五线谱
                    if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                            && mCourseDetailData.getCourseResourceInfo() != null
                            && !StringUtils.isEmpty(mCourseDetailData.getCourseResourceInfo().geteMusicId())) {
                        // The page title is the course name. The URL carries the stored user uid
                        // as the client id, a DES encoding of the same uid as the secret key, and
                        // the music id after the fragment mark.
                        Intent intent = new Intent(getContext(), BaseWebviewActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mCourseDetailData.getCourseInfoDetail().getCourseName());
                        try {
                            intent.putExtra("WEBVIEW_URL_KEY",
                                    "https://music-staff.example/ms/musicStaff/staffView.html?clientId=" + PreferenceUtil.getString(getContext(), "KEY_USER_UID", "")
                                            + "&clientSecretKey=" + DESUtils.desEncode(PreferenceUtil.getString(getContext(), "KEY_USER_UID", ""))
                                            + "#" + mCourseDetailData.getCourseResourceInfo().geteMusicId()
                            );
                        } catch (Exception e) {
                            // If DES encoding throws, the same URL is built with the plain uid as
                            // the secret key, so the page still opens.
                            e.printStackTrace();
                            intent.putExtra("WEBVIEW_URL_KEY",
                                    "https://music-staff.example/ms/musicStaff/staffView.html?clientId=" + PreferenceUtil.getString(getContext(), "KEY_USER_UID", "")
                                            + "&clientSecretKey=" + PreferenceUtil.getString(getContext(), "KEY_USER_UID", "")
                                            + "#" + mCourseDetailData.getCourseResourceInfo().geteMusicId()
                            );
                        }

                        startActivity(intent);
                    } else {
                        // Shown when the course has no music id, even if the user has access.
                        ToastUtil.show("该课程暂未设置乐谱！");
                    }
                } else {
                    ToastUtil.show(getString(R.string.buy_first));
                }
                break;
            case 4:
                course_info_bg.setBackgroundResource(R.drawable.tab_item_normal_bg);
                course_info_title.setTextColor(normal_color);
                mLessonPlanRl.setBackgroundResource(R.drawable.tab_item_choose_bg);
                mLessonPlanText.setTextColor(hover_color);
                mHomeworkRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mHomeworkText.setTextColor(normal_color);
                mOpernRl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                mOpernText.setTextColor(normal_color);
                introduce_scroll_view.setVisibility(View.GONE);
                mLessonPlanScrollView.setVisibility(View.VISIBLE);
                homework_list_view_rl.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }


    @Override
    protected void obtainData() {
        // The first load shows the loading dialog; initData(false) would reload without it.
        initData(true);
    }

    /**
     * The flag controls only the dialog. The request goes out only when a course summary exists.
     */
    private void initData(boolean type) {
        if (type) {
            LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        }
        if (mCourseData != null) {
            mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
        }
    }

    /**
     * Reload handler: message 1 refetches the detail, whose callback hides the dialog and calls
     * refreshData. Both payment paths post to it with a 3000 ms delay.
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                    mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created on the main thread while the activity is built, so the Alipay result posted from the
     * payV2 worker thread is handled on the main thread, where views and dialogs can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen does not flip isPay locally; it waits 3 s and
                        // reloads the detail so the server decides ownership.
                        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                        mRefreshHandler.sendEmptyMessageDelayed(1, 3000);
                    } else {
                        //判断resultStatus 为非“9000”则代表可能支付失败
                        ToastUtil.show(getString(R.string.pay_failed) + payResult);
                        LogUtil.e(payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Redraws everything from mCourseDetailData. Most text fields fall back to the "unknown"
     * string or a zero value when the detail, a sub-object or the value is missing, so the
     * fetch-failure path also leaves readable placeholders. The title and both images keep their
     * previous content when no value is present.
     */
    private void refreshData() {
        if ("2".equals("3")) {
            if (mCourseData != null) {
                mCourseData.setIsPay(1);
            }
            if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null) {
                mCourseDetailData.getCourseInfoDetail().setIsPay(1);
            }
        }
        // Same bar and isFree rule as in initView, now taken from the server detail; a null detail
        // or null info block counts as not owned.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) {
            pay_and_buy_layout.setVisibility(View.GONE);
            bottom_play_layout.setVisibility(View.VISIBLE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
            bottom_play_layout.setVisibility(View.GONE);
            if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                    && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
                isFree = false;
                pay_btn.setText(R.string.buy_now);
                join_live_btn.setVisibility(View.GONE);
            } else {
                isFree = true;
                pay_btn.setText(R.string.buy_free_now);
                join_live_btn.setVisibility(View.GONE);
            }
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())) {
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime())) {
            live_begin_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime());
        } else {
            live_begin_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && mCourseDetailData.getCourseInfoDetail().getCourseCostTime() > 0) {
            // The hour text is appended to the number: a cost time of 2 shows "2" plus the hour
            // label, and 0 or below shows "0" plus the label.
            live_cost_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseCostTime() + getString(R.string.hour));
        } else {
            live_cost_text.setText("0" + getString(R.string.hour));
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseGradeLabel())) {
            live_level_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseGradeLabel());
        } else {
            live_level_text.setText(R.string.unknown);
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseImageURL())) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getCourseInfoDetail().getCourseImageURL(), class_pic_image, R.mipmap.default_course_bg);
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction())) {
            class_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction());
        } else {
            class_info_text.setText(R.string.unknown);
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())) {
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getTeacherName())) {
            teacher_name_text.setText(mCourseDetailData.getCourseInfoDetail().getTeacherName());
        } else {
            teacher_name_text.setText(R.string.unknown);
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
            // The price is prefixed with the yuan sign. For example 99.0 shows as "￥99.0", while 0
            // or a negative value shows "￥0.00".
            price_text.setText("￥" + mCourseDetailData.getCourseInfoDetail().getCoursePrice());
        } else {
            price_text.setText("￥0.00");
        }

        // The organisation description is used first, then its name, then the "unknown" string.
        if (mCourseDetailData != null && mCourseDetailData.getOrganizationInfo() != null
                && !StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getDesc())) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getDesc());
        } else if (mCourseDetailData != null && mCourseDetailData.getOrganizationInfo() != null
                && !StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getName())) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getName());
        } else {
            organ_info_text.setText(R.string.unknown);
        }

        if (mCourseDetailData != null && mCourseDetailData.getTeacherInfo() != null
                && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getDesc())) {
            teacher_info_text.setText(mCourseDetailData.getTeacherInfo().getDesc());
        } else {
            teacher_info_text.setText(R.string.unknown);
        }

        if (mCourseDetailData != null && mCourseDetailData.getTeacherInfo() != null
                && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getAvatarUrl())) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getTeacherInfo().getAvatarUrl(), teacher_image, R.mipmap.teacher_test_pic);
        }

        if (mCourseDetailData != null && mCourseDetailData.getTeacherInfo() != null
                && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getTeachingSubjectName())) {
            teacher_college_text.setText(mCourseDetailData.getTeacherInfo().getTeachingSubjectName());
        } else {
            teacher_college_text.setText(R.string.unknown);
        }

        // A non-empty task list shows the list and builds a new adapter and click listener on each
        // refresh. A null or empty list shows the no-data view instead.
        if (mCourseDetailData != null && mCourseDetailData.getCourseTaskList() != null && mCourseDetailData.getCourseTaskList().size() > 0) {
            mHomeworkListView.setVisibility(View.VISIBLE);
            homework_no_date_view.setVisibility(View.GONE);
            mHomeworkListData = mCourseDetailData.getCourseTaskList();
            mHomeworkListAdapter = new HomeworkListAdapter(this, mHomeworkListData);
            mHomeworkListView.setAdapter(mHomeworkListAdapter);
            mHomeworkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Repeated quick taps are dropped, so one tap opens one detail screen.
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    // Uses the same access rule as the staff tab: owned, or isFree.
                    if ((mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null &&
                            mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) || isFree) {
                        // Bounds check against the current list, which refreshData can replace.
                        if (mHomeworkListData != null && mHomeworkListData.size() > position) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), TaskDetailListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mHomeworkListData.get(position).getTaskName());
                            // The whole task entity goes to TaskDetailListActivity as an extra,
                            // with its name as the screen title.
                            intent.putExtra("INTENT_COMMAN_DATA_KEY", mHomeworkListData.get(position));
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.buy_first));
                    }
                }
            });
        } else {
            mHomeworkListView.setVisibility(View.GONE);
            homework_no_date_view.setVisibility(View.VISIBLE);
        }

        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCoursePlan())) {
            target_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCoursePlan());
        } else {
            target_info_text.setText(R.string.unknown);
        }
    }

    @Override
    protected void initEvent() {
        mLessonPlanRl.setOnClickListener(new View.OnClickListener() {
            //课程简介布局点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Redraws only on a real tab change; tapping the selected tab does nothing.
                if (currentTab != 4) {
                    currentTab = 4;
                    changeCurTab(currentTab);
                }
            }
        });

        mHomeworkRl.setOnClickListener(new View.OnClickListener() {
            //课程任务布局点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (currentTab != 2) {
                    currentTab = 2;
                    changeCurTab(currentTab);
                }
            }
        });

        mOpernRl.setOnClickListener(new View.OnClickListener() {
            //五线谱布局点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Calls case 3 directly without storing it in currentTab, so after the web page
                // closes the previous tab is still selected.
                changeCurTab(3);
            }
        });

        course_info_bg.setOnClickListener(new View.OnClickListener() {
            //课程介绍布局点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (currentTab != 1) {
                    currentTab = 1;
                    changeCurTab(currentTab);
                }
            }
        });

        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            //返回按钮布局点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Goes through the overridden finish, which also clears the signature and stops
                // CallService.
                finish();
            }
        });

        bottom_play_layout.setOnClickListener(new View.OnClickListener() {
            //进入直播间点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // The whole play bar acts as the enter-live-room button; it is visible only when
                // the course is owned.
                joinLive();
            }
        });

        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            //购买课程按钮点击事件
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                 // The price is read from the loaded detail: above 0 opens the payment choice
                 // popup; otherwise, including when no detail is loaded, the course is added free
                 // of charge and addCourseByFreeSuccess marks it owned.
                 if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
                    showChoosePopUpWindow();
                } else {
                    LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                    mOrderAndPayPresenter.addCourseByFree(mCourseData.getCourseId());
                }
            }
        });
    }

    /**
     * Checks in this order: ownership from the detail, then the scheduled time window, then a
     * cached signature. With a signature it asks for the room; without one it requests a signature
     * and lets getTxSignSuccess continue. Each failed check shows a toast.
     */
    private void joinLive() {
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null &&
                mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) {
            // Begin and end times must match "yyyy-MM-dd HH:mm:ss" in the device's default time
            // zone; any other text throws ParseException and gets the not-in-meeting-time toast.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long start = 0, end = 0;
                // A missing begin or end time is treated as being outside the meeting time.
                if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null
                        && (mCourseDetailData.getCourseInfoDetail().getCourseBeginTime() == null ||
                        mCourseDetailData.getCourseInfoDetail().getCourseEndTime() == null)) {
                    ToastUtil.show(R.string.not_in_meeting_time);
                    return;
                }
                start = sdf.parse(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime()).getTime();
                end = sdf.parse(mCourseDetailData.getCourseInfoDetail().getCourseEndTime()).getTime();
                // Both ends are inclusive. With begin 10:00:00 and end 11:00:00, joining at 10:30
                // proceeds and joining at 11:00:01 is refused.
                if (System.currentTimeMillis() < start || System.currentTimeMillis() > end) {
                    ToastUtil.show(R.string.not_in_meeting_time);
                } else {
                    // The signature exists only if getTxSignSuccess ran during this visit, because
                    // initView and finish both clear it.
                    String sign = PreferenceUtil.getString(MeetingClassDetailActicity.this, "KEY_MEETING_SIGN", "");
                    if (mCourseData != null && mCourseData.getCourseId() != null && !StringUtils.isEmpty(sign)) {
                        LoadlingDialog.showDialogForLoading(MeetingClassDetailActicity.this, getString(R.string.loading_wait));
                        if ("2".equals("2")) {
                            mMeetingTestPresenter.getMeetingRoom(mCourseData.getCourseId());
                        } else {
                            mMeetingTestPresenter.createMeetingRoom(mCourseData.getCourseId());
                        }
                    } else {
                        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                        // The loading dialog stays up while the signature is fetched;
                        // getTxSignSuccess then continues to the room lookup.
                        mMeetingTestPresenter.getTxSign(mCourseData.getCourseId());
                    }
                }
            } catch (ParseException e) {
                ToastUtil.show(R.string.not_in_meeting_time);
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(getString(R.string.buy_first));
        }
    }

    /**
     * Public so the pay choice view built with this activity can call it. payType 1 places an
     * Alipay order and 2 a WeChat order; any other value only shows the dialog and closes the
     * popup. The user id falls back to "0" when none is stored.
     */
    public void buyCourse(int payType) {
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        cancelChoosePopUpWindow();
        if (payType == 1) {
            String clientUserId = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpern(mCourseData.getCourseId(), 1, payType, clientUserId);
        } else if (payType == 2) {
            String clientUserId = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpernByWx(mCourseData.getCourseId(), 1, payType, clientUserId);
        }
    }


    @Override
    public void getTxSignSuccess(String sign) {
        PreferenceUtil.putString(MeetingClassDetailActicity.this, "KEY_MEETING_SIGN", sign);
        CallService.start(MeetingClassDetailActicity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final String sign = PreferenceUtil.getString(MeetingClassDetailActicity.this, "KEY_MEETING_SIGN", "");
                if (mCourseData != null && mCourseData.getCourseId() != null && !StringUtils.isEmpty(sign)) {
                    if ("2".equals("2")) {
                        mMeetingTestPresenter.getMeetingRoom(mCourseData.getCourseId());
                    } else {
                        mMeetingTestPresenter.createMeetingRoom(mCourseData.getCourseId());
                    }
                } else {
                    LoadlingDialog.hideDialogForLoading();
                    ToastUtil.show(R.string.meeting_init_loading);
                    mMeetingTestPresenter.getTxSign(mCourseData.getCourseId());
                }
            }
        }, 2000); // 延时2秒跳转
    }

    /**
     * No action: the loading dialog shown by joinLive is not hidden here.
     */
    @Override
    public void getTxSignFail(int code, String msg) {
    }

    @Override
    public void createMeetingRoomSuccess(String meetingName) {
        LoadlingDialog.hideDialogForLoading();
        enterMeeting(meetingName, PreferenceUtil.getString(MeetingClassDetailActicity.this, "KEY_NICKNAME", "test" + StringUtils.getRandomStr(3)));
    }

    @Override
    public void createMeetingRoomFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Code -100 shows the server's own message; every other failure code shows the generic
        // meeting-init text.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.meeting_init_fail);
        }
    }

    @Override
    public void getMeetingRoomSuccess(String meetingName) {
        LoadlingDialog.hideDialogForLoading();
        enterMeeting(meetingName, PreferenceUtil.getString(MeetingClassDetailActicity.this, "KEY_NICKNAME", "test" + StringUtils.getRandomStr(3)));
    }

    @Override
    public void getMeetingRoomFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // As for room creation, -100 shows the server text and any other code the get-room failure
        // text.
        if (code == -100) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.meeting_get_fail);
        }
    }

    @Override
    public void destroyMeetingRoomFail(int code, String msg) {
    }

    @Override
    public void destroyMeetingRoomSuccess(String s) {
    }

    @Override
    public void getMeetingListFail(int code, String msg) {
    }

    @Override
    public void getMeetingListSuccess(MeetingTestEntity[] meetingArry) {
    }

    @Override
    public void getMeetingDetailFail(int code, String msg) {
    }

    @Override
    public void getMeetingDetailSuccess(MeetingTestDetailEntity meetingTestDetailEntity, String selfRoomName, String selfGroupId) {
    }

    @Override
    public void finish() {
        PreferenceUtil.putString(MeetingClassDetailActicity.this, "KEY_MEETING_SIGN", "");
        CallService.stop(MeetingClassDetailActicity.this);
        super.finish();
    }

    /**
     * The room name must be numeric: "12345" enters room 12345, while "abc" makes parseInt throw
     * and the room becomes 10000. The user name is used as both the user id and the display name.
     */
    private void enterMeeting(String meetingNumber, String userName) {
        int iMeetingNumber;
        try {
            iMeetingNumber = Integer.parseInt(meetingNumber);
        } catch (Exception e) {
            iMeetingNumber = 10000;
        }
        // The avatar comes from preferences under KEY_AVATER and is empty if none is stored;
        // camera, audio and quality settings come from the fields.
        enterRoom(iMeetingNumber, userName, userName, PreferenceUtil.getString(MeetingClassDetailActicity.this, "KEY_AVATER", ""), mOpenCamera, mOpenAudio, mAudioQuality, mVideoQuality);
    }

    private void enterRoom(int roomID, String userId, String userName, String userAvatar, boolean enableVideo,
                           boolean enableAudio, int audioQuality, int videoQuality) {
        // MeetingMainActivity reads the room, user and media settings from these extras.
        Intent intent = new Intent(this, MeetingMainActivity.class);
        intent.putExtra("room_id", roomID);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_avatar", userAvatar);
        intent.putExtra("open_camera", enableVideo);
        intent.putExtra("open_audio", enableAudio);
        intent.putExtra("audio_quality", audioQuality);
        intent.putExtra("video_quality", videoQuality);
        if ("2".equals("2")) {
            startActivity(intent);
        } else {
            // Request code 10020 ties the meeting's return to onActivityResult, which then ends
            // the course's room.
            startActivityForResult(intent, 10020);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for 10020, whatever resultCode is, ends the room through the presenter; other
        // request codes go to the base class.
        if (requestCode == 10020) {
            mMeetingTestPresenter.destroyMeetingRoom(mCourseData.getCourseId());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity mCourseEntityList, boolean isRefresh) {

    }

    @Override
    public void getCourseCommonListFail(int code, String message) {

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity courseEntity) {
        // Stores the detail before refreshData so that the redraw and the ownership checks use the
        // new data.
        LoadlingDialog.hideDialogForLoading();
        mCourseDetailData = courseEntity;
        refreshData();
    }

    @Override
    public void getCourseDetailFail(int code, String message) {
        // Keeps the earlier detail, if any, and redraws so that missing fields show their
        // placeholders.
        LoadlingDialog.hideDialogForLoading();
        refreshData();
    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity mCourseEntityList, boolean isRefresh) {

    }

    @Override
    public void getCourseMineListFail(int code, String message) {

    }

    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity orderInfo, int type) {
        LoadlingDialog.hideDialogForLoading();
        // Type 1 is the Alipay path; the pay parameter is the order string given to PayTask in
        // payV2.
        if (type == 1) {
            payV2(orderInfo.getPayParam());
        }
    }

    @Override
    public void buyCourseOrOpernFail(int code, String message) {
        LoadlingDialog.hideDialogForLoading();
        // Logged under the same "msp" tag as the Alipay result, then shown to the user.
        Log.e("msp", message);
        ToastUtil.show(message);
    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity wxPayEntity, int type) {
        // The WeChat order's pay parameters go straight to payWx.
        LoadlingDialog.hideDialogForLoading();
        payWx(wxPayEntity.getPayParam());
    }

    /**
     * Copies the server's pay parameters field by field into a PayReq and sends it through the
     * WeChat API. Any exception, for example from a null parameter object, is logged and shown as
     * a toast; the payment result arrives later through onEvent.
     */
    public void payWx(PayWxParamEntity wxPayEntity) {
        try {
            PayReq request = new PayReq();
            request.appId = wxPayEntity.getAppid();
            request.partnerId = wxPayEntity.getPartnerid();
            request.prepayId = wxPayEntity.getPrepayid();
            request.nonceStr = wxPayEntity.getNoncestr();
            request.timeStamp = wxPayEntity.getTimestamp();
            request.packageValue = wxPayEntity.getPackageName();
            request.sign = wxPayEntity.getSign();
            request.extData = "app data"; // optional
            LogUtil.e(request.packageValue);
            Toast.makeText(this, "发送支付请求", Toast.LENGTH_SHORT).show();
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "支付异常" + e.getMessage());
            Toast.makeText(this, "支付异常" + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map to mHandler with the SDK_PAY_FLAG code.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MeetingClassDetailActicity.this);
                // The second argument asks the Alipay SDK to show its own loading indicator while
                // paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Carries the raw result map, which mHandler wraps in a PayResult to read the
                // status.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void addCourseByFreeSuccess(String data) {
        LoadlingDialog.hideDialogForLoading();
        if (mCourseData != null) {
            mCourseData.setIsPay(0);
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null) {
            mCourseDetailData.getCourseInfoDetail().setIsPay(0);
        }
        refreshData();
    }

    @Override
    public void addCourseByFreeFail(int code, String message) {
        LoadlingDialog.hideDialogForLoading();
        ToastUtil.show(message);
    }

    /**
     * Shows a full-screen pay choice popup. The back key and any touch that reaches the content
     * view's own listener dismiss it.
     */
    public void showChoosePopUpWindow() {
        View popupWindow_view = new ChoosePayPopView(this, this);
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);
        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelChoosePopUpWindow();
                    return true;
                }
                return false;
            }
        });

        mChoosePop = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        // The non-null background lets the PopupWindow handle outside touches and dismissal on
        // older Android versions.
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);

        mChoosePop.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelChoosePopUpWindow();
                return true;
            }
        });

        try {
            // Anchored to the first child of the activity's content frame and centred. If showing
            // fails, for example before the window is attached, the error is only logged.
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * The null and isShowing checks let buyCourse call this whether or not the popup was ever
     * opened.
     */
    public void cancelChoosePopUpWindow() {
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

}
