/*
 * Lets the user search a paged list of organizations, tick several of them, and submit the ticked
 * ids as a registration change. getDataByPage posts each page request with this activity as the
 * callback, and getDataListWrapper turns the response into rows. The adapter binds each row and
 * keeps the shared selection map in step with its checkbox. The next button reads that map and
 * calls the presenter, whose changeRegOrganSuccess or changeRegOrganFail callback closes the
 * loading dialog.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.RelationOrganEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.OrganizationPresenter;
import com.syrovio.garden.android.presenter.iview.IOrganizationView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRelationOrganActivity extends BaseRecyclerActivity<RelationOrganEntity.ResultListDTO> implements IOrganizationView {

    @BindView(R.id.relation_organ_skip_btn)
    Button skipBtn;

    @BindView(R.id.relation_organ_next_btn)
    Button nextBtn;

    @BindView(R.id.organ_edit)
    EditText mEditText;

    private OrganizationPresenter mOrganizationPresenter;
    /**
     * Rebuilt from the map keys on every next click, so it only mirrors the current selection at
     * that moment.
     */
    private List<String> orgIdsList = new ArrayList<>();
    /**
     * Selected organizations keyed by id, so ticking the same organization twice keeps a single
     * entry; its size drives the next button label and its keys are what get submitted.
     */
    private Map map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_organ;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.relation_organ);
        // The skip button in this layout is hidden; only the next button has a click handler here.
        skipBtn.setVisibility(View.GONE);
        // Created with this activity as its view, so the changeRegOrgan results come back to the
        // two callbacks below.
        mOrganizationPresenter = new OrganizationPresenter(this);

        // The keyboard's search key closes the keyboard and starts the list refresh; returning
        // true consumes that action, while any other action returns false and gets default
        // handling.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The refresh only starts while the input method is active, so a search action
                // with no active input method is consumed and does nothing else.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });

    }

    @OnClick(R.id.relation_organ_next_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relation_organ_next_btn:
                LogUtil.d("wxl ids" + new Gson().toJson(map.keySet().toArray()));
                // Snapshot of the current selection; for example, two ticked boxes give two ids,
                // while none gives an empty list, a toast asking for a choice, and no request.
                orgIdsList = new ArrayList<>(map.keySet());
                if (orgIdsList.size() == 0) {
                    ToastUtil.show("请选择机构!");
                    return;
                }
                // The loading dialog stays up until one of the two presenter callbacks dismisses
                // it.
                showLoadingDialog();
                mOrganizationPresenter.changeRegOrgan(orgIdsList);
                break;
        }
    }

    @Override
    public void changeRegOrganSuccess(String msg) {
        dismissLoadingDialog();
        // On success, a dialog says the submission awaits review, and confirming it closes this
        // screen.
        new BaseDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("     提交成功,等待机构审核!     ")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create().show();
    }

    @Override
    public void changeRegOrganFail(int code, String msg) {
        dismissLoadingDialog();
        // On failure, the presenter's message is shown as a toast and the screen stays open, so
        // the selection can be submitted again.
        ToastUtil.show(msg);
    }

    @Override
    protected CommonAdapter<RelationOrganEntity.ResultListDTO> getAdapter() {
        mAdapter = new CommonAdapter<RelationOrganEntity.ResultListDTO>(mContext, R.layout.item_organ_second_list, mList) {
            @Override
            protected void convert(ViewHolder holder, RelationOrganEntity.ResultListDTO organEntity, int position) {
                holder.setText(R.id.item_organ_list_title_tv, organEntity.getName());
                holder.setText(R.id.item_organ_list_content_tv, organEntity.getAddress());
                holder.setText(R.id.item_organ_list_phone_tv, organEntity.getPhone());

                GlideUtil.displayImg(mContext, organEntity.getOrganizationImageUrl(), holder.getView(R.id.item_organ_list_icon), R.drawable.zwone);

                ((CheckBox) holder.getView(R.id.item_organ_list_selected_icon)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Each change updates the row entity's flag and the shared map by id, then
                        // rewrites the button label from the map size; for example, ticking three
                        // rows puts 3 in the label.
                        if (isChecked) {
                            // 如果点击的状态为 true 即选中的前提下，添加到集合,并修改点击选项的状态
                            organEntity.setChoose(true);
                            map.put(mList.get(position).getId(), mList.get(position));
                        } else {
                            // 如果点击的状态为 false 即取消选中的前提下，从集合移除,，并修改点击选项的状态
                            organEntity.setChoose(false);
                            map.remove(mList.get(position).getId());

                        }
                        nextBtn.setText("选" + map.size() + "个机构,确认完成");
                    }
                });

                ((CheckBox) holder.getView(R.id.item_organ_list_selected_icon)).setChecked(organEntity.isChoose());
            }
        };
        return mAdapter;
    }

    @Override
    public View getHeadView() {
        // This list has no header view.
        return null;
    }

    @Override
    public void getDataByPage(int record) {
        // The request body holds pageNum as a string, a fixed pageSize of 10, and a name filter
        // only when the search box has text; for example, page 2 with an empty box gives
        // {"pageNum":"2","pageSize":10}.
        JsonObject object = new JsonObject();
        object.addProperty("pageNum", "" + record);
        object.addProperty("pageSize", 10);
        if (!mEditText.getText().toString().isEmpty()) {
            object.addProperty("name", mEditText.getText().toString());
        }
        String json = new Gson().toJson(object);
        LogUtil.d("关联机构入参" + json);
        // Posts the body with this activity passed as the callback target.
        NetUtils.getInstance().post(mContext, "https://uat.api-host.example/ancient/courseForAppWithStudent/selectNotInOrganization", json, this);
    }

    @Override
    protected DataListWrapper<RelationOrganEntity.ResultListDTO> getDataListWrapper(String json, int code) {

        LogUtil.d("机构列表返回" + json);
        final DataListWrapper<RelationOrganEntity.ResultListDTO> dataListWrapper = new DataListWrapper<>();
        List<RelationOrganEntity.ResultListDTO> datas = new ArrayList<>();
        Gson gson = new Gson();

        // Only code 200 is parsed as a result page, and a null data field leaves the list empty;
        // any other code is parsed as an error body whose msg is toasted, and an empty list is
        // still returned.
        if (code == 200) {
            HttpBaseResult<RelationOrganEntity> userEntityHttpBaseResult = gson
                    .fromJson(json, new TypeToken<HttpBaseResult<RelationOrganEntity>>() {
                    }.getType());
            if (userEntityHttpBaseResult.getData() != null) {
                for (int i = 0; i < userEntityHttpBaseResult.getData().getResultList().size(); i++) {
                    datas.add(userEntityHttpBaseResult.getData().getResultList().get(i));
                }
            }
            dataListWrapper.setData(datas);

        } else {
            ErrorEntity errorEntity = gson.fromJson(json, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        dataListWrapper.setData(datas);
        return dataListWrapper;
    }
}
