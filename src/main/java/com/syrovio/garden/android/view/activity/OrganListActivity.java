/*
 * Lists the student's organisations and switches the current one. obtainData asks
 * OrganizationPresenter for the list, getOrganListSuccess copies it into mList, which the adapter
 * reads directly, and a tap calls changeOrgan with that entry's id. Each request shows the loading
 * dialog and every callback dismisses it, whether it succeeded or failed.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.model.entity.RelationOrganEntity;
import com.syrovio.garden.android.presenter.OrganizationPresenter;
import com.syrovio.garden.android.presenter.iview.IOrganizationView;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.OrganListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属机构 of the older mine page: the student's organisations in a plain list; tapping one makes
 * it the current organisation on the server, then the instrument tree of that organisation is
 * reloaded and the screen closes.
 */
public class OrganListActivity extends BaseActivity implements IOrganizationView {

    private OrganizationPresenter mOrganizationPresenter;
    private OrganListAdapter mAdapter;
    private TextView noDataTv;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private final List<RelationOrganEntity.ResultListDTO> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organ_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.belong_organ);
        mOrganizationPresenter = new OrganizationPresenter(this);
        noDataTv = findViewById(R.id.organ_list_no_data_tv);
        ListView listView = findViewById(R.id.organ_list_listview);
        mAdapter = new OrganListAdapter(mContext, 0);
        mAdapter.setmList(mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            showLoadingDialog();
            // The id comes from mList at the tapped position, which matches the rows because the
            // adapter reads this same list.
            mOrganizationPresenter.changeOrgan(mList.get(position).getId());
        });
    }

    @Override
    protected void obtainData() {
        showLoadingDialog();
        mOrganizationPresenter.getOrganList("2");
    }

    @Override
    public void getOrganListSuccess(OrganEntity[] list) {
        dismissLoadingDialog();
        // Old entries are dropped first, so a reload never duplicates rows; an empty array leaves
        // the list empty and shows the no-data text.
        mList.clear();
        for (OrganEntity organEntity : list) {
            mList.add(organEntity);
        }
        mAdapter.notifyDataSetChanged();
        noDataTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrganListFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
        // On failure the earlier rows stay; the no-data text shows only if nothing had been loaded
        // before.
        noDataTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeOrganSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.change_organ_success);
        // The screen closes first, then the instrument tree for the new organisation is reloaded;
        // the server's message is not shown.
        finish();
        InstrumentCatelogOrganModel.getListAndRefreshChoose();
    }

    @Override
    public void changeOrganFail(int code, String msg) {
        dismissLoadingDialog();
        // The server message is appended to the fixed failure text.
        ToastUtil.show(getString(R.string.change_organ_fail) + msg);
    }
}
