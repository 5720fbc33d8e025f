/*
 * Shows the homework tasks of one chapter, which the previous screen passes as a serialized extra.
 * No request is made here: the list comes entirely from that chapter object. Tapping a task opens
 * its detail screen with the task name and the task object. Pull-to-refresh only ends the spinner
 * and reloads nothing.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChaptersEntity;
import com.syrovio.garden.android.model.entity.HomeworkEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.HomeworkListAdapter;
import com.syrovio.garden.android.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业列表
 */

public class HomeworkListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    //刷新
    private PullToRefreshView refreshView;
    //列表
    private HomeworkListAdapter adapter;
    private Context mContext;
    //列表
    private ListView mListView;
    /**
     * Starts empty so the adapter set in initView has a list. refreshListData later points this
     * field at the chapter's own task list.
     */
    private List<HomeworkEntity> mListData = new ArrayList<>();

    //父亲数据
    private TextView top_back_text;
    //上个页面数据
    private ChaptersEntity mChaptersEntity;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_homework_list);
    }

    @Override
    protected void initView() {
        mContext = this;

        //上个页面数据
        mChaptersEntity = (ChaptersEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");

        //刷新视图
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.GONE);
        //列表
        mListView = (ListView) findViewById(R.id.fresh_list_view);
        // Binds an empty list first; refreshListData replaces this adapter and listener with ones
        // built from the chapter's tasks.
        adapter = new HomeworkListAdapter(mContext, mListData);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mListData == null || mListData.size() <= position) {
                    return;
                }
                //进入到作业详情
                Intent intent = new Intent();
                intent.setClass(getContext(), TaskDetailListActivity.class);
                intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getTaskName());
                // The cast means each HomeworkEntity must be Serializable, or the cast fails at
                // runtime.
                intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                startActivity(intent);
            }
        });


        //父亲数据
        top_back_text = (TextView) findViewById(R.id.top_back_text);
        top_back_text.setText(mChaptersEntity.getChapterName());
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
                finish();
            }
        });


    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Nothing is fetched, because the data came from the intent; the indicator is simply
        // cleared.
        refreshView.onHeaderRefreshComplete();
    }

    private void refreshListData() {
        mListData = new ArrayList<>();
        // The chapter's list is used as is, not copied, so any change to mListData also changes
        // the chapter object.
        mListData = mChaptersEntity.getCourseTaskList();
        adapter = new HomeworkListAdapter(mContext, mListData);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Also guards against a chapter with no task list, where mListData would be null.
                if (mListData == null || mListData.size() <= position) {
                    return;
                }
                //进入到作业详情
                Intent intent = new Intent();
                intent.setClass(getContext(), TaskDetailListActivity.class);
                intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getTaskName());
                intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                startActivity(intent);
            }
        });
    }
}
