/*
 * Shows HotLiveEntity rows in a pull-to-refresh ListView through OpernDetailListAdapter.
 * obtainData fills the list with one blank entity repeated seven times and binds a new adapter and
 * click listener. Header and footer pulls only end their refresh animation and reload nothing, and
 * the back row closes the screen.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HotLiveEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.OpernDetailListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情列表
 */
public class OpernDetailActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private OpernDetailListAdapter mAdapter;
    private Context mContext;
    /**
     * refreshListData replaces this list, so the adapter built in initView holds only this first,
     * empty list until that later rebind.
     */
    private List<HotLiveEntity> mListData = new ArrayList<HotLiveEntity>();
    private PullToRefreshView refreshView;
    private ListView mListView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_opern_detail_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is hidden, so only the header pull is visible to the user.
        refreshView.setFooterViewVisibility(View.GONE);

        mListView = (ListView) findViewById(R.id.fresh_list_view);
        mAdapter = new OpernDetailListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that FastClickUtil reports as too soon after the previous one are dropped.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mListData != null && mListData.size() > 0) {
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        refreshListData();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免快速点击
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                OpernDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer loading state at once; no data is requested, so the rows stay as they
        // are.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same as the footer pull: the header animation stops without any reload.
        refreshView.onHeaderRefreshComplete();
    }

    private void refreshListData() {
        // A new list instead of clearing the old one; the adapter is rebuilt below so that it
        // reads this instance.
        mListData = new ArrayList<HotLiveEntity>();

        HotLiveEntity opernDetailEntity = new HotLiveEntity();
        // The same entity object is added seven times, giving seven rows that share one instance.
        mListData.add(opernDetailEntity);
        mListData.add(opernDetailEntity);
        mListData.add(opernDetailEntity);
        mListData.add(opernDetailEntity);
        mListData.add(opernDetailEntity);
        mListData.add(opernDetailEntity);
        mListData.add(opernDetailEntity);


        // The new adapter and click listener replace the ones set in initView, and both now point
        // at the list built above.
        mAdapter = new OpernDetailListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mListData != null && mListData.size() > 0) {
                }
            }
        });
    }
}
