/*
 * Shows a paged grid of courses picked by intent extras: a course type id and a type code that
 * chooses which list BaseCoursePresenter loads. Requests go out through initData, and results come
 * back through getCourseCommonListSuccess or getCourseCommonListFail. The pull listeners and the
 * refresh button share pageNum and totalCount with those callbacks to decide what to fetch and
 * whether to replace or append. obtainData needs initView to have run first, since initView
 * creates the presenter, adapter and refresh view. Tapping a course opens a detail screen chosen
 * from the course type list cached in preferences.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ClassGridListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports back to this class as its IBaseCourseView, and the refresh view calls it
 * for both header and footer pulls.
 */
public class ClassGridListActivity extends BaseActivity implements
		IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private GridView mGridView;
	private Context mContext;
	private BaseCoursePresenter mBaseCoursePresenter;
	private PullToRefreshView refreshView;
	private ClassGridListAdapter mAdapter;
	private View noDataView;
	/**
	 * The grid's backing list. A page-one response replaces the whole list object, and later pages
	 * are appended to it.
	 */
	private List<BaseCourseEntity> mListData = new ArrayList<BaseCourseEntity>();
	private TextView topText;// 标题
	private String mTitleName = null;
	/**
	 * Both ids default to -1 when the intent carries no such extra.
	 */
	private int mCourseTypeId = -1;
	private int mExtType = -1;
	private String mInstrumentCode = null;
	/**
	 * The number of the last page merged into mListData, starting at 1. It only advances in
	 * getCourseCommonListSuccess after a paged load.
	 */
	private int pageNum = 1;
	/**
	 * The item total from the last successful response. It is compared with pageNum * 10 to decide
	 * whether another page exists.
	 */
	private int totalCount = 0;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_class_grid_list);
	}

	@Override
	protected void initView() {
		mContext = this;
		noDataView = findViewById(R.id.no_date_view);
		// 初始化presenter
		mBaseCoursePresenter = new BaseCoursePresenter(this);
		// 获取缓存的乐器信息
		mInstrumentCode = PreferenceUtil.getString(mContext,
				"KEY_CUR_INSTRUMENT_CODE", "");
		// 获取传递过来的信息
		mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
		mCourseTypeId = getIntent().getIntExtra("INTENT_ID_KEY", -1);
		mExtType = getIntent().getIntExtra("INTENT_TYPE_KEY", -1);
		// 标题
		topText = (TextView) findViewById(R.id.top_back_text);
		// 下拉刷新
		this.refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		this.refreshView.setOnFooterRefreshListener(this);
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setFooterViewVisibility(View.VISIBLE);

		mGridView = ((GridView) findViewById(R.id.class_gridView));
		mAdapter = new ClassGridListAdapter(mContext, mListData);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position,
					long id) {
				// Returns early when FastClickUtil.isTooFast() is true, so that tap opens nothing.
				if (FastClickUtil.isTooFast()) {
					return;
				}
				// Checks the position against the current list, because a reload can swap
				// mListData after this listener was attached.
				if ((ClassGridListActivity.this.mListData != null)
						&& (ClassGridListActivity.this.mListData.size() > position)) {
					Intent intent = new Intent();
					// The item's getCourseType() is matched against each cached entry's
					// getValue(). The first keyword found in the matching entry's name picks the
					// Meeting, Live or Quality detail screen, with Video as the fallback. The loop
					// never breaks, so if several entries share the value, the last one decides.
					List<BaseCourseTypeEntity> list = (List<BaseCourseTypeEntity>) PreferenceUtil
							.getDataList(ClassGridListActivity.this.getContext(),
									"KEY_COURSE_TYPE_LIST",
									BaseCourseTypeEntity.class);
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getValue() == ((BaseCourseEntity) ClassGridListActivity.this.mListData
									.get(position)).getCourseType()) {
								if (list.get(i).getName().contains("陪练")) {
									intent
											.setClass(
													ClassGridListActivity.this
															.getContext(),
													MeetingClassDetailActicity.class);
								} else if (list.get(i).getName()
										.contains("直播")) {
									intent
											.setClass(
													ClassGridListActivity.this
															.getContext(),
													LiveClassDetailActicity.class);
								} else if (list.get(i).getName()
										.contains("精品")) {
									intent
											.setClass(
													ClassGridListActivity.this
															.getContext(),
													QualityClassDetailActicity.class);
								} else {
									intent
											.setClass(
													ClassGridListActivity.this
															.getContext(),
													VideoClassDetailActicity.class);
								}
							}
						}
					}
					intent
							.putExtra(
									"INTENT_COMMAN_DATA_KEY",
									(Serializable) ClassGridListActivity.this.mListData
											.get(position));
					// With no cached type list or no matching entry, the intent has no component
					// and the tap does nothing.
					if (intent.getComponent() != null) {
						ClassGridListActivity.this.startActivity(intent);
					}
				}
			}
		});
		// 设置标题
		if (mTitleName != null && !mTitleName.equals("")) {
			topText.setText(mTitleName);
		}
	}

	/**
	 * The loading dialog is shown only for the first load and the refresh button, not for pull
	 * gestures. mExtType 1 sends mCourseTypeId as the first id with -1 second, 3 loads the hot
	 * live list, 4 the recommended list, and any other value sends mCourseTypeId as the second id.
	 * isPage is passed on so the success callback knows whether to advance pageNum.
	 */
	private void initData(boolean isShowDialog, int currentPage, boolean isPage) {
		if (isShowDialog) {
			LoadlingDialog.showDialogForLoading(getContext(),
					getString(R.string.loading_wait));
		}

		if (this.mExtType == 1) {
			// The instrument code is read from preferences again on every request, so a value
			// saved elsewhere applies to the next page.
			mBaseCoursePresenter.getCourseCommanList(this.mCourseTypeId, -1,
					PreferenceUtil.getString(this.getContext(),
							"KEY_CUR_INSTRUMENT_CODE", ""),
					currentPage, isPage);
		} else if (this.mExtType == 3) {
			mBaseCoursePresenter.getCourseHotliveList(
					PreferenceUtil.getString(this.getContext(),
							"KEY_CUR_INSTRUMENT_CODE", ""), currentPage,
					isPage);
		} else if (this.mExtType == 4) {
			mBaseCoursePresenter.getCourseRecommendList(
					PreferenceUtil.getString(this.getContext(),
							"KEY_CUR_INSTRUMENT_CODE", ""), currentPage,
					isPage);
		} else {
			mBaseCoursePresenter.getCourseCommanList(-1, this.mCourseTypeId,
					PreferenceUtil.getString(this.getContext(),
							"KEY_CUR_INSTRUMENT_CODE", ""),
					currentPage, isPage);
		}
	}

	@Override
	protected void obtainData() {
		this.initData(true, this.pageNum, false);
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClassGridListActivity.this.finish();
			}
		});

		findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClickUtil.isTooFast()) {
					return;
				}

				pageNum = 1;
				initData(true, pageNum, false);
			}
		});
	}

	public void onFooterRefresh(PullToRefreshView view) {
		// This check assumes ten items per page. For example, with totalCount 25 and pageNum 2, 25
		// > 20 requests page 3; with totalCount 20 it only stops the footer animation.
		if (this.totalCount > this.pageNum * 10) {
			this.initData(false, this.pageNum + 1, true);
		} else {
			this.refreshView.onFooterRefreshComplete();
		}
	}

	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to 1 and sending isPage false makes the success callback replace the list
		// instead of appending.
		this.pageNum = 1;
		this.initData(false, this.pageNum, false);
	}

	/**
	 * Builds a new adapter and click listener over mListData rather than refreshing the old
	 * adapter, because page-one loads install a new list object. A null or empty list shows the
	 * no-data view and hides the grid instead.
	 */
	private void refreshListData() {
		if (this.mListData != null && this.mListData.size() > 0) {
			this.noDataView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			mAdapter = new ClassGridListAdapter(mContext, mListData);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(
						AdapterView<?> parent,
						View view, int position,
						long id) {
					if (FastClickUtil.isTooFast()) {
						return;
					}
					if ((ClassGridListActivity.this.mListData != null)
							&& (ClassGridListActivity.this.mListData.size() > position)) {
						Intent intent = new Intent();
						List<BaseCourseTypeEntity> list = (List<BaseCourseTypeEntity>) PreferenceUtil
								.getDataList(
										ClassGridListActivity.this.getContext(),
										"KEY_COURSE_TYPE_LIST",
										BaseCourseTypeEntity.class);
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getValue() == ((BaseCourseEntity) ClassGridListActivity.this.mListData
										.get(position)).getCourseType()) {
									if (list.get(i).getName().contains("陪练")) {
										intent
												.setClass(
														ClassGridListActivity.this
																.getContext(),
														MeetingClassDetailActicity.class);
									} else if (list.get(i).getName()
											.contains("直播")) {
										intent
												.setClass(
														ClassGridListActivity.this
																.getContext(),
														LiveClassDetailActicity.class);
									} else if (list.get(i).getName()
											.contains("精品")) {
										intent
												.setClass(
														ClassGridListActivity.this
																.getContext(),
														QualityClassDetailActicity.class);
									} else {
										intent
												.setClass(
														ClassGridListActivity.this
																.getContext(),
														VideoClassDetailActicity.class);
									}
								}
							}
						}
						intent
								.putExtra(
										"INTENT_COMMAN_DATA_KEY",
										(Serializable) ClassGridListActivity.this.mListData
												.get(position));
						if (intent.getComponent() != null) {
							ClassGridListActivity.this.startActivity(intent);
						}
					}
				}
			});

		} else {
			this.noDataView.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
		}
	}

	@Override
	public void getCourseCommonListSuccess(BaseCoursePageEntity result,
			boolean isPage) {
		// pageNum moves forward only when a paged load succeeds, so a failed footer load asks for
		// the same page again next time. For example, at page 1 a footer pull requests page 2 with
		// isPage true; here pageNum becomes 2 and the results are appended.
		if (isPage) {
			this.pageNum = (1 + this.pageNum);
		}

		this.totalCount = result.getTotalCount();
		if (this.pageNum == 1) {
			this.mListData = new ArrayList();
			// Page one adopts the response list and rebuilds the grid. Later pages are added to
			// the existing list, and the current adapter is given the merged data.
			this.mListData = result.getResultList();
			this.refreshListData();
			LoadlingDialog.hideDialogForLoading();
			this.refreshView.onHeaderRefreshComplete();
			this.refreshView.onFooterRefreshComplete();
		} else {
			this.mListData.addAll(result.getResultList());
			this.mAdapter.refreshData(this.mListData);
			LoadlingDialog.hideDialogForLoading();
			this.refreshView.onHeaderRefreshComplete();
			this.refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void getCourseCommonListFail(int reasonCode, String reason) {
		// On failure the current list is redrawn so the no-data view matches it, and the dialog
		// and both pull indicators are closed.
		this.refreshListData();
		LoadlingDialog.hideDialogForLoading();
		this.refreshView.onHeaderRefreshComplete();
		this.refreshView.onFooterRefreshComplete();
	}

	@Override
	public void getCourseDetailSuccess(BaseCourseDetailEntity course) {

	}

	@Override
	public void getCourseDetailFail(int reasonCode, String reason) {

	}

	@Override
	public void getCourseMineListSuccess(BaseCoursePageEntity result,
			boolean isPage) {

	}

	@Override
	public void getCourseMineListFail(int reasonCode, String reason) {

	}
}
