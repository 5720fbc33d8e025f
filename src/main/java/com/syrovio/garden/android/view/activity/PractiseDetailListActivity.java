/*
 * Shows a paged, pull-to-refresh list of practice items under one parent whose name and code come
 * from the launching intent. initData asks PractisePresenter for a page by the parent code, and
 * getPractiseItemSuccess or getPractiseItemFail replaces or extends mListData and closes the
 * loading dialog and pull indicators. pageNum and totalCount are shared by the pull handlers and
 * the success callback to decide whether a further page exists. Tapping a row only shows a
 * message, and the root, node and item-detail callbacks are empty.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseNodeEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.PractiseDetailListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.List;

public class PractiseDetailListActivity extends BaseActivity implements IPractiseView ,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    private Context mContext;
    private ListView mListView;
    private View noDataView;
    private PractiseDetailListAdapter mAdapter;
    /**
     * Rows behind the list; a first-page result replaces this list object and later pages are
     * appended to it.
     */
    private List<PractiseItemEntity> mListData = new ArrayList<>();
    private PullToRefreshView refreshView;
    private TextView mTitleText;

    private PractisePresenter mPractisePresenter;
    private String mParentName;
    /**
     * Code from INTENT_ID_KEY, -1 when the extra is absent; initData sends it as a decimal string,
     * so a missing extra requests items for "-1".
     */
    private int mParentCode;
    /**
     * 1-based number of the last page that arrived; it grows only in getPractiseItemSuccess, so a
     * failed next-page request leaves it as it was.
     */
    private int pageNum = 1;
    /**
     * Total item count from the latest successful response, compared with pageNum in
     * onFooterRefresh.
     */
    private int totalCount = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_practise_detail_list);
    }

    @Override
    protected void initView() {
        mPractisePresenter = new PractisePresenter(this);
        mContext = this;
        mParentName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mParentCode = getIntent().getIntExtra("INTENT_ID_KEY" ,-1);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mTitleText = (TextView) findViewById(R.id.top_back_text);
        mListView = (ListView)findViewById(R.id.fresh_list_view);
        mAdapter = new PractiseDetailListAdapter(mContext ,mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops taps that come too soon after the previous one.
                if(FastClickUtil.isTooFast()){
                    return;
                }
                if(mListData != null && mListData.size() > position){
                    // A tap on a valid row only shows a message; no item screen is opened.
                    ToastUtil.show("正在开发中，敬请期待！");
                }
            }
        });
        mTitleText.setText(mParentName);

    }

    @Override
    protected void obtainData() {
        // Uses the presenter created in initView and starts at page 1 with isAppend false, so the
        // success callback replaces the list.
        initData(true ,pageNum ,false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                // Resetting to 1 makes the success callback replace the rows rather than append.
                pageNum = 1;
                initData(true ,pageNum ,false);
            }
        });
    }

    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] result) {

    }

    @Override
    public void getPractiseRootFail(int errorCode, String message) {

    }

    @Override
    public void getPractiseNodeSuccess(PractiseNodeEntity[] result) {

    }

    @Override
    public void getPractiseNodeFail(int errorCode, String message) {

    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity result, boolean isAppend) {
            // pageNum advances only when an appended page arrives, so it counts the pages actually
            // loaded.
            if(isAppend){
                pageNum ++;
            }
            totalCount = result.getTotalCount();
        // At page 1 the response replaces the rows and a new adapter is built; otherwise it is
        // added to the end and the existing adapter is refreshed.
        if(pageNum == 1){
            mListData = new ArrayList<>();
            mListData = result.getResultList();
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else{
            mListData.addAll(result.getResultList());
            mAdapter.refreshData(mListData);
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void getPractiseItemFail(int errorCode, String message) {
            // On failure the current rows stay; the no-data view appears only if they are empty,
            // and the dialog and both indicators are closed.
            refreshListData();
            LoadlingDialog.hideDialogForLoading();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity result) {

    }

    @Override
    public void getPractiseItemDetailFail(int errorCode, String message) {

    }

    private void initData(boolean getAll ,int pageNum ,boolean isAppend){
        // Only the first load and the refresh button pass getAll true and show the blocking
        // dialog; pull gestures rely on the pull view's indicator.
        if(getAll){
            LoadlingDialog.showDialogForLoading(getContext() ,getString(R.string.loading_wait));
        }
        mPractisePresenter.getPractiseItemList(pageNum ,String.valueOf(mParentCode) , isAppend);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Each page is treated as 10 rows: with totalCount 15 and pageNum 1, 15 > 10, so page 2 is
        // requested with isAppend true; at pageNum 2, 15 > 20 fails and only the footer indicator
        // is closed.
        if(totalCount > (pageNum *10) ){
            initData(false ,pageNum + 1 ,true);
        }else{
            refreshView.onFooterRefreshComplete();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same reset as the refresh button, without the loading dialog.
        pageNum = 1;
        initData(false ,pageNum ,false);
    }

    /**
     * Builds a new adapter around the current mListData, since the first-page branch assigns a
     * different list object from the one the existing adapter was created with; a null or empty
     * list shows the no-data view instead.
     */
    private void refreshListData(){
        if(mListData != null && mListData.size() >0){
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseDetailListAdapter(mContext ,mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(FastClickUtil.isTooFast()){
                        return;
                    }
                    if(mListData != null && mListData.size() > position){
                        ToastUtil.show("正在开发中，敬请期待！");
                    }
                }
            });
        }else{
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }
}
