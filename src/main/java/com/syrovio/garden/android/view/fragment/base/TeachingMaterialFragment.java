/*
 * Shows a paged list of teaching materials that can be filtered and switched between a one-row
 * list and a three-column grid. The filter state lives in fields: search text, instrument code,
 * type value, style value and ownership. Each filter handler updates its field and then calls
 * swipeToLoadLayout.setRefreshing(true). getDataByPage builds the request body from those fields,
 * and getDataListWrapper parses the reply into entities. initView loads the style and type choices
 * and subscribes to instrument changes. onResume either refreshes after the detail screen closes
 * or asks for role info, and the role info callback sets the default ownership before refreshing.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.BasePageBean;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeachingMaterialEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.TeachMaterialPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.TeachMaterialDetailsActivity;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 教材
 */
public class TeachingMaterialFragment extends BaseRecyclerFragment<TeachingMaterialEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener, ITeachMaterialView, ILoginView {
    @BindView(R.id.header_teach_material_grid_show_tv)
    TextView gridShowTv; // 列表图片展示
    @BindView(R.id.teach_material_music_tv)
    TextView musicTv;// 乐器
    @BindView(R.id.teach_material_format_tv)
    TextView formatTv;// 格式
    @BindView(R.id.teach_material_type_tv)
    TextView typeTv; // 类型
    @BindView(R.id.jc_belong_tv)
    TextView belongingTv; //归属教材
    @BindView(R.id.jc_scrollview)
    HorizontalScrollView scrollView;
    @BindView(R.id.jc_scroll_line)
    AutoLinearLayout scrollLine;

    @BindView(R.id.header_teach_material_edit)
    EditText mSearchEdit;

    /**
     * True selects the one-row item version and a LinearLayoutManager. False selects the grid item
     * version and a three-column GridLayoutManager. convert reads this flag on every bind.
     */
    private boolean gridShow = true; // 列表展示
    /**
     * Set just before the detail screen opens. onResume clears it and refreshes once, and skips
     * the role info request on that pass.
     */
    private boolean refreshMusic = false; // 从详情返回时刷新
    private List<String> belongingList = new ArrayList<>();
    private List<String> formatList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    /**
     * The index in this array is the check value sent to the server: 0 means all, 1 platform and 2
     * exclusive. The ownership popup and getUserRoleInfoSuccess both rely on this mapping.
     */
    private String[] belongingArray = {"所有教材", "平台教材", "专属教材"};
    private DownListPopup popwindow;
    /**
     * The four string filters here are empty when unset, and getDataByPage leaves empty ones out
     * of the request.
     */
    private String teachStyle = ""; // 教材风格
    private String teachType = ""; // 教材类型
    private String search = ""; // 搜索教材名称
    private String musicCode = ""; //乐器code
    /**
     * 0 is left out of the request; 1 and 2 are sent as the "check" property.
     */
    private int check = 0; // 教材归属
    /**
     * Kept so onDestroy can unsubscribe from InstrumentCatelogOrganModel.publish.
     */
    private Subscription subscription;
    private LoginPresenter mLoginPresenter;
    /**
     * Holds the server entries in the same order as formatList without its leading "all" entry.
     * Popup position p therefore maps to entry p - 1.
     */
    private List<PianoPurposeEntity> teachStyleList = new ArrayList<>(); //教材风格list
    private List<PianoPurposeEntity> teachTypeList = new ArrayList<>(); // 教材类型list
    private TeachMaterialPresenter teachMaterialPresenter;
    /**
     * 乐器app服务类
     */
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;

    /**
     * Arrays.asList wraps the array as a fixed-size list. formatList is then rebuilt with "所有格式"
     * (all formats) at index 0, followed by each style name. Three styles give a formatList of
     * size 4.
     */
    @Override
    public void getTeachStyleSuccess(PianoPurposeEntity[] list) {
        // 获取格式列表结果
        teachStyleList = new ArrayList<>();
        teachStyleList = Arrays.asList(list);
        // Cleared first so that a repeated callback does not append the names a second time.
        formatList.clear();
        formatList.add("所有格式");

        for (int i = 0; i < teachStyleList.size(); i++) {
            formatList.add(teachStyleList.get(i).getName());
        }
    }

