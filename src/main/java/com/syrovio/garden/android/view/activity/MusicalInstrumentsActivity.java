/*
 * Lets the student choose the instrument they learn from a catalogue loaded by
 * InstrumentPresenter. After each load the checked instrument is picked by code: the one already
 * chosen, else the "musicId" extra, else KEY_CUR_INSTRUMENT_CODE. Saving sends the pick with
 * editGuideInfo, and only after the server confirms is it written to the preferences and
 * InstrumentCatelogOrganModel and the screen closed.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.InstrumentGuideListAdapter;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.syrovio.garden.android.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择学琴乐器: the instrument catalogue with the current instrument checked (extra "musicId",
 * else the stored KEY_CUR_INSTRUMENT_CODE). Saving stores the pick on the server and in the
 * preferences, and tells the home shell through InstrumentCatelogOrganModel.
 */
public class MusicalInstrumentsActivity extends BaseActivity implements IInstrumentView,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView refreshView;
    private NoScrollListView mInstrumentListView;
    private InstrumentPresenter mInstrumentPresenter;
    private InstrumentGuideListAdapter mInstrumentAdapter;
    private List<InstrumentEntity> mInstrumentData = new ArrayList<>();
    /**
     * The instrument whose check flag was set last, and the one save sends; null until a code
     * matches.
     */
    private InstrumentChildEntity mChooseInstrument;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_musical_instruments;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.choose_instrument_title);
        mInstrumentPresenter = new InstrumentPresenter(this);
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        mInstrumentListView = findViewById(R.id.instrument_listView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // The list has a single page, so the footer is hidden and onFooterRefresh only ends the
        // refresh.
        refreshView.setFooterViewVisibility(View.GONE);
        findViewById(R.id.instrument_save_btn).setOnClickListener(v -> save());
    }

    @Override
    protected void obtainData() {
        showLoadingDialog();
        mInstrumentPresenter.getInstrumentCatelog();
    }

    private void save() {
        // Saving needs a chosen instrument with a non-empty code.
        if (mChooseInstrument == null || StringUtils.isEmpty(mChooseInstrument.getInstrumentCode())) {
            ToastUtil.show(getString(R.string.choose_instrument_tip));
            return;
        }
        showLoadingDialog();
        // parseInt throws NumberFormatException unless the code is integer text, e.g. "12" becomes
        // 12; the other fields go as blanks and zeros.
        mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""), "", 0,
                mChooseInstrument.getInstrumentName(), Integer.parseInt(mChooseInstrument.getInstrumentCode()), "", 0);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull to refresh reloads the catalogue without the loading dialog.
        mInstrumentPresenter.getInstrumentCatelog();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instruments) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        mInstrumentData.clear();
        mInstrumentData.addAll(Arrays.asList(instruments));
        // A choice made on this screen outlives a reload: with an instrument chosen, its code wins
        // over the extra and the stored code.
        String code = mChooseInstrument != null ? mChooseInstrument.getInstrumentCode()
                : getIntent().getStringExtra("musicId");
        if (StringUtils.isEmpty(code)) {
            code = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
        }
        changeInstrumentChoose(code);
    }

    @Override
    public void getInstrumentListFail(int code, String msg) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        ToastUtil.show(StringUtils.isEmpty(msg) ? getString(R.string.network_failed) : msg);
    }

    @Override
    public void editGuideInfoSuccess(String result) {
        dismissLoadingDialog();
        // Written only after the server confirmed, so a failed save leaves the stored instrument
        // as it was.
        PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", mChooseInstrument.getInstrumentName());
        PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", mChooseInstrument.getInstrumentCode());
        InstrumentCatelogOrganModel.setModelWithNameAndId(mChooseInstrument.getInstrumentName(), mChooseInstrument.getInstrumentCode());
        finish();
    }

    @Override
    public void editGuideInfoFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.choose_save_fail);
    }

    /**
     * 选择乐器: checks the instrument with this code (InstrumentGuideListAdapter calls it on a tap).
     */
    public void changeInstrumentChoose(String code) {
        // Every child across all catalogues is set or cleared, so at most the matching code ends
        // up checked; a null or unknown code clears all checks but leaves mChooseInstrument as it
        // was.
        for (InstrumentEntity catalog : mInstrumentData) {
            if (catalog.getInstrumentList() == null) {
                continue;
            }
            for (InstrumentChildEntity instrument : catalog.getInstrumentList()) {
                boolean chosen = instrument.getInstrumentCode() != null && instrument.getInstrumentCode().equals(code);
                instrument.setCheck(chosen);
                if (chosen) {
                    mChooseInstrument = instrument;
                }
            }
        }
        // A fresh adapter is set on every call, which redraws the whole list with the new check
        // flags.
        mInstrumentAdapter = new InstrumentGuideListAdapter(this);
        mInstrumentAdapter.setmList(mInstrumentData);
        mInstrumentListView.setAdapter(mInstrumentAdapter);
    }
}
