/*
 * Hosts the course tabs: a scrollable RefreshTabLayout above a ViewPager whose pages are
 * ClassViewItemView fragments, one per course type. obtainData shows a loading dialog and asks
 * CourseTypePresenter for the extended type list. The success callback caches the result in
 * preferences and then calls makeFakeData; the failure callback calls makeFakeData directly.
 * makeFakeData builds the tab list from the preference caches, and refreshTabData then rebuilds
 * tabs and pages from it. The instrument bar opens ChooseInstrumentActivity, and scrolling the tab
 * strip to its right edge triggers a fresh load.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeList;
import com.syrovio.garden.android.presenter.CourseTypePresenter;
import com.syrovio.garden.android.presenter.iview.ICourseTypeView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.SearchActivity;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.RefreshTabLayout;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment implements ICourseTypeView {
    /**
     * Tab source built by makeFakeData. refreshTabData iterates it, so it must be set before any
     * rebuild.
     */
    private List<BaseCourseTypeEntity> mClassTabList;//课程标签
    private CourseTypePresenter mCourseTypePresenter;
    /**
     * Pages in tab order. ServiceViewAdapter reads this field on every call, so assigning a new
     * list is picked up by the pager.
     */
    private List<ClassViewItemView> mClassViewList = new ArrayList<>();//内容列表
    private RefreshTabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout instrumentRl;
    private RelativeLayout searchRl;
    ColorStateList hover_color;
    ColorStateList normal_color;
    /**
     * Index of the last tab clicked through its custom tab view.
     */
    private int curIndex = 0;//当前的tab默认为课程的第一个

    public ClassFragment() {
        // Required empty public constructor
    }

    public static ClassFragment newInstance(String param1) {
        ClassFragment fragment = new ClassFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_class;
    }

    @Override
    protected void initView() {
        Resources resource = getResources();
        hover_color = resource.getColorStateList(R.color.login_bg_color);
        normal_color = resource.getColorStateList(R.color.login_primary_color);
        // The presenter gets this fragment as its ICourseTypeView, so its results arrive through
        // the Success and Fail callbacks below.
        mCourseTypePresenter = new CourseTypePresenter(this);
        tabLayout = (RefreshTabLayout) findViewById(R.id.tableLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
        searchRl = (RelativeLayout) findViewById(R.id.top_search_rl);
    }

    /*切换tab头部数据*/
    public void refreshTabData() {
        mClassViewList = new ArrayList<>();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();

        //清除历史Fragment
        FragmentTransaction curTransaction  = getChildFragmentManager().beginTransaction();
        // Every child fragment is removed first. FragmentPagerAdapter looks pages up in the child
        // FragmentManager by a tag built from the pager id and position, so a leftover fragment
        // would be reused for its position instead of the new ClassViewItemView.
        if (curTransaction != null ) {
            List<Fragment> fragmentList = this.getChildFragmentManager().getFragments();
            if(!fragmentList.isEmpty()){
                for(int i = 0;i < fragmentList.size();i++){
                    if(fragmentList.get(i) != null ){
                        curTransaction.remove(fragmentList.get(i)).commitNowAllowingStateLoss();
                    }
                }
            }
        }

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for(int i = 0; i < mClassTabList.size(); i ++) {
            // Each page receives its tab's value and type. From makeFakeData, the 精品课 entry
            // carries type 1 and the first tab carries value -1000.
            ClassViewItemView ite =new ClassViewItemView(getActivity(), (MainActivity)getActivity(), this, mClassTabList.get(i).getValue(), mClassTabList.get(i).getType()); ;
            mClassViewList.add(ite);
            TabLayout.Tab  tab= tabLayout.newTab();
            tab.setCustomView(R.layout.fragment_tab_item);
            TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_item_title);
            // Only the first tab is styled as selected here, matching the pager's start at page 0.
            // Later style changes come from the OnTabSelectedListener.
            if (i == 0) {
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            } else {
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }
            tabTitle.setText(mClassTabList.get(i).getName());
            // The tab view's tag keeps the index, so the shared click handler finds its tab and
            // page from the clicked view.
            View parent = (View) tab.getCustomView().getParent();
            parent.setTag(i);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = (int) v.getTag();
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        // Selecting the tab fires the listener below, which restyles it, and
                        // setCurrentItem moves the pager to the same index.
                        tab.select();
                    }
                    curIndex = i;
                    viewPager.setCurrentItem(i);
                }
            });
            tabLayout.addTab(tab);
        }
        // Swaps text color and background between the selected and unselected looks. Reselecting a
        // tab changes nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift the scroller task starts watching the strip's scrolling.
                // Returning false leaves the touch to TabLayout's own handling.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    tabLayout.startScrollerTask();
                }
                return false;
            }
        });
        //监听 tabLayout 的停止滚动事件
        tabLayout.setOnScrollStopListner(new RefreshTabLayout.OnScrollStopListner() {
            @Override
            public void onScrollToRightEdge() {
                //滑到尾部 重新加载数据
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Reached only when FastClickUtil lets the edge event through, so quick repeated
                // edge hits do not each start a reload.
                refreshTabAndList();
            }

            @Override
            public void onScrollToLeftEdge() {
                //滑到头部
            }

            @Override
            public void onScrollToMiddle() {
                //滑到中部

            }

            @Override
            public void onScrollStoped() {
                //停止滚动

            }
        });

        // A new adapter on every rebuild makes the pager request its pages again from the fresh
        // mClassViewList.
        viewPager.setAdapter(new ServiceViewAdapter(getChildFragmentManager()));

    }

    @Override
    protected void obtainData() {
        // The dialog is hidden in both ext-list callbacks. The instrument label below falls back
        // to the instrument string resource when no name has been saved.
        LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        mCourseTypePresenter.getCourseTypeExtList();
        ((TextView)findViewById(R.id.instrument_text)).setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
    }

    public void makeFakeData() {
        // The list is rebuilt from scratch in this order: the fixed 我的课程 tab with value -1000,
        // then the 精品课 entry from KEY_COURSE_TYPE_LIST, then every entry of
        // KEY_COURSE_TYPE_EXT_LIST. Example: a type cache of [直播课, 精品课] and an ext cache of [A, B]
        // give the tabs 我的课程, 精品课, A, B.
        mClassTabList = new ArrayList<>();
        List<BaseCourseTypeEntity> dataList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
        List<BaseCourseTypeEntity> dataList1 = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        BaseCourseTypeEntity b = new BaseCourseTypeEntity();
        b.setName("我的课程");
        b.setValue(-1000);
        mClassTabList.add(b);
        if(dataList1 != null && dataList1.size() > 0) {
            for (int i = 0; i < dataList1.size(); i ++) {
                // Only an entry whose name equals 精品课 exactly is taken, and it is marked with type
                // 1 before being added.
                if (dataList1.get(i).getName().equals("精品课")) {//目前只有精品课
                    dataList1.get(i).setType(1);
                    mClassTabList.add(dataList1.get(i));

                }
            }
        }


        // The ext entries come from preferences, so after a failed request the tabs use whatever
        // ext list was stored last.
        mClassTabList.addAll(dataList);
        refreshTabData();
    }

    @Override
    protected void initEvent() {
        instrumentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent it = new Intent();
                it.setClass(getActivity(), ChooseInstrumentActivity.class);
                // Request code 10090 pairs with onActivityResult, which acts only when the result
                // code is also 10090.
                startActivityForResult(it, 10090);
            }
        });
        findViewById(R.id.top_search_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent it = new Intent();
                it.setClass(getActivity(), SearchActivity.class);
                startActivity(it);

            }
        });
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                Intent it = new Intent();
                it.setClass(getActivity(), SearchActivity.class);
                startActivity(it);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page span covers the time between
        // resume and pause.
        MobclickAgent.onPageStart("ClassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClassFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // When both codes are 10090, MainActivity.refreshInstrumentInfo is called with 3. Any
        // other combination goes to the default handling.
        if(requestCode == 10090 && resultCode == 10090) {//返回刷新
            ((MainActivity)getActivity()).refreshInstrumentInfo(3);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /*刷新乐器信息*/
    public void refreshInstrumentInfo() {
        ((TextView)findViewById(R.id.instrument_text)).setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
        // Rebuilds from the current mClassTabList without a network request, so makeFakeData must
        // already have run.
        refreshTabData();
    }


    @Override
    public void getCourseTypeExtListSuccess(BaseCourseTypeList codeList) {
        LoadlingDialog.hideDialogForLoading();
        // The result is stored before makeFakeData runs, because makeFakeData reads it back from
        // preferences rather than from codeList.
        PreferenceUtil.setDataList(getActivity(), "KEY_COURSE_TYPE_EXT_LIST", codeList.getCodeList());
        makeFakeData();
    }

    @Override
    public void getCourseTypeExtListFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
        // On failure the tabs are still built, from whatever the caches already hold.
        makeFakeData();
    }

    /**
     * Only the ext list is requested in this class, so the plain course-type callbacks do nothing.
     */
    @Override
    public void getCourseTypeListSuccess(BaseCourseTypeList codeList) {

    }

    @Override
    public void getCourseTypeListFail(int code, String msg) {

    }


    public void refreshTabAndList() {
        // Repeats the request made by obtainData but does not refresh the instrument label. The
        // callbacks then rebuild the tabs and pages.
        LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        mCourseTypePresenter.getCourseTypeExtList();
    }


    /**
     * Pages come from the current mClassViewList, and each ClassViewItemView is cast to Fragment
     * when it is handed to the pager.
     */
    public class ServiceViewAdapter extends FragmentPagerAdapter {

        public ServiceViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) mClassViewList.get(i);
        }

        @Override
        public int getCount() {
            return mClassViewList.size();
        }

    }
}
