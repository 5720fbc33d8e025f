/*
 * A base activity that shows subclass-supplied fragments in a ViewPager with a linked TabLayout.
 * initView installs a pager adapter whose page count is the length of the geTitles array and whose
 * pages come from getFragment. onNewIntent reads an "index" extra to switch tabs when the activity
 * is reused.
 */
package com.syrovio.garden.android.view.activity.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabActivity extends BaseActivity {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected BaseFragment[] fragments;
    protected String[] titles;

    /**
     * Page to select: starts at 0 and is replaced by onNewIntent's "index" extra.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_tab;
    }

    @Override
    protected void initView() {
        //初始化viewPager
        viewPager = (ViewPager) findViewById(R.id.base_vp);
        //初始化tabLayout
        tabLayout = (TabLayout) findViewById(R.id.base_tab_layout);

        viewPager.setAdapter(new BaseTabPagerAdapter(getSupportFragmentManager(), geTitles()));

        if (index >= 0 && index < viewPager.getChildCount()) {
            viewPager.setCurrentItem(index);
        }

        // Called after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    protected abstract String[] geTitles();

    /**
     * Called by the pager adapter for positions 0 up to the number of titles minus one.
     */
    protected abstract Fragment getFragment(int index);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives -1, which fails the range check and leaves the current tab.
        index = intent.getIntExtra("index", -1);
        // Before initView runs the pager is null, so only index is stored and initView applies it
        // later.
        if (viewPager != null) {
            if (index >= 0 && index < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Non-static inner class so getItem can reach the activity's getFragment.
     */
    class BaseTabPagerAdapter extends FragmentPagerAdapter {
        protected String[] titles;

        public BaseTabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so geTitles must not return null.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];

        }
    }
}
