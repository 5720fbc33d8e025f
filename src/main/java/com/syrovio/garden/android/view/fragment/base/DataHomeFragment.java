/*
 * Builds a three-page tab screen from the base_tabs layout, which holds a ViewPager and a
 * TabLayout. An adapter makes one fragment per page, and setupWithViewPager turns the adapter's
 * page titles into tabs. TITLES sets the page count, the tab labels and the offscreen limit.
 */
package com.syrovio.garden.android.view.fragment.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 资料 tab of HomeActivity: the learning material libraries, one page each — the score library,
 * the teaching materials and the AI practice pieces.
 */
public class DataHomeFragment extends BaseFragment {

    /**
     * The order must match the switch in getItem: index 0 is the song library, 1 the teaching
     * material and 2 the AI practice list.
     */
    private static final String[] TITLES = {"曲库", "教材", "AI陪练"};

    @Override
    protected int getLayoutId() {
        return R.layout.base_tabs;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.base_vp);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.base_tab_layout);
        // The limit equals the page count, so once all three pages are made, none of them is
        // destroyed while the user swipes.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // The child fragment manager ties the pages to this fragment's lifecycle. With this
        // behavior flag only the visible page reaches the resumed state, and the others stay
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new SongLibraryFragment();
                    case 1:
                        return new TeachingMaterialFragment();
                    // Position 2, and any position past it, gives the AI practice list.
                    default:
                        return new AIPracticeListFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
