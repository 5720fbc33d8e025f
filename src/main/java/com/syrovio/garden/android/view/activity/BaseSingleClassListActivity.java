/*
 * Shows one paged course list whose source is set by the INTENT_TYPE_KEY extra: a course type
 * list, hot live courses or recommended videos, each filtered by the instrument code saved in
 * preferences. initData sends the request to BaseCoursePresenter, which answers through
 * getCourseCommonListSuccess or getCourseCommonListFail. Those callbacks update the shared
 * pageNum, totalCount and mListData, redraw the list, and stop the loading dialog and pull
 * animations. A header pull reloads page 1, and a footer pull asks for the next page while more
 * items remain. Tapping an item opens a detail screen chosen by matching its course type against
 * the type list cached in preferences.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.syrovio.garden.android.view.adapter.LiveClassListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述:精品课程 和 视频课程  热门直播 单独展示页面 ，单页面切换列表数据
 * <p>
 */
public class BaseSingleClassListActivity extends BaseActivity implements IBaseCourseView,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    //PTR刷新组件
    private PullToRefreshView refreshView;
    //列表组件
    private ListView mListView;
    //数据适配器
    private LiveClassListAdapter mAdapter;
    //课程列表展示数据
    private List<BaseCourseEntity> mListData = new ArrayList<>();

    //标题名字
    private String mTitleName = null;
    private TextView topText;
    //课程类型ID
    private int mCourseTypeId = -1;
    //读取类型ID(1-课程分类，3-热门直播，4-推荐视频)
    private int mExtType = -1;
    //乐器编码
    private String mInstrumentCode = null;

    //上下文
    private Context mContext;
    //无数据展示界面
    private View noDataView;
    //P
    private BaseCoursePresenter mBaseCoursePresenter;
    //当前页码
    private int pageNum = 1;
    //加载的数据总数
    private int totalCount = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_class_list);
    }

    @Override
    protected void initView() {
        noDataView = findViewById(R.id.no_date_view);
        mBaseCoursePresenter = new BaseCoursePresenter(this);

        mContext = this;
        mInstrumentCode = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");

        // A missing int extra becomes -1; with mExtType -1, initData runs the second-level type
        // query.
        mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mCourseTypeId = getIntent().getIntExtra("INTENT_ID_KEY", -1);
        mExtType = getIntent().getIntExtra("INTENT_TYPE_KEY", -1);

        topText = findViewById(R.id.top_back_text);
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        // This activity is both the header and the footer listener, so pulls arrive in
        // onHeaderRefresh and onFooterRefresh.
        refreshView.setOnFooterRefreshListener(BaseSingleClassListActivity.this);
        refreshView.setOnHeaderRefreshListener(BaseSingleClassListActivity.this);
        refreshView.setFooterViewVisibility(View.VISIBLE);

        mListView = findViewById(R.id.fresh_list_view);
        // The adapter starts over the empty mListData; refreshListData later builds a new adapter
        // for whatever list is current.
        mAdapter = new LiveClassListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);

        //绑定展示列表的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // The position is used only if it still lies inside mListData.
                if (mListData != null && mListData.size() > position) {
                    Intent intent = new Intent();

                    //根据“课程类型”返回“课程类型列表”对象，并与 选中的实体中的 课程类型一致的名称 判断
                    List<BaseCourseTypeEntity> mListData1 = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);

                    // The loop does not stop at the first match, so if several cached types share
                    // the item's value, the last one decides. Names are tested in order, so a name
                    // that holds both the first and second keyword opens
                    // MeetingClassDetailActicity.
                    if (mListData1 != null && mListData1.size() > 0) {
                        for (int i = 0; i < mListData1.size(); i++) {
                            if (mListData1.get(i).getValue() == mListData.get(position).getCourseType()) {
                                if (mListData1.get(i).getName().contains("陪练")) {
                                    intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                } else if (mListData1.get(i).getName().contains("直播")) {
                                    intent.setClass(getContext(), LiveClassDetailActicity.class);
                                } else if (mListData1.get(i).getName().contains("精品")) {
                                    intent.setClass(getContext(), QualityClassDetailActicity.class);
                                } else {
                                    intent.setClass(getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }


                    // If no cached type matches, the intent has no target class and the tap is
                    // ignored.
                    if (intent.getComponent() == null) {
                        return;
                    }
                    // The item is passed whole as a Serializable extra, so the cast throws
                    // ClassCastException if the entity does not implement Serializable.
                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    startActivity(intent);
                }
            }
        });

        //显示头部标题
        if (mTitleName != null && !mTitleName.equals("")) {
            // Without a non-empty title extra, the layout's own header text stays.
            topText.setText(mTitleName);
        }
    }

    /**
     * The first load shows the dialog and asks for page 1 without the load-more flag, so the
     * success callback replaces the list.
     */
    @Override
    protected void obtainData() {
        //获取课程列表信息
        initData(true, pageNum, false);
    }

    //获取课程列表信息
    private void initData(boolean isShowLoading, int mPageNum, boolean isActiveLoadMore) {

        // mPageNum is only the page to request; pageNum itself advances in the success callback.
        // isActiveLoadMore is passed through so that callback knows whether to advance. Pull
        // refreshes pass isShowLoading false and rely on the pull view's own animation.
        if (isShowLoading) { //显示加载对话框
            LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
        }
        // Mode 1 queries by first-level type id, 3 by hot live, 4 by recommended. Any other value,
        // including the default -1, queries by second-level type id. Each request reads the
        // instrument code from preferences again, rather than using mInstrumentCode.
        if (mExtType == 1) {//获取一级菜单课程信息
            mBaseCoursePresenter.getCourseCommanList(mCourseTypeId, -1, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), mPageNum, isActiveLoadMore);
        } else if (mExtType == 3) { //3：热门直播
            //获取直播所有的信息
            mBaseCoursePresenter.getCourseHotliveList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), mPageNum, isActiveLoadMore);
        } else if (mExtType == 4) { //4：推荐视频
            //获取推荐所有的信息
            mBaseCoursePresenter.getCourseRecommendList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), mPageNum, isActiveLoadMore);
        } else {//获取二级菜单课程信息
            mBaseCoursePresenter.getCourseCommanList(-1, mCourseTypeId, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), mPageNum, isActiveLoadMore);
        }
    }

    @Override
    protected void initEvent() {
        //页面返回
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                finish();
            }
        });

        //重新刷新按钮
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Retry resets to page 1 with the loading dialog, so a successful response
                // replaces the list.
                pageNum = 1;
                //获取列表信息
                initData(true, pageNum, false);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The check assumes 10 items per page. With totalCount 25 and pageNum 2, 25 > 20 requests
        // page 3. At pageNum 3, 25 > 30 fails, and the footer only stops its animation.
        if (totalCount > pageNum * 10) {
            //获取课程列表信息
            initData(false, pageNum + 1, true);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting pageNum before the request makes getCourseCommonListSuccess take the replace
        // branch.
        pageNum = 1;
        //获取课程列表信息
        initData(false, pageNum, false);
    }

    //刷新列表
    private void refreshListData() {
        // A new adapter and click listener are built on each call, so they point at the current
        // mListData, which the success callback may have swapped for a new list object.
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            //刷新了数据
            mAdapter = new LiveClassListAdapter(mContext, mListData);
            mListView.setAdapter(mAdapter);

            //绑定展示列表的点击事件
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (mListData != null && mListData.size() > position) {
                        Intent intent = new Intent();
                        //根据“课程类型”返回“课程类型列表”对象，并与 选中的实体中的 课程类型一致的名称 判断
                        List<BaseCourseTypeEntity> mListData1 = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if (mListData1 != null && mListData1.size() > 0) {
                            for (int i = 0; i < mListData1.size(); i++) {
                                if (mListData1.get(i).getValue() == mListData.get(position).getCourseType()) {
                                    if (mListData1.get(i).getName().contains("陪练")) {
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    } else if (mListData1.get(i).getName().contains("直播")) {
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    } else if (mListData1.get(i).getName().contains("精品")) {
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    } else {
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        // As in initView, an item with no matching cached type gets no target
                        // class, and the tap does nothing.
                        if (intent.getComponent() == null) {
                            return;
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                        startActivity(intent);
                    }
                }
            });
        } else {
            // A null or empty list hides the ListView and shows the no-data view instead.
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity baseCourseDetailEntity) {

    }

    @Override
    public void getCourseDetailFail(int resultCode, String resultMessage) {

    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity baseCoursePageEntity, boolean isActiveLoadMore) {
        // pageNum advances only when a load-more succeeds, so a failed footer request retries the
        // same next page. Example: from page 1, a successful footer load raises pageNum to 2 and
        // takes the append branch below.
        if (isActiveLoadMore) {  //有效刷新总条数
            pageNum++;
        }
        // totalCount is refreshed on every success and feeds the next onFooterRefresh check.
        totalCount = baseCoursePageEntity.getTotalCount();

        // pageNum is 1 here only after the first load, a retry or a header pull, and these replace
        // the list. Any later page is appended.
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            //刷新显示列表
            mListData = baseCoursePageEntity.getResultList();
            refreshListData();

            //隐藏加载对话框
            LoadlingDialog.hideDialogForLoading();
            //刷新动画回去
            refreshView.onHeaderRefreshComplete();
            //刷新动画回去
            refreshView.onFooterRefreshComplete();
        } else {
            // Appending keeps the current adapter and only hands it the grown list.
            mListData.addAll(baseCoursePageEntity.getResultList());
            //刷新界面
            mAdapter.refreshData(mListData);

            //隐藏加载对话框
            LoadlingDialog.hideDialogForLoading();
            //刷新动画回去
            refreshView.onHeaderRefreshComplete();
            //刷新动画回去
            refreshView.onFooterRefreshComplete();
        }
    }

    /**
     * A failure leaves mListData and pageNum unchanged. The previous items stay visible, or the
     * no-data view appears if there were none.
     */
    @Override
    public void getCourseCommonListFail(int resultCode, String resultMessage) {
        //刷新列表并隐藏加载对话框
        refreshListData();
        LoadlingDialog.hideDialogForLoading();

        //刷新动画回去
        refreshView.onHeaderRefreshComplete();

        //刷新动画回去
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Only the common-list callbacks drive this screen, so the mine-list and detail callbacks are
     * left empty.
     */
    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity baseCoursePageEntity, boolean isActiveLoadMore) {
    }

    @Override
    public void getCourseMineListFail(int resultCode, String resultMessage) {

    }
}
