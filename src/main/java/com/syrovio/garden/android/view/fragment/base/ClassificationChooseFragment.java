/*
 * Lets the user pick an instrument from a pull-to-refresh list grouped by catalog and save it as
 * their choice. obtainData asks InstrumentPresenter for the catalogs. getInstrumentListSuccess
 * stores them, marks the instrument whose code matches the saved preference and rebuilds the list
 * adapter. The save button sends the chosen instrument through editGuideInfo; on success the
 * choice is recorded in InstrumentCatelogOrganModel and the host activity finishes with result
 * code 10090.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.adapter.InstrumentGuideListAdapter;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassificationChooseFragment extends BaseFragment implements IInstrumentView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @BindView(R.id.instrument_listView)
    NoScrollListView mInstrumentListView;
    @BindView(R.id.fresh_list_refresh_view)
    PullToRefreshView refreshView;
    @BindView(R.id.head_background)
    AutoLinearLayout linearLayout;
    private InstrumentPresenter mInstrumentPresenter;
    private InstrumentGuideListAdapter mInstrumentAdapter;
    private List<InstrumentEntity> mInstrumentData = new ArrayList<>();
    private InstrumentChildEntity mChooseInstrument;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_musical_instruments;
    }

    @Override
    protected void initView() {
        mInstrumentPresenter = new InstrumentPresenter(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is hidden and onFooterRefresh only completes, so the list has no paging; a
        // pull on the header reloads everything.
        refreshView.setFooterViewVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        showLoadingDialog();
        mInstrumentPresenter.getInstrumentCatelogOrgan();
    }

    @OnClick(R.id.instrument_save_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.instrument_save_btn) {
            // Save is refused with a tip while no instrument is chosen or its code is empty.
            if (mChooseInstrument == null || StringUtils.isEmpty(mChooseInstrument.getInstrumentCode())) {
                ToastUtil.show(getString(R.string.choose_instrument_tip));
                return;
            }
            showLoadingDialog();
            // The code is parsed into an Integer, which throws NumberFormatException for a
            // non-numeric code.
            mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""), "", 0, mChooseInstrument.getInstrumentName(), new Integer(mChooseInstrument.getInstrumentCode()), "", 0);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        obtainData();
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity instrument[]) {
        dismissLoadingDialog();
        // The header spinner is closed on both success and failure, so a pull-to-refresh always
        // ends.
        refreshView.onHeaderRefreshComplete();
        mInstrumentData.clear();
        mInstrumentData.addAll(Arrays.asList(instrument));

        String choose = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
        changeInstrumentChoose(choose);
    }

    @Override
    public void getInstrumentListFail(int errorCode, String errorMsg) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void editGuideInfoSuccess(String result) {
        dismissLoadingDialog();
        // mChooseInstrument is the instrument that was sent by onClick, read back here to record
        // the saved name and code.
        InstrumentCatelogOrganModel.setModelWithNameAndId(mChooseInstrument.getInstrumentName(), mChooseInstrument.getInstrumentCode());
        ((Activity) mContext).setResult(10090);
        ((Activity) mContext).finish();
    }

    @Override
    public void editGuideInfoFail(int errorCode, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.choose_save_fail);
    }

    /**
     * Rewrites every child's check flag, true for a code match and false otherwise; with duplicate
     * codes mChooseInstrument ends on the last match, and with no match it keeps its previous
     * value.
     */
    public void changeInstrumentChoose(String code) {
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
        refreshInstrumentList();
    }

    public void refreshInstrumentList() {
        // A new adapter is built and bound on each refresh, so the list redraws from
        // mInstrumentData as it now stands.
        mInstrumentAdapter = new InstrumentGuideListAdapter(mContext);
        mInstrumentAdapter.setmList(mInstrumentData);
        mInstrumentListView.setAdapter(mInstrumentAdapter);
    }
}
