/*
 * Keeps the search history in step across the in-memory list, its adapter and preferences, and
 * turns every search into a history update followed by a jump to the result list. initView loads
 * the saved history before any click can arrive. obtainData asks the presenter for the hot
 * keywords, whose answer comes back through getHotSearchListSuccess or getHotSearchListFail. Every
 * history change goes through saveHistory, so storage, list rows and the history title never
 * disagree.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.SearchEntity;
import com.syrovio.garden.android.presenter.SearchCoursePresenter;
import com.syrovio.garden.android.presenter.iview.ISearchCourseView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.SearchHistoryListAdapter;
import com.syrovio.garden.android.view.adapter.SerachHotItemAdapter;
import com.syrovio.garden.android.view.widget.NoScrollGridView;
import com.syrovio.garden.android.view.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Course search: a keyword box, the hot keywords (from the server) and my search history (kept in
 * preferences, newest first, no repeats). Searching a typed keyword, a hot keyword or a history
 * entry records it in the history and opens SearchResListActivity with it in "searchText".
 */
public class SearchActivity extends BaseActivity implements ISearchCourseView {

    /**
     * Preference key of the saved history list; initView reads it and saveHistory overwrites it
     * with the whole list.
     */
    private static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";

    private EditText mSearchEdit;
    private NoScrollGridView mHotGridView;
    private NoScrollListView mHistoryListView;
    private View mHistoryTitleView;
    private List<SearchEntity> mHotList = new ArrayList<>();
    /**
     * The adapter is given this very list, so it is only changed in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private SearchHistoryListAdapter mHistoryAdapter;
    private SearchCoursePresenter mSearchCoursePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        mSearchCoursePresenter = new SearchCoursePresenter(this);
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mHotGridView = (NoScrollGridView) findViewById(R.id.search_hot_gridview);
        mHistoryListView = (NoScrollListView) findViewById(R.id.search_history_listview);
        mHistoryTitleView = findViewById(R.id.search_history_title);

        List<String> saved = PreferenceUtil.getDataList(getContext(), KEY_SEARCH_HISTORY, String.class);
        // With nothing saved yet the call gives null, which leaves the history empty and its title
        // hidden.
        if (saved != null) {
            mHistoryList.addAll(saved);
        }
        mHistoryAdapter = new SearchHistoryListAdapter(getContext(), mHistoryList, "0");
        mHistoryListView.setAdapter(mHistoryAdapter);
        refreshHistoryTitle();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.search_back_line).setOnClickListener(v -> finish());
        findViewById(R.id.search_btn).setOnClickListener(v -> {
            // Drops taps that FastClickUtil judges too close together; the keyboard search action
            // below has no such check.
            if (FastClickUtil.isTooFast()) {
                return;
            }
            searchTyped();
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
        mHistoryListView.setOnItemClickListener((parent, view, position, id) -> {
            if (FastClickUtil.isTooFast()) {
                return;
            }
            // A position past the end of the history is ignored.
            if (position < mHistoryList.size()) {
                search(mHistoryList.get(position));
            }
        });
    }

    @Override
    protected void obtainData() {
        mSearchCoursePresenter.getHotSearchList();
    }

    private void searchTyped() {
        // Whitespace-only input trims to empty and only shows the prompt, so no blank keyword ever
        // enters the history.
        String keyword = mSearchEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        search(keyword);
    }

    private void search(String keyword) {
        // The history is saved before the result screen starts, so it is already up to date when
        // the user comes back.
        addInfoToHistory(keyword);
        Intent intent = new Intent(getContext(), SearchResListActivity.class);
        intent.putExtra("searchText", keyword);
        startActivity(intent);
    }

    /**
     * Puts the keyword first in the history (moving it there if it was already in it) and saves
     * the history.
     */
    public void addInfoToHistory(String keyword) {
        // Remove-then-insert keeps entries unique and newest first: with [a, b, c], searching b
        // gives [a, c] and then [b, a, c]; a new keyword d gives [d, a, b, c].
        mHistoryList.remove(keyword);
        mHistoryList.add(0, keyword);
        saveHistory();
    }

    /**
     * Deletes the history entry at position and saves the history.
     */
    public void removeInfoFormHistory(int position) {
        // Positions outside the list are ignored without saving.
        if (position >= 0 && position < mHistoryList.size()) {
            mHistoryList.remove(position);
            saveHistory();
        }
    }

    /**
     * Writes the full list, then redraws the rows and the title from it.
     */
    private void saveHistory() {
        PreferenceUtil.setDataList(getContext(), KEY_SEARCH_HISTORY, mHistoryList);
        mHistoryAdapter.notifyDataSetChanged();
        refreshHistoryTitle();
    }

    private void refreshHistoryTitle() {
        mHistoryTitleView.setVisibility(mHistoryList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getHotSearchListSuccess(SearchEntity[] list) {
        // The array is copied into a fresh list and a new adapter is set each time, so a second
        // answer replaces the grid rather than adding to it.
        mHotList = new ArrayList<>(Arrays.asList(list));
        mHotGridView.setAdapter(new SerachHotItemAdapter(getContext(), mHotList));
        findViewById(R.id.search_hot_title).setVisibility(mHotList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getHotSearchListFail(int code, String msg) {
        // Only the title is hidden; the grid keeps any adapter it already had.
        findViewById(R.id.search_hot_title).setVisibility(View.GONE);
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter) {
    }

    @Override
    public void getCourseCommonListFail(int code, String msg) {
    }
}
