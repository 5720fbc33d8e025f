/*
 * Shows one level of a practice catalog tree. The parent's label and code arrive as intent extras,
 * and the code is sent to PractisePresenter.getPractiseNodeList, which answers through the
 * IPractiseView callbacks. A successful answer replaces mListData, and refreshListData then
 * rebuilds the adapter or shows the empty view. Tapping a node with sub-nodes opens another
 * instance of this activity one level deeper, while any other node opens
 * PractiseDetailListActivity, both with the same two extras. Pull-down reloads the same level
 * without the loading dialog; pull-up only ends its own animation.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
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
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.PractiseNodeListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 训练内容列表
 */
public class PractiseNodeListActivity extends BaseActivity implements IPractiseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    private ListView mListView;
    private Context mContext;
    private TextView mTitleText;
    private PractiseNodeListAdapter mAdapter;
    private PullToRefreshView refreshView;
    /**
     * Starts empty so the first adapter has a list to bind. getPractiseNodeSuccess later puts a
     * different list object here, which is why refreshListData builds a new adapter instead of
     * reusing the first one.
     */
    private List<PractiseNodeEntity> mListData = new ArrayList<>();
    private PractisePresenter mPractisePresenter;
    
    private String mParentName;
    /**
     * Catalog code of the level shown, read from INTENT_ID_KEY. It is -1 when the extra is absent,
     * and it is sent unchanged with every load.
     */
    private int mParentCode;
    private View noDataView;
    
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_practise_detail_list);
    }

    @Override
    protected void initView() {
    	mPractisePresenter = new PractisePresenter(this);
        mContext = this;
        mParentName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mParentCode = getIntent().getIntExtra("INTENT_ID_KEY", -1);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.GONE);
        mTitleText = findViewById(R.id.top_back_text);
        mListView = findViewById(R.id.fresh_list_view);
        mAdapter = new PractiseNodeListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);
        // The handler reads the mListData field at tap time, so it follows whichever list was
        // loaded last.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                                    long id) {
            	// Taps that FastClickUtil reports as too fast are ignored before any navigation
            	// happens.
            	if(FastClickUtil.isTooFast()){
                    return;
                }  
                // A position past the end of the current list is ignored instead of throwing.
                if(mListData != null && mListData.size() > position){
                    // A getSubSize() above zero marks a branch and reopens this activity for the
                    // child's code, so the tree can be walked to any depth. Zero or less leads to
                    // the detail list instead.
                    if(mListData.get(position).getSubSize() > 0){
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PractiseNodeListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        startActivity(intent);
                    }else{
                    	Intent intent = new Intent();
                        intent.setClass(getContext(), PractiseDetailListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        startActivity(intent);
                    }
                }
            }  
        });
        mTitleText.setText(mParentName);
    }

    /**
     * The first load shows the blocking loading dialog.
     */
    @Override
    protected void obtainData() {
    	initData(true);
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
                // The refresh button reloads with the dialog, like the first load.
                initData(true);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer is hidden in initView and this screen has no paging, so a pull-up just ends
        // its animation at once.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    	// Pull-down reloads without the modal dialog. getPractiseNodeSuccess or
    	// getPractiseNodeFail ends the header animation.
    	initData(false);
    }

	@Override
	public void getPractiseNodeSuccess(PractiseNodeEntity[] array) {
		mListData    = new ArrayList<>();
		// Arrays.asList wraps the returned array in a fixed-size list, so nothing may be added to
		// or removed from mListData after this.
		mListData    = Arrays.asList(array);
		refreshListData();
		// Both the dialog and the header animation are cleared, because the load may have come
		// from either initData(true) or a pull-down.
		LoadlingDialog.hideDialogForLoading();
		refreshView.onHeaderRefreshComplete();
	}

	@Override
	public void getPractiseNodeFail(int code, String msg) {
		refreshView.onHeaderRefreshComplete();
		LoadlingDialog.hideDialogForLoading();
		// On failure only the empty view is made visible; the list view's visibility is left as it
		// was.
		noDataView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void getPractiseRootSuccess(PractiseRootEntity[] array) {
		
	}

	@Override
	public void getPractiseRootFail(int code, String msg) {
		
	}

	@Override
	public void getPractiseItemSuccess(PractiseItemPageEntity entity, boolean capId) {
		
	}

	@Override
	public void getPractiseItemFail(int code, String msg) {
		
	}

	@Override
	public void getPractiseItemDetailSuccess(PractiseItemEntity entity) {
		
	}

	@Override
	public void getPractiseItemDetailFail(int code, String msg) {
		
	}
	
	/**
	 * hint chooses whether to show the blocking loading dialog. Either way the node list for
	 * mParentCode is requested, and the result comes back through getPractiseNodeSuccess or
	 * getPractiseNodeFail.
	 */
	private void initData(boolean hint){
		if(hint){
			LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
		}
    	mPractisePresenter.getPractiseNodeList(mParentCode);
	}
	
	private void refreshListData(){
	    // A null or empty result hides the list and shows the empty view. Otherwise a fresh
	    // adapter is bound to the new mListData, because the adapter made in initView still holds
	    // the first list.
	    if(mListData != null && mListData.size() > 0){
	    	noDataView.setVisibility(View.GONE);
	    	mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseNodeListAdapter(mContext, mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
                @Override  
                public void onItemClick(AdapterView<?> parent, View view, int position,  
                                        long id) {
                	if(FastClickUtil.isTooFast()){
                        return;
                    }  
                    if(mListData != null && mListData.size() > position){
                        if(mListData.get(position).getSubSize() > 0){
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PractiseNodeListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            startActivity(intent);
                        }else{
                        	Intent intent = new Intent();
                            intent.setClass(getContext(), PractiseDetailListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            startActivity(intent);
                        }
                    }
                }  
            });
        }else{
        	noDataView.setVisibility(View.VISIBLE);
        	mListView.setVisibility(View.GONE);
        }
    }
}
