/*
 * Shows a recommended-music list five entries at a time. setData takes the full list into
 * mRecommendList, updateListForIndex refills the visible window mIndexList with the next items and
 * wraps to the start, and tapping a row opens the score details screen. initView must run before
 * either method, since both call the adapter it creates.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeMusicRecEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.HomeMusicMoreActivity;
import com.syrovio.garden.android.view.activity.MusicScoreDetailsActivity;
import com.syrovio.garden.android.view.adapter.HomeMusicRecommendAdapter;
import com.syrovio.garden.android.view.widget.AutoHeightViewPager;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MusicRecommendFragment extends BaseFragment {


    @BindView(R.id.fragment_home_line)
    AutoLinearLayout linearLayout;
    /**
     * Pager given to the second constructor; when present, initView hands it this fragment's
     * content view under position 1.
     */
    private AutoHeightViewPager vp;
    public List<HomeMusicRecEntity> mRecommendList = new ArrayList<>();
    @BindView(R.id.recyclerview_recommend)
    NoScrollListView listView;


    private HomeMusicRecommendAdapter homeMusicRecommendAdapter;
    private List<HomeMusicRecEntity> mIndexList = new ArrayList<>();
    /**
     * Position of the last item tried for the window, not the next one to show.
     */
    private int index = 0;

    public MusicRecommendFragment() {

    }

    public MusicRecommendFragment(AutoHeightViewPager vp) {
        this.vp = vp;

    }

    /**
     * With 12 items, setData shows items 0–4 and leaves index at 4. The next call shows 5–9 (index
     * 9), then 10–11 (the loop stops with index 12), then wraps back to 0–4. With five or fewer
     * items, any call after the first fill returns early and keeps the list; when type is 1 it
     * also shows a toast.
     */
    public void updateListForIndex(int type) {
        if (index + 1 >= mRecommendList.size()) {
            index = 0;
        }
        if (index != 0) {
            index++;
        } else {
            // This blocks only once a window is showing; setData empties mIndexList first so that
            // its own fill still runs.
            if (index + 5 >= mRecommendList.size()) {
                if (mIndexList.size() > 0) {
                    if(type==1){
                        ToastUtil.show("暂无更多!");
                    }

                    return;
                }
            }
        }
        mIndexList.clear();
        // show at most five items starting from the current index
        int start = index;
        for (int i = start; i < start + 5; i++) {
            // After a short window index equals the list size, and the check at the top turns that
            // into a restart.
            index = i;
            if (mRecommendList.size() <= i) {
                break;
            }
            mIndexList.add(mRecommendList.get(i));
        }
        homeMusicRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        homeMusicRecommendAdapter = new HomeMusicRecommendAdapter(mContext);
        if(vp!=null){
            vp.setObjectForPosition(mContentView,1);
        }

        listView.setFocusable(false);

    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.fragment_tj_more_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_tj_more_btn://更多推荐
                startActivity(new Intent(mContext, HomeMusicMoreActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initEvent() {
        // position indexes the visible window. The entry goes to JSON and back as the details
        // screen's type, so only fields whose JSON names match carry over.
        listView.setOnItemClickListener(((parent, view, position, id) -> {
            Gson gson = new Gson();
            String json = gson.toJson(mIndexList.get(position));
            PractiseMusicEntity.DataBean dataBean = gson.fromJson(json, PractiseMusicEntity.DataBean.class);
            Intent intent = new Intent(mContext, MusicScoreDetailsActivity.class);
            intent.putExtra("details", dataBean);
            startActivity(intent);
        }));
    }

    /**
     * Resets index and the window before filling, then attaches the adapter to the filled window.
     */
    public void setData(List<HomeMusicRecEntity> mRecommendList) {
        index = 0;
        mIndexList.clear();
        this.mRecommendList = mRecommendList;
        updateListForIndex(0);
        LogUtil.d("wxl indexList" + mIndexList.size());
        homeMusicRecommendAdapter.setmList(mIndexList);
        listView.setAdapter(homeMusicRecommendAdapter);
        homeMusicRecommendAdapter.notifyDataSetChanged();
    }


}
