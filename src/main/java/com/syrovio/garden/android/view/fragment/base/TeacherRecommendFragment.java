/*
 * Shows teacher recommendations three at a time in a non-scrolling list, opens the teacher details
 * screen for a tapped item and the full teacher list from the more button. setData takes the whole
 * list, resets paging and fills the first page; updateListForIndex then steps to the next three
 * entries and wraps to the start after the last page. The adapter is created in initView, so
 * initView has to run before setData.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeTeacherRecEntity;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.HomeTeacherMoreActivity;
import com.syrovio.garden.android.view.activity.TeacherDetailsActivity;
import com.syrovio.garden.android.view.adapter.HomeTeacherRecommendAdapter;
import com.syrovio.garden.android.view.widget.AutoHeightViewPager;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师推荐
 */

public class TeacherRecommendFragment extends BaseFragment {
    /**
     * Android recreates fragments through this public no-argument constructor, so after recreation
     * vp is null and initView skips the pager registration.
     */
    public TeacherRecommendFragment() {
    }
    @BindView(R.id.recyclerview_recommend)
    NoScrollListView listView;
    private HomeTeacherRecommendAdapter homeTeacherRecommendAdapter;
    public List<HomeTeacherRecEntity> mRecommendList = new ArrayList<>();
    private Intent intent;
    private int index = 0;
    /**
     * The current page of at most three entries; this same object is handed to the adapter in
     * setData and is cleared and refilled in place.
     */
    private List<HomeTeacherRecEntity> mIndexList = new ArrayList<>();
    private AutoHeightViewPager vp;
    public TeacherRecommendFragment(AutoHeightViewPager vp) {
        this.vp = vp;
    }
    /**
     * index ends each call at the last entry shown, or at the list size when the page is short.
     * With 7 entries the pages are 0–2, 3–5, then 6 (index becomes 7), and the next call wraps
     * back to 0–2. A pd of 1 shows a toast when nothing new can be shown; setData passes 0.
     */
    public void updateListForIndex(int pd){
        if (index + 1 >= mRecommendList.size()) {
            index = 0;
        }
        if (index == 0) {
            // the first page starts at 0; only check whether a further page exists
            if (index + 3 >= mRecommendList.size() && mIndexList.size() > 0) {
                if (pd == 1)
                {
                    ToastUtil.show("暂无更多!");
                }
                return;
            }
        }else{
            // Starts the new page one past the last entry of the previous page.
            index = index + 1;
        }
        mIndexList.clear();
        int i = index;
        int end = index + 3;
        while (i < end) {
            index = i;
            if(mRecommendList.size() <= i){
                break;
            }
            mIndexList.add(mRecommendList.get(i));
            i++;
        }
        homeTeacherRecommendAdapter.notifyDataSetChanged();
    }
    @OnClick({R.id.fragment_tj_more_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fragment_tj_more_btn:
                intent = new Intent(mContext, HomeTeacherMoreActivity.class);
                startActivity(intent);
                break;
        }
    }
    @BindView(R.id.fragment_home_line)
    AutoLinearLayout linearLayout;
    @Override
    protected void initView() {
        homeTeacherRecommendAdapter = new HomeTeacherRecommendAdapter(mContext);
        if(vp!=null){
            // Registers this fragment's content view with the pager at position 2.
            vp.setObjectForPosition(mContentView,2);
        }

        listView.setFocusable(false);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void obtainData() {

    }
    @Override
    protected void initEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
            // position counts within the current page, so the id is read from mIndexList, not
            // mRecommendList.
            intent.putExtra("id", mIndexList.get(position).getUserId());
            startActivity(intent);
        });
    }

    public void setData(List<HomeTeacherRecEntity> mRecommendList) {
        index = 0;
        mIndexList.clear();
        // The caller's list is stored by reference here, not copied.
        this.mRecommendList = mRecommendList;
        // index and mIndexList were just reset, so this call takes the first-page branch and
        // silently fills entries 0 to 2.
        updateListForIndex(0);

        homeTeacherRecommendAdapter.setmList(mIndexList);
        listView.setAdapter(homeTeacherRecommendAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }
}
