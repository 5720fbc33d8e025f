/*
 * Shows a pull-to-refresh list of practice entries built in memory from a type id, with header
 * buttons that open the instrument-choice and search screens. The base fragment's hooks drive it:
 * setContentLayout names the layout, initView binds the views and list adapter, obtainData fills
 * mListData through fakeData, and initEvent wires the header buttons. fakeData and refreshListData
 * swap mListData and the adapter together, and the row click listener reads that field only when a
 * row is tapped. Picking an instrument comes back through onActivityResult to the host
 * MainActivity, and refreshInstrumentInfo rereads the chosen instrument name from preferences.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ShowItemEntity;
import com.syrovio.garden.android.txplayer.main.demo.SuperPlayerActivity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.SearchActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ShowFragmenAdapter;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShowFragment extends BaseFragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView refreshView;
	private ShowFragmenAdapter mAdapter;
	private ListView mListView;
	private View noDataView;
	private ViewPager viewPager;
	private List<ShowViewItemView> mShowViewList = new ArrayList<>();
	private List<ShowItemEntity> mListData = new ArrayList<>();
	private RelativeLayout instrumentRl;
	private Context mContext = getActivity();
	public BaseActivity parentActivity = (BaseActivity) getActivity();
	/**
	 * Selects which fakeData branch fills the list; the default "2001" yields three entries.
	 */
	private String typeId = "2001";
	private RelativeLayout searchRl;
	ColorStateList hover_color;
	ColorStateList normal_color;

	/**
	 * Factory that stores param1 in the arguments bundle under the key "agrs1".
	 */
	public static ShowFragment newInstance(String param1) {
		ShowFragment fragment = new ShowFragment();
		Bundle args = new Bundle();
		args.putString("agrs1", param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	protected void initView() {
		Resources resources = getResources();
		hover_color = resources.getColorStateList(R.color.login_bg_color);
		normal_color = resources.getColorStateList(R.color.login_primary_color);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
		searchRl = (RelativeLayout) findViewById(R.id.top_search_rl);
		noDataView = findViewById(R.id.no_date_view);
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		// Both pull directions report to this fragment, but the footer is hidden here, so only the
		// header pull is offered.
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setFooterViewVisibility(View.GONE);
		mListView = (ListView) findViewById(R.id.fresh_list_view);
		// The adapter wraps the list object held now; fakeData later assigns a new list, which
		// shows only after refreshListData binds a new adapter to it.
		mAdapter = new ShowFragmenAdapter(getActivity(), this, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Drops taps that FastClickUtil judges too close to the previous one.
				if (FastClickUtil.isTooFast())
					return;
				// The size check only guards the tapped position; every valid row opens the same
				// player screen with the same fixed extras, whatever entry it holds.
				if (mListData != null && mListData.size() > arg2) {
					Intent intent = new Intent(getActivity(), SuperPlayerActivity.class);
					intent.putExtra("INTENT_NAME_KEY", "秀场介绍");
					intent.putExtra("INTENT_ID_KEY", "https://static.media.example/show/1611713808837364.mp4");
					intent.putExtra("INTENT_COURSE_ID_KEY", 0);
					intent.putExtra("INTENT_CHAPTER_ID_KEY", 0);
					startActivity(intent);
				}
			}
		});
	}


	/**** 假数据产生 ***/
	private void fakeData(String typeID) {
		// Starts from a new list on each call, so repeated calls don't pile up entries; an id
		// outside 2001–2004 leaves it empty, and typeID must be non-null because equals is called
		// on it.
		mListData = new ArrayList<>();
		if (typeID.equals("2001")) {
			ShowItemEntity itemEntity = new ShowItemEntity();
			itemEntity.setAPP_NAME("节奏练习");
			itemEntity.setAPP_ID("2001001");
			mListData.add(itemEntity);
			
			ShowItemEntity itemEntity2 = new ShowItemEntity();
			itemEntity2.setAPP_NAME("音阶练习");
			itemEntity2.setAPP_ID("2001002");
			mListData.add(itemEntity2);
			
			ShowItemEntity itemEntity3 = new ShowItemEntity();
			itemEntity3.setAPP_NAME("四肢协同练习");
			itemEntity3.setAPP_ID("2001003");
			mListData.add(itemEntity3);
			
		}else if (typeID.equals("2002")) {
			ShowItemEntity itemEntity = new ShowItemEntity();
			itemEntity.setAPP_NAME("中音史");
			itemEntity.setAPP_ID("2002001");
			mListData.add(itemEntity);
			ShowItemEntity itemEntity2 = new ShowItemEntity();
			itemEntity2.setAPP_NAME("外音史");
			itemEntity2.setAPP_ID("2002002");
			mListData.add(itemEntity2);
		}else if (typeID.equals("2003")) {
			ShowItemEntity itemEntity = new ShowItemEntity();
			itemEntity.setAPP_NAME("节奏练习-趣味游戏");
			itemEntity.setAPP_ID("2003001");
			mListData.add(itemEntity);
			
			ShowItemEntity itemEntity2 = new ShowItemEntity();
			itemEntity2.setAPP_NAME("音阶练习-趣味游戏");
			itemEntity2.setAPP_ID("2003002");
			mListData.add(itemEntity2);
			
			ShowItemEntity itemEntity3 = new ShowItemEntity();
			itemEntity3.setAPP_NAME("四肢协同练习-趣味游戏");
			itemEntity3.setAPP_ID("2003003");
			mListData.add(itemEntity3);
			
		}else if (typeID.equals("2004")) {
			ShowItemEntity itemEntity = new ShowItemEntity();
			itemEntity.setAPP_NAME("节奏与节拍");
			itemEntity.setAPP_ID("2004001");
			mListData.add(itemEntity);
			
			ShowItemEntity itemEntity2 = new ShowItemEntity();
			itemEntity2.setAPP_NAME("音高与调式");
			itemEntity2.setAPP_ID("2004002");
			mListData.add(itemEntity2);
			
			ShowItemEntity itemEntity3 = new ShowItemEntity();
			itemEntity3.setAPP_NAME("演奏记号与音乐术语");
			itemEntity3.setAPP_ID("2004003");
			mListData.add(itemEntity3);
			
		}
		// Needs initView to have run, since it uses mListView, refreshView and noDataView; it also
		// closes any loading dialog and ends a header refresh that is in progress.
		refreshListData();
		LoadlingDialog.hideDialogForLoading();
		refreshView.onHeaderRefreshComplete();
		// The empty-state view is hidden even when no branch matched and the list is empty.
		noDataView.setVisibility(View.GONE);
		// Shows the saved instrument name, falling back to the instrument string resource when
		// none is stored.
		TextView texView = (TextView) findViewById(R.id.instrument_text);
		texView.setText(PreferenceUtil.getString(getContext(),
                "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));


	}

	/**
	 * Replaces both the adapter and the click listener so the ListView shows the list object now
	 * held in mListData.
	 */
	private void refreshListData() {
		mAdapter = new ShowFragmenAdapter(getActivity(), this, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (FastClickUtil.isTooFast())
					return;
				if (mListData != null && mListData.size() > arg2) {
					Intent intent = new Intent(getActivity(), SuperPlayerActivity.class);
					intent.putExtra("INTENT_NAME_KEY", "秀场介绍");
					intent.putExtra("INTENT_ID_KEY", "https://static.media.example/show/1611713808837364.mp4");
					intent.putExtra("INTENT_COURSE_ID_KEY", 0);
					intent.putExtra("INTENT_CHAPTER_ID_KEY", 0);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Completes at once without loading anything.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}

	/**
	 * Ends the pull gesture immediately; the list is not rebuilt.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
	}

	@Override
	protected void obtainData() {
		fakeData(typeId);
	}

	@Override
	protected void initEvent() {
		instrumentRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isTooFast())
					return;
				
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						ChooseInstrumentActivity.class);
				// 10090 is the request code that onActivityResult matches.
				startActivityForResult(intent, 10090);
			}
		});
		
		searchRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isTooFast())
					return;
				
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						SearchActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so the Umeng page session spans the time the fragment
		// is resumed.
		MobclickAgent.onPageStart("ShowFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request and result code must be 10090; the host is then cast to MainActivity, so
		// this fragment must live in that activity, and the matched result skips super.
		if (requestCode == 10090 && resultCode == 10090) {
			((MainActivity)getActivity()).refreshInstrumentInfo(2);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Same preference lookup and fallback as at the end of fakeData.
	 */
	public void refreshInstrumentInfo() {
		TextView texView = (TextView) findViewById(R.id.instrument_text);
		texView.setText(PreferenceUtil.getString(getContext(),
                "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
	}

	@Override
	protected int setContentLayout() {
		// This layout must hold every id looked up in initView, fakeData and
		// refreshInstrumentInfo.
		return R.layout.fragment_show;
	}

}
