/*
 * Shows the practise catalog as a row of tabs above a ViewPager, with one PractiseViewItemView
 * page for each root entry. obtainData shows a loading dialog and asks PractisePresenter for the
 * root list. getPractiseRootSuccess stores the entries and calls refreshTabData, which clears the
 * old tabs and child fragments, builds one page and one custom tab per entry, and installs a fresh
 * adapter. Tab selection restyles the tab views, and scrolling the tab strip to its right edge
 * fetches the roots again. The instrument label comes from preferences, and refreshInstrumentInfo
 * reloads only the pages that have already loaded.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseNodeEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.RefreshTabLayout;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PractiseFragment extends BaseFragment implements IPractiseView {
	private PractisePresenter mPractisePresenter;
	private RefreshTabLayout tabLayout;
	private ViewPager viewPager;
	private List<PractiseRootEntity> mPractiseTabEntity;
	/**
	 * Pages backing ServiceViewAdapter, with index i matching tab i and mPractiseTabEntity entry
	 * i; refreshTabData replaces the whole list on each rebuild.
	 */
	private List<PractiseViewItemView> mServiceViewList=new ArrayList<PractiseViewItemView>();;
	/**
	 * hover_color styles the selected tab title and normal_color styles the rest; both are read in
	 * initView.
	 */
	ColorStateList hover_color;
	ColorStateList normal_color;
	private RelativeLayout instrumentRl;
	/**
	 * Set to the position of the last tapped tab; nothing in this class reads it.
	 */
	private int curIndex = 0;
	/**
	 * Stores param1 under the key "agrs1"; nothing in this class reads that argument.
	 */
	public static PractiseFragment newInstance(String param1) {
		PractiseFragment fragment = new PractiseFragment();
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
		Resources resource = getResources();
		hover_color = resource.getColorStateList(R.color.login_bg_color);
		normal_color = resource.getColorStateList(R.color.login_primary_color);
		mPractisePresenter = new PractisePresenter(this);
		tabLayout = (RefreshTabLayout) findViewById(R.id.tableLayout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
	}

	//刷新列表中的内容和tab标签
	public void refreshTabData() {
		mServiceViewList=new ArrayList<PractiseViewItemView>();
		tabLayout.removeAllTabs();
		viewPager.removeAllViews();
		// Removes every existing child page before new ones are built. FragmentPagerAdapter looks
		// pages up by tag and reattaches one it finds instead of calling getItem, so a page left
		// from the previous list could appear at the new position.
		FragmentTransaction trans = getChildFragmentManager().beginTransaction();
		if (trans != null) {
			List<Fragment> fragments = getChildFragmentManager().getFragments();
			if (!fragments.isEmpty()) {
				for (int f = 0; f < fragments.size(); f++) {
					if (fragments.get(f)!=null) {
						trans.remove(fragments.get(f)).commitNowAllowingStateLoss();
					}
				}
			}
		}
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		//设置ViewPager页面切换监听
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		//设置tabItem
		for (int i = 0; i < mPractiseTabEntity.size(); i++) {
			// The catalog code must be a decimal integer string, or parseInt throws and the
			// rebuild stops partway; for example, "12" gives a page with typeId 12.
			PractiseViewItemView mPractiseItemView=new PractiseViewItemView(this.getActivity(),(BaseActivity)getActivity(),this,Integer.parseInt(mPractiseTabEntity.get(i).getCatalogCode()));
			mServiceViewList.add(mPractiseItemView);
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setCustomView(R.layout.fragment_tab_item);
			TextView tab_title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_title);
			// The first tab is styled as selected by hand because the selection listener is only
			// registered after the loop, so it does not fire for tabs added here.
			if (i == 0) {
				((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
				tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
			}else {
				((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
				tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
			}
			tab_title.setText(mPractiseTabEntity.get(i).getCatalogLabel());

			//注意tab.getCustomView()的父控件(tab_item_layout)才是tab项的真实控件，才能响应点击事件
			View tabItemLayout = (View) tab.getCustomView().getParent();
			tabItemLayout.setTag(i);
			tabItemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					TabLayout.Tab showTab = tabLayout.getTabAt(position);
					if (showTab != null) {
						showTab.select();
					}

					curIndex=position;
					//设置当前Item为所点击的Item项
					viewPager.setCurrentItem(position);
				}
			});
			tabLayout.addTab(tab);
		}
		// Gives the selected tab the hover colour and the chosen background, and returns the
		// unselected tab to the normal ones; reselecting changes nothing.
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
		// Starts the RefreshTabLayout scroll check when the finger lifts. Returning false lets
		// TabLayout still handle the touch.
		tabLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					tabLayout.startScrollerTask();
				}
				return false;
			}
		});
		tabLayout.setOnScrollStopListner(new RefreshTabLayout.OnScrollStopListner() {
			@Override
			public void onScrollStoped() {

			}
			@Override
			public void onScrollToMiddle() {

			}

			// Reaching the right edge fetches the root list again and rebuilds all tabs, skipped
			// when FastClickUtil reports a too-fast repeat.
			@Override
			public void onScrollToRightEdge() {
				if (FastClickUtil.isTooFast()) {
					return;
				}
				refreshTabAndList();
			}

			@Override
			public void onScrollToLeftEdge() {

			}
		});
		// A new adapter is set on each rebuild so the pager reads the new page count and list.
		viewPager.setAdapter(new ServiceViewAdapter(getChildFragmentManager()));
	}

	/**
	 * Maps pager position directly to mServiceViewList, reading the field at call time, so it
	 * always serves the latest list.
	 */
	public class ServiceViewAdapter extends FragmentPagerAdapter {

		public ServiceViewAdapter(FragmentManager fm) {
			super(fm);
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			return mServiceViewList.get(position);
		}


		@Override
		public int getCount() {
			return mServiceViewList.size();
		}
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_practise_main;
	}

	@Override
	protected void obtainData() {
		LoadlingDialog.showDialogForLoading(getActivity(),getString(R.string.loading_wait));
		mPractisePresenter.getPractiseRootList();
		TextView instrumentTv = (TextView) findViewById(R.id.instrument_text);
		// Shows the stored instrument name, or the default instrument string when the preference
		// is absent.
		instrumentTv.setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME",getString(R.string.instrument)));
	}

	@Override
	protected void initEvent() {
		instrumentRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isTooFast()) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(getActivity(), ChooseInstrumentActivity.class);
				// Request code 10090 is matched in onActivityResult.
				startActivityForResult(intent, 10090);
			}
		});
	}

	@Override
	public void getPractiseRootSuccess(PractiseRootEntity[] mPractiseRootEntity) {
		// Copies the array into a new list so refreshTabData works on the latest entries.
		mPractiseTabEntity=new ArrayList<>();
		mPractiseTabEntity.addAll(Arrays.asList(mPractiseRootEntity));
		LoadlingDialog.hideDialogForLoading();
		refreshTabData();
	}

	@Override
	public void getPractiseItemSuccess(PractiseItemPageEntity mServicePageEntity, boolean isLoadMore) {

	}

	@Override
	public void getPractiseItemFail(int errorCode, String msg) {

	}

	@Override
	public void getPractiseRootFail(int errorCode, String msg) {
		LoadlingDialog.hideDialogForLoading();
	}

	@Override
	public void getPractiseItemDetailSuccess(PractiseItemEntity mServiceItemEntity) {

	}

	@Override
	public void getPractiseItemDetailFail(int errorCode, String msg) {

	}

	@Override
	public void getPractiseNodeSuccess(PractiseNodeEntity[] mPractiseNodeEntity) {

	}

	@Override
	public void getPractiseNodeFail(int errorCode, String msg) {

	}
	@Override
	public void onResume() {
		super.onResume();
		// Starts analytics page timing; onPause ends it under the same page name.
		MobclickAgent.onPageStart("PractiseFragment"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PractiseFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when both the request code and the result code are 10090; any other result is
		// passed to the superclass. The host activity must be a MainActivity, or the cast throws.
		if (requestCode==10090&&resultCode==10090) {
			((MainActivity)getActivity()).refreshInstrumentInfo(4);
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	//更新乐器信息,并刷新已经加载好的详情页面列表
	public void refreshInstrumentInfo(){
		TextView instrumentTv = (TextView) findViewById(R.id.instrument_text);
		instrumentTv.setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME",getString(R.string.instrument)));
		for (int i=0;i<mServiceViewList.size();i++){
			if (mServiceViewList.get(i).isLoaded){
				mServiceViewList.get(i).refreshByParent();
			}
		}
	}

	//刷新tab和列表
	public void refreshTabAndList(){
		LoadlingDialog.showDialogForLoading(getActivity(),getString(R.string.loading_wait));
		mPractisePresenter.getPractiseRootList();
	}
}
