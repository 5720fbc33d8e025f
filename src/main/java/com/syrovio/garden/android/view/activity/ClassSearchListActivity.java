/*
 * Shows a paged grid of course search results for the keyword passed in the intent, which also
 * serves as the screen title. Requests go through SearchCoursePresenter and come back through
 * getCourseCommonListSuccess or getCourseCommonListFail. The pull listeners, the refresh button
 * and those callbacks share pageNum and totalCount to choose between replacing and appending
 * results. Tapping a result opens a detail screen chosen from the course type list cached in
 * preferences. initView has to run before obtainData, because it creates the presenter and views
 * that every request uses.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.entity.SearchEntity;
import com.syrovio.garden.android.presenter.SearchCoursePresenter;
import com.syrovio.garden.android.presenter.iview.ISearchCourseView;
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
 * The search presenter reports back to this class as its ISearchCourseView, and the refresh view
 * calls it for header and footer pulls.
 */
public class ClassSearchListActivity extends BaseActivity implements
		ISearchCourseView, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private GridView mGridView;
	private Context mContext;
	private SearchCoursePresenter mSearchCoursePresenter;
	private PullToRefreshView refreshView;
	private ClassGridListAdapter mAdapter;
	private View noDataView;
	/**
	 * The grid's backing list. A page-one response replaces the whole list object, and later pages
	 * are appended to it.
	 */
	private List<BaseCourseEntity> mListData = new ArrayList<BaseCourseEntity>();
	private TextView topText;// 标题
	/**
	 * The keyword from the intent extra. It is shown as the title and sent as the query on every
	 * request.
	 */
	private String mTitleName = null;
	private String mInstrumentCode = null;
	/**
	 * The number of the last page merged into mListData, starting at 1. It only advances after a
	 * paged load succeeds.
	 */
	private int pageNum = 1;
	/**
	 * The item total from the last successful response, used with pageNum * 10 to decide whether
	 * more pages remain.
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
		mSearchCoursePresenter = new SearchCoursePresenter(this);
		// 获取缓存的乐器信息
		mInstrumentCode = PreferenceUtil.getString(mContext,
				"KEY_CUR_INSTRUMENT_CODE", "");
		// 获取传递过来的信息
		mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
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
				if (FastClickUtil.isTooFast()) {
					return;
				}
				// Checks the position against the current list, because a reload can replace
				// mListData after this listener was set.
				if ((ClassSearchListActivity.this.mListData != null)
						&& (ClassSearchListActivity.this.mListData.size() > position)) {
					Intent intent = new Intent();
					// The item's getCourseType() is compared with each cached entry's getValue().
					// The keyword in the matching entry's name selects the Meeting, Live or
					// Quality detail screen, and anything else opens Video. The loop has no break,
					// so the last matching entry wins.
					List<BaseCourseTypeEntity> list = (List<BaseCourseTypeEntity>) PreferenceUtil
							.getDataList(ClassSearchListActivity.this.getContext(),
									"KEY_COURSE_TYPE_LIST",
									BaseCourseTypeEntity.class);
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getValue() == ((BaseCourseEntity) ClassSearchListActivity.this.mListData
									.get(position)).getCourseType()) {
								if (list.get(i).getName().contains("陪练")) {
									intent
											.setClass(
													ClassSearchListActivity.this
															.getContext(),
													MeetingClassDetailActicity.class);
								} else if (list.get(i).getName()
										.contains("直播")) {
									intent
											.setClass(
													ClassSearchListActivity.this
															.getContext(),
													LiveClassDetailActicity.class);
								} else if (list.get(i).getName()
										.contains("精品")) {
									intent
											.setClass(
													ClassSearchListActivity.this
															.getContext(),
													QualityClassDetailActicity.class);
								} else {
									intent
											.setClass(
													ClassSearchListActivity.this
															.getContext(),
													VideoClassDetailActicity.class);
								}
							}
						}
					}
					intent
							.putExtra(
									"INTENT_COMMAN_DATA_KEY",
									(Serializable) ClassSearchListActivity.this.mListData
											.get(position));
					// If nothing matched or the cache is empty, no component is set and the tap is
					// ignored.
					if (intent.getComponent() != null) {
						ClassSearchListActivity.this.startActivity(intent);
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
	 * Shows the loading dialog only when asked to. It sends the keyword, the instrument code read
	 * from preferences at call time, and the page. isPage tells the success callback whether this
	 * was a next-page load.
	 */
	private void initData(boolean isShowDialog, int currentPage, boolean isPage) {
		if (isShowDialog) {
			LoadlingDialog.showDialogForLoading(getContext(),
					getString(R.string.loading_wait));
		}

		mSearchCoursePresenter.getCourseSearchList(this.mTitleName,
				PreferenceUtil.getString(this.getContext(),
						"KEY_CUR_INSTRUMENT_CODE", ""), currentPage,
				isPage);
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
				ClassSearchListActivity.this.finish();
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
		// This check assumes ten results per page. For example, with totalCount 15 and pageNum 1,
		// 15 > 10 requests page 2; with totalCount 10 the footer just stops.
		if (this.totalCount > this.pageNum * 10) {
			this.initData(false, this.pageNum + 1, true);
		} else {
			this.refreshView.onFooterRefreshComplete();
		}
	}

	public void onHeaderRefresh(PullToRefreshView view) {
		// Setting page 1 and sending isPage false makes the success callback replace the results
		// instead of appending.
		this.pageNum = 1;
		this.initData(false, this.pageNum, false);
	}

	/**
	 * Rebinds a fresh adapter and click listener over the current list, because page-one responses
	 * bring a new list object. A null or empty list shows the no-data view instead.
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
					if ((ClassSearchListActivity.this.mListData != null)
							&& (ClassSearchListActivity.this.mListData.size() > position)) {
						Intent intent = new Intent();
						List<BaseCourseTypeEntity> list = (List<BaseCourseTypeEntity>) PreferenceUtil
								.getDataList(
										ClassSearchListActivity.this.getContext(),
										"KEY_COURSE_TYPE_LIST",
										BaseCourseTypeEntity.class);
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getValue() == ((BaseCourseEntity) ClassSearchListActivity.this.mListData
										.get(position)).getCourseType()) {
									if (list.get(i).getName().contains("陪练")) {
										intent
												.setClass(
														ClassSearchListActivity.this
																.getContext(),
														MeetingClassDetailActicity.class);
									} else if (list.get(i).getName()
											.contains("直播")) {
										intent
												.setClass(
														ClassSearchListActivity.this
																.getContext(),
														LiveClassDetailActicity.class);
									} else if (list.get(i).getName()
											.contains("精品")) {
										intent
												.setClass(
														ClassSearchListActivity.this
																.getContext(),
														QualityClassDetailActicity.class);
									} else {
										intent
												.setClass(
														ClassSearchListActivity.this
																.getContext(),
														VideoClassDetailActicity.class);
									}
								}
							}
						}
						intent
								.putExtra(
										"INTENT_COMMAN_DATA_KEY",
										(Serializable) ClassSearchListActivity.this.mListData
												.get(position));
						if (intent.getComponent() != null) {
							ClassSearchListActivity.this.startActivity(intent);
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
		// pageNum only increments on a successful paged load, so a failed footer load requests the
		// same page again on the next pull.
		if (isPage) {
			this.pageNum = (1 + this.pageNum);
		}

		this.totalCount = result.getTotalCount();
		if (this.pageNum == 1) {
			this.mListData = new ArrayList();
			// Page one takes over the response list and rebuilds the grid. Later pages are
			// appended, and the existing adapter gets the merged list.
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
		// Failure redraws the current list so the empty view stays in sync, then closes the dialog
		// and both pull indicators.
		this.refreshListData();
		LoadlingDialog.hideDialogForLoading();
		this.refreshView.onHeaderRefreshComplete();
		this.refreshView.onFooterRefreshComplete();
	}

	@Override
	public void getHotSearchListSuccess(SearchEntity[] entitys) {

	}

	@Override
	public void getHotSearchListFail(int resultCode, String reason) {

	}
}
