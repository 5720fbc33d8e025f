/*
 * Shows one category of practice entries as a pull-to-refresh list whose rows open a web view. A
 * caller constructs it with a context, host activity, parent fragment and type id; the base
 * fragment's hooks then run initView to bind the views, adapter and click handling, and obtainData
 * to fill mListData through fakeData. fakeData and refreshListData replace the list and adapter
 * together, and the row click listener reads mListData only when a row is tapped, so it sees the
 * newest list. Taps start the web view through the stored parentActivity.
 */
package com.syrovio.garden.android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ShowItemEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.BaseWebviewActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.ShowFragmentItemAdapter;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShowViewItemView extends BaseFragment implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView refreshView;
    private ShowFragmentItemAdapter mAdapter;
    private ListView mListView;
    private View noDataView;
    private List<ShowItemEntity> mListData = new ArrayList<>();
    private Context mContext;
    public BaseFragment parentFragment;
    public BaseActivity parentActivity;
    private String typeId;

    /**
     * Keeps the arguments in fields: mContext feeds each adapter, and parentActivity must be
     * non-null by the time a row is tapped, since the click handler calls startActivity on it.
     */
    public ShowViewItemView(Context context, BaseActivity activity,
                            BaseFragment fragment, String typeId) {
        mContext = context;
        parentFragment = fragment;
        parentActivity = activity;
        this.typeId = typeId;
    }

    /**** 假数据产生 ***/
    private void fakeData(String typeID) {
        // Starts from a new list on each call; an id outside 2001–2004 leaves it empty, and typeID
        // must be non-null because equals is called on it.
        mListData = new ArrayList<>();
        if (typeID.equals("2001")) {
            ShowItemEntity itemEntity = new ShowItemEntity();
            itemEntity.setAPP_NAME("节奏练习");
            itemEntity.setAPP_ID("2001001");
            mListData.add(itemEntity);

            ShowItemEntity itemEntity2 = new ShowItemEntity();
            itemEntity2.setAPP_NAME("音阶练习");
            itemEntity2.setAPP_ID("2001002");
            mListData.add(itemEntity2);

            ShowItemEntity itemEntity3 = new ShowItemEntity();
            itemEntity3.setAPP_NAME("四肢协同练习");
            itemEntity3.setAPP_ID("2001003");
            mListData.add(itemEntity3);

        }else if (typeID.equals("2002")) {
            ShowItemEntity itemEntity = new ShowItemEntity();
            itemEntity.setAPP_NAME("中音史");
            itemEntity.setAPP_ID("2002001");
            mListData.add(itemEntity);
            ShowItemEntity itemEntity2 = new ShowItemEntity();
            itemEntity2.setAPP_NAME("外音史");
            itemEntity2.setAPP_ID("2002002");
            mListData.add(itemEntity2);
        }else if (typeID.equals("2003")) {
            ShowItemEntity itemEntity = new ShowItemEntity();
            itemEntity.setAPP_NAME("节奏练习-趣味游戏");
            itemEntity.setAPP_ID("2003001");
            mListData.add(itemEntity);

            ShowItemEntity itemEntity2 = new ShowItemEntity();
            itemEntity2.setAPP_NAME("音阶练习-趣味游戏");
            itemEntity2.setAPP_ID("2003002");
            mListData.add(itemEntity2);

            ShowItemEntity itemEntity3 = new ShowItemEntity();
            itemEntity3.setAPP_NAME("四肢协同练习-趣味游戏");
            itemEntity3.setAPP_ID("2003003");
            mListData.add(itemEntity3);

        }else if (typeID.equals("2004")) {
            ShowItemEntity itemEntity = new ShowItemEntity();
            itemEntity.setAPP_NAME("节奏与节拍");
            itemEntity.setAPP_ID("2004001");
            mListData.add(itemEntity);

            ShowItemEntity itemEntity2 = new ShowItemEntity();
            itemEntity2.setAPP_NAME("音高与调式");
            itemEntity2.setAPP_ID("2004002");
            mListData.add(itemEntity2);

            ShowItemEntity itemEntity3 = new ShowItemEntity();
            itemEntity3.setAPP_NAME("演奏记号与音乐术语");
            itemEntity3.setAPP_ID("2004003");
            mListData.add(itemEntity3);

        }
        // Uses refreshView and noDataView, so initView must have run first; it also closes any
        // loading dialog and ends a header refresh in progress.
        refreshListData();
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        // Hidden even when no branch matched and the list came out empty.
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Rebinds the adapter to the current mListData. The click listener from initView reads the
     * same field and opens the tapped row in a web view.
     */
    private void refreshListData() {
        mAdapter = new ShowFragmentItemAdapter(mContext, this, mListData);
        mListView.setAdapter(mAdapter);
    }

    public void refreshData(String filterField) {
        initData(true);
    }

    /**
     * 刷新列表数据
     */
    public void setFilterStr() {
        // Rebinds without rebuilding the entries, so the list shows whatever mListData holds at
        // this moment.
        refreshListData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Completes at once; the footer is hidden in initView.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Ends the pull gesture at once without rebuilding the list.
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    protected void initView() {
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Only header pulls are offered, though both listeners still report to this fragment.
        refreshView.setFooterViewVisibility(View.GONE);
        mListView = (ListView) findViewById(R.id.fresh_list_view);
        mAdapter = new ShowFragmentItemAdapter(mContext, this, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Ignores taps that FastClickUtil judges too rapid.
                if (FastClickUtil.isTooFast())
                    return;
                // The size check guards the position; the tapped entry's name and URL go to the
                // web view as extras.
                if (mListData != null && mListData.size() > arg2) {
                    Intent intent = new Intent();
                    intent.setClass(parentActivity, BaseWebviewActivity.class);
                    intent.putExtra("INTENT_NAME_KEY", mListData.get(arg2).getAPP_NAME());
                    intent.putExtra("WEBVIEW_URL_KEY", mListData.get(arg2).getURL());
                    // Launched from parentActivity rather than from this fragment.
                    parentActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        fakeData(typeId);
    }

    private void initData(boolean refreshFlag) {
    }

    @Override
    protected int setContentLayout() {
        // This layout must contain no_date_view, fresh_list_refresh_view and fresh_list_view,
        // which initView looks up.
        return R.layout.fragment_practise_item;
    }

    @Override
    protected void initEvent() {

    }

}
