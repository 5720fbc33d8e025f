/*
 * Shows a paged list of AI practice pieces, which can be filtered by instrument, level, style and
 * a search keyword. Each filter control stores its choice in a string field and then calls
 * setRefreshing(true). getDataByPage reads those fields to build the JSON request body, and
 * getDataListWrapper turns the server reply into list rows for the base recycler fragment. Level
 * and style names load once through InstrumentPresenter, and the popups read them later. Each
 * popup list begins with an "all" entry, so a popup position maps to index position − 1 in the
 * matching server list.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.AIPracticeListEntity;
import com.syrovio.garden.android.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.InstrumentPresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.AIPracticeDetailsActivity;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AIPracticeListFragment extends BaseRecyclerFragment<AIPracticeListEntity.DataBean> implements IInstrumentView, InstrumentSelectionHttpUtil.OnClickItemListener {
    @BindView(R.id.header_teach_material_grid_show_tv)
    TextView gridShowTv;
    @BindView(R.id.teach_material_music_tv)
    TextView musicTv;
    @BindView(R.id.teach_material_format_tv)
    TextView formatTv;
    @BindView(R.id.teach_material_type_tv)
    TextView typeTv;
    @BindView(R.id.header_teach_material_edit)
    EditText mSearchEdit;

    /**
     * Set only by res(); the request built in getDataByPage does not read it.
     */
    public String name= "";//接受代入的标记

    private InstrumentPresenter mInstrumentPresenter;
    /**
     * 级别集合 标记
     */
    private List<String> levelList = new ArrayList<>();
    /**
     * 风格集合 标记
     */
    private List<String> styleList = new ArrayList<>();

    //接口数据
    private List<MusicInfoAboutEntity.LevelDTO> mLevelList = new ArrayList<>();  //级别集合 接口
    /**
     * Server-side level and style entries. The popup callbacks read getValue() from these lists by
     * index, so their order must match levelList and styleList without the leading "all" entry.
     */
    private List<MusicInfoAboutEntity.StyleDTO> mStyleList = new ArrayList<>();  //风格集合 接口

    private DownListPopup popwindow;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * Set from the level popup. It is empty for "所有级别" (position 0), otherwise the chosen level's
     * value as a string, sent as musicLevel.
     */
    private String teachStyle = "" ;//级别标记
    /**
     * Set from the style popup. It is empty for "所有风格" (position 0), otherwise the chosen style's
     * value as a string, sent as musicStyle.
     */
    private String teachType = "" ;//风格标记
    private String search = "" ;//关键词搜索过滤
    /**
     * Instrument code from the picker, set through onClickItem; an empty value sends no
     * instrumentCode.
     */
    private String musicCode = "" ; // 乐器code
    private int check = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_material;
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected CommonAdapter<AIPracticeListEntity.DataBean> getAdapter() {
        // Binds one practice piece per row. The image falls back to R.drawable.zwone, and the
        // label and course-count views are always hidden.
        mAdapter = new CommonAdapter<AIPracticeListEntity.DataBean>(mContext, R.layout.item_practice_list,mList) {
            @Override
            protected void convert(ViewHolder holder,AIPracticeListEntity.DataBean  practiseNodeEntity, int position) {
                GlideUtil.displayImg(mContext, practiseNodeEntity.getPictureApath(), holder.getView(R.id.item_practice_list_icon), R.drawable.zwone);

                holder.setText(R.id.item_practice_list_title_tv,practiseNodeEntity.getMusicName());
                holder.setText(R.id.item_practice_list_content_tv,practiseNodeEntity.getIntroduction());
                holder.getView(R.id.item_practice_label_tv).setVisibility(View.GONE);
                holder.getView(R.id.item_practice_course_num_tv).setVisibility(View.GONE);
                holder.setText(R.id.item_practice_study_num_tv,practiseNodeEntity.getInterestedPeople() + "人感兴趣" );

                // An isCollection of 0 shows the grey "收藏" state and 1 shows the green "已收藏"
                // state; any other value leaves that view's text and background as they were set
                // for the previous row bound to this holder.
                if(practiseNodeEntity.getIsCollection() == 0){
                    holder.setText(R.id.item_practice_collect_stu_tv,"收藏");
                    holder.getView(R.id.item_practice_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_grey_bg);

                }else if(practiseNodeEntity.getIsCollection() == 1){
                    holder.setText(R.id.item_practice_collect_stu_tv,"已收藏");
                    holder.getView(R.id.item_practice_collect_stu_tv).setBackgroundResource(R.drawable.shape_collect_green_bg);
                }

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the details screen with the clicked entity passed as a Serializable extra
                // under "details" and the fixed type "qt". The cast works only if DataBean
                // implements Serializable.
                Intent intent = new Intent(mContext, AIPracticeDetailsActivity.class);
                intent.putExtra("details",(Serializable) mList.get(position));
                intent.putExtra("type","qt");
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
    public void getDataByPage(int page) {
        // Builds the request body from the current filter fields. Empty fields are left out, so an
        // empty string means "no filter". For example, page 2 with search "flute" and level "3"
        // gives {"sstype":"0","pageNum":"2","pageSize":10,"musicName":"flute","musicLevel":"3"}.
        // Note that pageNum is sent as a string while pageSize is sent as a number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sstype", "0");
        if (!TextUtils.isEmpty(musicCode)) {
            jsonObject.addProperty("instrumentCode", musicCode);
        }
        jsonObject.addProperty("pageNum", "" + page);
        jsonObject.addProperty("pageSize", 10);
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("musicName", search);
        }
        if (!TextUtils.isEmpty(teachStyle)) {
            jsonObject.addProperty("musicLevel", teachStyle);
        }
        if (!TextUtils.isEmpty(teachType)) {
            jsonObject.addProperty("musicStyle", teachType);
        }
        Gson gson = new Gson();
        String json = gson.toJson(jsonObject);
        LogUtil.d("AI列表入参" + json);
        // Passes this fragment as the network callback, so the reply comes back through the base
        // class's callback path.
        NetUtils.getInstance().postJson(mContext, "https://api.example/ancient/courseForAppWithStudent/getMusicListForStudentApp", json, this);
    }

    @Override
    protected DataListWrapper<AIPracticeListEntity.DataBean> getDataListWrapper(String result, int operateCode) {
        DataListWrapper<AIPracticeListEntity.DataBean> response = new DataListWrapper<>();
        List<AIPracticeListEntity.DataBean> datas = new ArrayList<>();
        Gson gson = new Gson();
        // Only status code 200 is parsed as a list. In that case, every entry of resultList is
        // copied into a new list. If data is null, the wrapper still gets an empty list.
        if (operateCode == 200) {
            HttpBaseResult<AIPracticeListEntity> httpResult = gson.fromJson(result,
                    new TypeToken<HttpBaseResult<AIPracticeListEntity>>() {
                    }.getType());
            if (httpResult.getData() != null) {
                datas.clear();
                for (int i = 0; i < httpResult.getData().getResultList().size(); i++) {//把每个数组里面的数据都拷贝到新数组
                    datas.add(httpResult.getData().getResultList().get(i));
                }
            }
            response.setData(datas);
        } else {
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return response;
    }

    @Override
    protected void initView() {
        // Requests the level and style names at startup. Until getMusicInfoSuccess runs,
        // mLevelList is empty, and the level popup shows "暂无数据" instead of opening.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        mInstrumentPresenter = new InstrumentPresenter(this);
        instrumentSelectionHttpUtil.initView(0);
        mInstrumentPresenter.getMusicInfoAbout();
        gridShowTv.setVisibility(View.GONE);
        formatTv.setText("级别");
        typeTv.setText("风格");
    }

    /**
     * 获取风格级别接口数据 成功！
     **/
    @Override
    public void getMusicInfoSuccess(MusicInfoAboutEntity musicInfoAboutEntity) {

        // Clears the old list, then replaces the field with the server's list. The display list is
        // rebuilt with the "all" entry at index 0, so levelList.size() is always mLevelList.size()
        // + 1.
        mLevelList.clear(); // 级别集合 接口
        mLevelList = musicInfoAboutEntity.getLevel();
        levelList.clear();
        levelList.add("所有级别");//添加第一个默认
        for (int i = 0; i < mLevelList.size(); i++) {
            levelList.add(mLevelList.get(i).getName());
        }

        mStyleList.clear();  // 风格集合 接口
        mStyleList = musicInfoAboutEntity.getStyle();
        styleList.clear();
        styleList.add("所有风格");//添加第一个默认
        for (int i = 0; i < mStyleList.size(); i++) {
            styleList.add(mStyleList.get(i).getName());
        }
    }

    /**
     * 获取风格级别接口数据 失败
     **/
    @Override
    public void getMusicInfoFail(int code, String msg) {
        // On failure, the error is only logged, so the level and style lists keep whatever they
        // held before.
        LogUtil.d(msg);
    }

    @Override
    protected void initEvent() {
        // 键盘事件 搜索按钮事件
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // 当按了搜索之后关闭软输入键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyword is read and the refresh started only when the input method reports
                // it is active; otherwise the search action is consumed with no reload.
                if (imm.isActive()) {
                    //如果开启
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text replaces the keyword, so an empty or blank entry clears the
                    // musicName filter.
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });

    }

    @OnClick({R.id.header_musical_instrument_line, R.id.header_teach_material_format_line, R.id.header_teach_material_type_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_musical_instrument_line:
                // The listener is registered after the picker opens, and onClickItem later
                // receives the chosen instrument code.
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                instrumentSelectionHttpUtil.setOnClickItemListener(this);
                break;
            case R.id.header_teach_material_format_line://级别 选择框
                if (mLevelList.size() > 0) {
                    // A new popup is created on each tap, built from levelList, which was filled
                    // by getMusicInfoSuccess.
                    popwindow = new DownListPopup(mContext);
                    popwindow.setStyleList(levelList);
                    popwindow.showAll(formatTv);
                    popwindow.setClippingEnabled(false);
                    popwindow.setOnClickItemListener(position -> {
                        // Position 0 clears the level filter. Any other position is shifted past
                        // the "all" entry: position 2 reads mLevelList.get(1).getValue(), and that
                        // value is stored as a string in teachStyle.
                        if (position == 0) {
                            teachStyle = "";
                        } else {
                            teachStyle = mLevelList.get(position - 1).getValue() + "";
                        }

                        formatTv.setText(levelList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    });
                } else {
                    ToastUtil.show("暂无数据");
                }
                break;
            case R.id.header_teach_material_type_line://风格 选择框
                // Unlike the level popup, this one opens without checking that style data has
                // arrived; before getMusicInfoSuccess runs, styleList is empty.
                popwindow = new DownListPopup(mContext);
                popwindow.setStyleList(styleList);
                popwindow.showAll(typeTv);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Works the same way as the level mapping: position 0 clears teachType, and
                    // position n reads mStyleList.get(n − 1).getValue().
                    if (position == 0) {
                        teachType = "";
                    } else {
                        teachType = mStyleList.get(position - 1).getValue() + "";
                    }

                    typeTv.setText(styleList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;

        }
    }

    public void res(String name) {
        this.name = name;
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onClickItem(String s) {
        // Stores the picked instrument code for the next request's instrumentCode field.
        musicCode = s;
        swipeToLoadLayout.setRefreshing(true);

    }
}
