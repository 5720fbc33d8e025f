/*
 * Displays one tab's list of practise nodes, fetched for a single typeId through this page's own
 * PractisePresenter. obtainData and the refresh button load with a loading dialog, while pull-down
 * and the parent's refreshByParent load without one. Each successful result replaces the whole
 * list and rebuilds the adapter, or shows the no-data view when the result is empty. Tapping a
 * node opens a node list activity when the node has sub-entries, otherwise a detail list activity;
 * both get the node's label and code.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseNodeEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.PractiseDetailListActivity;
import com.syrovio.garden.android.view.activity.PractiseNodeListActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.PractiseFragmentItemAdapter;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PractiseViewItemView extends BaseFragment implements IPractiseView, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Holds the current node list; each successful load replaces it, so no paging or appending
     * happens here.
     */
    private List<PractiseNodeEntity> mListData = new ArrayList<>();
    private View noDataView;
    private PullToRefreshView refreshView;
    private ListView mListView;
    private PractiseFragmentItemAdapter mAdapter;
    private PractisePresenter mPractisePresenter;
    /**
     * mContext, parentFragment, parentActivity and typeId are set only by the four-argument
     * constructor; parentActivity is used to start activities when an item is tapped.
     */
    private Context mContext;
    public PractiseFragment parentFragment;
    public BaseActivity parentActivity;
    /**
     * The catalog code of this page's tab, passed to getPractiseNodeList on every load.
     */
    private int typeId;

    /**
     * Used when the system recreates this fragment from saved state. The owners' fields stay unset,
     * and PractiseFragment removes such a page when it loads its tabs again.
     */
    public PractiseViewItemView() {
    }

    public PractiseViewItemView(Context mContext, BaseActivity mparentActivity, PractiseFragment mpareFragment, int typeId) {
        super();
        this.mContext = mContext;
        this.parentFragment=mpareFragment;
        this.parentActivity=mparentActivity;
        this.typeId=typeId;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_practise_item;
    }


    @Override
    protected void initView() {
        mPractisePresenter = new PractisePresenter(this);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is hidden and onFooterRefresh only ends the footer state, so loading more is
        // not offered.
        refreshView.setFooterViewVisibility(View.GONE);
        mListView = (ListView) findViewById(R.id.fresh_list_view);
        // Binds the adapter to the initial empty list; refreshListData builds a new adapter once
        // data arrives.
        mAdapter = new PractiseFragmentItemAdapter(mContext,this,mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions at or beyond the list size. For example, a node with
                // getSubSize 3 opens PractiseNodeListActivity, and one with 0 opens
                // PractiseDetailListActivity, both with the same two extras.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mListData != null && mListData.size() > position){
                    if (mListData.get(position).getSubSize()>0){
                        Intent intent = new Intent();
                        intent.setClass(parentActivity, PractiseNodeListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        parentActivity.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(parentActivity, PractiseDetailListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        parentActivity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        initData(true);
    }

    //刷新列表中的内容
    private void refreshListData() {
        // A new adapter is built because mListData now refers to a different list than the one the
        // old adapter holds. An empty or null result hides the list and shows the no-data view.
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseFragmentItemAdapter(mContext,this,mListData);
            mListView.setAdapter(mAdapter);
            // Sets the same tap routing as initView.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (mListData != null && mListData.size() > position){
                        if (mListData.get(position).getSubSize()>0){
                            Intent intent = new Intent();
                            intent.setClass(parentActivity, PractiseNodeListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            parentActivity.startActivity(intent);
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(parentActivity, PractiseDetailListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            parentActivity.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }
    private void initData(boolean shouShowPrompt){
        // Pass true for the first load and the refresh button, which show the blocking dialog.
        // Pull-down and parent-driven reloads pass false, because the header indicator shows
        // progress or the reload runs quietly. Both result callbacks hide the dialog either way.
        if(shouShowPrompt) {
            LoadlingDialog.showDialogForLoading(getActivity(), getString(R.string.loading_wait));
        }
        mPractisePresenter.getPractiseNodeList(typeId);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer refresh at once, since no further pages are requested.
        refreshView.onFooterRefreshComplete();

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        initData(false);
    }

    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] mPractiseRootEntity) {

    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity mServicePageEntity, boolean isLoadMore) {

    }

    @Override
    public void getPractiseItemFail(int errorCode, String msg) {

    }

    @Override
    public void getPractiseRootFail(int errorCode, String msg) {

    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity mServiceItemEntity) {


    }

    @Override
    public void getPractiseItemDetailFail(int errorCode, String msg) {

    }

    @Override
    public void getPractiseNodeSuccess(PractiseNodeEntity[] mpractiseNodeEntity) {
         mListData = new ArrayList<>();
         // The result array becomes the list, the views are rebuilt, and then both the loading
         // dialog and the pull-down header are dismissed.
         mListData = Arrays.asList(mpractiseNodeEntity);
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void getPractiseNodeFail(int errorCode, String msg) {
        // On failure the previous list and visibility stay unchanged; only the progress indicators
        // are dismissed.
        refreshView.onHeaderRefreshComplete();
        LoadlingDialog.hideDialogForLoading();
    }

    @Override
    protected void initEvent() {

        // Retries the load with the dialog shown, skipped when FastClickUtil reports a too-fast
        // repeat.
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                initData( true);
            }
        });
    }

    /**
     * Called by PractiseFragment.refreshInstrumentInfo for pages that have already loaded; reloads
     * the same typeId without showing a dialog.
     */
    public void refreshByParent(){
        initData( false);
    }
}
