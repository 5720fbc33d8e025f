/*
 * Lists organizations ten per page from the server through BaseRecyclerActivity and lets the user
 * tick several of them to link to the account. Ticked entities are collected in map, keyed by id,
 * from the row checkboxes. The next button sends those ids to
 * OrganizationPresenter.changeRegOrgan, and on success it passes the selected entities to
 * RelationSuccessActivity. The skip button goes straight to SuccessActivity. Picking a filter
 * value or running a search sets swipeToLoadLayout refreshing. getDataByPage posts the page
 * request, and getDataListWrapper turns the response text into rows.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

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
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索关联机构
 */
public class RelationOrganActivity extends BaseRecyclerActivity<RelationOrganEntity.ResultListDTO> implements IOrganizationView {
    private DownListPopup popwindow;
    /**
     * These popup lists are cleared and refilled from the matching array each time a popup opens,
     * so reopening one never duplicates its entries.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> stuList = new ArrayList<>();
    private List<String> provinceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    @BindView(R.id.organ_stu_tv)
    TextView stuTv;
    @BindView(R.id.organ_type_tv)
    TextView typeTv;
    @BindView(R.id.organ_province_tv)
    TextView provinceTv;
    @BindView(R.id.organ_city_tv)
    TextView cityTv;
    @BindView(R.id.relation_organ_next_btn)
    Button nextBtn;
    @BindView(R.id.organ_edit)
    EditText mEditText;
    private Intent intent;

    /**
     * Each choice array starts with an "all" entry, followed by the specific values shown in the
     * popup.
     */
    private String[] stuArray = new String[]{
            "所有状态", "未关联", "已关联"
    };
    private String[] typeArray = new String[]{"所有类型", "线上机构", "线下机构"};
    private String[] cityArray = new String[]{"所有", "沈阳", "大连", "鞍山", "抚顺", "本溪",};
    private String[] provinceArray = new String[]{"所有类型", "北京", "上海", "重庆", "天津", "黑龙江省", "吉林省", "辽宁省"};
    private OrganizationPresenter mOrganizationPresenter;
    private List<String> orgIdsList = new ArrayList<>();
    /**
     * Selected entities keyed by their id, raw-typed. Ticking the same organization twice replaces
     * the entry, so the count stays one. The map is not tied to the list contents, so a selection
     * survives page loads.
     */
    private Map map = new HashMap();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_organ;
    }


    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.relation_organ);
        // INVISIBLE hides the back arrow but keeps its space, so the title layout does not shift.
        iv_app_back.setVisibility(View.INVISIBLE);
        mOrganizationPresenter = new OrganizationPresenter(this);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (it returns true, whether or not
                // the keyboard was active); every other action returns false for default handling.
                // When the input method is active, it hides the keyboard, stores the trimmed text
                // in search and starts a refresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        //搜索
                        search = mEditText.getText().toString().trim();
                        swipeToLoadLayout.setRefreshing(true);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Holds the last trimmed search text written by the editor-action listener above.
     */
    private String search = "";


    @OnClick({R.id.organ_type_line, R.id.organ_stu_line, R.id.organ_province_line, R.id.organ_city_line, R.id.relation_organ_next_btn, R.id.relation_organ_skip_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.organ_type_line:
                // Each popup case builds a new DownListPopup, shows it under the tapped row and,
                // on a pick, writes the chosen text into the row's label and starts a refresh. For
                // example, choosing position 1 here sets typeTv to typeList.get(1).
                typeList.clear();
                for (int i = 0; i < typeArray.length; i++) {
                    typeList.add(typeArray[i]);
                }
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(typeList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    typeTv.setText(typeList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.organ_stu_line:
                popwindow = new DownListPopup(mContext);
                stuList.clear();
                for (int i = 0; i < stuArray.length; i++) {
                    stuList.add(stuArray[i]);
                }
                popwindow.setStyleList(stuList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    stuTv.setText(stuList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.organ_province_line:
                provinceList.clear();
                for (int i = 0; i < provinceArray.length; i++) {
                    provinceList.add(provinceArray[i]);
                }
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(provinceList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    provinceTv.setText(provinceList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.organ_city_line:
                popwindow = new DownListPopup(mContext);
                cityList.clear();
                for (int i = 0; i < cityArray.length; i++) {
                    cityList.add(cityArray[i]);
                }
                popwindow.setStyleList(cityList);
                popwindow.showAll(v);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    cityTv.setText(cityList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.relation_organ_next_btn:
                // Logs the selected ids as a JSON array before they are sent.
                LogUtil.d("dbg ids" + new Gson().toJson(map.keySet().toArray()));

                // Takes a snapshot of the selected ids; with nothing ticked, the user gets a toast
                // and no request is sent.
                orgIdsList = new ArrayList<>(map.keySet());
                if (orgIdsList.size() == 0) {
                    ToastUtil.show("请选择机构!");
                    return;
                }
                // 关联并保存
                showLoadingDialog();
                mOrganizationPresenter.changeRegOrgan(orgIdsList);
                break;
            case R.id.relation_organ_skip_btn:
                // Skipping opens SuccessActivity with type "notRelation" and closes this screen,
                // so back navigation does not return here.
                showLoadingDialog();
                intent = new Intent(mContext, SuccessActivity.class);
                intent.putExtra("type", "notRelation");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void changeRegOrganSuccess(String msg) {
        dismissLoadingDialog();
        // The map values are the full entities saved at tick time. ArrayList is Serializable, so
        // the cast is what lets the list travel as an intent extra.
        List<RelationOrganEntity.ResultListDTO> ids = new ArrayList<>(map.values());
        LogUtil.d("dbg --" + new Gson().toJson(ids));
        intent = new Intent(mContext, RelationSuccessActivity.class);
        intent.putExtra("list", (Serializable) ids);
        startActivity(intent);
        finish();
    }

    @Override
    public void changeRegOrganFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }


    @Override
    protected CommonAdapter<RelationOrganEntity.ResultListDTO> getAdapter() {
        // Rows bind to mList, which the base class fills page by page.
        mAdapter = new CommonAdapter<RelationOrganEntity.ResultListDTO>(mContext, R.layout.item_organ_second_list, mList) {
            @Override
            protected void convert(ViewHolder holder, RelationOrganEntity.ResultListDTO organEntity, int position) {
                holder.setText(R.id.item_organ_list_title_tv, organEntity.getName());
                holder.setText(R.id.item_organ_list_content_tv, organEntity.getAddress());
                holder.setText(R.id.item_organ_list_phone_tv, organEntity.getPhone());
                GlideUtil.displayImg(mContext, organEntity.getOrganizationImageUrl(), holder.getView(R.id.item_organ_list_icon), R.drawable.zwone);
                CheckBox mCheckBox = (CheckBox) holder.getView(R.id.item_organ_list_selected_icon);
                // The listener is replaced before setChecked restores the stored state, so a
                // recycled checkbox never fires the previous row's listener. For example, if a
                // checked row A is reused for an unchecked row B, setChecked(false) runs B's
                // listener, which removes B's id (absent) and leaves A in the map.
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            organEntity.setChoose(true);
                            // The entity is looked up through the position captured when the row
                            // was bound, and it is stored under its id.
                            map.put(mList.get(position).getId(), mList.get(position));
                        } else {
                            organEntity.setChoose(false);
                            map.remove(mList.get(position).getId());
                        }
                        // The button shows the current count; after three ticks it reads
                        // "选3个机构,确认完成".
                        nextBtn.setText("选" + map.size() + "个机构,确认完成");
                    }
                });
                mCheckBox.setChecked(organEntity.isChoose());
            }
        };
        return mAdapter;
    }


    @Override
    public View getHeadView() {
        // Returning null means the list has no header view.
        return null;
    }

    @Override
    public void getDataByPage(int page) {
        // Builds the request body. pageNum is sent as a string and pageSize as the number 10, and
        // name is added only when the edit box is non-empty (untrimmed). For example, page 2 with
        // "abc" gives {"pageNum":"2","pageSize":10,"name":"abc"}.
        JsonObject json = new JsonObject();
        json.addProperty("pageNum", "" + page);
        json.addProperty("pageSize", 10);
        if (!(mEditText.getText().toString().isEmpty())) {
            json.addProperty("name", mEditText.getText().toString());
        }
        String body = new Gson().toJson(json);
        LogUtil.d("关联机构入参" + body);
        // The activity itself is the callback for the response, whose text and code reach
        // getDataListWrapper.
        NetUtils.getInstance()
                .post(mContext, "https://uat.service-host.example/ancient/courseForAppWithStudent/selectAllOrganization", body, this);

    }

    @Override
    protected DataListWrapper<RelationOrganEntity.ResultListDTO> getDataListWrapper(String result, int code) {
        LogUtil.d("机构列表返回" + result);
        DataListWrapper<RelationOrganEntity.ResultListDTO> wrapper = new DataListWrapper<>();

        List<RelationOrganEntity.ResultListDTO> list = new ArrayList<RelationOrganEntity.ResultListDTO>();
        Gson mGson = new Gson();
        // On code 200, the body is parsed as HttpBaseResult wrapping RelationOrganEntity, and each
        // resultList item is copied into list. A null data field leaves the list empty.
        if (code == 200) {
            Type jsonType = new TypeToken<HttpBaseResult<RelationOrganEntity>>() {
            }.getType();
            HttpBaseResult<RelationOrganEntity> resultBean = mGson.fromJson(result, jsonType);
            if (resultBean.getData() != null) {
                for (int i = 0; i < resultBean.getData().getResultList().size(); i++) {
                    list.add(resultBean.getData().getResultList().get(i));
                }
            }
            wrapper.setData(list);
        } else {
            // On any other code, the body is parsed as ErrorEntity and its message is shown as a
            // toast; the returned wrapper then holds an empty list.
            ErrorEntity errorEntity = mGson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        wrapper.setData(list);

        return wrapper;
    }


}
