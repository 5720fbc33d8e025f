/*
 * Shows one course's detail screen: it takes a course summary from the launching Intent, asks
 * BaseCoursePresenter for the full detail, and fills the introduction tab, chapter list, teacher
 * and organisation info and buy bar from the reply. The buy button either enrolls a free course
 * through OrderAndPayPresenter or opens a pay-method popup. The chosen method leads to an Alipay
 * PayTask on a worker thread or a WeChat PayReq, and Alipay success or a ReturnWxPayResult event
 * schedules a detail reload three seconds later. Chapters play in an embedded SuperPlayerView that
 * swaps visibility with the course cover card; its pause, resume, float and fullscreen states
 * follow the activity lifecycle and the back key. mCourseDetailData, mChaptersListData and
 * mCurPlayItem are shared state: network callbacks and chapter clicks set them, and later UI
 * updates read them.
 */
package com.syrovio.garden.android.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.model.entity.ReturnWxPayResult;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.CourseStudyStatePresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.ICourseStudyStateView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerVideoId;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.android.txplayer.main.expand.model.entity.VideoModel;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ChaptersListAdapter;
import com.syrovio.garden.android.view.adapter.ClassDetailRelativeAdapter;
import com.syrovio.garden.android.view.widget.ChoosePayPopView;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.NoScrollGridView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 课程详情页
 */
public class VideoClassDetailActicity extends BaseActivity implements IBaseCourseView, IOrderAndPayView , ICourseStudyStateView,SuperPlayerView.OnSuperPlayerViewCallback {
    private String TAG = "VideoClassDetailActicity";

    /**
     * Loads course detail; its results come back through getCourseDetailSuccess and
     * getCourseDetailFail below.
     */
    private BaseCoursePresenter mBaseCoursePresenter;
    /**
     * Sends the Alipay order, WeChat order and free-enrollment requests; results return through
     * the IOrderAndPayView callbacks in this class.
     */
    private OrderAndPayPresenter mOrderAndPayPresenter;

    /**
     * Tab header rows; a click flips currentFirstTab and calls refrehsTabView.
     */
    private RelativeLayout mIntroduceRl;
    private RelativeLayout mChaptersRl;
    private ImageView mIntroduceChooseLine;
    private ImageView mChaptersChooseLine;
    private TextView mIntroduceText;
    private TextView mChaptersText;
    /**
     * The two tab bodies: one is VISIBLE and the other GONE, chosen by currentFirstTab.
     */
    private ScrollView mIntroduceScrollView;
    private ListView mChaptersListView;
    private ClassDetailRelativeAdapter mRelativeClassAdapter;
    private NoScrollGridView mRelativeClassGrid;

    /**
     * Course cover card, hidden while the player view is visible and shown again when playback
     * stops or back is pressed.
     */
    private View mPlayClassRl;
    private TextView top_back_text;
    private ImageView class_pic_image;
    private TextView class_info_text;
    private TextView organ_info_text;
    private TextView teacher_name_text;
    private TextView teacher_college_text;
    private TextView teacher_info_text;
    private TextView price_text;
    private CircleImageView teacher_image;
    /**
     * Buy bar: GONE when isPay is 0, which the code treats as already bought, otherwise VISIBLE.
     */
    private RelativeLayout pay_and_buy_layout;
    private Button pay_btn;

    /**
     * Summary from the Intent extra; its course id keys every detail, order and free-enroll
     * request, so the buy and reload paths expect it to be present.
     */
    private BaseCourseEntity mCourseData;
    /**
     * Full detail from the last successful load; it is null until then, and every refreshData
     * branch null-checks it so placeholder text shows instead.
     */
    private BaseCourseDetailEntity mCourseDetailData;
    private List<BaseCourseEntity> mRelativeListData = new ArrayList<BaseCourseEntity>();
    /**
     * Starts empty and is replaced by the server's chapter list in refreshData; its entries carry
     * the playing flag that the adapter draws.
     */
    private List<ChaptersEntity> mChaptersListData = new ArrayList<ChaptersEntity>();
    private ChaptersListAdapter mChaptersListAdapter;
    /**
     * 为true时介绍栏显示，false时选集栏显示
     */
    private boolean currentFirstTab = true;
    /**
     * 是否播放 为true是播放 false时未播放
     */
    private boolean mIsPlay;
    /**
     * 设置的热点颜色和默认颜色
     */
    ColorStateList hover_color, normal_color;
    /**
     * 免费课程标示
     */
    private boolean isFree = false;
    /**
     * 选课pop
     */
    private PopupWindow mChoosePop;

