/*
 * Shows one filtered page of the user's own courses in a grid, with pull-to-refresh and
 * page-by-page loading. initData picks a status value from typeId and asks BaseCoursePresenter for
 * a page, and the presenter answers through the IBaseCourseView callbacks. A successful page 1
 * replaces the list, a later page is appended, and both outcomes close the loading dialog and the
 * header and footer indicators. pageNum and totalCount are shared by the success callbacks and
 * onFooterRefresh to decide whether another page can be requested. Tapping a course looks up its
 * type in a list cached in preferences to choose which detail screen opens.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.android.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.android.view.activity.MineClassListActicity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.android.view.adapter.ClassMineFragmentItemAdapter;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineClassViewItemView extends BaseFragment implements IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Created in initView. Every request in initData goes through it, so no load may start before
     * initView has run.
     */
    private BaseCoursePresenter mBaseCoursePresenter;
    private GridView mGridView;
    /**
     * Backing list handed to the adapter. A page 1 result replaces this object with the server's
     * list, while later pages are appended to it in place.
     */
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private ClassMineFragmentItemAdapter mAdapter;
    public MineClassFragment parentFragment;
    public MineClassListActicity parentActivity;
    private PullToRefreshView refreshView;
    /**
     * Number of the last page shown, starting at 1. It advances only in a success callback for a
     * load-more request, so a failed load-more leaves it unchanged and the next footer pull asks
     * for the same page again.
     */
    private int pageNum = 1;
    /**
     * Total entry count reported by the server. onFooterRefresh compares it with pageNum times 10
     * to tell whether more pages remain.
     */
    private int totalCount = 0;
    private Context mContext;
    /**
     * Picks the status value sent in initData. It is set only by the second constructor.
     */
    private int typeId;
    private View noDataView;
    private int extTypeId;
    private boolean parentFresh = false;


    /**
     * Used when the system recreates this fragment from saved state. The owners' fields stay unset,
     * and MineClassFragment removes such a page when it loads its tabs again.
     */
    public MineClassViewItemView() {
    }

    /**
     * Keeps the context used to build adapters, the two owners and the type values. View setup
     * waits for initView.
     */
    public MineClassViewItemView(Context context, MineClassListActicity parentActivity, MineClassFragment parentFragment, int type, int extType) {
        this.mContext = context;
        this.parentFragment = parentFragment;
        this.parentActivity = parentActivity;
        this.typeId = type;
        this.extTypeId = extType;
    }

    /**
     * With entries, this shows the grid and builds a fresh adapter over the current mListData
     * object, because page 1 callbacks replace that object rather than fill it. With no entries,
     * or a null list, it shows the empty view and hides the refresh view.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            mAdapter = new ClassMineFragmentItemAdapter(mContext, this, mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    // Ignores a tap on a position the current list no longer holds, for example
                    // after a refresh returned fewer entries.
                    if (null == mListData || mListData.size() <= position) {
                        return;
                    }
                    Intent intent = new Intent();
                    // The cached type list is read on every tap. Each type whose value equals the
                    // course's type sets the target class, so with several matches the last one
                    // decides. The name text is tested in the order shown, and any other name
                    // opens the video detail screen.
                    List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(
                            getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);

                    if (courseTypeList != null && courseTypeList.size() > 0) {
                        for (int i = 0; i < courseTypeList.size(); i++) {
                            if (courseTypeList.get(i).getValue() == mListData.get(position).getCourseType()) {
                                if (courseTypeList.get(i).getName().contains("陪练")) {
                                    intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                } else if (courseTypeList.get(i).getName().contains("直播")) {
                                    intent.setClass(getContext(), LiveClassDetailActicity.class);
                                } else if (courseTypeList.get(i).getName().contains("精品")) {
                                    intent.setClass(getContext(), QualityClassDetailActicity.class);
                                } else {
                                    intent.setClass(getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    // The tapped entry is marked with setIsPay(1) and passed whole as the extra.
                    // The cast throws ClassCastException if the entry is not Serializable at
                    // runtime.
                    mListData.get(position).setIsPay(1);
                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    // A missing component means the cached list was empty or no type matched, and
                    // then no screen is started.
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }


    /**
     * 获取我的课程列表
     */
    private void initData(boolean isShowLoading, int pageNo, boolean isLoadMore) {
        // Only the first load and the refresh button pass true. Pulls pass false and rely on the
        // refresh view's own header or footer, which the callbacks close.
        if (isShowLoading) {
            LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        }
        // Instrument code stored in preferences, sent as an empty string when unset.
        String code = PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", "");
        // Maps typeId -1000, -1001, -1002 and -1003 to status values -1, 0, 1 and 2, so -1002
        // sends 1. Any other typeId sends no request.
        if (typeId == -1000) {
            mBaseCoursePresenter.getCourseMineList(code, -1, pageNo, isLoadMore);
        } else if (typeId == -1001) {
            mBaseCoursePresenter.getCourseMineList(code, 0, pageNo, isLoadMore);
        } else if (typeId == -1002) {
            mBaseCoursePresenter.getCourseMineList(code, 1, pageNo, isLoadMore);
        } else if (typeId == -1003) {
            mBaseCoursePresenter.getCourseMineList(code, 2, pageNo, isLoadMore);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine_class_item;
    }

    @Override
    protected void initView() {
        // The presenter is given this fragment as its view, so its results come back through the
        // callbacks below.
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mGridView = (GridView) findViewById(R.id.class_gridView);
        // The grid gets an adapter over the still-empty list so that it is usable before the first
        // result arrives.
        mAdapter = new ClassMineFragmentItemAdapter(mContext, this, mListData);
        mGridView.setAdapter(mAdapter);
        // Same tap handling as the listener set in refreshListData.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (null == mListData || mListData.size() <= position) {
                    return;
                }
                Intent intent = new Intent();
                List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(
                        getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);

                if (courseTypeList != null && courseTypeList.size() > 0) {
                    for (int i = 0; i < courseTypeList.size(); i++) {
                        if (courseTypeList.get(i).getValue() == mListData.get(position).getCourseType()) {
                            if (courseTypeList.get(i).getName().contains("陪练")) {
                                intent.setClass(getContext(), MeetingClassDetailActicity.class);
                            } else if (courseTypeList.get(i).getName().contains("直播")) {
                                intent.setClass(getContext(), LiveClassDetailActicity.class);
                            } else if (courseTypeList.get(i).getName().contains("精品")) {
                                intent.setClass(getContext(), QualityClassDetailActicity.class);
                            } else {
                                intent.setClass(getContext(), VideoClassDetailActicity.class);
                            }
                        }
                    }
                }
                mListData.get(position).setIsPay(1);
                intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        // The first load requests pageNum with the loading dialog and as a fresh load, so a
        // success replaces the list.
        initData(true, pageNum, false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Resetting to page 1 makes the success callback replace the list instead of
                // appending to it.
                pageNum = 1;
                initData(true, pageNum, false);
            }
        });
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity pageEntity, boolean isLoadMore) {
        // pageNum advances only after a load-more succeeds, matching the pageNum + 1 that
        // onFooterRefresh requested.
        if (isLoadMore) {
            pageNum++;
        }
        totalCount = pageEntity.getTotalCount();
        // On page 1, refreshListData chooses the grid or the empty view for the new list. On later
        // pages the new entries are appended and the existing adapter is updated through
        // refreshData.
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            mListData = pageEntity.getResultList();
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            mListData.addAll(pageEntity.getResultList());
            mAdapter.refreshData(mListData);
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void getCourseCommonListFail(int failCode, String errorMsg) {
        // A failure leaves mListData and pageNum unchanged. refreshListData then shows the grid or
        // the empty view for whatever is already loaded.
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity courseDetail) {

    }

    @Override
    public void getCourseDetailFail(int failCode, String errorMsg) {

    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity pageEntity, boolean isLoadMore) {
        // Handles a page exactly as getCourseCommonListSuccess does. pageNum moves only for
        // load-more, and page 1 replaces the list.
        if (isLoadMore) {
            pageNum++;
        }
        totalCount = pageEntity.getTotalCount();
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            mListData = pageEntity.getResultList();
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            mListData.addAll(pageEntity.getResultList());
            mAdapter.refreshData(mListData);
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void getCourseMineListFail(int failCode, String errorMsg) {
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Assumes 10 entries per page. With totalCount 25 and pageNum 2, 25 > 20 requests page 3.
        // At pageNum 3, 25 > 30 fails, so the footer is closed without a request.
        if (totalCount > pageNum * 10) {
            initData(false, pageNum + 1, true);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull restarts at page 1 without the loading dialog, and its success replaces
        // the whole list.
        pageNum = 1;
        initData(false, pageNum, false);
    }
}