    /**
     * Only logs the message. teachStyleList stays empty, so a tap on the format row shows the
     * "暂无数据" (no data) toast instead of a popup.
     */
    @Override
    public void getTeachStyleFail(int code, String message) {
        LogUtil.d(message);
    }

    /**
     * Same layout as the style list: "所有类型" (all types) sits at index 0 and each type name follows
     * it, so typeList is one longer than teachTypeList.
     */
    @Override
    public void getTeachTypeSuccess(PianoPurposeEntity[] list) {
        // 获取教材类型列表
        teachTypeList = new ArrayList<>();
        teachTypeList = Arrays.asList(list);
        typeList.clear();
        typeList.add("所有类型");

        for (int i = 0; i < teachTypeList.size(); i++) {
            typeList.add(teachTypeList.get(i).getName());
        }
    }

    @Override
    public void getTeachTypeFail(int code, String message) {
        LogUtil.d(message);
    }

    @OnClick({R.id.header_musical_instrument_line, R.id.header_teach_material_format_line, R.id.header_teach_material_grid_show_tv,
            R.id.header_teach_material_type_line, R.id.jc_belonging_line, R.id.jc_left_more_icon, R.id.jc_right_more_icon})
    public void onClick(View view) {
        // Every branch that changes a filter ends by starting a refresh, so the list reloads with
        // the new request body.
        switch (view.getId()) {
            case R.id.header_musical_instrument_line:
                // 乐器
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;
            case R.id.header_teach_material_format_line:
                // 格式
                if (teachStyleList.size() > 0) {
                    popwindow = new DownListPopup(mContext);
                    popwindow.setStyleList(formatList);
                    popwindow.showAll(view);
                    popwindow.setClippingEnabled(false);
                    // Position 0 is the "all" entry and clears the filter. Any other position p
                    // reads teachStyleList.get(p - 1). For example, position 2 sends the second
                    // style's value, turned into a string with + "".
                    popwindow.setOnClickItemListener(position -> {
                        if (position == 0) {
                            teachStyle = "";
                        } else {
                            teachStyle = teachStyleList.get(position - 1).getValue() + "";
                        }
                        formatTv.setText(formatList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    });
                } else {
                    ToastUtil.show("暂无数据");
                }

                break;
            case R.id.header_teach_material_grid_show_tv:  //展示样式
                // Replaces the layout manager and refreshes, so every item is bound again through
                // convert's gridShow branch.
                if (gridShow) {
                    gridShowTv.setText("列表展示");
                    gridShow = false;
                    // 改为三列表格
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                } else {
                    gridShowTv.setText("图形展示");
                    gridShow = true;
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                swipeToLoadLayout.setRefreshing(true);
                break;
            case R.id.header_teach_material_type_line:
                // 类型
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(typeList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                // Uses the same p - 1 mapping as the format popup, this time into teachTypeList.
                popwindow.setOnClickItemListener(position -> {
                    if (position == 0) {
                        teachType = "";
                    } else {
                        teachType = teachTypeList.get(position - 1).getValue() + "";
                    }
                    typeTv.setText(typeList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.jc_belonging_line:
                popwindow = new DownListPopup(mContext);
                // Rebuilt from belongingArray on each tap; the clear keeps the list at three
                // entries.
                belongingList.clear();
                for (int i = 0; i < belongingArray.length; i++) {
                    belongingList.add(belongingArray[i]);
                }
                popwindow.setStyleList(belongingList);
                popwindow.showAll(belongingTv);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // The popup position is used directly as the check value, for example "专属教材"
                    // at position 2 gives check 2.
                    check = position;
                    belongingTv.setText(belongingList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.jc_left_more_icon:
                // 向左滑动
                scrollView.scrollTo(0, 0);
                break;
            case R.id.jc_right_more_icon:
                // 向右滑动
                int width = scrollLine.getWidth();
                LogUtil.d("tmf width" + width);
                // HorizontalScrollView clamps scrollTo to its scroll range, so the full width of
                // the inner line lands at the right end.
                scrollView.scrollTo(width, 0);
                break;
        }
    }

    @Override
    protected CommonAdapter<TeachingMaterialEntity> getAdapter() {
        // A single item layout contains both the row version and the grid version of an item.
        // convert shows one and hides the other according to gridShow.
        mAdapter = new CommonAdapter<TeachingMaterialEntity>(mContext, R.layout.item_teaching_material, mList) {
            @Override
            protected void convert(ViewHolder holder, TeachingMaterialEntity teachingMaterialEntity, int position) {
                if (gridShow) {
                    // 列表式显示（一行）
                    holder.getView(R.id.item_teach_material_main_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_teach_material_gird_show_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_teach_material_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_teach_material_grid_show_view).setVisibility(View.GONE);

                    GlideUtil.displayImg(mContext, teachingMaterialEntity.getCoverImageUrl(), holder.getView(R.id.item_teach_material_icon), R.drawable.zwtwo);
                    holder.setText(R.id.item_teach_material_title_tv, teachingMaterialEntity.getName());
                    holder.setText(R.id.item_teach_material_label_tv, teachingMaterialEntity.getDataTypeName());
                    // 判断是否收藏，1收藏 0未收藏
                    if (teachingMaterialEntity.getIsCollection() == 1) {
                        holder.setText(R.id.item_course_home_second_collect_stu_tv, "已收藏");
                        holder.getView(R.id.item_course_home_second_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                    } else {
                        holder.setText(R.id.item_course_home_second_collect_stu_tv, "收藏");
                        holder.getView(R.id.item_course_home_second_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);
                    }
                    holder.setText(R.id.item_teach_material_format_tv, "格式：" + teachingMaterialEntity.getDataStyleName());
                    holder.setText(R.id.item_teach_material_author_tv, "作者:" + teachingMaterialEntity.getAuthor());
                    // An empty catalog name is shown as "--".
                    String catalogName = TextUtils.isEmpty(teachingMaterialEntity.getCatalogName()) ? "--" : teachingMaterialEntity.getCatalogName();
                    holder.setText(R.id.item_teach_material_music_type_tv, "乐器:" + catalogName);
                    holder.setText(R.id.item_course_home_second_stu_tv, teachingMaterialEntity.getInterestedPeople() + "人感兴趣");

                } else {
                    // 表格式显示
                    holder.getView(R.id.item_teach_material_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_teach_material_gird_show_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_teach_material_view).setVisibility(View.GONE);
                    holder.getView(R.id.item_teach_material_grid_show_view).setVisibility(View.VISIBLE);

                    GlideUtil.displayImg(mContext, teachingMaterialEntity.getCoverImageUrl(), holder.getView(R.id.item_teach_material_gird_show_icon), R.drawable.zwtwo);
                    holder.setText(R.id.item_teach_material_gird_show_title_tv, teachingMaterialEntity.getName());
                }
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Set before startActivity so that the next onResume reloads the list.
                refreshMusic = true;
                Intent intent = new Intent(mContext, TeachMaterialDetailsActivity.class);
                // The detail screen receives the entity id under the key "dataId".
                intent.putExtra("dataId", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(final int pageIndex) {
        LogUtil.d("tmf res111");
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("searchText", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {
            jsonObject.addProperty("catalogType", musicCode);
        }
        if (!TextUtils.isEmpty(teachType)) {
            jsonObject.addProperty("dataType", teachType);
        }
        if (!TextUtils.isEmpty(teachStyle)) {
            jsonObject.addProperty("dataStyle", teachStyle);
        }
        if (check != 0) {
            jsonObject.addProperty("check", check);
        }
        jsonObject.addProperty("pageNum", pageIndex + "");
        jsonObject.addProperty("pageSize", 10);
        String jsonParam = new Gson().toJson(jsonObject);
        LogUtil.d("tmf 教材列表入参" + jsonParam);
        NetUtils.getInstance().postJson(mContext, "https://uat.api.example/ancient/courseForAppWithStudent/getListDataByStudent", jsonParam, this);
    }

    @Override
    protected DataListWrapper<TeachingMaterialEntity> getDataListWrapper(final String string, final int statusCode) {
        LogUtil.d("tmf res");
        DataListWrapper<TeachingMaterialEntity> dataListWrapper = new DataListWrapper<>();
        List<TeachingMaterialEntity> teachingMaterialEntityList = new ArrayList<>();
        Gson gson = new Gson();
        if (statusCode == 200) {
            HttpBaseResult<BasePageBean<TeachingMaterialEntity>> pageBeanHttpBaseResult = gson.fromJson(string, new TypeToken<HttpBaseResult<BasePageBean<TeachingMaterialEntity>>>() {
            }.getType());
            if (pageBeanHttpBaseResult.getData() != null) {
                // Copies each entry of the page's result list into the local list in server order.
                for (int i = 0; i < pageBeanHttpBaseResult.getData().getResultList().size(); i++) {
                    teachingMaterialEntityList.add(pageBeanHttpBaseResult.getData().getResultList().get(i));
                }
            }
            dataListWrapper.setData(teachingMaterialEntityList);
        } else {
            ErrorEntity errorEntity = gson.fromJson(string, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return dataListWrapper;
    }

    @Override
    public View getHeadView() {
        // This list has no header view.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_material;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @Override
    public boolean autoRefresh() {
        // Returns false. The first load here comes from onResume, which reaches a refresh either
        // directly or through a role info callback.
        return false;
    }

    @Override
    protected void initView() {
        // The presenters and the instrument helper are created before the style and type requests
        // go out, because their callbacks need them to exist.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        mLoginPresenter = new LoginPresenter(this);
        teachMaterialPresenter = new TeachMaterialPresenter(this);
        instrumentSelectionHttpUtil.initView(1);
        teachMaterialPresenter.getTeachStyle();
        teachMaterialPresenter.getTeachType();
        // A null entity falls back to the instrument name and code saved in PreferenceUtil; the
        // name defaults to R.string.instrument and the code to "". Only musicTv and musicCode
        // change here, and no refresh is started.
        subscription = InstrumentCatelogOrganModel.publish.subscribe(new Action1<InstrumentChildEntity>() {
            @Override
            public void call(InstrumentChildEntity instrumentChildEntity) {
                if (instrumentChildEntity == null) {
                    musicTv.setText(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
                    musicCode = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
                } else {
                    musicTv.setText(instrumentChildEntity.getInstrumentName());
                    musicCode = instrumentChildEntity.getInstrumentCode();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the detail screen refreshes with the current filters. Any other resume
        // asks for role info first, and both of its callbacks start the refresh.
        if (refreshMusic) {
            refreshMusic = false;
            swipeToLoadLayout.setRefreshing(true);
        } else {
            mLoginPresenter.getLoginRoleInfo("2");
        }

    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfoEntity) {
        LogUtil.d("用户信息" + userInfoEntity.toString());
        // Any organization name other than this fixed one defaults ownership to 2 (exclusive);
        // that fixed name gives 0 (all). The label is then read from belongingArray at that same
        // index.
        if (!userInfoEntity.getOrgName().equals("示例机构")) {
            // 有归属机构时默认显示专属教材
            check = 2;
        } else {
            check = 0;
        }
        belongingTv.setText(belongingArray[check]);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void getUserRoleInfoFail(int code, String message) {
        // A failed lookup still loads the list, with whatever ownership filter is current.
        swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    protected void initEvent() {
        // Reacts only to the IME search action. The search text is trimmed and stored, and the
        // list refreshes only while the input method is active. Returning true consumes the search
        // action, and other actions fall through with false.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClickItem(String instrumentCode) {
        // Stores the code chosen in the instrument picker and reloads the list for that
        // instrument.
        this.musicCode = instrumentCode;
        // 乐器点击子项回调
        swipeToLoadLayout.setRefreshing(true);
    }
}
