/*
 * A base fragment for a pull-to-refresh, load-more list of T items that keeps the page count for
 * subclasses. obtainData wires the listeners and the adapter and may start a refresh. onRefresh
 * and onLoadMore ask the subclass's getDataByPage for a page. The network callbacks pass the raw
 * response through getDataListWrapper into handlerPage, which fills mList and switches between the
 * list and the empty view. While one of refresh or load-more runs the other is disabled, and
 * handlerPage or onFailureListener turns it back on.
 */
package com.syrovio.garden.android.view.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;


public abstract class BaseRecyclerFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnNetResultListener {

    protected boolean hiddingListCutline = false;


    public void setHiddingListCutline(boolean hiddingListCutline) {
        this.hiddingListCutline = hiddingListCutline;
    }

    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    protected RecyclerView mRecyclerView;

    /**
     * Built once by getAdapter in initViews and then wrapped, so change notifications go to
     * mHeaderAndFooterWrapper (see handlerPage), not to this adapter.
     */
    protected CommonAdapter<T> mAdapter;

    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    /**
     * Items gathered from every loaded page: a successful page 1 clears it and each later page is
     * appended.
     */
    protected List<T> mList = new ArrayList<>();

    protected DataListWrapper<T> dataListWrapper;

    @BindView(R.id.tv_no_data)
    protected TextView noDataTv;

    @BindView(R.id.layout_no_data)
    protected View layout_no_data;

    protected View headView;

    /**
     * page and requestPage are both reset to 1 by onRefresh and both incremented after each page
     * that returns a list; requestPage is the page onLoadMore asks for.
     */
    protected int page = 1;
    protected int requestPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_recycler;
    }

    @Override
    public void obtainData() {
        // initViews registers this fragment as the refresh listener, so it has to come before the
        // refresh is started below.
        initViews();
        if (autoRefresh()) {
            //比如第一次加载时候需要
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Subclasses return false to skip the refresh started when data is first obtained.
     */
    public boolean autoRefresh() {
        return true;
    }

    /**
     * 1、初始化recyclerView
     * 2、初始化适配器
     * 3.下拉刷新监听
     */
    private void initViews() {
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = getAdapter();
        // The wrapper, not mAdapter, is set on the RecyclerView, so an optional header can sit
        // above the items.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        // getHeadView may return null, in which case no header is added.
        headView = getHeadView();
        if (headView != null) {
            mHeaderAndFooterWrapper.addHeaderView(headView);
        }
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);


    }

    protected abstract CommonAdapter<T> getAdapter();

    public abstract View getHeadView();



    @Override
    public void onRefresh() {
        if (swipeToLoadLayout != null) {
            // Load-more stays blocked during a refresh until handlerPage gets a non-empty first
            // page.
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        page = 1;
        requestPage = 1;
        // Always asks for page 1, which makes handlerPage replace mList instead of appending to
        // it.
        getDataByPage(1);
    }

    @Override
    public void onLoadMore() {
        // requestPage was advanced by the last page that loaded, so this asks for the next one;
        // refresh is blocked meanwhile.
        swipeToLoadLayout.setRefreshEnabled(false);
        getDataByPage(requestPage);

    }

    /**
     * Subclasses start the request for this 1-based page and report through onSuccessListener or
     * onFailureListener.
     */
    public abstract void getDataByPage(int page);

    /**
     * 由于网络数据不一样，可能格式都不一样
     * 所以一般会有子类实现次抽象方法，对于的得到的dataWrapper对象
     * 主要是处理网络响应结果
     *
     * @param responseString
     * @return
     */
    protected abstract DataListWrapper<T> getDataListWrapper(final String responseString, int position);

    @Override
    public void onSuccessListener(final String responseString, int position) {
        // The response is handled before the spinners stop; the null check below only guards the
        // spinner updates.
        handlerResponse(responseString, position);
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onFailureListener(String errMsg) {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            // onRefresh sets page to 1 before requesting, so a failed refresh normally turns
            // refresh back on here; load-more stays disabled.
            if(page==1){
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            swipeToLoadLayout.setRefreshing(false);

        }
        if (swipeToLoadLayout.isLoadingMore()) {
            // requestPage is not advanced on failure, so the next load-more asks for the same page
            // again.
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 不同的便准备应该是不同的，需要根据实际情况实现
     * 子类只需要完成解析内容然后，分页处理交给基类处理
     *
     * @param responseString
     */
    public void handlerResponse(final String responseString, int position) {
        // Kept in the field so the last parsed response stays reachable; handlerPage dereferences
        // it, so getDataListWrapper must not return null.
        this.dataListWrapper = getDataListWrapper(responseString, position);
        handlerPage(dataListWrapper);
    }

    public void setDataListWrapper(DataListWrapper<T> dataListWrapper) {
        this.dataListWrapper = dataListWrapper;
    }

    public void handlerPage(DataListWrapper<T> dataListWrapper) {
        final List<T> tmpList = dataListWrapper.getData();
        // Logs mList as it was before this page is merged.
        LogUtil.i(new Gson().toJson(mList));
        // requestPage is 1 for a refresh or first load.
        if (requestPage == 1) {
            if (tmpList == null || tmpList.size() == 0) {
                //后续继续刷新，需要把刷新次数打开
                if (swipeToLoadLayout != null) {

                    swipeToLoadLayout.setRefreshEnabled(true);
                }
                //如果第一次个数是0，改成无的显示
                if (swipeToLoadLayout != null) {

                    // An empty first page hides the whole list and shows layout_no_data; mList is
                    // not cleared and load-more stays disabled.
                    swipeToLoadLayout.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
                return;
            }
        } else {
            // This test is only true for a null list; an empty later page falls through and just
            // adds nothing.
            if (tmpList == null) {
                if (swipeToLoadLayout != null) {

                    swipeToLoadLayout.setRefreshEnabled(true);
                }
                if (swipeToLoadLayout != null) {

                    swipeToLoadLayout.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // Any page with a list brings the list view back from the empty view.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
        }

        // Old items are dropped only once page 1 has arrived with items, so a failed refresh
        // leaves them in place.
        if (requestPage == 1) {
            mList.clear();
            page = 1;
        }
        // Example: a refresh sets both counters to 1; page 1 arriving makes them 2, so the next
        // onLoadMore requests page 2, then 3.
        page++;
        requestPage++;
        // An empty later page adds nothing here but still advances both counters.
        mList.addAll(tmpList);

        if (swipeToLoadLayout != null) {

            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

    }

    /**
     * Shows layout_no_data when mList is empty and hides it otherwise, without touching
     * swipeToLoadLayout's visibility.
     */
    private void showNoDataView() {
        if (mList != null && mList.size() == 0) {

            if (layout_no_data != null) {

                layout_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            if (layout_no_data != null) {

                layout_no_data.setVisibility(View.GONE);
            }
        }
    }


}
