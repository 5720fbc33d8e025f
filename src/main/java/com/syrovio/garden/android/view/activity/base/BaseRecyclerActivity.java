/*
 * Base for paged list screens. Pulling to refresh or scrolling for more calls getDataByPage, and
 * the subclass reports the result to onSuccessListener or onFailureListener. A successful response
 * is parsed by getDataListWrapper, and handlerPage appends the items to mList and notifies the
 * header wrapper around the subclass's adapter. The page and requestPage counters decide whether a
 * response replaces or extends the list, and refresh and load-more switch each other off while a
 * request is running.
 */
package com.syrovio.garden.android.view.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.widget.GsonParser;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 带刷新 的基类
 */

public abstract class BaseRecyclerActivity<T> extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener,
        OnNetResultListener {

/**
 * These bindings are required, so the layout from getLayoutId must contain every one of these ids.
 */
@BindView(R.id.base_grey_view)
    protected View greyView;


    @BindView(R.id.tv_no_data)
    protected TextView noDataTv;

    @BindView(R.id.head_background)
    protected AutoLinearLayout titleLine;
    @BindView(R.id.swipe_target)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;

    /**
     * HeaderView
     */
    protected View headView;

    /**
     * FooterView
     */
    protected View footView;
    @BindView(R.id.layout_no_data)
    protected View layout_no_data;


    protected boolean hiddingListCutline = false;

    protected DataListWrapper<T> dataListWrapper;

    protected CommonAdapter<T> mAdapter;

    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    protected List<T> mList = new ArrayList<>();

    /**
     * page counts the pages appended since the last first-page load. requestPage is the next page
     * that load-more will ask for. handlerPage resets both on a first page.
     */
    protected int page = 1;

    protected int requestPage = 1;

    /**
     * 填充数据
     */
    public abstract void getDataByPage(int pageIndex);

    public abstract View getHeadView();

    protected abstract DataListWrapper<T> getDataListWrapper(String response, int code);

    /**
     * Helper for subclasses that implement the abstract overload by passing in their element
     * class.
     */
    protected DataListWrapper<T> getDataListWrapper(String response, int code, Class clazz) {
        GsonParser<T> gsonParser = new GsonParser<T>(clazz, response);
        return gsonParser.fromJsonList();
    }



    /*
     *获取数据
     */
    @Override
    public void obtainData() {
        // Replaces the base obtainData. The listeners and adapter are set up before the layout is
        // put into its refreshing state.
        initViews();
            swipeToLoadLayout.setRefreshing(true);
    }




    /*
     * 初始化View
     */
    private void initViews() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = getAdapter();
        // The subclass adapter is wrapped so that a header can come before the items. The wrapper,
        // not mAdapter, is what gets attached and notified.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        this.headView = getHeadView();
        // A header is added only when the subclass returns a view.
        if (headView != null) {
            this.headView = getHeadView();
            mHeaderAndFooterWrapper.addHeaderView(headView);
        }
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }


    @Override
    public void onRefresh() {
        // A refresh disables load-more, and load-more disables refresh, so only one kind of
        // request runs at a time. handlerPage re-enables both after a non-empty page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Resetting to 1 makes handlerPage treat the reply as a first page and clear mList.
        requestPage = 1;
        getDataByPage(1);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setRefreshEnabled(false);
        getDataByPage(requestPage);
    }


    public void autoRefresh() {
        // Posting queues the refreshing call to run on the view's message queue instead of running
        // it at once.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onSuccessListener(String response, int code) {
        // Handles the data first, then stops whichever indicator is active.
        handlerResponse(response, code);
        if (swipeToLoadLayout.isRefreshing()) {
            LogUtil.i("===========onSuccessResponse==========isRefreshing");
            swipeToLoadLayout.setRefreshing(false);

        }
        if (swipeToLoadLayout.isLoadingMore()) {
            LogUtil.i("===========onSuccessResponse==========setLoadingMore");
            swipeToLoadLayout.setLoadingMore(false);
        }
        LogUtil.i("===========onSuccessResponse====结束======");
    }

    @Override
    public void onFailureListener(String errMsg) {
        LogUtil.i("onErrorResponse");
        if (swipeToLoadLayout.isRefreshing()) {
            LogUtil.i("===========onSuccessResponse==========isRefreshing");
            // A failed refresh re-enables refresh only while page is still 1.
            if (page == 1)
                swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            LogUtil.i("===========onSuccessResponse==========setLoadingMore");
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }



    public void handlerResponse(String response, int code) {
        dataListWrapper = getDataListWrapper(response, code);
        handlerPage(dataListWrapper);
    }

    /**
     * 处理分页
     *
     * @param dataListWrapper 返回的 列表
     */
    public void handlerPage(DataListWrapper<T> dataListWrapper) {

        // The page is counted before this check, so an empty page leaves both counters unchanged.
        List<T> reputationBeanList = dataListWrapper.getData();

        // An empty first page shows the no-data layout; an empty later page (past the end) keeps
        // the list already loaded.
        if (requestPage == 1) {
            if (reputationBeanList == null || reputationBeanList.size() == 0) {
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE );
                LogUtil.e("===========onSuccessResponse=======dataListWrapper 为空===");
                return;
            }
        } else {
            if (reputationBeanList == null || reputationBeanList.size() == 0) {
                swipeToLoadLayout.setRefreshEnabled(true);
                LogUtil.e("===========onSuccessResponse=======dataListWrapper 为空===");
                return;
            }
        }
        swipeToLoadLayout.setVisibility(View.VISIBLE );
        layout_no_data.setVisibility(View.GONE);


        // Worked example: a refresh that returns 10 items clears mList and sets page to 1. The
        // counters then move page from 1 to 2 and requestPage from 1 to 2. A following load-more
        // asks for page 2, and 5 more items make mList 15 with both counters at 3.
        if (requestPage == 1) {
            LogUtil.e("===========加载第一页数据=======");
            mList.clear();
            page = 1;
        }

        page++;
        requestPage++;
        mList.addAll(reputationBeanList);


        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true); //调试的时候注释这个
        // Notifies the wrapper, so header positions stay in step with the items.
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    protected abstract CommonAdapter<T> getAdapter();


    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_recycler_title;
    }



}
