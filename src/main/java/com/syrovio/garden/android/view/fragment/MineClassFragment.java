/*
 * Builds a fixed set of three course tabs, each backed by a MineClassViewItemView page in a
 * ViewPager linked to a TabLayout. obtainData calls makeFakeData, which fills mClassTabList and
 * then calls refreshTabData. refreshTabData clears the old tabs and child fragments, creates one
 * page and one custom tab view per entry, installs the pager adapter and selects curIndex.
 * initView must run first, because refreshTabData uses the colors and views it looks up. curIndex
 * is static and is set by newInstance, so the last value given is shared by every instance.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.syrovio.garden.android.view.activity.MineClassListActicity;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineClassFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineClassFragment extends BaseFragment {
    /**
     * Text color of the selected tab; normal_color is used for the others.
     */
    ColorStateList hover_color;
    ColorStateList normal_color;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout instrumentRl;
    private RelativeLayout searchRl;
    /**
     * Set by newInstance and read by refreshTabData; it must be a valid tab index (0 to 2 here),
     * or getTabAt returns null and select() throws.
     */
    private static int curIndex;
    private List<BaseCourseTypeEntity> mClassTabList;
    private List<MineClassViewItemView> mClassViewList = new ArrayList<>();

    public MineClassFragment() {
        // Required empty public constructor
    }


    /**
     * Stores param1 in the arguments under "agrs1" and records index as the tab to open.
     */
    public static MineClassFragment newInstance(String param1, int index) {
        curIndex = index;
        MineClassFragment fragment = new MineClassFragment();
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
    protected void initView() {
        Resources resource1 = getResources();
        hover_color = resource1.getColorStateList(R.color.login_bg_color);
        normal_color = resource1.getColorStateList(R.color.login_primary_color);

        tabLayout = (TabLayout) findViewById(R.id.tableLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
        searchRl = (RelativeLayout) findViewById(R.id.top_search_rl);

    }

    /**
     * Rebuilds the tabs and pages from mClassTabList, so that list must already be filled.
     */
    public void refreshTabData() {
        mClassViewList = new ArrayList<>();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
        // Removes the existing child fragments so that the new adapter creates fresh pages instead
        // of finding old ones that FragmentPagerAdapter would reuse.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (fragmentTransaction != null) {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (!fragmentList.isEmpty()) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i) != null) {
                        fragmentTransaction.remove(fragmentList.get(i)).commitNowAllowingStateLoss();
                    }
                }
            }
        }
        // Moves the tab indicator when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (int i = 0; i < mClassTabList.size(); i++) {
            // The host activity must be a MineClassListActicity, or the cast throws
            // ClassCastException. Each tab's value and type are passed to its page.
            MineClassViewItemView itemView = new MineClassViewItemView(getActivity(), (MineClassListActicity) getActivity(), this, mClassTabList.get(i).getValue(), mClassTabList.get(i).getType());
            mClassViewList.add(itemView);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.fragment_tab_item);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_title);
            // Only the first tab starts highlighted; after that, the selection listener below
            // restyles tabs as they change.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }
            tv.setText(mClassTabList.get(i).getName());
            // The parent of the custom view is the tab's own view. Its tag holds the tab index so
            // the click handler can select both the tab and the page.
            View v = (View) tab.getCustomView().getParent();
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    TabLayout.Tab pTab = tabLayout.getTabAt(index);
                    if (pTab != null) {
                        pTab.select();
                    }
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addTab(tab);
        }

        // This listener only restyles tabs. A tap moves the pager through the click handler above,
        // and a swipe moves the tab through the page-change listener.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Set after the loop so the adapter sees the complete page list.
        viewPager.setAdapter(new ServiceViewAdapter(getChildFragmentManager()));
        tabLayout.getTabAt(curIndex).select();
        viewPager.setCurrentItem(curIndex);
    }

    @Override
    protected void obtainData() {
        makeFakeData();
    }

    /**
     * The tab list is built in code rather than loaded from anywhere. Each value is passed to its
     * page, and the three names come from string resources.
     */
    public void makeFakeData() {
        mClassTabList = new ArrayList<>();
        BaseCourseTypeEntity tab1 = new BaseCourseTypeEntity();
        tab1.setName(getString(R.string.all_class));
        tab1.setValue(-1000);
        BaseCourseTypeEntity tab2 = new BaseCourseTypeEntity();
        tab2.setName(getString(R.string.study_class));
        tab2.setValue(-1002);
        BaseCourseTypeEntity tab3 = new BaseCourseTypeEntity();
        tab3.setName(getString(R.string.finish_class));
        tab3.setValue(-1003);
        mClassTabList.add(tab1);
        mClassTabList.add(tab2);
        mClassTabList.add(tab3);
        refreshTabData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine_class;
    }

    /**
     * Serves pages straight from mClassViewList, whose size sets the page count. refreshTabData
     * replaces that list before installing a new adapter.
     */
    public class ServiceViewAdapter extends FragmentPagerAdapter {
        public ServiceViewAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public Fragment getItem(int i) {
            return mClassViewList.get(i);
        }

        @Override
        public int getCount() {
            return mClassViewList.size();
        }
    }
}
