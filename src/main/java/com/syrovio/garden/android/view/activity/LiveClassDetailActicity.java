/*
 * Shows one live course's details, lets the user buy or enroll in it, and opens its live room. A
 * course from the intent is shown first, then BaseCoursePresenter fetches the full detail and
 * refreshData redraws every panel from it. Purchases go through Alipay (PayTask on a worker
 * thread, with the result sent to mHandler) or WeChat (IWXAPI, with the result arriving as a
 * ReturnWxPayResult bus event). Both reload the detail three seconds later. Joining needs a
 * meeting sign kept in preferences under KEY_MEETING_SIGN: it is fetched and stored if missing,
 * and it is cleared on start and on finish.
 */
package com.syrovio.garden.android.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.syrovio.garden.android.txtrtclive.ui.anchor.TCCameraAnchorActivity;
import com.syrovio.garden.android.txtrtclive.ui.audience.TCAudienceActivity;
import com.syrovio.garden.android.util.DESUtils;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.HomeworkListAdapter;
import com.syrovio.garden.android.view.widget.ChoosePayPopView;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the callback target for three presenters, each built with this instance. Callbacks the
 * screen does not use are left with empty bodies.
 */
public class LiveClassDetailActicity extends BaseActivity implements IMeetingTestView,IBaseCourseView,IOrderAndPayView {
    private String TAG  = "LiveClassDetailActicity" ;
    /**
     * Tab containers that act as click targets: mLessonPlanRl opens tab 4, mHomeworkRl tab 2 and
     * mOpernRl tab 3, while course_info_bg opens tab 1.
     */
    private RelativeLayout mLessonPlanRl,mHomeworkRl,mOpernRl ;
    private RelativeLayout course_info_bg ;
    private TextView course_info_title ;
    private TextView mLessonPlanText ,mHomeworkText,mOpernText ;
    private TextView target_info_text ;
    /**
     * The buy bar and the play bar below it are toggled together, so exactly one is visible,
     * chosen by the course's isPay value.
     */
    private RelativeLayout pay_and_buy_layout ;
    private RelativeLayout bottom_play_layout ;

    /**教学目标布局*/
    private ScrollView mLessonPlanScrollView ;
    private ListView mHomeworkListView ;//作业列表
    /**
     * Replaced by the detail's own task list in refreshData, so the adapter and the click handler
     * share that same list object.
     */
    private List<HomeworkEntity> mHomeworkListData = new ArrayList<>();
    private HomeworkListAdapter mHomeworkListAdapter ;
    private View homework_no_date_view ;
    /**
     * Rebuilt on every showChoosePopUpWindow call; cancelChoosePopUpWindow only dismisses
     * whichever instance was built last.
     */
    private PopupWindow mChoosePop;
    private RelativeLayout homework_list_view_rl ;

    /**课程信息布局*/
    private ScrollView introduce_scroll_view ;
    private TextView live_begin_text ,live_cost_text,live_level_text,class_info_text ;
    private TextView organ_info_text,teacher_name_text,teacher_college_text ,teacher_info_text;
    private CircleImageView teacher_image ;
    private ImageView class_pic_image ;
    /**
     * The pay button's label and the join button's visibility follow the price: a priced course
     * hides the join button, a free one shows it.
     */
    private Button pay_btn ,join_live_btn ;
    private TextView price_text ;

    /**底部按钮布局*/
    private RelativeLayout mPlayClassRl ;

    private TextView top_back_text ;
    /**
     * Comes from the intent extra and can be null. Its course id is read without a null check in
     * buyCourse, the free-enrollment click, the sign request and onActivityResult, so those paths
     * need the extra present.
     */
    private BaseCourseEntity mCourseData ;
    /**
     * Stays null until getCourseDetailSuccess. Every ownership gate reads isPay from here rather
     * than from mCourseData.
     */
    private BaseCourseDetailEntity mCourseDetailData ;
    private int currentTab = 1 ;//1为课程简介、2为课程作业、3为课程乐谱、4为课程计划

