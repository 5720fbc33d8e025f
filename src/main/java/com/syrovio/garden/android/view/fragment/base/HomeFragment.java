package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppAndAdListEntity;
import com.syrovio.garden.android.model.entity.BannerEntity;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.entity.HomeTotalEntity;
import com.syrovio.garden.android.model.entity.LiveInfoEntity;
import com.syrovio.garden.android.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.android.model.entity.MeetingTestEntity;
import com.syrovio.garden.android.presenter.HomePresenter;
import com.syrovio.garden.android.presenter.MeetingTestPresenter;
import com.syrovio.garden.android.presenter.iview.IHomeView;
import com.syrovio.garden.android.presenter.iview.IMeetingTestView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.BaseSingleClassListActivity;
import com.syrovio.garden.android.view.activity.BaseWebviewActivity;
import com.syrovio.garden.android.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.android.view.activity.ClassGridListActivity;
import com.syrovio.garden.android.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.android.view.activity.NoticeListActivity;
import com.syrovio.garden.android.view.activity.PartnerClassActivity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.android.view.activity.SearchActivity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.android.view.adapter.HomeAppAdapter;
import com.syrovio.garden.android.view.adapter.HomeHotLiveAdapter;
import com.syrovio.garden.android.view.adapter.HomeMasterAdapter;
import com.syrovio.garden.android.view.adapter.HomePartnerAdapter;
import com.syrovio.garden.android.view.adapter.HomeRecommendAdapter;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.syrovio.garden.android.view.widget.NoScrollGridView;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.RoundImageView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeView, IMeetingTestView {

    private RelativeLayout searchRl;
    private RelativeLayout msgRl;
    private TextView unreadTv;
    private RelativeLayout instrumentRl;
    PullToRefreshView mPullToRefreshView;
    private Banner mBanner;
    private List<BannerEntity> mAdList;
    NoScrollGridView mAppGridView;
    NoScrollListView mRecommendListView;
    NoScrollGridView mPartnerGridView;
    NoScrollGridView mPartnerMultiGridView;
    NoScrollGridView mMasterGridView;
    private List<AppAndAdListEntity.AppListBean> mAppList;
    private List<BaseCourseEntity> mPartnerList;
    private List<BaseCourseEntity> mMultiPartnerList;
    private List<BaseCourseEntity> mRecommendList;
    private List<BaseCourseEntity> mHotLiveList;
    private List<BaseCourseEntity> mMasterList;

    RecyclerView mHotLiveRecycleView;
    private TextView hot_live_title;
    private TextView hot_live_more_btn;
    private TextView recommend_title;
    private TextView recommend_more_btn;
    private TextView master_title;
    private TextView master_more_btn;
    private TextView partner_class_title;
    private TextView partner_class_more_btn;
    private TextView partner_multi_class_title;
    private TextView partner_multi_class_more_btn;

    RelativeLayout mPartnerNoDataView;
    RelativeLayout mHotLiveNoDataView;
    RelativeLayout mRecommendNoDataView;
    RelativeLayout mMasterNoDataView;
    RelativeLayout mMultiPartnerNoDataView;

    private HomePresenter mHomePresenter;
    private MeetingTestPresenter mMeetingTestPresenter;
    private View mToolbarView;

    public HomeFragment() {

    }

    public static HomeFragment newInstance(String agrs1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mHomePresenter = new HomePresenter(this);
        mMeetingTestPresenter = new MeetingTestPresenter(this);
        mToolbarView = findViewById(R.id.toolbar);
        unreadTv = (TextView) findViewById(R.id.top_msg_text);
        unreadTv.setVisibility(View.GONE);
        searchRl = (RelativeLayout) findViewById(R.id.top_search_rl);
        msgRl = (RelativeLayout) findViewById(R.id.top_msg_rl);
        instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
        mBanner = (Banner) findViewById(R.id.banner);
        mAppGridView = (NoScrollGridView) findViewById(R.id.app_list_gridView);
        mRecommendListView = (NoScrollListView) findViewById(R.id.recommend_list_listView);
        mMasterGridView = (NoScrollGridView) findViewById(R.id.master_gridView);
        mPartnerGridView = (NoScrollGridView) findViewById(R.id.partner_class_gridView);
        mPartnerMultiGridView = (NoScrollGridView) findViewById(R.id.partner_multi_class_gridView);
        mHotLiveNoDataView = (RelativeLayout) findViewById(R.id.hot_live_nodata_rl);
        mRecommendNoDataView = (RelativeLayout) findViewById(R.id.recommend_list_nodata_rl);
        mMasterNoDataView = (RelativeLayout) findViewById(R.id.master_gridView_nodata_rl);
        mPartnerNoDataView = (RelativeLayout) findViewById(R.id.partner_class_nodata_rl);
        mMultiPartnerNoDataView = (RelativeLayout) findViewById(R.id.partner_multi_class_nodata_rl);
        mHotLiveRecycleView = (RecyclerView) findViewById(R.id.hot_live_recycleview);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        mPullToRefreshView.setFooterViewVisibility(View.INVISIBLE);
        hot_live_more_btn = (TextView) findViewById(R.id.hot_live_more_btn);
        recommend_more_btn = (TextView) findViewById(R.id.recommend_more_btn);
        master_more_btn = (TextView) findViewById(R.id.master_more_btn);
        partner_class_more_btn = (TextView) findViewById(R.id.partner_class_more_btn);
        partner_multi_class_more_btn = (TextView) findViewById(R.id.partner_multi_class_more_btn);
        hot_live_title = (TextView) findViewById(R.id.hot_live_title);
        recommend_title = (TextView) findViewById(R.id.recommend_title);
        master_title = (TextView) findViewById(R.id.master_title);
        partner_class_title = (TextView) findViewById(R.id.partner_class_title);
        partner_multi_class_title = (TextView) findViewById(R.id.partner_multi_class_title);

    }

    @Override
    protected void obtainData() {
        TextView instrumentNameTv = (TextView) findViewById(R.id.instrument_text);
        instrumentNameTv.setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
        LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        getHomeInfo();
        if("2".equals("3")) {
            getLiveList();
        }
        refreshAdData();
        refreshAppData();
    }

    public void refreshHotLiveData(){
        if(mHotLiveList!=null && mHotLiveList.size()>0){
            mHotLiveNoDataView.setVisibility(View.GONE);
            mHotLiveRecycleView.setVisibility(View.VISIBLE);
            hot_live_title.setVisibility(View.VISIBLE);
            hot_live_more_btn.setVisibility(View.VISIBLE);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHotLiveRecycleView.setLayoutManager(manager);
            HomeHotLiveAdapter hotLiveApdater = new HomeHotLiveAdapter(mHotLiveList,getContext());
            mHotLiveRecycleView.setAdapter(hotLiveApdater);
        }else{
            mHotLiveNoDataView.setVisibility(View.GONE);
            mHotLiveRecycleView.setVisibility(View.GONE);
            hot_live_title.setVisibility(View.GONE);
            hot_live_more_btn.setVisibility(View.GONE);

        }
    }

    public void refreshAppData() {

        mAppList = new ArrayList<>();

        AppAndAdListEntity.AppListBean appListBean1 = new AppAndAdListEntity.AppListBean();
        appListBean1.setAPP_ID("1001");
        appListBean1.setAPP_NAME(getString(R.string.practise));
        mAppList.add(appListBean1);

        AppAndAdListEntity.AppListBean appListBean2 = new AppAndAdListEntity.AppListBean();
        appListBean2.setAPP_ID("1002");
        appListBean2.setAPP_NAME(getString(R.string.master_class));
        mAppList.add(appListBean2);

        AppAndAdListEntity.AppListBean appListBean3 = new AppAndAdListEntity.AppListBean();
        appListBean3.setAPP_ID("1003");
        appListBean3.setAPP_NAME(getString(R.string.live_class));
        mAppList.add(appListBean3);

        AppAndAdListEntity.AppListBean appListBean4 = new AppAndAdListEntity.AppListBean();
        appListBean4.setAPP_ID("1004");
        appListBean4.setAPP_NAME(getString(R.string.mall));
        mAppList.add(appListBean4);

        HomeAppAdapter mAppAdapter = new HomeAppAdapter(getActivity(), mAppList);
        mAppGridView.setAdapter(mAppAdapter);
        mAppGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if(mAppList!=null && mAppList.size()>position) {
                    if(mAppList.get(position).getAPP_ID().equals("1001")){
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity)getActivity()).onTabSelected(3);
                        } else {
                            ((RadioButton) getActivity().findViewById(R.id.btn_practice)).setChecked(true);
                        }
                    }else if(mAppList.get(position).getAPP_ID().equals("1002")){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BaseSingleClassListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY",mAppList.get(position).getAPP_NAME());
                        startActivity(intent);
                    }else if(mAppList.get(position).getAPP_ID().equals("1003")){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BaseSingleClassListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY",mAppList.get(position).getAPP_NAME());
                        startActivity(intent);
                    }else if(mAppList.get(position).getAPP_ID().equals("1004")){
                        ToastUtil.show(R.string.cooming_soon);
                    }
                }

            }
        });
    }

    public void refreshMasterData(){
        if(mMasterList!=null && mMasterList.size()>0){
            mMasterNoDataView.setVisibility(View.GONE);
            mMasterGridView.setVisibility(View.VISIBLE);
            master_title.setVisibility(View.VISIBLE);
            master_more_btn.setVisibility(View.VISIBLE);
            HomeMasterAdapter mMasterAdapter = new HomeMasterAdapter(getActivity(), mMasterList);
            mMasterGridView.setAdapter(mMasterAdapter);
            mMasterGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    if(mMasterList!=null && mMasterList.size()>position) {
                        Intent intent=new Intent();
                        List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(courseTypeList!=null && courseTypeList.size()>0){
                            for (int i=0;i<courseTypeList.size();i++){
                                if(courseTypeList.get(i).getValue()==mMasterList.get(position).getCourseType()){
                                    if(courseTypeList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY",mMasterList.get(position));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }

                }
            });
        }else{
            mMasterNoDataView.setVisibility(View.GONE);
            mMasterGridView.setVisibility(View.GONE);
            master_title.setVisibility(View.GONE);
            master_more_btn.setVisibility(View.GONE);
        }

    }

    public void refreshPartnerData(){
        if(mPartnerList!=null && mPartnerList.size()>0){
            mPartnerNoDataView.setVisibility(View.GONE);
            mPartnerGridView.setVisibility(View.VISIBLE);
            partner_class_title.setVisibility(View.VISIBLE);
            partner_class_more_btn.setVisibility(View.VISIBLE);
            HomePartnerAdapter mPartnerAdapter = new HomePartnerAdapter(getActivity(), mPartnerList);
            mPartnerGridView.setAdapter(mPartnerAdapter);
            mPartnerGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    if(mPartnerList!=null && mPartnerList.size()>position) {
                        Intent intent=new Intent();
                        List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(courseTypeList!=null && courseTypeList.size()>0){
                            for (int i=0;i<courseTypeList.size();i++){
                                if(courseTypeList.get(i).getValue()==mPartnerList.get(position).getCourseType()){
                                    if(courseTypeList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY",mPartnerList.get(position));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }

                }
            });
        }else{
            mPartnerNoDataView.setVisibility(View.GONE);
            mPartnerGridView.setVisibility(View.GONE);
            partner_class_title.setVisibility(View.GONE);
            partner_class_more_btn.setVisibility(View.GONE);
        }

    }

    public void refreshMultiPartnerData(){
        if(mMultiPartnerList!=null && mMultiPartnerList.size()>0){
            mMultiPartnerNoDataView.setVisibility(View.GONE);
            mPartnerMultiGridView.setVisibility(View.VISIBLE);
            partner_multi_class_title.setVisibility(View.VISIBLE);
            partner_multi_class_more_btn.setVisibility(View.VISIBLE);
            HomePartnerAdapter mPartnerAdapter = new HomePartnerAdapter(getActivity(), mMultiPartnerList);
            mPartnerMultiGridView.setAdapter(mPartnerAdapter);
            mPartnerMultiGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    if(mMultiPartnerList!=null && mMultiPartnerList.size()>position) {
                        Intent intent=new Intent();
                        List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(courseTypeList!=null && courseTypeList.size()>0){
                            for (int i=0;i<courseTypeList.size();i++){
                                if(courseTypeList.get(i).getValue()==mMultiPartnerList.get(position).getCourseType()){
                                    if(courseTypeList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY",mMultiPartnerList.get(position));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        }else{
            mMultiPartnerNoDataView.setVisibility(View.GONE);
            mPartnerMultiGridView.setVisibility(View.GONE);
            partner_multi_class_title.setVisibility(View.GONE);
            partner_multi_class_more_btn.setVisibility(View.GONE);
        }

    }

    public void refreshAdData() {
        List<String> images = new ArrayList<>();
        if(mAdList!=null && mAdList.size()>0){
            for (int i=0;i<mAdList.size();i++){
                images.add(mAdList.get(i).getImageUrl());
            }
        }else{
            images.add("banner");
        }

        mBanner.setBannerStyle(0);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(3500);
        mBanner.setIndicatorGravity(7);
        //设置监听
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                if(FastClickUtil.isTooFast()){
                    return;
                }
                if(mAdList!=null && position < mAdList.size()) {
                    BannerEntity bannerEntity = mAdList.get(position);
                    if(bannerEntity!=null && bannerEntity.getType()==1){
                        if(bannerEntity.getCourseType()>0){
                            Intent intent=new Intent();
                            List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                            if(courseTypeList!=null && courseTypeList.size()>0){
                                for (int i=0;i<courseTypeList.size();i++){
                                    if(courseTypeList.get(i).getValue()==bannerEntity.getCourseType()){
                                        if(courseTypeList.get(i).getName().contains("陪练")){
                                            intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                        }else if(courseTypeList.get(i).getName().contains("直播")){
                                            intent.setClass(getContext(), LiveClassDetailActicity.class);
                                        }else if(courseTypeList.get(i).getName().contains("精品")){
                                            intent.setClass(getContext(), QualityClassDetailActicity.class);
                                        }else{
                                            intent.setClass(getContext(), VideoClassDetailActicity.class);
                                        }
                                    }
                                }
                            }
                            BaseCourseEntity baseCourseEntity=new BaseCourseEntity();
                            baseCourseEntity.setCourseId(""+mAdList.get(position).getCourseId());
                            baseCourseEntity.setCourseName(mAdList.get(position).getCourseName());
                            intent.putExtra("INTENT_COMMAN_DATA_KEY",baseCourseEntity);
                            if (intent.getComponent() != null) {
                                startActivity(intent);
                            }
                        }
                    }else if(bannerEntity!=null && bannerEntity.getType()==9){
                        Intent intent = new Intent();
                        intent.setClass(getContext(), BaseWebviewActivity.class);
                        intent.putExtra("INTENT_NAME_KEY",getActivity().getString(R.string.banner_detail));
                        intent.putExtra("WEBVIEW_URL_KEY",mAdList.get(position).getJumpUrl());
                        startActivity(intent);
                    }

                }
            }
        });
        mBanner.start();
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String url = (String) path;
            if(url.equals("banner")){
                GlideUtil.displayImg(context,R.mipmap.default_course_bg,imageView,R.mipmap.default_course_bg);
            }else{
                GlideUtil.displayImg(context,url,imageView,R.mipmap.default_course_bg);
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new RoundImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

    public void refreshRecommendData() {
        if(mRecommendList!=null && mRecommendList.size()>0){
            mRecommendNoDataView.setVisibility(View.GONE);
            mRecommendListView.setVisibility(View.VISIBLE);
            recommend_title.setVisibility(View.VISIBLE);
            recommend_more_btn.setVisibility(View.VISIBLE);

            HomeRecommendAdapter mRecommendAdapter = new HomeRecommendAdapter(getActivity());
            mRecommendAdapter.setmList(mRecommendList);
            mRecommendListView.setAdapter(mRecommendAdapter);
            mRecommendListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    if(mRecommendList!=null && mRecommendList.size()>position) {
                        Intent intent=new Intent();
                        List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(courseTypeList!=null && courseTypeList.size()>0){
                            for (int i=0;i<courseTypeList.size();i++){
                                if(courseTypeList.get(i).getValue()==mRecommendList.get(position).getCourseType()){
                                    if(courseTypeList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY",mRecommendList.get(position));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        }else{
            mRecommendNoDataView.setVisibility(View.GONE);
            mRecommendListView.setVisibility(View.GONE);
            recommend_title.setVisibility(View.GONE);
            recommend_more_btn.setVisibility(View.GONE);
        }

    }

    @Override
    public void getHomeInfoSuccess(HomeTotalEntity homeTotalEntity) {
        LoadlingDialog.hideDialogForLoading();
        mPullToRefreshView.onHeaderRefreshComplete();
        mPartnerList = new ArrayList<>();
        if(homeTotalEntity!=null && homeTotalEntity.getOneByOneCourseList()!=null && homeTotalEntity.getOneByOneCourseList().getResultList()!=null)
            mPartnerList.addAll(homeTotalEntity.getOneByOneCourseList().getResultList());

        mMultiPartnerList = new ArrayList<>();
        if(homeTotalEntity!=null && homeTotalEntity.getOneByMultiCourseList()!=null && homeTotalEntity.getOneByMultiCourseList().getResultList()!=null)
            mMultiPartnerList.addAll(homeTotalEntity.getOneByMultiCourseList().getResultList());


        mHotLiveList = new ArrayList<>();
        if(homeTotalEntity!=null && homeTotalEntity.getTopLiveCourseList()!=null && homeTotalEntity.getTopLiveCourseList().getResultList()!=null)
            mHotLiveList.addAll(homeTotalEntity.getTopLiveCourseList().getResultList());


        mMasterList = new ArrayList<>();
        if(homeTotalEntity!=null && homeTotalEntity.getMasteringCourseList()!=null && homeTotalEntity.getMasteringCourseList().getResultList()!=null)
            mMasterList.addAll(homeTotalEntity.getMasteringCourseList().getResultList());

        mRecommendList = new ArrayList<>();
        if(homeTotalEntity!=null && homeTotalEntity.getRecommendCourseList()!=null && homeTotalEntity.getRecommendCourseList().getResultList()!=null)
            mRecommendList.addAll(homeTotalEntity.getRecommendCourseList().getResultList());

        mAdList = new ArrayList<>();
        if(homeTotalEntity!=null && homeTotalEntity.getBannerList()!=null)
            mAdList.addAll(homeTotalEntity.getBannerList());


        refreshAdData();
        refreshPartnerData();
        refreshMultiPartnerData();
        refreshHotLiveData();
        refreshMasterData();
        refreshRecommendData();
    }

    @Override
    public void getHomeInfoFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        mPullToRefreshView.onHeaderRefreshComplete();
        refreshAdData();
        refreshPartnerData();
        refreshMultiPartnerData();
        refreshHotLiveData();
        refreshMasterData();
        refreshRecommendData();
    }

    @Override
    public void getUnreadCountSuccess(String strCount) {
        int count = new Integer(strCount);
        if (count > 0) {
            unreadTv.setVisibility(View.VISIBLE);
            if(count>9) {
                unreadTv.setText( "9+");
            }else{
                unreadTv.setText( "" + count);
            }
        } else {
            unreadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUnreadCountFail(int code, String msg) {
        unreadTv.setVisibility(View.GONE);
    }

    @Override
    public void createMeetingRoomSuccess(String msg) {

    }

    @Override
    public void createMeetingRoomFail(int code, String msg) {

    }

    @Override
    public void getMeetingRoomSuccess(String msg) {

    }

    @Override
    public void getMeetingRoomFail(int code, String msg) {

    }

    @Override
    public void getTxSignSuccess(String msg) {

    }

    @Override
    public void getTxSignFail(int code, String msg) {

    }

    @Override
    public void destroyMeetingRoomSuccess(String msg) {

    }

    @Override
    public void destroyMeetingRoomFail(int code, String msg) {

    }

    @Override
    public void getMeetingListSuccess(MeetingTestEntity[] entityArry) {

    }

    @Override
    public void getMeetingListFail(int code, String msg) {

    }

    @Override
    public void getLiveListSuccess(LiveInfoEntity[] mLiveList) {
        if (mLiveList != null && mLiveList.length > 0) {
            if (mLiveList.length > 1) {
                final LiveInfoEntity liveInfoEntity0 = mLiveList[0];
                if (liveInfoEntity0 != null && liveInfoEntity0.getCourseId()>0) {
                    showContinueLiveDialog(liveInfoEntity0);
                }
                for (int i = 0; i < mLiveList.length; i++) {
                    if(i>0){
                        LiveInfoEntity liveInfoEntity = mLiveList[i];
                        if(liveInfoEntity.getCourseId()>0){
                            mMeetingTestPresenter.destroyMeetingRoom(""+liveInfoEntity.getCourseId());
                        }
                    }
                }
            } else {
                final LiveInfoEntity liveInfoEntity = mLiveList[0];
                if (liveInfoEntity != null && liveInfoEntity.getCourseId()>0) {
                    showContinueLiveDialog(liveInfoEntity);
                }
            }
        }
    }

    @Override
    public void getLiveListFail(int code, String msg) {

    }

    @Override
    public void getMeetingDetailSuccess(MeetingTestDetailEntity entity, String videoId, String roomId) {

    }

    @Override
    public void getMeetingDetailFail(int code, String msg) {

    }

    private void showContinueLiveDialog(final LiveInfoEntity liveInfoEntity) {
        new BaseDialog.Builder(getActivity())
                .setTitle(R.string.live_dialog_title)
                .setMessage(R.string.live_dialog_message)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent=new Intent();
                        List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(courseTypeList!=null && courseTypeList.size()>0){
                            for (int i=0;i<courseTypeList.size();i++){
                                if(courseTypeList.get(i).getValue()==liveInfoEntity.getCourseType()){
                                    if(courseTypeList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if(courseTypeList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        BaseCourseEntity courseEntity=new BaseCourseEntity();
                        courseEntity.setCourseId(""+liveInfoEntity.getCourseId());
                        if(liveInfoEntity.getCourseName()!=null)
                            courseEntity.setCourseName(liveInfoEntity.getCourseName());
                        intent.putExtra("INTENT_COMMAN_DATA_KEY",courseEntity);
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mMeetingTestPresenter.destroyMeetingRoom(""+liveInfoEntity.getCourseId());
                    }
                })
                .create()
                .show();
    }

    public void refreshData(){
        LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        getHomeInfo();
        getUnreadNoticeCount();
    }

    @Override
    protected void initEvent() {
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        msgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), NoticeListActivity.class);
                startActivity(intent);
            }
        });

        mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                getHomeInfo();
            }
        });

        mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
        instrumentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChooseInstrumentActivity.class);
                startActivityForResult(intent,10090);
            }
        });

        hot_live_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.hot_live));
                intent.putExtra("INTENT_ID_KEY",3);
                intent.putExtra("INTENT_TYPE_KEY",3);
                intent.setClass(getActivity(), BaseSingleClassListActivity.class);
                startActivity(intent);
            }
        });

        recommend_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.recommend_class_list));
                intent.putExtra("INTENT_ID_KEY",4);
                intent.putExtra("INTENT_TYPE_KEY",4);
                intent.setClass(getActivity(), ClassGridListActivity.class);
                startActivity(intent);
            }
        });

        master_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.master_class_list));
                List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
                if(courseTypeList!=null && courseTypeList.size()>0){
                    for (int i=0;i<courseTypeList.size();i++){
                        if(courseTypeList.get(i).getName().contains("名师大咖")){
                            intent.putExtra("INTENT_ID_KEY",courseTypeList.get(i).getValue());
                            intent.putExtra("INTENT_TYPE_KEY",2);
                        }
                    }
                }
                intent.setClass(getActivity(), ClassGridListActivity.class);
                startActivity(intent);
            }
        });
        partner_class_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), PartnerClassActivity.class);
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.partner_class_more));
                List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                if(courseTypeList!=null && courseTypeList.size()>0){
                    for (int i=0;i<courseTypeList.size();i++){
                        if(courseTypeList.get(i).getName().contains("单人")){
                            intent.putExtra("INTENT_ID_KEY",courseTypeList.get(i).getValue());
                            intent.putExtra("INTENT_TYPE_KEY",1);
                        }
                    }
                }
                startActivity(intent);
            }
        });
        partner_multi_class_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), PartnerClassActivity.class);
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.partner_multi_class_more));
                List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                if(courseTypeList!=null && courseTypeList.size()>0){
                    for (int i=0;i<courseTypeList.size();i++){
                        if(courseTypeList.get(i).getName().contains("多人")){
                            intent.putExtra("INTENT_ID_KEY",courseTypeList.get(i).getValue());
                            intent.putExtra("INTENT_TYPE_KEY",1);
                        }
                    }
                }
                startActivity(intent);
            }
        });


    }

    private void getHomeInfo(){
        mHomePresenter.getHomeList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""));
    }

    private void getLiveList(){
        if(mHomePresenter!=null){
            mHomePresenter.getLiveList();
        }
    }

    private void getUnreadNoticeCount(){
        if(mHomePresenter!=null){
            mHomePresenter.getUnreadNoticeCount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mBanner!=null){
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }



    @Override
    public void onResume() {
        super.onResume();
        getUnreadNoticeCount();
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10090 && resultCode == 10090) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).refreshInstrumentInfo(1);
            } else {
                ((HomeActivity) getActivity()).refreshInstrumentInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * HomeActivity's form: reloads the instrument label, the home lists and the notice count.
     */
    public void refreshInstrumentInfo() {
        refreshInstrumentInfo(1);
    }

    public void refreshInstrumentInfo(int type){
        TextView instrumentNameTv = (TextView) findViewById(R.id.instrument_text);
        instrumentNameTv.setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
        if(type==1){
            refreshData();
        }else{
            getHomeInfo();
        }
    }
}
