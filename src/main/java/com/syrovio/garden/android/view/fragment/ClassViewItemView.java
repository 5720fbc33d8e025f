/*
 * Shows one tab's page of course cards in a grid, loading them page by page through
 * BaseCoursePresenter and opening a detail screen when a card is tapped. obtainData starts the
 * first load, and pull-down, pull-up, the refresh button and refreshByParent all go through
 * initData. The presenter answers through the IBaseCourseView callbacks, which either replace or
 * extend mListData. pageNum and totalCount are kept between those calls to decide whether another
 * page exists. A page-1 result rebuilds the adapter through refreshListData, and later pages are
 * appended to the existing adapter.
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
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.android.view.adapter.ClassFragmentItemAdapter;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassViewItemView extends BaseFragment implements IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Set only by the five-argument constructor, as are the two parent fields, typeId and
     * extTypeId.
     */
    private Context mContext;
    public MainActivity parentActivity;
    public ClassFragment parentFragment;
    private GridView mGridView;
    private BaseCoursePresenter mBaseCoursePresenter;
    private int typeId;
    private ClassFragmentItemAdapter mAdapter;
    private View noDataView;
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private PullToRefreshView refreshView;
    /**
     * Number of the last page loaded; it moves forward only when a load-more request succeeds, so
     * a failed load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Total item count reported by the last successful response, compared against pageNum * 10 to
     * decide whether a further page exists.
     */
    private int totalCount = 0;
    private boolean parentFresh = false;
    private int extTypeId;

    /**
     * Used when the system recreates this fragment from saved state. The owners' fields stay unset,
     * and ClassFragment removes such a page when it loads its tabs again.
     */
    public ClassViewItemView() {
    }

    /**
     * typeId picks the request in initData (-1000 uses the mine list), and ext decides which
     * argument slot typeId fills in the common list request.
     */
    public ClassViewItemView(Context context, MainActivity pActivity, ClassFragment pFragment, int typeId, int ext) {
        mContext = context;
        parentFragment = pFragment;
        parentActivity = pActivity;
        this.typeId = typeId;
        this.extTypeId = ext;
    }

    /**
     * Rebuilds the grid from mListData: a non-empty list gets a new adapter and click listener,
     * and an empty or null list shows the no-data view instead. It is called after a page-1 result
     * or a failure.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            mAdapter = new ClassFragmentItemAdapter(mContext, this, mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    // The size check keeps a stale position from reading past the list after it
                    // has been replaced.
                    if (mListData != null && mListData.size() > position) {
                        Intent intent = new Intent();
                        // Looks up the cached course-type list to find which detail screen matches
                        // the tapped course's type.
                        List<BaseCourseTypeEntity> tabList = PreferenceUtil.getDataList(ClassViewItemView.this.getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if (tabList != null && tabList.size() > 0) {
                            for (int i = 0; i < tabList.size(); i++) {
                                // The loop does not stop at the first match, so when several types
                                // share the value, the last match decides. For example, a course
                                // of type 3 whose matching entry contains none of the three marker
                                // texts opens VideoClassDetailActicity.
                                if (tabList.get(i).getValue() == mListData.get(position).getCourseType()) {
                                    if (tabList.get(i).getName().contains("陪练")) {
                                        intent.setClass(ClassViewItemView.this.getContext(), MeetingClassDetailActicity.class);
                                    } else if (tabList.get(i).getName().contains("直播")) {
                                        intent.setClass(ClassViewItemView.this.getContext(), LiveClassDetailActicity.class);
                                    } else if (tabList.get(i).getName().contains("精品")) {
                                        intent.setClass(ClassViewItemView.this.getContext(), QualityClassDetailActicity.class);
                                    } else {
                                        intent.setClass(ClassViewItemView.this.getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        // The cast throws ClassCastException if the entity does not implement
                        // Serializable.
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                        // If no type matched, no class was set and the tap does nothing.
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * isFirst shows the blocking loading dialog, which the success and fail callbacks hide.
     * startNum is the page to request, and isLoadMore tells the callback whether to append.
     */
    private void initData(boolean isFirst, int startNum, boolean isLoadMore) {
        if (isFirst) {
            LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        }
        if (typeId == -1000) {//我的课程
            mBaseCoursePresenter.getCourseMineList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), -1, startNum, isLoadMore);
        } else {
            // With extTypeId 1, typeId goes in the first id slot; otherwise it goes in the second,
            // and -1 fills the unused slot.
            if (extTypeId == 1) {
                mBaseCoursePresenter.getCourseCommanList(typeId, -1, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), startNum, isLoadMore);
            } else {
                mBaseCoursePresenter.getCourseCommanList(-1, typeId, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), startNum, isLoadMore);
            }
        }
    }

    /**
     * Reloads page 1 without the dialog; the result replaces the list.
     */
    public void refreshByParent() {
        pageNum = 1;
        initData(false, pageNum, false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Assumes 10 items per page. For example, with totalCount 25, pageNum 2 requests page 3
        // (25 > 20), and at pageNum 3 it stops (25 <= 30) and only ends the footer spinner.
        if (totalCount > pageNum * 10) {
            initData(false, pageNum + 1, true);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNum = 1;
        initData(false, pageNum, false);
    }

    @Override
    protected void initView() {
        // initData uses this presenter, so it must be created before obtainData or any refresh
        // runs.
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);

        mGridView = (GridView) findViewById(R.id.class_gridView);
        // Starts with an empty adapter so the grid exists before the first response;
        // refreshListData later replaces both the adapter and this listener.
        mAdapter = new ClassFragmentItemAdapter(mContext, this, mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mListData != null && mListData.size() > position) {
                    Intent intent = new Intent();
                    List<BaseCourseTypeEntity> tabList = PreferenceUtil.getDataList(ClassViewItemView.this.getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                    if (tabList != null && tabList.size() > 0) {
                        for (int i = 0; i < tabList.size(); i++) {
                            if (tabList.get(i).getValue() == mListData.get(position).getCourseType()) {
                                if (tabList.get(i).getName().contains("陪练")) {
                                    intent.setClass(ClassViewItemView.this.getContext(), MeetingClassDetailActicity.class);
                                } else if (tabList.get(i).getName().contains("直播")) {
                                    intent.setClass(ClassViewItemView.this.getContext(), LiveClassDetailActicity.class);
                                } else if (tabList.get(i).getName().contains("精品")) {
                                    intent.setClass(ClassViewItemView.this.getContext(), QualityClassDetailActicity.class);
                                } else {
                                    intent.setClass(ClassViewItemView.this.getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        // pageNum is 1 here unless something changed it earlier, so the first load fetches page 1
        // with the dialog.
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
                // Resets to page 1 and shows the dialog again, so a retry behaves like a first
                // load.
                pageNum = 1;
                initData(true, pageNum, false);
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_class_item;
    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity response, boolean isLoadMore) {
        // pageNum is advanced before the check below, so any load-more result lands in the append
        // branch because its page is at least 2.
        if (isLoadMore) {
            pageNum = pageNum + 1;
        }
        totalCount = response.getTotalCount();
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            // Takes the response list itself as the backing list, so a later append adds to that
            // same list.
            mListData = response.getResultList();
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            // Both spinners are ended on every path because the callback does not know which
            // gesture started the request.
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            mListData.addAll(response.getResultList());
            mAdapter.refreshData(mListData);
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void getCourseMineListFail(int code, String msg) {
        // On failure the list is left as it was, and only the grid or the no-data view is shown
        // again.
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Works the same way as getCourseMineListSuccess, but for common list requests.
     */
    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity response, boolean isLoadMore) {
        if (isLoadMore) {
            pageNum = pageNum + 1;
        }
        totalCount = response.getTotalCount();
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            mListData = response.getResultList();
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            mListData.addAll(response.getResultList());
            mAdapter.refreshData(mListData);
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void getCourseCommonListFail(int code, String msg) {
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Nothing in this class requests course detail, so these two callbacks do nothing.
     */
    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity response) {
    }

    @Override
    public void getCourseDetailFail(int code, String msg) {
    }
}