    private MeetingTestPresenter mMeetingTestPresenter ;
    private BaseCoursePresenter mBaseCoursePresenter ;
    private OrderAndPayPresenter mOrderAndPayPresenter ;
    /**
     * Set each time initView or refreshData runs: true when the price is not above zero. When
     * true, the ownership checks on homework, score and joining are skipped.
     */
    private boolean isFree = false ;

    /**
     * Created in initView and used only by payWx to send the payment request.
     */
    private IWXAPI api;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_class_detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // ReturnWxPayResult to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registration must happen before any payment starts so that onEvent receives the WeChat
        // result.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Empties the stored sign so the first joinLive call on this screen goes through getTxSign
        // instead of reusing an old sign.
        PreferenceUtil.putString(this, "KEY_MEETING_SIGN","");
        mMeetingTestPresenter = new MeetingTestPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        // May be null if the caller put no course under this key. The null checks below then fall
        // through to the else branches.
        mCourseData = (BaseCourseEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        if("2".equals("3")){
            mCourseData.setIsPay(1);
        }
        Resources resources = getResources();
        // These two fields are filled here, but changeCurTab declares locals with the same names
        // and uses those instead.
        hover_color = resources
                .getColorStateList(R.color.login_primary_color);
        normal_color = resources
                .getColorStateList(R.color.login_text_hint_color);
        top_back_text = findViewById(R.id.top_back_text);
        mLessonPlanRl = findViewById(R.id.lesson_plan_bg);
        mHomeworkRl = findViewById(R.id.homework_bg);
        mOpernRl = findViewById(R.id.opern_bg);
        course_info_bg = findViewById(R.id.course_info_bg);
        course_info_title = findViewById(R.id.course_info_title);
        mLessonPlanText = findViewById(R.id.lesson_plan_title);
        mHomeworkText = findViewById(R.id.homework_title);
        mOpernText = findViewById(R.id.opern_title);
        target_info_text = findViewById(R.id.target_info_text);
        pay_and_buy_layout = findViewById(R.id.pay_and_buy_layout);
        homework_list_view_rl = findViewById(R.id.homework_list_view_rl);
        homework_no_date_view = findViewById(R.id.homework_no_date_view);
        live_begin_text = findViewById(R.id.live_begin_text);
        live_cost_text = findViewById(R.id.live_cost_text);
        live_level_text = findViewById(R.id.live_level_text);
        class_pic_image = findViewById(R.id.class_pic_image);
        class_info_text = findViewById(R.id.class_info_text);
        organ_info_text = findViewById(R.id.organ_info_text);
        teacher_name_text = findViewById(R.id.teacher_name_text);
        teacher_college_text = findViewById(R.id.teacher_college_text);
        teacher_info_text = findViewById(R.id.teacher_info_text);
        price_text = findViewById(R.id.price_text);
        teacher_image = findViewById(R.id.teacher_image);
        mLessonPlanScrollView = findViewById(R.id.lesson_plan_scroll_view);
        introduce_scroll_view = findViewById(R.id.introduce_scroll_view);
        mHomeworkListView = findViewById(R.id.homework_list_view);
        mPlayClassRl = findViewById(R.id.play_class_rl);
        pay_btn = findViewById(R.id.pay_btn);
        join_live_btn = findViewById(R.id.join_live_btn);
        bottom_play_layout = findViewById(R.id.bottom_play_layout);

        // Draws tab 1 as selected before any data arrives, using the initial currentTab value of
        // 1.
        changeCurTab(currentTab);
        if(mCourseData!=null){
            top_back_text.setText(mCourseData.getCourseName());
        }if(mCourseData!=null&&mCourseData.getIsPay() ==0){
            pay_and_buy_layout.setVisibility(View.GONE);
            bottom_play_layout.setVisibility(View.VISIBLE);
        }else{
            pay_and_buy_layout.setVisibility(View.VISIBLE);
            bottom_play_layout.setVisibility(View.GONE);

            if(mCourseData!=null&&mCourseData.getCoursePrice()>0){
                isFree = false ;
                pay_btn.setText(R.string.buy_now);
                join_live_btn.setVisibility(View.GONE);
            }else{
                isFree = true ;
                pay_btn.setText(R.string.buy_free_now);
                join_live_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    ColorStateList hover_color ;
    ColorStateList normal_color ;

    /**
     * Cases 1, 2 and 4 restyle all four tabs and show a single content panel. Case 3 restyles
     * nothing: it checks ownership and then opens the score in a web view, so the panel on screen
     * stays as it was. Any other value does nothing.
     */
    private void changeCurTab(int curTab) {
        Resources resources = this.getResources();
        // The selected color here is login_bg_color and the normal color is login_primary_color,
        // which differ from the field values set in initView.
        ColorStateList hover_color = resources.getColorStateList(R.color.login_bg_color);
        ColorStateList normal_color = resources.getColorStateList(R.color.login_primary_color);


        switch (curTab){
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
                // Blocks the score unless the fetched detail reports isPay 0 or the course is
                // free. With no detail loaded, only a free course gets through.
                if((mCourseDetailData==null||mCourseDetailData.getCourseInfoDetail()==null||mCourseDetailData.getCourseInfoDetail().getIsPay()!=0)&&!isFree){
                    ToastUtil.show(getString(R.string.buy_first));
                    return ;
                }
                // A score page exists only when the resource info carries a non-empty eMusicId.
                // That id is appended after "#" in the page address.
                if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseResourceInfo()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseResourceInfo().geteMusicId())) {
                    Intent intent = new Intent(getContext(), BaseWebviewActivity.class);
                    intent.putExtra("INTENT_NAME_KEY",  mCourseDetailData.getCourseInfoDetail().getCourseName());
                    try {
                        intent.putExtra("WEBVIEW_URL_KEY", "https://app.example/ms/musicStaff/staffView.html?clientId=" + PreferenceUtil.getString(getContext(), "KEY_USER_UID", "") + "&clientSecretKey=" + DESUtils.desEncode(PreferenceUtil.getString(getContext(), "KEY_USER_UID", "")) + "#" + mCourseDetailData.getCourseResourceInfo().geteMusicId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent.putExtra("WEBVIEW_URL_KEY", "https://app.example/ms/musicStaff/staffView.html?clientId=" + PreferenceUtil.getString(getContext(), "KEY_USER_UID", "") + "&clientSecretKey=" + PreferenceUtil.getString(getContext(), "KEY_USER_UID", "") + "#" + mCourseDetailData.getCourseResourceInfo().geteMusicId());
                    }
                    // The same page starts from both the try and the catch paths, so a failure in
                    // DESUtils still opens the score.
                    startActivity(intent);
                }else{
                    ToastUtil.show("该课程暂未设置乐谱！");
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
        }

    }

    @Override
    protected void obtainData() {
        // Passing true shows the loading dialog; one of the getCourseDetail callbacks hides it.
        initData(true);
    }

    /**
     * Sends the detail request only when a course was passed in. The result arrives in
     * getCourseDetailSuccess or getCourseDetailFail, and both end in refreshData.
     */
    private void initData(boolean isShowLoading) {
        if(isShowLoading){
            LoadlingDialog.showDialogForLoading(getContext(),getString(R.string.loading_wait));
        }
        if (mCourseData != null) {
            mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
        }
    }

    /**
     * Rebuilds the whole screen from mCourseDetailData. Each field falls back to the unknown
     * string, 0 or ￥0.00 when its part of the detail is missing, so the method also runs on the
     * failure path with a null detail.
     */
    private void refreshData(){
        if("2".equals("3")){
            if(mCourseData!=null){
                mCourseData.setIsPay(1);
            }
            if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null){
                mCourseDetailData.getCourseInfoDetail().setIsPay(1);
            }
        }
        // Same bar rule as initView, but it now reads the detail. isPay 0 means the course is
        // owned and the play bar shows.
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getIsPay() ==0){
            pay_and_buy_layout.setVisibility(View.GONE);
            bottom_play_layout.setVisibility(View.VISIBLE);
        }else{
            pay_and_buy_layout.setVisibility(View.VISIBLE);
            bottom_play_layout.setVisibility(View.GONE);

            if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCoursePrice()>0){
                isFree = false ;
                pay_btn.setText(R.string.buy_now);
                join_live_btn.setVisibility(View.GONE);
            }else{
                isFree = true ;
                pay_btn.setText(R.string.buy_free_now);
                join_live_btn.setVisibility(View.VISIBLE);
            }
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())){
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        // The begin time is shown as received. joinLive later parses this same string with the
        // pattern yyyy-MM-dd HH:mm:ss.
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime())){
            live_begin_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime());
        }else{
            live_begin_text.setText(R.string.unknown);
        }
        // A cost of 2 shows as "2" followed by the hour string. Zero or a negative value shows "0"
        // followed by the hour string.
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCourseCostTime()>0){
            live_cost_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseCostTime() + getString(R.string.hour));
        }else{
            live_cost_text.setText("0" + getString(R.string.hour));
        }
        if( mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseGradeLabel())){
            live_level_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseGradeLabel());
        }else{
            live_level_text.setText(R.string.unknown);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseImageURL())){
            GlideUtil.displayImg(getContext(), mCourseDetailData.getCourseInfoDetail().getCourseImageURL()               , class_pic_image, R.mipmap.default_course_bg);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction())){
            class_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction());
        }else{
            class_info_text.setText(R.string.unknown);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())){
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getTeacherName())){
            teacher_name_text.setText(mCourseDetailData.getCourseInfoDetail().getTeacherName());
        }else{
            teacher_name_text.setText(R.string.unknown);
        }
        // A price above zero is concatenated after ￥ as-is. Anything else shows the fixed text
        // ￥0.00.
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCoursePrice()>0){
            price_text.setText("￥" + mCourseDetailData.getCourseInfoDetail().getCoursePrice());
        }else{
            price_text.setText("￥0.00");
        }

        // The organization's description is preferred; its name is used only when the description
        // is empty.
        if(mCourseDetailData!=null&&mCourseDetailData.getOrganizationInfo()!=null&&!StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getDesc())){
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getDesc());
        }else if(mCourseDetailData!=null&&mCourseDetailData.getOrganizationInfo()!=null&&!StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getName())){
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getName());
        }else{
            organ_info_text.setText(R.string.unknown);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getTeacherInfo()!=null&&!StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getDesc())){
            teacher_info_text.setText(mCourseDetailData.getTeacherInfo().getDesc());
        }else{
            teacher_info_text.setText(R.string.unknown);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getTeacherInfo()!=null&&!StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getAvatarUrl())){
            GlideUtil.displayImg(getContext(), mCourseDetailData.getTeacherInfo().getAvatarUrl(), teacher_image, R.mipmap.teacher_test_pic);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getTeacherInfo()!=null&&!StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getTeachingSubjectName())){
            teacher_college_text.setText(mCourseDetailData.getTeacherInfo().getTeachingSubjectName());
        }else{
            teacher_college_text.setText(R.string.unknown);
        }
        // The adapter and the item click listener are replaced on every refresh, so each one reads
        // the latest detail and list.
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseTaskList()!=null&&mCourseDetailData.getCourseTaskList().size()>0){
            mHomeworkListView.setVisibility(View.VISIBLE);
            homework_no_date_view.setVisibility(View.GONE);
            mHomeworkListData = mCourseDetailData.getCourseTaskList();
            mHomeworkListAdapter = new HomeworkListAdapter(this,mHomeworkListData);
            mHomeworkListView.setAdapter(mHomeworkListAdapter);
            mHomeworkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps that come too soon after the previous one, as every handler in
                    // this screen does.
                    if(FastClickUtil.isTooFast()){
                        return ;
                    }
                    // Same ownership rule as the score tab and joinLive: owned (isPay 0) or free.
                    if((mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getIsPay()==0)||isFree){

                        // Guards against a position beyond the list, which can happen if the list
                        // changed since the row was drawn.
                        if(mHomeworkListData!=null&&mHomeworkListData.size()>position){

                            Intent intent = new Intent();
                            intent.setClass(getContext(), TaskDetailListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY",mHomeworkListData.get(position).getTaskName());
                            // Passes the whole task entity, cast to Serializable, for
                            // TaskDetailListActivity to read.
                            intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mHomeworkListData.get(position));
                            startActivity(intent);
                        }
                    }else{
                        ToastUtil.show(getString(R.string.buy_first));
                    }
                }
            });
        }else{
            mHomeworkListView.setVisibility(View.GONE);
            homework_no_date_view.setVisibility(View.VISIBLE);
        }
        // The course plan fills the lesson-plan panel shown by tab 4.
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCoursePlan())){
            target_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCoursePlan());
        }else{
            target_info_text.setText(R.string.unknown);
        }


    }

    @Override
    protected void initEvent() {

        mLessonPlanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                if(currentTab != 4){
                    currentTab = 4 ;
                    changeCurTab(currentTab);
                }
            }
        });
        mHomeworkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                if(currentTab != 2){
                    currentTab = 2 ;
                    changeCurTab(currentTab);
                }
            }
        });
        mOpernRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                changeCurTab(3);
            }
        });
        course_info_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                if(currentTab != 1){
                    currentTab = 1 ;
                    changeCurTab(currentTab);
                }
            }
        });
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                // Goes through the overridden finish, which clears the sign and stops CallService.
                finish();
            }
        });
        // Both the join button on the buy bar (shown for free courses) and the whole play bar lead
        // to joinLive.
        join_live_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                joinLive();
            }
        });
        bottom_play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                joinLive();
            }
        });
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return ;
                }
                // Decided from the fetched detail only. While the detail has not loaded, the
                // free-enrollment branch runs even for a priced course.
                if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCoursePrice()>0){
                    showChoosePopUpWindow();
                }else{
                    LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                    // The loading dialog is hidden by addCourseByFreeSuccess or
                    // addCourseByFreeFail.
                    mOrderAndPayPresenter.addCourseByFree(mCourseData.getCourseId());
                }
            }
        });
    }

    private void joinLive() {
        // A user may join only if the fetched detail says the course is paid (isPay == 0) or the
        // course is free. Until the detail has loaded, mCourseDetailData is null, so only a free
        // course can pass.
        if((mCourseDetailData==null||mCourseDetailData.getCourseInfoDetail()==null||mCourseDetailData.getCourseInfoDetail().getIsPay()!=0)&&!isFree){
            ToastUtil.show(getString(R.string.buy_first));
            return ;
        }
        // The pattern needs seconds. A time string in any other shape throws ParseException, which
        // the catch below reports as outside the meeting time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Without both begin and end times, no time window can be checked, so joining is
            // refused.
            if(mCourseDetailData==null
                    ||mCourseDetailData.getCourseInfoDetail()==null
                    ||mCourseDetailData.getCourseInfoDetail().getCourseBeginTime() ==null
                    ||mCourseDetailData.getCourseInfoDetail().getCourseEndTime()==null){
                ToastUtil.show(R.string.not_in_meeting_time);
                return ;
            }
            long begin = sdf.parse(mCourseDetailData.getCourseInfoDetail().getCourseBeginTime()).getTime();
            long end = sdf.parse(mCourseDetailData.getCourseInfoDetail().getCourseEndTime()).getTime();
            // Both ends are inclusive: a tap at exactly the begin or the end time passes.
            if(System.currentTimeMillis()<begin||System.currentTimeMillis()>end){
                ToastUtil.show(R.string.not_in_meeting_time);
                return ;
            }
            // If a sign is already stored, the room is requested directly. Otherwise getTxSign
            // runs first, and its success handler stores the sign and continues to the room
            // request.
            String sign = PreferenceUtil.getString(LiveClassDetailActicity.this,"KEY_MEETING_SIGN","");
            if(mCourseData!=null&&mCourseData.getCourseId()!=null&& !StringUtils.isEmpty(sign)){
                LoadlingDialog.showDialogForLoading(this, getString(R.string.loading_wait));
                if("2".equals("2")){
                    mMeetingTestPresenter.getMeetingRoom(mCourseData.getCourseId()
                    );
                }else{
                    mMeetingTestPresenter.createMeetingRoom(mCourseData.getCourseId()
                    );
                }
            }else{
                LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                mMeetingTestPresenter.getTxSign(mCourseData.getCourseId()
                );
            }
        } catch (ParseException e) {
            ToastUtil.show(R.string.not_in_meeting_time);
            e.printStackTrace();
            return ;
        }
    }

    /**
     * Pay type 1 requests an Alipay order and 2 a WeChat order; any other value sends no request.
     * The uid falls back to "0" when none is stored.
     */
    public void buyCourse(int payType){
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        // The chooser is dismissed before the order request so it cannot be tapped twice while
        // waiting.
        cancelChoosePopUpWindow();
        if(payType==1){
            String uid = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpern(mCourseData.getCourseId(),1,payType,uid);
        }else if(payType==2){
            String uid = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpernByWx(mCourseData.getCourseId(),1,payType,uid);
        }
    }

    @Override
    public void getTxSignSuccess(String sign) {
        PreferenceUtil.putString(LiveClassDetailActicity.this,"KEY_MEETING_SIGN",sign);
        CallService.start(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String sign = PreferenceUtil.getString(LiveClassDetailActicity.this,"KEY_MEETING_SIGN","");
                if(mCourseData!=null&&mCourseData.getCourseId()!=null&& !StringUtils.isEmpty(sign)){
                    if("2".equals("2")){
                        mMeetingTestPresenter.getMeetingRoom(mCourseData.getCourseId()
                        );
                    }else{
                        mMeetingTestPresenter.createMeetingRoom(mCourseData.getCourseId()
                        );
                    }
                }else{
                    LoadlingDialog.hideDialogForLoading();
                    ToastUtil.show(R.string.meeting_init_loading);
                    mMeetingTestPresenter.getTxSign(mCourseData.getCourseId()
                    );
                }
            }
        },2000);

    }

    @Override
    public void getTxSignFail(int code, String message) {

    }

    @Override
    public void getMeetingListSuccess(MeetingTestEntity[] meetingTestEntityArr) {

    }

    @Override
    public void getMeetingListFail(int code, String error) {

    }

    @Override
    public void createMeetingRoomSuccess(String data) {
        // The room id returned by the server goes to enterMeeting. The nickname falls back to
        // "test" plus three random characters.
        LoadlingDialog.hideDialogForLoading();;
        enterMeeting(data, PreferenceUtil.getString(LiveClassDetailActicity.this,"KEY_NICKNAME","test"+ StringUtils.getRandomStr(3)));
    }

    @Override
    public void createMeetingRoomFail(int code, String error) {
        LoadlingDialog.hideDialogForLoading();;
        // A code of -100 shows the server's own message; any other code shows the generic failure
        // string.
        if(code == -100){
            ToastUtil.show(error);
        }else{
            ToastUtil.show(R.string.meeting_init_fail);
        }
    }

    @Override
    public void getMeetingRoomSuccess(String data) {
        LoadlingDialog.hideDialogForLoading();;
        enterMeeting(data, PreferenceUtil.getString(LiveClassDetailActicity.this,"KEY_NICKNAME","test"+ StringUtils.getRandomStr(3)));
    }

    @Override
    public void getMeetingRoomFail(int code, String error) {
        LoadlingDialog.hideDialogForLoading();;
        if(code == -100){
            ToastUtil.show(error);
        }else{
            ToastUtil.show(R.string.meeting_get_fail);
        }
    }

    @Override
    public void destroyMeetingRoomSuccess(String data) {

    }

    @Override
    public void destroyMeetingRoomFail(int code, String error) {

    }

    @Override
    public void getMeetingDetailSuccess(MeetingTestDetailEntity details,String appSig,String sign) {

    }

    @Override
    public void getMeetingDetailFail(int code, String error) {

    }

    @Override
    public void finish() {
        PreferenceUtil.putString(LiveClassDetailActicity.this,"KEY_MEETING_SIGN","");
        CallService.stop(this);
        super.finish();
    }


    /**
     * Converts the room id to an int before opening the room: "1234" becomes 1234, while "abc" or
     * null makes parseInt throw and the number falls back to 10000.
     */
    private void enterMeeting(String roomId,String userName) {
        int roomNum;
        try {
            roomNum = Integer.parseInt(roomId);
        }catch (Exception e){
            roomNum = 10000 ;
        }
        if("2".equals("2")){
            enterStudentLivingRoom(this,roomNum);
        }else{
            enterTeacherLivingRoom(this,roomNum);
        }
    }


    /***
     * 进入老师直播间
     * @param context
     * @param roomId
     */
    private void enterTeacherLivingRoom(Context context, int roomId) {
        Intent intent = new Intent(context, TCCameraAnchorActivity.class);
        intent.putExtra("room_id", roomId);
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCourseName()!=null){
            intent.putExtra("room_name", mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCourseImageURL()!=null) {
            intent.putExtra("room_picture", mCourseDetailData.getCourseInfoDetail().getCourseImageURL());
        }
        intent.putExtra("room_picture", mCourseData.getCourseImageUrl());

        startActivityForResult(intent,10020);
    }

    /**
     * 进入学生直播间
     * @param context
     * @param roomId
     */
    private void enterStudentLivingRoom(Context context,int roomId) {
        Intent intent = new Intent(context, TCAudienceActivity.class);
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCourseName()!=null){
            intent.putExtra("room_title", mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        intent.putExtra("group_id", roomId);
        intent.putExtra("use_cdn_play", false);
        intent.putExtra("pusher_id", "");
        intent.putExtra("pusher_name", "");
        intent.putExtra("cover_pic", "");
        intent.putExtra("pusher_avatar", "");

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any result from the anchor screen, whatever its resultCode, destroys the course's room.
        // Other request codes go to the default handling.
        if(requestCode == 10020){
            mMeetingTestPresenter.destroyMeetingRoom(mCourseData.getCourseId());
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity resultList, boolean isRefresh) {

    }

    @Override
    public void getCourseMineListFail(int code, String error) {

    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity resultList, boolean isRefresh) {

    }

    @Override
    public void getCourseCommonListFail(int code, String error) {

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity entity) {
        LoadlingDialog.hideDialogForLoading();
        // The new detail is stored first because refreshData reads it from the field.
        mCourseDetailData = entity ;
        refreshData();
    }

    @Override
    public void getCourseDetailFail(int code, String error) {
        LoadlingDialog.hideDialogForLoading();
        // Keeps the previous detail, which may be null, so the screen redraws with the old values
        // or the fallbacks.
        refreshData();
    }


    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity resultList, int payType) {
        LoadlingDialog.hideDialogForLoading();
        // Only pay type 1 starts the Alipay flow. The pay param is the order string handed to
        // PayTask.
        if(payType==1){
            payV2(resultList.getPayParam());
        }

    }

    @Override
    public void buyCourseOrOpernFail(int code, String error) {
        LoadlingDialog.hideDialogForLoading();
        // The server message is logged and also shown to the user.
        Log.e("msp",error);
        ToastUtil.show(error);
    }


    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity entity, int payType) {
        LoadlingDialog.hideDialogForLoading();
        // The WeChat order response carries the fields needed to build the payment request.
        payWx(entity.getPayParam());
    }


    /**
     * Copies the server-signed fields into a PayReq and hands it to the WeChat API. An exception
     * here, for example from a null entity, is caught, logged and shown as a toast.
     */
    public void payWx(PayWxParamEntity entity) {
        try {
            PayReq request = new PayReq();
            request.appId = entity.getAppid();
            request.partnerId = entity.getPartnerid();
            request.prepayId = entity.getPrepayid();
            request.nonceStr = entity.getNoncestr();
            request.timeStamp = entity.getTimestamp();
            request.packageValue = entity.getPackageName();
            request.sign = entity.getSign();
            request.extData = "app data";
            Toast.makeText(this, "发送支付请求", Toast.LENGTH_SHORT).show();
            // The outcome comes back later as a ReturnWxPayResult on the event bus and is handled
            // in onEvent.
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "支付异常" + e.getMessage());
            Toast.makeText(this, "支付异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message code that mHandler uses to recognize an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

/*
*
 * 必须异步调用
 *
*/
    public void payV2(final String orderInfo) {

        // PayTask.payV2 blocks until the user finishes, so it runs on its own thread. The result
        // map reaches the UI through mHandler rather than by touching views from this thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(LiveClassDetailActicity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                        // The reload waits three seconds, and the getCourseDetail callbacks hide
                        // the loader shown just above.
                        mRefreshHandler.sendEmptyMessageDelayed(1,3000);
                    } else {
                        ToastUtil.show(getString(R.string.pay_failed)+payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Message what == 1 reloads the course detail. getCourseDetailSuccess then runs refreshData,
     * which swaps the buy bar for the play bar once isPay == 0.
     */
    private Handler mRefreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 1 :
                    // Reads mCourseData's id, so the reload needs the intent extra to be present.
                    mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
                    break ;
            }
        }
    };

    @Override
    public void addCourseByFreeSuccess(String data) {
        LoadlingDialog.hideDialogForLoading();
        if(mCourseData!=null){
            mCourseData.setIsPay(0);
        }
        if(mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null){
            mCourseDetailData.getCourseInfoDetail().setIsPay(0);
        }
        refreshData();
    }

    @Override
    public void addCourseByFreeFail(int code, String error) {
        LoadlingDialog.hideDialogForLoading();
        ToastUtil.show(error);
    }


    /**
     * Wraps a ChoosePayPopView, built with this activity passed twice, in a full-screen focusable
     * popup. The back key and touches handled by the content view's listener both dismiss it.
     */
    public void showChoosePopUpWindow() {
        View popupwindow_bottom = new ChoosePayPopView(this,this);
        popupwindow_bottom.setFocusable(true);
        popupwindow_bottom.setFocusableInTouchMode(true);
        popupwindow_bottom.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        cancelChoosePopUpWindow();
                        return true;
                }
                return false;
            }
        });
        /*创建PopUpWindow对象，指定宽度和高度*/
        mChoosePop = new PopupWindow(popupwindow_bottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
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
            /*PopUpWindow所依附的View*/
            View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            mChoosePop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }catch (Exception e){
            LogUtils.e("",e.getMessage());
        }
    }

    /**
     * Does nothing when the popup was never built or is already closed.
     */
    public void cancelChoosePopUpWindow(){
        if(mChoosePop!=null&&mChoosePop.isShowing()){
            mChoosePop.dismiss();
        }
    }


    @Subscribe
    public void onEvent(ReturnWxPayResult event) {
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        mRefreshHandler.sendEmptyMessageDelayed(1,3000);

    }
}
