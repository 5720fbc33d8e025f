/*
 * Shows the organisations the user asked to join and moves on to the home screen. initView fills
 * the count and list from the intent, initEvent wires the button, and the button either goes home
 * at once or first fetches the instrument tree through InstrumentPresenter; both its success and
 * fail callbacks end in goHome, so the user always gets there.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.RelationOrganEntity;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.OrganListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * End of sign-up after linking organisations: lists the organisations asked for (extra "list"),
 * which now wait for the organisations' review, and goes on to the home screen. A user without a
 * current instrument gets the first one of the instrument tree first, as SuccessActivity does.
 */
public class RelationSuccessActivity extends BaseActivity implements IInstrumentView {

    private InstrumentPresenter mInstrumentPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_success;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        super.initView();
        initTitleView(R.string.relation_success);
        // The sign-up is done; this screen is left only forward.
        if (iv_app_back != null) {
            iv_app_back.setVisibility(View.INVISIBLE);
        }
        mInstrumentPresenter = new InstrumentPresenter(this);
        // The list arrives as a Serializable extra, so its element type cannot be checked; hence
        // the suppressed warning.
        List<RelationOrganEntity.ResultListDTO> list = (List<RelationOrganEntity.ResultListDTO>) getIntent().getSerializableExtra("list");
        // A missing extra counts as an empty list, so the text reads zero organisations and the
        // list shows nothing.
        if (list == null) {
            list = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.relation_success_info_tv)).setText("已申请关联" + list.size() + "个机构，等待机构审核");
        OrganListAdapter adapter = new OrganListAdapter(mContext, 0);
        adapter.setmList(list);
        ((ListView) findViewById(R.id.relation_success_listview)).setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.relation_success_btn).setOnClickListener(v -> {
            // An empty saved instrument name means none has been chosen yet, which triggers the
            // fetch; otherwise home opens directly.
            if (StringUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", ""))) {
                showLoadingDialog();
                mInstrumentPresenter.getInstrumentCatelog();
            } else {
                goHome();
            }
        });
    }

    @Override
    protected void obtainData() {
    }

    private void goHome() {
        // Clearing the task removes the sign-up screens from the back stack, so Back from home
        // does not return here.
        startActivity(new Intent(mContext, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instrumentEntity) {
        dismissLoadingDialog();
        // Only the first instrument of the first category is saved, and only when both exist; an
        // empty tree saves nothing but still goes home.
        if (instrumentEntity.length > 0 && instrumentEntity[0].getInstrumentList() != null
                && instrumentEntity[0].getInstrumentList().size() > 0) {
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", instrumentEntity[0].getInstrumentList().get(0).getInstrumentName());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", instrumentEntity[0].getInstrumentList().get(0).getInstrumentCode());
        }
        goHome();
    }

    @Override
    public void getInstrumentListFail(int code, String msg) {
        // A failed fetch still goes home, leaving no instrument saved.
        dismissLoadingDialog();
        goHome();
    }
}
