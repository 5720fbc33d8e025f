/*
 * Shows practice catalogs as tabs over a pager of PracticeListFragment pages, with arrow buttons
 * that step between tabs and a search field. obtainData shows a loading dialog and asks the
 * presenter for the root catalog. The success callback builds the titles and a pager adapter that
 * creates one page per tab from tabList, and the tab listener keeps itemSelected in step with the
 * selection. A keyboard search, or the fragment becoming visible again, passes the stored search
 * text to the selected tab's page.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PracticeFragment extends BaseFragment implements IPractiseView {

    private PractisePresenter mPractisePresenter;
    @BindView(R.id.base_tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.base_vp)
    protected ViewPager viewPager;
    private BaseTabPagerAdapter baseTabPagerAdapter;
    private List<PractiseRootEntity> tabList = new ArrayList<>();
    private List<String> nameTabList = new ArrayList<>();
    /**
     * Index of the selected tab, kept in step by onTabSelected and used to choose the list page
     * that receives the search.
     */
    private int itemSelected = 0;


    /**
     * This fragment only stores and returns a listener of this type.
     */
    public interface SearchListener {
        void search(String str);
    }

    private SearchListener searchListener;
    @BindView(R.id.fragment_practice_search_edit)
    EditText mSearchEdit;
    /**
     * Last search text, trimmed, and null before the first search. It goes to the selected page,
     * and into the arguments of pages created later.
     */
    private String search;

    /**
     * Before the tabs load, nameTabList is empty, so both arrows only show a toast. Selecting a
     * tab fires onTabSelected, which sets itemSelected to the same index.
     */
    @OnClick({R.id.practice_left_more_icon, R.id.practice_right_more_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.practice_left_more_icon:
                // At tab 0 nothing moves. From tab 2 the arrow selects tab 1 and slides the
                // indicator there.
                if (itemSelected > 0) {
                    itemSelected--;
                    if (itemSelected < nameTabList.size() && itemSelected >= 0) {
                        LogUtil.d("wxl left" + itemSelected);
                        tabLayout.getTabAt(itemSelected).select();
                        tabLayout.setScrollPosition(itemSelected, 1f, true);

                    } else {
                        ToastUtil.show("到头了!");
                        return;
                    }
                } else {
                    ToastUtil.show("到头了!");
                    return;
                }
                break;
            case R.id.practice_right_more_icon:
                // The value is raised first and rolled back on failure. With 3 tabs and tab 2
                // selected it becomes 3, fails the bound check, returns to 2 and shows a toast.
                itemSelected++;
                if (itemSelected < nameTabList.size()) {
                    LogUtil.d("wxl right" + itemSelected);
                    tabLayout.getTabAt(itemSelected).select();
                    tabLayout.setScrollPosition(itemSelected, 1f, true);

                } else {
                    itemSelected--;
                    ToastUtil.show("暂无更多!");
                    return;
                }
                break;
        }
    }


    public SearchListener getSearchListener() {
        return searchListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;

    }

    @Override
    protected void initView() {
        mPractisePresenter = new PractisePresenter(this);

    }

    @Override
    protected void obtainData() {
        showLoadingDialog();
        mPractisePresenter.getPractiseRootList();
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索功能在这里实现
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //判断键盘是否在最上层
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The search runs only while an input method is active. The search action is
                    // consumed either way, while other editor actions return false and get default
                    // handling.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        search = mSearchEdit.getText().toString().trim();
                        // Only the selected tab's page gets the search, and it is skipped if the
                        // pager has not created that page yet.
                        PracticeListFragment current = currentListFragment();
                        if (current != null) {
                            current.res(search);
                        }
                    }

                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practise;
    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity practiseItemEntity, boolean isFooter) {

    }

    @Override
    public void getPractiseItemFail(int code, String errorMsg) {

    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity practiseItemEntity) {

    }

    @Override
    public void getPractiseItemDetailFail(int code, String errorMsg) {

    }

    /**
     * tabList and nameTabList are rebuilt in the same order, so pager position n, its title and
     * the catalog entry used by getFragment all match. The listener is set before
     * setupWithViewPager, which creates the tabs from the adapter's titles.
     */
    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] practiseTabEntity) {
        dismissLoadingDialog();

        tabList.clear();
        tabList.addAll(Arrays.asList(practiseTabEntity));
        nameTabList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            nameTabList.add(tabList.get(i).getCatalogLabel());
        }
        baseTabPagerAdapter = new BaseTabPagerAdapter(getChildFragmentManager(), nameTabList);
        viewPager.setAdapter(baseTabPagerAdapter);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                itemSelected = tab.getPosition();
                // The custom tab view is inflated on first use. Selected and unselected tabs
                // differ only in text style.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tablayout);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.item_tab);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                textView.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tablayout);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.item_tab);
                textView.setTextAppearance(mContext, R.style.BaseTabLayoutTextStyle);
                textView.setText(tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getPractiseRootFail(int code, String errorMsg) {
        // Tabs from an earlier successful load stay in place.
        dismissLoadingDialog();
    }


    /**
     * Pages are made on demand.
     */
    class BaseTabPagerAdapter extends FragmentPagerAdapter {

        protected List<String> titles;


        public BaseTabPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }


        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no page for this
         * position; otherwise it reuses the stored page.
         */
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
     * Each page's arguments hold the catalog code as typeId, the label as name and the current
     * search text. position must be inside the tabList filled by getPractiseRootSuccess.
     */
    private Fragment getFragment(int position) {
        Bundle data = null;
        BaseFragment fragment = null;

        data = new Bundle();
        fragment = new PracticeListFragment();
        data.putString("typeId", tabList.get(position).getCatalogCode());
        data.putString("name", tabList.get(position).getCatalogLabel());
        data.putString("search", search);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * The page the pager holds for the selected tab, or null when it has not been created yet.
     */
    private PracticeListFragment currentListFragment() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return null;
        }
        // Looks the page up by the tag FragmentPagerAdapter gives its pages, built from the
        // pager's view id and the position.
        Fragment f = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + itemSelected);
        return f instanceof PracticeListFragment ? (PracticeListFragment) f : null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the selected page is reloaded with the stored search text.
        if (!hidden) {
            PracticeListFragment current = currentListFragment();
            if (current != null) {
                current.res(search);
            }
        }
    }
}
