/*
 * Shows instrument catalogs under two tabs, Western and Chinese, built from fixed in-code data.
 * currentFirstTab is the only tab state. initView and refrehsTabView use it to pick which tab gets
 * the underline and highlight colour, and refreshList uses it to pick the list the adapter shows.
 * obtainData fills both lists and shows the current tab. A tab click flips the flag only when it
 * picks the other tab, then restyles the tabs and rebuilds the list. Item clicks are throttled but
 * start nothing else.
 */
package com.syrovio.garden.android.view.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.InstrumentSearchListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseInstrumentSearchActivity extends BaseActivity {
	private boolean currentFirstTab = true; // 当前是否为西洋乐器标签
	
	/**
	 * Colour for the selected tab's text; normal_color is used for the other tab.
	 */
	ColorStateList hover_color;
	ColorStateList normal_color;

	private RelativeLayout mWesternRl;
	private RelativeLayout mChineseRl;
	private ImageView mWesternChooseLine;
	private ImageView mChineseChooseLine;
	private TextView mWesternText;
	private TextView mChineseText;

	private ListView mListView;
	private InstrumentSearchListAdapter mAdapter;

	/**
	 * Both lists hold InstrumentEntity catalogs whose child lists carry the instruments; fakeData
	 * replaces them wholesale.
	 */
	private List<InstrumentEntity> mWesternList = new ArrayList<InstrumentEntity>();
	private List<InstrumentEntity> mChineseList = new ArrayList<InstrumentEntity>();

	private void fakeData() {
		mWesternList = new ArrayList<InstrumentEntity>();
		InstrumentEntity instrument = new InstrumentEntity();
		instrument.setCatalogName("打击乐器");
		instrument.setCatalogCode("10001");
		// This one childList instance is given to all four Western catalogs, so a change to it
		// shows under each of them.
		List<InstrumentChildEntity> childList = new ArrayList<InstrumentChildEntity>();
		InstrumentChildEntity child = new InstrumentChildEntity();
		child.setInstrumentName("架子鼓");
		child.setId(10001001);
		InstrumentChildEntity child1 = new InstrumentChildEntity();
		child1.setInstrumentName("小军鼓");
		child1.setId(10001002);
		InstrumentChildEntity child2 = new InstrumentChildEntity();
		child2.setInstrumentName("马林巴");
		child2.setId(10001003);
		childList.add(child);
		childList.add(child1);
		childList.add(child2);
		instrument.setInstrumentList(childList);
		mWesternList.add(instrument);

		InstrumentEntity instrument1 = new InstrumentEntity();
		instrument1.setCatalogName("管乐器");
		instrument1.setCatalogCode("10002");
		instrument1.setInstrumentList(childList);
		mWesternList.add(instrument1);
		
		InstrumentEntity instrument2 = new InstrumentEntity();
		instrument2.setCatalogName("弦乐器");
		instrument2.setCatalogCode("10003");
		instrument2.setInstrumentList(childList);
		mWesternList.add(instrument2);
		
		InstrumentEntity instrument3 = new InstrumentEntity();
		instrument3.setCatalogName("键盘乐器");
		instrument3.setCatalogCode("10004");
		instrument3.setInstrumentList(childList);
		mWesternList.add(instrument3);
		
		mChineseList = new ArrayList<InstrumentEntity>();
		InstrumentEntity instrument4 = new InstrumentEntity();
		instrument4.setCatalogName("吹奏乐器");
		instrument4.setCatalogCode("20001");
		// Likewise, the four Chinese catalogs share this single nextEntity list.
		List<InstrumentChildEntity> nextEntity = new ArrayList<InstrumentChildEntity>();
		InstrumentChildEntity next1 = new InstrumentChildEntity();
		next1.setInstrumentName("二胡");
		next1.setId(20001001);
		InstrumentChildEntity next2 = new InstrumentChildEntity();
		next2.setInstrumentName("箫");
		next2.setId(20001002);
		InstrumentChildEntity next3 = new InstrumentChildEntity();
		next3.setInstrumentName("编钟");
		next3.setId(20001003);
		nextEntity.add(next1);
		nextEntity.add(next2);
		nextEntity.add(next3);
		instrument4.setInstrumentList(nextEntity);
		mChineseList.add(instrument4);

		InstrumentEntity instrument5 = new InstrumentEntity();
		instrument5.setCatalogName("弹拨乐器");
		instrument5.setCatalogCode("20002");
		instrument5.setInstrumentList(nextEntity);
		mChineseList.add(instrument5);
		
		InstrumentEntity instrument6 = new InstrumentEntity();
		instrument6.setCatalogName("打击乐器");
		instrument6.setCatalogCode("20003");
		instrument6.setInstrumentList(nextEntity);
		mChineseList.add(instrument6);
		
		InstrumentEntity instrument7 = new InstrumentEntity();
		instrument7.setCatalogName("拉弦乐器");
		instrument7.setCatalogCode("20004");
		instrument7.setInstrumentList(nextEntity);
		mChineseList.add(instrument7);
		
		// Needs mListView, which initView assigns, so this must run after initView.
		refreshList();
	}

	/**
	 * Rebuilds the adapter rather than swapping its data, so scroll position resets on each tab
	 * change; each branch installs its own click listener.
	 */
	private void refreshList() {
		if (currentFirstTab) {
			mAdapter = new InstrumentSearchListAdapter(ChooseInstrumentSearchActivity.this,
					mWesternList);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Clicks within the throttle window are dropped, and accepted clicks have no
					// further effect.
					if (FastClickUtil.isTooFast()) {
						return;
					}
				}
			});
		} else {
			mAdapter = new InstrumentSearchListAdapter(ChooseInstrumentSearchActivity.this,
					mChineseList);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Same throttle as the Western branch.
					if (FastClickUtil.isTooFast()) {
						return;
					}
				}
			});
		}
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_choose_instrument_search);
	}

	@Override
	protected void initView() {
		Resources resource = getResources();
		hover_color = (ColorStateList) resource
				.getColorStateList(R.color.login_primary_color);
		normal_color = (ColorStateList) resource
				.getColorStateList(R.color.login_text_hint_color);

		mWesternRl = (RelativeLayout) findViewById(R.id.western_rl);
		mChineseRl = (RelativeLayout) findViewById(R.id.chinese_rl);
		mWesternChooseLine = (ImageView) findViewById(R.id.western_choose_line);
		mChineseChooseLine = (ImageView) findViewById(R.id.chinese_choose_line);
		mWesternText = (TextView) findViewById(R.id.western_text);
		mChineseText = (TextView) findViewById(R.id.chinese_text);

		// Same styling as refrehsTabView, applied once so the first screen matches the initial
		// Western tab before any click.
		if (currentFirstTab) {
			mWesternChooseLine.setVisibility(View.VISIBLE);
			mChineseChooseLine.setVisibility(View.INVISIBLE);
			mWesternText.setTextColor(hover_color);
			mChineseText.setTextColor(normal_color);
		} else {
			mWesternChooseLine.setVisibility(View.INVISIBLE);
			mChineseChooseLine.setVisibility(View.VISIBLE);
			mWesternText.setTextColor(normal_color);
			mChineseText.setTextColor(hover_color);
		}

		// Assigned last, but still before obtainData calls refreshList.
		mListView = (ListView) findViewById(R.id.base_list_view);
	}

	@Override
	protected void obtainData() {
		fakeData();
	}

	@Override
	protected void initEvent() {

		findViewById(R.id.top_back_tl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		mWesternRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the tab already shown does nothing, which avoids a needless rebuild.
				if (!currentFirstTab) {
					currentFirstTab = true;
					refrehsTabView();
				}
			}
		});
		mChineseRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, a click here while Western is shown sets the flag to false, then
				// refrehsTabView moves the underline and highlight to Chinese and loads its four
				// catalogs.
				if (currentFirstTab) {
					currentFirstTab = false;
					refrehsTabView();
				}
			}
		});
	}

	/**
	 * Restyles both tabs from currentFirstTab and then reloads the list, so the flag must be set
	 * before calling.
	 */
	private void refrehsTabView() {
		if (currentFirstTab) {
			mWesternChooseLine.setVisibility(View.VISIBLE);
			mChineseChooseLine.setVisibility(View.INVISIBLE);
			mWesternText.setTextColor(hover_color);
			mChineseText.setTextColor(normal_color);
		} else {
			mWesternChooseLine.setVisibility(View.INVISIBLE);
			mChineseChooseLine.setVisibility(View.VISIBLE);
			mWesternText.setTextColor(normal_color);
			mChineseText.setTextColor(hover_color);
		}
		// Keeps the list in step with the tab just styled.
		refreshList();
	}
}
