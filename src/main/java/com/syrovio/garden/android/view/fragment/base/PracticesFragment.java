/*
 * Shows practice categories as tabs over a ViewPager. initView shows a loading dialog and asks
 * PractisePresenter for the category list. The success callback turns each entity's name into a
 * tab title, installs a pager adapter over those titles and links the TabLayout to the pager. The
 * failure callback only dismisses the dialog and shows the message. Each page is a
 * PracticeFragment built by getFragment with an empty argument bundle.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PracticesFragment extends BaseFragment implements IPractiseView {
    @BindView(R.id.base_vp)
    protected ViewPager viewPager;
    @BindView(R.id.base_tab_layout)
    protected TabLayout tabLayout;
    protected List<String> titles = new ArrayList<>();
    private BaseFragment fragment;
    protected BaseFragment[] fragments;
    private PractisePresenter practisePresenter;
    private List<PianoPurposeEntity> pianoPurposeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.base_tabs;
    }

    @Override
    protected void initView() {
        // The dialog stays up until one of the two presenter callbacks dismisses it.
        showLoadingDialog();
        practisePresenter = new PractisePresenter(this);
        practisePresenter.getPracticeTitle();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void getPracticeTitleSuccess(PianoPurposeEntity[] pianoPurposeEntityList) {
        dismissLoadingDialog();
        pianoPurposeList = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the received array, so adding or
        // removing items on this list would throw.
        pianoPurposeList = Arrays.asList(pianoPurposeEntityList);
        // Cleared first so a repeated success call does not append a second set of titles. The
        // adapter holds this same list, so its page count and titles follow any later change to
        // it.
        titles.clear();
        for (int i = 0; i < pianoPurposeList.size(); i++) {
            titles.add(pianoPurposeList.get(i).getName());
        }
        viewPager.setAdapter(new BaseTabPagerAdapter(getChildFragmentManager(), titles));
        if (index >= 0 && index < viewPager.getChildCount()) {
            viewPager.setCurrentItem(index);
        }
        // Called after the adapter is set so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void getPracticeTitleFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }


    /**
     * Page count and titles both come from the titles list, and pages come from getFragment.
     * FragmentPagerAdapter keeps created fragments in the child FragmentManager, so getItem runs
     * only for positions that have none yet.
     */
    class BaseTabPagerAdapter extends FragmentPagerAdapter {
        protected List<String> titles;

        public BaseTabPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            LogUtil.i("getItem======" + position);
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Page selected after the adapter is set; it starts at 0 and nothing here changes it.
     */
    private int index = 0;

    /**
     * Stores each new fragment in the shared field before returning it, so the field holds the
     * last page created. Every position gets a new PracticeFragment with an empty Bundle.
     */
    public Fragment getFragment(int position) {
        fragment = null;
        Bundle bundle = new Bundle();
        if (position != 0) {
            fragment = new PracticeFragment();
        } else {
            fragment = new PracticeFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

}
