/*
 * Shows one course's detail page with an introduction tab and a chapter-list tab, and handles
 * buying the course through Alipay, WeChat Pay or free enrollment. initView reads the course
 * entity from the intent and sets the first tab and purchase-bar state, and obtainData asks
 * BaseCoursePresenter for the server detail. The detail callbacks store the result in
 * mCourseDetailData and call refreshData, which redraws every field and the chapter list. The pay
 * button goes either to the pay-method popup and buyCourse, or to free enrollment, through
 * OrderAndPayPresenter. After an Alipay success or a WeChat result event, a delayed message on
 * mRefreshHandler fetches the detail again so the purchase state is redrawn from the server.
 * EventBus registration in initView is paired with unregistration in onDestroy.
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
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.entity.ReturnWxPayResult;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.OrderAndPayPresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ClassDetailRelativeAdapter;
import com.syrovio.garden.android.view.adapter.QualtiyClassItmenListAdapter;
import com.syrovio.garden.android.view.widget.ChoosePayPopView;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.NoScrollGridView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 精品详情
 */
public class QualityClassDetailActicity extends BaseActivity implements IBaseCourseView, IOrderAndPayView {

    private String TAG = "QualityClassDetailActicity";
    private TextView top_back_text;
    private ImageView class_pic_image;
    private TextView class_info_text;
    /**
     * Text colors for the selected tab (hover_color) and the unselected tab (normal_color), loaded
     * in initView and applied by refrehsTabView.
     */
    ColorStateList hover_color;
    ColorStateList normal_color;
    private RelativeLayout mIntroduceRl;
    private RelativeLayout mChaptersRl;
    private TextView teacher_college_text;
    private TextView mIntroduceText;
    private ImageView mIntroduceChooseLine;

    private TextView mChaptersText;
    private ImageView mChaptersChooseLine;
    private NoScrollGridView mRelativeClassGrid;
    private ScrollView mIntroduceScrollView;
    private TextView organ_info_text;
    private TextView teacher_name_text;
    private TextView teacher_info_text;
    private CircleImageView teacher_image;
    private ListView mChaptersListView;
    private RelativeLayout pay_and_buy_layout;
    private TextView price_text;
    private ClassDetailRelativeAdapter mRelativeClassAdapter;
    private QualtiyClassItmenListAdapter mClassListAdapter;
    /**
     * Starts empty and is replaced in refreshData by the detail's sub-course list itself, so the
     * adapter and the click handler read the same list object.
     */
    private List<BaseCourseEntity> mChaptersListData = new ArrayList<>();
    private PopupWindow mChoosePop;
    private BaseCoursePresenter mBaseCoursePresenter;
    /**
     * Course entity from the intent extra, which may be null. Every detail, payment and
     * free-enrollment request takes its courseId from here, and buyCourse and mRefreshHandler read
     * it without a null check.
     */
    private BaseCourseEntity mCourseData;
    /**
     * Null until the first successful detail response. Every read in refreshData, the pay button
     * and the chapter click handler checks it and its nested objects for null first.
     */
    private BaseCourseDetailEntity mCourseDetailData;

    private Button pay_btn;