    /**
     * WeChat API handle built in initView and used by payWx to send the pay request.
     */
    private IWXAPI api;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_detail);
    }

    @Override
    protected void initView() {
        // Registration lets onEvent receive ReturnWxPayResult events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        // The cast result can be null when the extra is absent; the title and buy-bar checks below
        // handle that case.
        mCourseData = (BaseCourseEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        if ("2".equals("3")) {
            mCourseData.setIsPay(1);
        }
        /**
         * 加载默认的颜色
         */
        Resources res = getResources();
        // hover_color marks the selected tab label and normal_color the other one; refrehsTabView
        // reuses both.
        hover_color = res.getColorStateList(R.color.login_primary_color);
        normal_color = res.getColorStateList(R.color.login_text_hint_color);
        mIntroduceRl = (RelativeLayout) findViewById(R.id.introduce_rl);
        mChaptersRl = (RelativeLayout) findViewById(R.id.chapters_rl);
        mIntroduceChooseLine = (ImageView) findViewById(R.id.introduce_choose_line);
        mChaptersChooseLine = (ImageView) findViewById(R.id.chapters_choose_line);
        mIntroduceText = (TextView) findViewById(R.id.introduce_text);
        mChaptersText = (TextView) findViewById(R.id.chapters_text);
        mRelativeClassGrid = (NoScrollGridView) findViewById(R.id.relative_class_gridView);
        mPlayClassRl = findViewById(R.id.class_image_card_view);
        top_back_text = (TextView) findViewById(R.id.top_back_text);
        class_pic_image = (ImageView) findViewById(R.id.class_pic_image);
        class_info_text = (TextView) findViewById(R.id.class_info_text);
        organ_info_text = (TextView) findViewById(R.id.organ_info_text);
        teacher_name_text = (TextView) findViewById(R.id.teacher_name_text);
        teacher_college_text = (TextView) findViewById(R.id.teacher_college_text);
        teacher_info_text = (TextView) findViewById(R.id.teacher_info_text);
        price_text = (TextView) findViewById(R.id.price_text);
        teacher_image = (CircleImageView) findViewById(R.id.teacher_image);
        pay_and_buy_layout = (RelativeLayout) findViewById(R.id.pay_and_buy_layout);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        mIntroduceScrollView = (ScrollView) findViewById(R.id.introduce_scroll_view);
        mChaptersListView = (ListView) findViewById(R.id.chapters_list_view);
        // currentFirstTab starts true, so the introduction tab opens first; this branch matches
        // refrehsTabView.
        if (currentFirstTab) {// 默认为第一个tab项
            mIntroduceChooseLine.setVisibility(View.VISIBLE);
            mChaptersChooseLine.setVisibility(View.INVISIBLE);
            mIntroduceText.setTextColor(hover_color);
            mChaptersText.setTextColor(normal_color);
            mIntroduceScrollView.setVisibility(View.VISIBLE);
            mChaptersListView.setVisibility(View.GONE);
        } else {// 否则选集tab项可见
            mIntroduceChooseLine.setVisibility(View.INVISIBLE);
            mChaptersChooseLine.setVisibility(View.VISIBLE);
            mIntroduceText.setTextColor(normal_color);
            mChaptersText.setTextColor(hover_color);
            mIntroduceScrollView.setVisibility(View.GONE);
            mChaptersListView.setVisibility(View.VISIBLE);
        }

        if (null != mCourseData) {
            top_back_text.setText(mCourseData.getCourseName());
        }
        // Initial buy-bar state from the Intent summary, shown before the detail arrives;
        // refreshData re-evaluates it from the server detail.
        if (null != mCourseData && mCourseData.getIsPay() == 0) {//已购买
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        // A price above 0 means a paid course; price 0, a negative price or a null summary gives
        // the free label and isFree true.
        if (null != mCourseData && mCourseData.getCoursePrice() > 0) {//收费课程
            isFree = false;
            pay_btn.setText(R.string.buy_now);
        } else {//免费课程
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);
        }

        // Presenter used only by updateStudyState.
        mCourseStudyStatePresenter = new CourseStudyStatePresenter(this);
        mSuperPlayerView= (SuperPlayerView)findViewById(R.id.superVodPlayerView);
        mSuperPlayerView.setPlayerViewCallback(this);
        // The player stays hidden until a chapter is played.
        mSuperPlayerView.setVisibility(View.GONE);
        // Global player settings and the SDK app id must be set before the first playWithModel
        // call.
        initVideoData();
    }

    /**
     * Marks only the row at position as playing; with three chapters and position 1 the flags
     * become false, true, false. It needs mChaptersListAdapter, which exists only after
     * refreshData received a chapter list. mCurPlayItem is set before playDefaultVideo because
     * that method reads its URL and name.
     */
    public void playVideo(ChaptersEntity entity,int position){
        mIsPlay = true;
        mSuperPlayerView.setVisibility(View.VISIBLE);
        mPlayClassRl.setVisibility(View.GONE);
        mCurPlayItem = entity;
        for (int i = 0; i < mChaptersListData.size(); i++) {
            if(i == position){
                mChaptersListData.get(i).setPlaying(true);
            }else{
                mChaptersListData.get(i).setPlaying(false);
            }
        }

        mChaptersListAdapter.refreshData(mChaptersListData);

        playDefaultVideo();
    }

    /**
     * Reverses playVideo: the player is hidden, the cover shown and every playing flag cleared. In
     * FLOAT mode the player is not paused, so a floating window keeps playing.
     */
    public void stopVideo(ChaptersEntity entity,int position){
        mIsPlay = false;
        mSuperPlayerView.setVisibility(View.GONE);
        mPlayClassRl.setVisibility(View.VISIBLE);
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }

        for (int i = 0; i < mChaptersListData.size(); i++) {
            mChaptersListData.get(i).setPlaying(false);
        }

        mChaptersListAdapter.refreshData(mChaptersListData);
    }

    @Override
    protected void obtainData() {
        // First load shows the loading dialog; getCourseDetailSuccess and getCourseDetailFail hide
        // it.
        this.initData(true);
    }

    /**
     * Sends the request only when an Intent summary exists.
     */
    private void initData(boolean isshow) {
        if (isshow) {
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        }
        if (null != mCourseData) {
            mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
        }
    }

    /**
     * 刷新页面
     */
    private void refreshData() {
        if ("2".equals("3")) {
            if (null != mCourseData) {
                mCourseData.setIsPay(1);
            }
            if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail()) {
                mCourseDetailData.getCourseInfoDetail().setIsPay(1);
            }
        }
        // Same buy-bar rule as initView, now from server data; after a failed first load the
        // detail is null, so the bar shows.
        if (null != mCourseDetailData
                && null != mCourseDetailData.getCourseInfoDetail()
                && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) {//已购买
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        // isFree must be settled here, before the chapter adapter is built at the end of this
        // method, because that adapter receives it.
        if (null != mCourseDetailData
                && null != mCourseDetailData.getCourseInfoDetail()
                && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {//收费课程
            isFree = false;
            pay_btn.setText(R.string.buy_now);
        } else {//免费课程
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);
        }
        // The image loads only when the URL is non-empty; otherwise the view keeps what it already
        // shows.
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail() && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseImageURL())) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getCourseInfoDetail().getCourseImageURL(), class_pic_image, R.mipmap.default_course_bg);
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail() && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction())) {
            class_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction());
        } else {
            class_info_text.setText(R.string.unknown);
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail() && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())) {
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail() && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getTeacherName())) {
            teacher_name_text.setText(mCourseDetailData.getCourseInfoDetail().getTeacherName());
        } else {
            teacher_name_text.setText(R.string.unknown);
        }
        // The text is the currency sign joined to getCoursePrice as returned; price 0 or missing
        // detail shows the fixed zero text.
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail() && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
            price_text.setText("￥" + mCourseDetailData.getCourseInfoDetail().getCoursePrice());
        } else {
            price_text.setText("￥0.00");
        }
        // Organisation line prefers the description, then the name, then the unknown string.
        if (null != mCourseDetailData && null != mCourseDetailData.getOrganizationInfo() && !StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getDesc())) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getDesc());
        } else if (null != mCourseDetailData && null != mCourseDetailData.getOrganizationInfo() && !StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getName())) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getName());
        } else {
            organ_info_text.setText(R.string.unknown);
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getTeacherInfo() && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getDesc())) {
            teacher_info_text.setText(mCourseDetailData.getTeacherInfo().getDesc());
        } else {
            teacher_info_text.setText(R.string.unknown);
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getTeacherInfo() && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getAvatarUrl())) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getTeacherInfo().getAvatarUrl(), teacher_image, R.mipmap.teacher_test_pic);
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getTeacherInfo() && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getTeachingSubjectName())) {
            teacher_college_text.setText(mCourseDetailData.getTeacherInfo().getTeachingSubjectName());
        } else {
            teacher_college_text.setText(R.string.unknown);
        }
        // Replaces the list reference and builds a new adapter with the current isPay and isFree,
        // so a change in bought state redraws the chapter rows.
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseChapterList()) {
            mChaptersListData = mCourseDetailData.getCourseChapterList();
            mChaptersListAdapter = new ChaptersListAdapter(this, mChaptersListData, mCourseDetailData.getCourseInfoDetail().getIsPay(),isFree);
            mChaptersListView.setAdapter(mChaptersListAdapter);
        }
    }

    /**
     * 根据选择的tab项，刷新tab
     */
    private void refrehsTabView() {
        if (currentFirstTab) {// 默认为第一个tab项
            mIntroduceChooseLine.setVisibility(View.VISIBLE);
            mChaptersChooseLine.setVisibility(View.INVISIBLE);
            mIntroduceText.setTextColor(hover_color);
            mChaptersText.setTextColor(normal_color);
            mIntroduceScrollView.setVisibility(View.VISIBLE);
            mChaptersListView.setVisibility(View.GONE);
        } else {// 否则选集tab项可见
            mIntroduceChooseLine.setVisibility(View.INVISIBLE);
            mChaptersChooseLine.setVisibility(View.VISIBLE);
            mIntroduceText.setTextColor(normal_color);
            mChaptersText.setTextColor(hover_color);
            mIntroduceScrollView.setVisibility(View.GONE);
            mChaptersListView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initEvent() {

        /**
         * 课程介绍点击
         */
        mIntroduceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Taps that FastClickUtil judges too fast are dropped; every handler here returns
                // early in that case.
                if (FastClickUtil.isTooFast()) {
                    return;
                } else {
                    // Redraws only when the tab actually changes.
                    if (!currentFirstTab) {
                        currentFirstTab = true;
                        refrehsTabView();
                    }
                }

            }
        });
        /**
         * 课堂选集点击
         */
        mChaptersRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (FastClickUtil.isTooFast()) {
                    return;
                } else {
                    if (currentFirstTab) {
                        currentFirstTab = false;
                        refrehsTabView();
                    }
                }
            }
        });

        /**
         * 返回上一页
         */
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                } else {
                    onBackPressed();
                }
            }
        });

        /**
         * 购买课程
         */
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                } else {
                    // Server price above 0 opens the pay-method popup. Otherwise, including when
                    // the detail has not loaded, a free-enrollment request goes out under a
                    // loading dialog.
                    if (mCourseDetailData!=null&&mCourseDetailData.getCourseInfoDetail()!=null&&mCourseDetailData.getCourseInfoDetail().getCoursePrice()>0) {
                        showChoosePopUpWindow();
                    }else {
                        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                        mOrderAndPayPresenter.addCourseByFree(mCourseData.getCourseId());
                    }

                }
            }
        });
    }

    /**
     * 购买课程
     */
    public void buyCourse(int paytype) {
        // The pay popup calls this with the chosen method: 1 sends an Alipay order and 2 a WeChat
        // order, each for item type 1 (course). Any other value only shows the dialog and closes
        // the popup. The user id read from preferences defaults to "0" when none is stored.
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        cancelChoosePopUpWindow();
        if (paytype == 1) {//支付宝
            String uid = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpern(mCourseData.getCourseId(), 1, paytype, uid);//1 表示课程
        }else if (paytype == 2) {//微信
            String uid = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpernByWx(mCourseData.getCourseId(), 1, paytype, uid);//1 表示课程

        }

    }


    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity mCourseDetailData) {
        LoadlingDialog.hideDialogForLoading();
        this.mCourseDetailData = mCourseDetailData;
        this.refreshData();
    }

    @Override
    public void getCourseDetailFail(int responseCode, String message) {
        LoadlingDialog.hideDialogForLoading();
        this.refreshData();
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity pageEntity, boolean fullData) {

    }

    @Override
    public void getCourseCommonListFail(int responseCode, String message) {

    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity pageEntity, boolean fullData) {

    }

    @Override
    public void getCourseMineListFail(int responseCode, String message) {

    }

    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity info, int payType) {
        LoadlingDialog.hideDialogForLoading();
        if (payType == 1) {
            payV2(info.getPayParam());//调起支付宝支付
        }
    }

    @Override
    public void buyCourseOrOpernFail(int responseCode, String message) {
        LoadlingDialog.hideDialogForLoading();
        Log.e("msp", message);
        ToastUtil.show(message);
    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity entity, int payType) {
        LoadlingDialog.hideDialogForLoading();
        payWx(entity.getPayParam());//调起微信支付
    }

    /**
     * 微信支付
     */
    public void payWx(PayWxParamEntity entity){
        try{
            final PayReq req = new PayReq();//new发出的请求对象
            req.appId			= entity.getAppid();
            req.partnerId		= entity.getPartnerid();
            req.prepayId		= entity.getPrepayid();
            req.nonceStr		= entity.getNoncestr();
            req.timeStamp		= entity.getTimestamp();
            req.packageValue	= entity.getPackageName();
            req.sign			= entity.getSign();
            req.extData			= "app data"; // optional
            Toast.makeText(this, "发送支付请求", Toast.LENGTH_SHORT).show();
            api.sendReq(req);//向微信发送支付请求。
        }catch(Exception e){
            Log.e("PAY_GET", "支付异常"+e.getMessage());
            Toast.makeText(this, "支付异常"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message code that links the Alipay worker thread's result to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VideoClassDetailActicity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());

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
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // PayResult splits the SDK's result map into the status and result strings
                    // read here.
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e(resultInfo);
                    LogUtil.e(resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                        // Waits 3000 ms and then sends message 1 to mRefreshHandler, which reloads
                        // the course detail; the loading dialog shown just before stays until that
                        // reload answers.
                        mRefreshHandler.sendEmptyMessageDelayed(1,3000);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show(getString(R.string.pay_failed) + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void addCourseByFreeSuccess(String msg) {
        LoadlingDialog.hideDialogForLoading();
        if (null != mCourseData) {
            mCourseData.setIsPay(0);
        }
        if (null != mCourseDetailData && null != mCourseDetailData.getCourseInfoDetail()) {
            mCourseDetailData.getCourseInfoDetail().setIsPay(0);
        }
        this.refreshData();
    }

    @Override
    public void addCourseByFreeFail(int responseCode, String message) {
        LoadlingDialog.hideDialogForLoading();
        ToastUtil.show(message);
    }


    /**
     * Any touch that reaches the popup content closes the popup and consumes the event.
     */
    private View.OnTouchListener mPopDismissOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            cancelChoosePopUpWindow();
            return true;
        }
    };

    /**
     * 选择支付方式的pop
     */
    public void showChoosePopUpWindow() {

        View view = new ChoosePayPopView(this, this);
        view.setFocusable(true); // 这个很重要
        view.setFocusableInTouchMode(true);

        //添加按键事件监听
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //监听到返回按钮点击事件
                    cancelChoosePopUpWindow();// 点击返回键取消菜单
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The popup fills the screen and takes focus.
        mChoosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        mChoosePop.getContentView().setOnTouchListener(mPopDismissOnTouchListener);

        try {
            // Anchored to the first child of the content root and centred; any exception from
            // showAtLocation is only logged, so no popup appears.
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }

    }

    /**
     * Does nothing when no popup was created or it is already hidden, so buyCourse can call it
     * freely.
     */
    public void cancelChoosePopUpWindow() {
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsPlay) {
            mIsPlay = false;
            mSuperPlayerView.setVisibility(View.GONE);
            mPlayClassRl.setVisibility(View.VISIBLE);
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                //非悬浮窗模式下暂停
                mSuperPlayerView.onPause();
            }

            for (int i = 0; i < mChaptersListData.size(); i++) {
                mChaptersListData.get(i).setPlaying(false);
            }
            mChaptersListAdapter.refreshData(mChaptersListData);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void updateStudyStateSuccess(String msg) {
    }

    @Override
    public void updateStudyStateFail(int code, String msg) {
    }

    private CourseStudyStatePresenter mCourseStudyStatePresenter;
    private ChaptersEntity mCurPlayItem;
    /**
     * Sends state only for a current chapter whose id parses to a positive int; StringUtils.toInt
     * falls back to 0, so a non-numeric id is skipped. Results go to the empty updateStudyState
     * callbacks.
     */
    public void updateStudyState(int state) {//更新课程学习状态
        if (mCurPlayItem != null && StringUtils.toInt(mCurPlayItem.getId(), 0) > 0) {
            mCourseStudyStatePresenter.setCourseStudyState(mCurPlayItem.getCourseId(),mCurPlayItem.getId(),state);
        }
    }

    /**
     * Stores position and length in preferences under keys made from course id plus chapter id:
     * course 12 and chapter "7" give "127current" and "127duration".
     */
    public void updateStudyProgress(long progress,long duration) {
        if (mCurPlayItem != null && StringUtils.toInt(mCurPlayItem.getId(), 0) > 0) {
            PreferenceUtil.putLong(getContext(), mCurPlayItem.getCourseId() +mCurPlayItem.getId()+"current",progress);
            PreferenceUtil.putLong(getContext(), mCurPlayItem.getCourseId() +mCurPlayItem.getId()+"duration",duration);
        }
    }

    public long getStudyProgress() {
        return 0;
    }

    public long getStudyTotal() {
        return 0;
    }


        private SuperPlayerView mSuperPlayerView;

    /**
     * Global player config first, then the SDK app id, before any chapter can play.
     */
    private void initVideoData() {
        initSuperVodGlobalSetting();
        TXLiveBase.setAppID("YOUR_TX_APP_ID");
    }

    /**
     * Builds a VideoModel with only the current chapter's URL and name, so playVideoModel takes a
     * URL branch unless that URL is empty.
     */
    private void playDefaultVideo() {
        VideoModel VideoModel = new VideoModel();
        VideoModel.videoURL = mCurPlayItem.getVideoUrl();
        VideoModel.title = mCurPlayItem.getChapterName();
        playVideoModel(VideoModel);
    }

    /**
     * Settings written into the shared SuperPlayerGlobalConfig singleton: floating window enabled
     * at the top-left with a size of 810 by 540, at most 5 cached items, and hardware acceleration
     * on.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //开启悬浮窗播放
        prefs.enableFloatWindow = true;
        //设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        //设置最大缓存数量
        prefs.maxCacheItem = 5;
        //开启硬件加速
        prefs.enableHWAcceleration = true;

        prefs.renderMode = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // In fullscreen the system bars are hidden again, because returning to the activity can
        // bring them back.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (null == decorView) {
                return;
            }
            // API levels 12 to 18 pass View.GONE as the flag value; 19 and later use
            // hide-navigation, fullscreen and immersive-sticky.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayerState());
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            //非悬浮窗模式下暂停
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSuperPlayerView.release();

        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            //非窗口模式退出后，销毁播放器
            mSuperPlayerView.resetPlayer();
        }

        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    /**
     * 支持多种播放方式的播放
     *
     * @param model 播放信息类
     */
    private void playVideoModel(VideoModel model) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.appId = model.appid;
        if (!TextUtils.isEmpty(model.videoURL)) {//一 直接取url地址播放
            if (isSuperPlayerVideo(model)) {//1.1 播放“超级播放器”视频
                playSuperPlayerVideo(model);
                return;
            }

            playerModel.title = model.title;
            //1.2 使用播放地址播放
            playerModel.url = model.videoURL;
            playerModel.multiURLs = new ArrayList<>();
            if (model.multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL url : model.multiVideoURLs) {
                    playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(url.url, url.title));
                }
            }
        } else if (!TextUtils.isEmpty(model.fileid)) { //二 使用 fileid 播放
            playerModel.videoId = new SuperPlayerVideoId();
            playerModel.videoId.fileId = model.fileid;
        }

        mSuperPlayerView.playWithModel(playerModel);
    }

    // 播放 SuperPlayer 视频
    private boolean playSuperPlayerVideo(VideoModel model) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        String url = model.videoURL;
        String appIdString = getValueByName(url, "appId");
        try {
            playerModel.appId = appIdString.equals("") ? 0 : Integer.valueOf(appIdString);
            SuperPlayerVideoId superPlayerVideoId = new SuperPlayerVideoId();
            superPlayerVideoId.fileId = getValueByName(url, "fileId");
            superPlayerVideoId.pSign = getValueByName(url, "psign");
            playerModel.videoId = superPlayerVideoId;
            mSuperPlayerView.playWithModel(playerModel);
            return true;
        } catch (Exception e) {
            ToastUtil.show(R.string.superplayer_scancode_tip);
            return false;
        }
    }

    /**
     * 关闭播放器
     */
    private void showFloatWindow() {
        mSuperPlayerView.resetPlayer();
        finish();
    }


    /***
     * @return 播放地址为超级播放器协议地址时为 true
     */
    private boolean isSuperPlayerVideo(VideoModel model) {
        return model.videoURL.startsWith("txsuperplayer://play_vod");
    }


    /**
     * Splits the text after the first '?' on '&' and returns the value of the first pair that
     * starts with name and '='. The match is case-sensitive, so "appid=5" does not match "appId".
     * With no '?', indexOf gives -1 and the whole URL is scanned. A missing name returns "".
     */
    private String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.startsWith(name + "=")) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onStartFullScreenPlay() {

        findViewById(R.id.top_bar).setVisibility(View.GONE);
        pay_and_buy_layout.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
        if (null != mCourseDetailData
                && null != mCourseDetailData.getCourseInfoDetail()
                && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) {//已购买
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        if (null != mCourseDetailData
                && null != mCourseDetailData.getCourseInfoDetail()
                && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {//收费课程
            isFree = false;
            pay_btn.setText(R.string.buy_now);
        } else {//免费课程
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);
        }
    }

    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(ReturnWxPayResult event) {
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        mRefreshHandler.sendEmptyMessageDelayed(1,3000);
    }

    /**
     * Message 1 reloads the course detail for the Intent course; the answer arrives at
     * getCourseDetailSuccess or getCourseDetailFail, which hide the loading dialog. Other codes
     * trigger no reload.
     */
    private Handler mRefreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:// 课程详情页
                    mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
                    break;
            }
        }
    };
}
