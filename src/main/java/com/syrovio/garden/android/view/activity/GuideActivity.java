/*
 * Lets the user pick an instrument, an age group and a level, then submits the choice and opens
 * the home screen. Loading runs as a chain of presenter callbacks: the instrument callbacks
 * request the level list, and the level callbacks request the age list. Only the age callbacks
 * close the loading dialog and end the pull-to-refresh, so the dialog stays up until the last
 * step. Selections are kept in the three choose fields. Those fields are checked on submit and
 * written to preferences once the server accepts them.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.GuideBaseGridAdapter;
import com.syrovio.garden.android.view.adapter.InstrumentGuideListAdapter;
import com.syrovio.garden.android.view.widget.NoScrollGridView;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 乐器指导
 */

public class GuideActivity extends BaseActivity implements IInstrumentView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    //刷新
    private PullToRefreshView refreshView;
    /**
     * Set to the activity itself in initView; the adapters and the preference writes use it.
     */
    private Context mContext;
    //year age
    private GuideBaseGridAdapter mAgeAdapter;
    /**
     * Replaced wholesale on every age reload. The click listener reads this field at click time,
     * so it always sees the current list.
     */
    private List<GuideBaseEntity> mAgeData = new ArrayList<>();
    private NoScrollGridView mAgeGridView;
    //instrument
    private InstrumentGuideListAdapter mInstrumentAdapter;
    private List<InstrumentEntity> mInstrumentData = new ArrayList<>();
    private NoScrollListView mInstrumentListView;
    private InstrumentPresenter mInstrumentPresenter;
    //leve
    private GuideBaseGridAdapter mLevelAdapter;
    private List<GuideBaseEntity> mLevelData = new ArrayList<>();
    private NoScrollGridView mLevelGridView;
    //保存数据
    private InstrumentChildEntity mChooseInstrument;
    private GuideBaseEntity mChooseAge, mChooseLevel;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        // Must be created before obtainData triggers initData, because initData calls the
        // presenter straight away.
        mInstrumentPresenter = new InstrumentPresenter(this);
        mContext = this;
        //刷新视图
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Only the header pull is used; the footer is hidden and its callback ends at once.
        refreshView.setFooterViewVisibility(View.GONE);
        //学员年龄
        mAgeGridView = (NoScrollGridView) findViewById(R.id.guide_age_gridView);
        //乐器
        mInstrumentListView = (NoScrollListView) findViewById(R.id.guide_instrument_listView);
        //学员级别
        mLevelGridView = (NoScrollGridView) findViewById(R.id.guide_level_gridView);
    }

    @Override
    protected void obtainData() {
        initData();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The submit button checks the three choices in order: instrument, then age, then level.
        // It toasts only the first one missing and makes no request until all three are set.
        findViewById(R.id.top_right_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断合法性
                if (mChooseInstrument == null || StringUtils.isEmpty(mChooseInstrument.getInstrumentCode())) {
                    ToastUtil.show(getString(R.string.choose_instrument_tip));
                    return;
                } else if (mChooseAge == null || StringUtils.isEmpty(mChooseAge.getName())) {
                    ToastUtil.show(getString(R.string.choose_age_tip));
                    return;
                } else if (mChooseLevel == null || StringUtils.isEmpty(mChooseLevel.getName())) {
                    ToastUtil.show(getString(R.string.choose_level_tip));
                    return;
                }
                //向后台提交信息
                LoadlingDialog.showDialogForLoading(GuideActivity.this, getString(R.string.loading));
                // The instrument code is sent as an Integer, so it must be a decimal number
                // string; new Integer throws NumberFormatException otherwise. The user id falls
                // back to an empty string when it is not stored.
                mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(GuideActivity.this, "KEY_USER_UID", ""),
                        mChooseAge.getName(), mChooseAge.getValue(), mChooseInstrument.getInstrumentName(),
                        new Integer(mChooseInstrument.getInstrumentCode()), mChooseLevel.getName(), mChooseLevel.getValue());
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Closes the footer state straight away, since there are no further pages to load.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull reruns the whole instrument, level and age chain. The refresh indicator is
        // cleared only in the age callbacks.
        initData();
    }

    private void initData() {
        // The dialog opened here is hidden in getAgeListSuccess or getAgeListFail, the end of the
        // chain.
        LoadlingDialog.showDialogForLoading(this, getString(R.string.loading));
        mInstrumentPresenter.getInstrumentCatelog();
    }

    /**
     * Rebuilds both grids from the current lists. It runs after the level list loads and again
     * after the age list loads, so the age grid may show an empty or older list in between.
     */
    private void refreshListData() {
        //学员年龄
        mAgeAdapter = new GuideBaseGridAdapter(mContext, mAgeData);
        mAgeGridView.setAdapter(mAgeAdapter);
        mAgeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Ignores positions past the end of the list, for example a tap that lands while
                // the list is being replaced.
                if (mAgeData == null || mAgeData.size() <= position) {
                    return;
                }
                //判断上次选择的是否是这个entity
                if (!mAgeData.get(position).isCheck()) {
                    //选择全部变成false
                    for (int i = 0; i < mAgeData.size(); i++) {
                        mAgeData.get(i).setCheck(false);
                    }
                    mAgeData.get(position).setCheck(true);
                    mChooseAge = mAgeData.get(position);
                }
                // The adapter is refreshed in either case; only the check flags change.
                mAgeAdapter.updateData(mAgeData);
            }
        });
        //学员级别
        mLevelAdapter = new GuideBaseGridAdapter(mContext, mLevelData);
        mLevelGridView.setAdapter(mLevelAdapter);
        mLevelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mLevelData == null || mLevelData.size() <= position) {
                    return;
                }
                //判断上次选择的是否是这个entity
                if (!mLevelData.get(position).isCheck()) {
                    //选择全部变成false
                    for (int i = 0; i < mLevelData.size(); i++) {
                        mLevelData.get(i).setCheck(false);
                    }
                    mLevelData.get(position).setCheck(true);
                    mChooseLevel = mLevelData.get(position);
                }
                mLevelAdapter.updateData(mLevelData);
            }
        });
    }

    /**
     * 学员年龄区间列表
     */
    @Override
    public void getAgeListSuccess(GuideBaseEntity[] result) {
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
        mAgeData = new ArrayList<>();
        // Arrays.asList wraps the array as a fixed-size list; copying it into a new ArrayList
        // keeps mAgeData resizable and separate from the array.
        mAgeData.addAll(Arrays.asList(result));
        refreshListData();
    }

    @Override
    public void getAgeListFail(int ret_code, String ret_msg) {
        LoadlingDialog.hideDialogForLoading();
        refreshView.onHeaderRefreshComplete();
    }

    /**
     * 乐器支持列表
     */
    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] result) {
        mInstrumentData = new ArrayList<>();
        mInstrumentData.addAll(Arrays.asList(result));
        // Rebuilds the instrument list before moving on, so the instruments appear while the level
        // and age requests are still running.
        refreshInstrumentList();
        //请求下一个：获取学员级别
        mInstrumentPresenter.getGuideLevelList();
    }

    @Override
    public void getInstrumentListFail(int ret_code, final String ret_msg) {
        //请求下一个：获取学员级别
        mInstrumentPresenter.getGuideLevelList();
    }

    /**
     * 获取学员级别
     */
    @Override
    public void getLevelListSuccess(GuideBaseEntity[] result) {
        mLevelData = new ArrayList<>();
        mLevelData.addAll(Arrays.asList(result));
        refreshListData();
        //请求下一个：获取年龄区间
        mInstrumentPresenter.getGuideAgeList();
    }

    @Override
    public void getLevelListFail(int ret_code, final String ret_msg) {
        //请求下一个：获取年龄区间
        mInstrumentPresenter.getGuideAgeList();
    }

    /**
     * 提交学习保存
     */
    @Override
    public void editGuideInfoSuccess(String result) {
        LoadlingDialog.hideDialogForLoading();
        //保存数据
        PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", mChooseInstrument.getInstrumentName());
        PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", mChooseInstrument.getInstrumentCode());
        PreferenceUtil.putString(mContext, "KEY_CUR_AGE_GROUP_NAME", mChooseAge.getName());
        PreferenceUtil.putString(mContext, "KEY_CUR_AGE_GROUP_CODE", mChooseAge.getValue() + "");
        PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_NAME", mChooseLevel.getName());
        PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_CODE", mChooseLevel.getValue() + "");
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back from the home screen
        // does not return here.
        finish();
    }

    @Override
    public void editGuideInfoFail(int ret_code, String ret_msg) {
        LoadlingDialog.hideDialogForLoading();
        // The dialog is hidden and the choices are kept, so the user can submit again without
        // choosing anew.
        ToastUtil.show(R.string.choose_save_fail);
    }

    /**
     * 选择乐器
     *
     * @param code 乐器编码
     */
    public void changeInstrumentChoose(String code) {
        //循环找到对象
        for (int i = 0; i < mInstrumentData.size(); i++) {
            for (int j = 0; j < mInstrumentData.get(i).getInstrumentList().size(); j++) {
                if (mInstrumentData.get(i).getInstrumentList().get(j).getInstrumentCode().equals(code)) {
                    mInstrumentData.get(i).getInstrumentList().get(j).setCheck(true);
                    mChooseInstrument = mInstrumentData.get(i).getInstrumentList().get(j);
                } else {
                    mInstrumentData.get(i).getInstrumentList().get(j).setCheck(false);
                }
            }
        }
        //刷新列表的UI
        refreshInstrumentList();
    }

    /**
     * 刷新乐器列表
     */
    public void refreshInstrumentList() {
        // A new adapter is built each time instead of notifying the old one, so the list view is
        // reset and redrawn from mInstrumentData.
        mInstrumentAdapter = new InstrumentGuideListAdapter(this);
        mInstrumentAdapter.setmList(mInstrumentData);
        mInstrumentListView.setAdapter(mInstrumentAdapter);
    }
}