    private OrderAndPayPresenter mOrderAndPayPresenter;
    /**
     * Value of msg.what that payV2 uses to send the Alipay result from its worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 判断当前显示
     */
    private boolean currentFirstTab = true;
    //是否免费课程
    private boolean isFree = false;
    /**
     * Created as a field initializer on the main thread, so its no-argument constructor binds it
     * to the main looper. This lets the Alipay result from the worker thread update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked, but payV2 always sets msg.obj to the Map returned by
                    // PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string picks the branch below. resultInfo is read but not
                    // used further in this method.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                        // Shows the loading dialog, then waits 3000 ms before mRefreshHandler
                        // requests the detail again, giving the server's asynchronous notification
                        // time to update the purchase state. The dialog is hidden in
                        // getCourseDetailSuccess or getCourseDetailFail.
                        mRefreshHandler.sendEmptyMessageDelayed(1, 3000);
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
    /**
     * Runs delayed reloads. A message with what == 1 requests the course detail again, and the
     * answer flows back through getCourseDetailSuccess or Fail into refreshData, which recomputes
     * the purchase bar and isFree. Other message values do nothing.
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                    // Requires mCourseData to be non-null. It is only reached after a payment
                    // started from this screen, which itself needed mCourseData.
                    mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * WeChat API handle created in initView. payWx sends its PayReq through it.
     */
    private IWXAPI api;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_quqlity_class_detail);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView. Without it the bus would keep this destroyed activity
        // and still call onEvent on it.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initView() {
        // Registers before anything else so a ReturnWxPayResult posted after a WeChat payment
        // reaches onEvent.
        EventBus.getDefault().register(this);
        api=WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        // Null when the starting intent has no extra under this key. The null checks below and in
        // initData fall back to default texts and skip the request.
        mCourseData = (BaseCourseEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        // 测试代码
        if("2".equals("3")){
            mCourseData.setIsPay(1);
        }
        // Both color lists must be loaded before the tab setup below, which applies them.
        Resources resource = (Resources) getResources();
        hover_color = (ColorStateList) resource.getColorStateList(R.color.login_primary_color);
        normal_color = (ColorStateList) resource.getColorStateList(R.color.login_text_hint_color);
        mIntroduceRl = (RelativeLayout) findViewById(R.id.introduce_rl);
        mChaptersRl = (RelativeLayout) findViewById(R.id.chapters_rl);
        mIntroduceChooseLine = (ImageView) findViewById(R.id.introduce_choose_line);
        mChaptersChooseLine = (ImageView) findViewById(R.id.chapters_choose_line);
        mIntroduceText = (TextView) findViewById(R.id.introduce_text);
        mChaptersText = (TextView) findViewById(R.id.chapters_text);
        mRelativeClassGrid = (NoScrollGridView) findViewById(R.id.relative_class_gridView);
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

        // Same view changes as refrehsTabView. On first display currentFirstTab is true, so the
        // introduction tab is shown; a styling change here must also be made in refrehsTabView.
        if (currentFirstTab) {
            mIntroduceChooseLine.setVisibility(View.VISIBLE);
            mChaptersChooseLine.setVisibility(View.INVISIBLE);
            mIntroduceText.setTextColor(hover_color);
            mChaptersText.setTextColor(normal_color);
            mIntroduceScrollView.setVisibility(View.VISIBLE);
            mChaptersListView.setVisibility(View.GONE);

        } else {
            mIntroduceChooseLine.setVisibility(View.INVISIBLE);
            mChaptersChooseLine.setVisibility(View.VISIBLE);
            mIntroduceText.setTextColor(normal_color);
            mChaptersText.setTextColor(hover_color);
            mIntroduceScrollView.setVisibility(View.GONE);
            mChaptersListView.setVisibility(View.VISIBLE);

        }
        // Shows the name from the intent right away. refreshData replaces it only if the server
        // returns a non-empty name.
        if (mCourseData != null) {
            top_back_text.setText(mCourseData.getCourseName());
        }
        // The intent entity decides the first state: isPay == 0 hides the purchase bar.
        // refreshData later recomputes this from the server detail.
        if (mCourseData != null && mCourseData.getIsPay() == 0) {
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        // First guess at the price state from the intent entity. For example, price 0, or no
        // entity at all, gives isFree = true and the free button text. refreshData recomputes this
        // from the server detail.
        if (mCourseData != null && mCourseData.getCoursePrice() > 0) {
            isFree = false;
            pay_btn.setText(R.string.buy_now);

        } else {
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);

        }
    }
    @Override
    protected void obtainData() {
        // The first load always shows the loading dialog. The detail callbacks hide it.
        initData(true);
    }
    /**
     * Requests the detail only when an intent entity exists. Both getCourseDetailSuccess and
     * getCourseDetailFail hide the dialog shown here.
     */
    private void initData(boolean isShowLoading) {
        if (isShowLoading) {
            LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        }
        if (mCourseData != null) {
            mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
        }
    }
    /**
     * Redraws the whole page from mCourseDetailData, which may be null. Each block checks for null
     * on its own and falls back to R.string.unknown or leaves the view as it is. Called after a
     * detail success, after a detail failure (then using the previous detail, or null), and after
     * free enrollment.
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
        // The server's isPay now decides the purchase bar. If no detail is loaded, for example a
        // failure before any success, the bar becomes visible even if initView hid it.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) {
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        // Overwrites the isFree value set in initView. With no detail loaded isFree becomes true,
        // which also lets the chapter click handler open chapters.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
            isFree = false;
            pay_btn.setText(R.string.buy_now);

        } else {
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);

        }
        refreshRelativeClassData();
        // The image changes only for a non-empty URL. Otherwise the image already set in the
        // layout stays.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseImageURL())) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getCourseInfoDetail().getCourseImageURL(), class_pic_image, R.mipmap.default_course_bg);
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction())) {
            class_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction());
        } else {
            class_info_text.setText(R.string.unknown);
        }
        // Unlike the other text fields there is no unknown fallback, so the name from the intent
        // stays when the server name is empty.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())) {
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getTeacherName())) {
            teacher_name_text.setText(mCourseDetailData.getCourseInfoDetail().getTeacherName());
        } else {
            teacher_name_text.setText(R.string.unknown);
        }
        // A missing detail or a price of 0 or less shows the fixed 0.00 text, never a negative
        // amount.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
            price_text.setText("￥" + mCourseDetailData.getCourseInfoDetail().getCoursePrice());
        } else {
            price_text.setText("￥0.00");
        }
        // Organization text is chosen in order: description, then name, then the unknown string.
        if (mCourseDetailData != null && mCourseDetailData.getOrganizationInfo() != null && !StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getDesc())) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getDesc());
        } else if (mCourseDetailData != null && mCourseDetailData.getOrganizationInfo() != null && !StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getName())) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getName());
        } else {
            organ_info_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null && mCourseDetailData.getTeacherInfo() != null && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getDesc())) {
            teacher_info_text.setText(mCourseDetailData.getTeacherInfo().getDesc());
        } else {
            teacher_info_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null && mCourseDetailData.getTeacherInfo() != null && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getAvatarUrl())) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getTeacherInfo().getAvatarUrl(), teacher_image, R.mipmap.teacher_test_pic);
        }
        if (mCourseDetailData != null && mCourseDetailData.getTeacherInfo() != null && !StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getTeachingSubjectName())) {
            teacher_college_text.setText(mCourseDetailData.getTeacherInfo().getTeachingSubjectName());
        } else {
            teacher_college_text.setText(R.string.unknown);
        }
        // Builds a new adapter and listener on each refresh. If the detail has no sub-course list,
        // the previous adapter, list and listener stay in place.
        if (mCourseDetailData != null && mCourseDetailData.getOutStandSubCourseList() != null) {
            mChaptersListData = mCourseDetailData.getOutStandSubCourseList();
            mClassListAdapter = new QualtiyClassItmenListAdapter(this, mChaptersListData);
            mChaptersListView.setAdapter(mClassListAdapter);
            mChaptersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Drops taps that FastClickUtil reports as too quick, so a double tap does not
                    // start two activities.
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    // A chapter opens only when the course is paid (isPay == 0) or free. Otherwise
                    // a "buy first" toast is shown.
                    if ((mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getIsPay() == 0) || isFree) {
                        // Bounds check, because the list can be replaced by a later refresh while
                        // the ListView still shows old rows.
                        if (mChaptersListData != null && mChaptersListData.size() > position) {
                            // 跳转
                            Intent intent = new Intent(getContext(), VideoClassDetailActicity.class);
                            // Picks the target screen by matching the chapter's courseType against
                            // the type list stored in preferences. The loop does not break, so the
                            // last matching entry wins. With no stored list or no match, the
                            // intent keeps VideoClassDetailActicity.
                            List<BaseCourseTypeEntity> typeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                            if (typeList != null && typeList.size() > 0) {
                                for (int i = 0; i < typeList.size(); i++) {
                                    if (typeList.get(i).getValue() == mChaptersListData.get(position).getCourseType()) {
                                        if (typeList.get(i).getName().contains("\u966a\u7ec3")) {
                                            intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                        } else if (typeList.get(i).getName().contains("\u76f4\u64ad")) {
                                            intent.setClass(getContext(), LiveClassDetailActicity.class);
                                        } else if (typeList.get(i).getName().contains("\u7cbe\u54c1")) {
                                            // A chapter of this type opens a new instance of this
                                            // same activity for that sub-course.
                                            intent.setClass(getContext(), QualityClassDetailActicity.class);
                                        } else {
                                            //默认
                                            intent.setClass(getContext(), VideoClassDetailActicity.class);
                                        }
                                    }
                                }
                            }
                            // The entity must be Serializable. The target activity reads it under
                            // the same key this screen reads in initView.
                            intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mChaptersListData.get(position));
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.buy_first));
                    }
                }
            });
        }
    }
    /**
     * Applies currentFirstTab: it shows the indicator line and highlight color on the active tab
     * and shows either the introduction scroll view or the chapter list.
     */
    private void refrehsTabView() {
        if (currentFirstTab) {
            mIntroduceChooseLine.setVisibility(View.VISIBLE);
            mChaptersChooseLine.setVisibility(View.INVISIBLE);
            mIntroduceText.setTextColor(hover_color);
            mChaptersText.setTextColor(normal_color);
            mIntroduceScrollView.setVisibility(View.VISIBLE);
            mChaptersListView.setVisibility(View.GONE);

        } else {
            mIntroduceChooseLine.setVisibility(View.INVISIBLE);
            mChaptersChooseLine.setVisibility(View.VISIBLE);
            mIntroduceText.setTextColor(normal_color);
            mChaptersText.setTextColor(hover_color);
            mIntroduceScrollView.setVisibility(View.GONE);
            mChaptersListView.setVisibility(View.VISIBLE);

        }
    }
    @Override
    protected void initEvent() {
        // A tap only redraws when it actually switches tabs. Tapping the tab already shown does
        // nothing.
        mIntroduceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if (!currentFirstTab) {
                    currentFirstTab = true;
                    refrehsTabView();
                }
            }
        });
        mChaptersRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if (currentFirstTab) {
                    currentFirstTab = false;
                    refrehsTabView();
                }
            }
        });
        // Back control on the top bar. It closes this screen with the same fast-click guard.
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                finish();
            }
        });
        // The choice uses the server price, not isFree. A priced detail opens the pay-method
        // popup. A price of 0 or less, or no detail yet, enrolls for free with the intent's
        // courseId. With neither object present, nothing happens.
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
                    showChoosePopUpWindow();
                } else if (mCourseData != null) {
                    LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                    mOrderAndPayPresenter.addCourseByFree(mCourseData.getCourseId());
                }
            }
        });

    }
    // payType: 1 支付宝, 2 微信
    public void buyCourse(int payType) {
        // The dialog shows before the popup closes, and the presenter's success or fail callback
        // hides it. userId falls back to "0" when none is stored. Only payType 1 (Alipay) and 2
        // (WeChat) send a request, and both pass 1 as the second argument.
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        cancelChoosePopUpWindow();
        if (payType == 1) {
            String userId = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpern(mCourseData.getCourseId(), 1, payType, userId);
        }else if(payType == 2){
            String userId = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpernByWx(mCourseData.getCourseId(), 1, payType, userId);
        }


    }

    /**
     * Required by IBaseCourseView. This screen only calls getCourseDetail, so the list callbacks
     * here and below have no body.
     */
    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity resultData, boolean isLoadMore) {

    }

    @Override
    public void getCourseCommonListFail(int status, String msg) {

    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity resultData, boolean isLoadMore) {

    }

    @Override
    public void getCourseMineListFail(int status, String msg) {

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity resultData) {
        // Hides the dialog, then stores the detail before refreshData, which reads only the field.
        LoadlingDialog.hideDialogForLoading();
        mCourseDetailData = resultData;
        refreshData();
    }

    @Override
    public void getCourseDetailFail(int status, String msg) {
        // Keeps the previous mCourseDetailData (null on first load), so refreshData redraws from
        // it and the page stays usable.
        LoadlingDialog.hideDialogForLoading();
        refreshData();
    }

    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity orderInfo, int payType) {
        LoadlingDialog.hideDialogForLoading();
        // Only Alipay orders are started here. getPayParam is the order string passed to PayTask.
        if (payType == 1) {
            payV2(orderInfo.getPayParam());
        }
    }

    @Override
    public void buyCourseOrOpernFail(int status, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // Logs the server message and also shows it to the user.
        Log.e("msp",msg);
        ToastUtil.show(msg);
    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity resultData, int payType) {
        LoadlingDialog.hideDialogForLoading();
        // WeChat orders arrive through this separate callback with their own parameter entity.
        payWx(resultData.getPayParam());
    }
    /**
     * Copies the server-issued, already signed fields into a PayReq and hands it to the WeChat app
     * through api.sendReq. This screen reacts to the outcome only through onEvent. A null entity
     * or a failure while building the request is caught and shown as a toast instead of crashing.
     */
    public void payWx(PayWxParamEntity entity){
        try{
            PayReq request = new PayReq();
            request.appId = entity.getAppid();
            request.partnerId = entity.getPartnerid();
            request.prepayId= entity.getPrepayid();
            request.nonceStr= entity.getNoncestr();
            request.timeStamp= entity.getTimestamp();
            request.packageValue = entity.getPackageName();
            request.sign= entity.getSign();
            request.extData = "app data"; // optional
            // Shown before the request is sent, whatever the outcome.
            Toast.makeText(this, "发送支付请求", Toast.LENGTH_SHORT).show();
            api.sendReq(request);
        }catch(Exception e){
            Log.e("PAY_GET", "支付异常" + e.getMessage());
            Toast.makeText(this, "支付异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its second
     * argument true asks the SDK to show its own loading UI. The result map is posted to mHandler
     * with SDK_PAY_FLAG so it is handled on the main thread.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(QualityClassDetailActicity.this);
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
    @Override
    public void addCourseByFreeSuccess(String orderInfo) {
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
    public void addCourseByFreeFail(int status, String msg) {
        // Hides the dialog shown by the pay button and shows the server's message.
        LoadlingDialog.hideDialogForLoading();
        ToastUtil.show(msg);
    }
    private void refreshRelativeClassData() {
    }
    /**
     * Opens the full-screen pay-method popup, passing this activity to ChoosePayPopView. The back
     * key and any touch that reaches the popup's root view close it. A failure to show, for
     * example when the window is not attached yet, is only logged.
     */
    public void showChoosePopUpWindow() {
        View contentView = new ChoosePayPopView(this, QualityClassDetailActicity.this);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelChoosePopUpWindow();
                    return true;
                } else {
                    return false;
                }

            }
        });
        // PopupWindow
        mChoosePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePop.setFocusable(true);
        // The background drawable together with outside-touchable lets the PopupWindow close on
        // outside touches and the back key.
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());
        mChoosePop.setOutsideTouchable(true);
        // Returning true consumes the touch after dismissing, so it does not reach views below.
        mChoosePop.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelChoosePopUpWindow();
                return true;
            }
        });

        try {
            // Anchored to the first child of the activity's content frame and centered with no
            // offset.
            mChoosePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }

    }
    /**
     * Called from buyCourse and the popup's key and touch handlers. Does nothing when no popup was
     * created or it is already hidden.
     */
    public void cancelChoosePopUpWindow() {
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }

    /**
     * Runs on whatever thread posts a ReturnWxPayResult, and does not check the result's contents.
     * Like the Alipay success path, it shows the dialog and re-fetches the detail after 3000 ms
     * through mRefreshHandler.
     */
    @Subscribe
    public void onEvent(ReturnWxPayResult result) {
        LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        mRefreshHandler.sendEmptyMessageDelayed(1, 3000);
    }
}
