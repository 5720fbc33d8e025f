/*
 * Shows the signed-in user's collected items as a paged list, filtered by search text, an
 * instrument code and a collection type. Each filter handler stores its value in a field and then
 * sets the refresh layout refreshing. getDataByPage reads those fields every time it builds a
 * request, so a filter only applies to the next page request. getDataListWrapper turns each JSON
 * reply into the rows that the adapter draws. The adapter chooses a row layout from each item's
 * collectionType and sends taps to the matching detail screen.
 */
package com.syrovio.garden.android.view.activity;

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
import com.syrovio.garden.android.model.entity.BasePageBean;
import com.syrovio.garden.android.model.entity.MineCollectEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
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

/**
 * 描述：我的收藏
 */
public class MineCollectActivity extends BaseRecyclerActivity<MineCollectEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener{

    @BindView(R.id.mine_collect_music_tv)
    TextView musicTv;//乐器
    @BindView(R.id.mine_collect_classification_tv)
    TextView classificationTv;//分类
    /**
     * Picker helper for the instrument filter; the chosen code comes back through onClickItem at
     * the bottom of this class.
     */
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * Reused for every navigation from a list tap, so it only ever holds the last intent that was
     * built.
     */
    private Intent intent;

    /**
     * Created anew on each tap of the classification row, so no popup state carries over between
     * openings.
     */
    private DownListPopup popwindow;
    /**
     * Copy of classificationArray given to the popup; a row's position in it is the collectionType
     * sent to the server.
     */
    private List<String> classificationList = new ArrayList<>();
    @BindView(R.id.mine_collect_search_edit)
    EditText mSearchEdit;
    /**
     * Changes only when the keyboard's search action fires, and is trimmed, so an input of only
     * spaces clears the filter.
     */
    private String search = "";//输入搜索文本
    /**
     * 0 means no type filter, and getDataByPage then leaves collectionType out of the request.
     */
    private int collectionType = 0;//收藏类型；1课堂列表2曲库列表3教材列表 4练习列表 5AI陪练
    /**
     * Index is the collectionType value: 0 all, 1 course, 2 song library, 3 teaching material, 4
     * practice. No entry yields 5, so the type 5 rows can't be chosen on their own here.
     */
    private String[] classificationArray = new String[]{"所有分类", "课程", "曲库", "教材", "练习"};
    /**
     * Empty means no instrument filter, and catalogType is left out of the request.
     */
    private String musicCode = ""; //乐器分类编号
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.mine_collect);
        // Built in initView so it exists before obtainData and the click handlers use it.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void obtainData() {
        super.obtainData();
        instrumentSelectionHttpUtil.initView(0);
        // Runs the search only for IME_ACTION_SEARCH; any other editor action returns false and
        // gets default handling.
        mSearchEdit.setOnEditorActionListener((v, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and the text is read only while the input method is
                // active; if it isn't, the action is still consumed but search keeps its old
                // value.
                if (imm.isActive()) {
                    //然后再调用搜索逻辑，更新搜索表列
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    // Starts the refresh that reloads the list with the new search value.
                    swipeToLoadLayout.setRefreshing(true);
                }
                // Returning true marks the search action as handled.
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.mine_collect_instrument_line, R.id.mine_collect_classification_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_collect_classification_line://分类
                popwindow = new DownListPopup(mContext);
                // Cleared before refilling, so that opening the popup again doesn't duplicate the
                // five entries.
                classificationList.clear();
                for (int i = 0; i < classificationArray.length; i++) {
                    classificationList.add(classificationArray[i]);
                }
                popwindow.setStyleList(classificationList);
                popwindow.showAll(classificationTv);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(new DownListPopup.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        // The tapped position becomes the filter directly; for example, tapping
                        // "教材" at position 3 sets collectionType to 3 and the next request carries
                        // collectionType 3.
                        collectionType = position;
                        classificationTv.setText(classificationList.get(position));
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
                break;
            case R.id.mine_collect_instrument_line://乐器分类
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is passed on each open; picks arrive in onClickItem, which stores
                // the code and refreshes.
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
        }
    }

    @Override
    protected CommonAdapter<MineCollectEntity> getAdapter() {
        // Each row holds three blocks: one for song library (type 2), one for teaching material
        // (type 3) and a shared block for every other type. convert shows exactly one of them.
        mAdapter = new CommonAdapter<MineCollectEntity>(mContext, R.layout.item_collect_list, mList) {
            @Override
            protected void convert(ViewHolder holder, MineCollectEntity item, int position) {

                if (item.getCollectionType() == 3) {
                    holder.getView(R.id.item_collect_song_library_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_teach_material_main_line).setVisibility(View.VISIBLE);

                    GlideUtil.displayImg(mContext, item.getCoverImageUrl(), holder.getView(R.id.item_teach_material_icon), R.drawable.zwtwo);
                    holder.setText(R.id.item_teach_material_title_tv, item.getName());
                    holder.setText(R.id.item_teach_material_label_tv, item.getDataTypeName());
                    holder.setText(R.id.item_teach_material_format_tv, "格式：" + item.getDataStyleName());
                    holder.setText(R.id.item_teach_material_author_tv, "作者:" + item.getAuthor());
                    holder.setText(R.id.item_teach_material_music_type_tv, "乐器:" + (!TextUtils.isEmpty(item.getCatalogName()) ? item.getCatalogName() : "--"));
                    holder.setText(R.id.item_course_home_second_stu_tv, item.getInterestedPeople() + "人感兴趣");

                } else if (item.getCollectionType() == 2) {
                    holder.getView(R.id.item_collect_song_library_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_collect_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_teach_material_main_line).setVisibility(View.GONE);
                    GlideUtil.displayImg(mContext, item.getPictureApath(), holder.getView(R.id.item_song_library_icon), R.drawable.logo);
                    holder.setText(R.id.item_song_library_title_tv, item.getName());
                    holder.setText(R.id.item_song_library_label_tv, item.getLevelName() + "  " + item.getStyleName());
                    holder.setText(R.id.item_song_library_author_tv, "作者:" + item.getAuthor());
                    holder.setText(R.id.item_song_library_music_type_tv, "乐器:" + (!TextUtils.isEmpty(item.getCatalogName()) ? item.getCatalogName() : "--"));
                    holder.setText(R.id.item_song_library_down_num_tv, item.getInterestedPeople() + "人感兴趣");

                } else {
                    holder.getView(R.id.item_collect_song_library_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_teach_material_main_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_collect_main_line).setVisibility(View.VISIBLE);
                }

                // The shared block's texts are worked out for every type, but they are only
                // visible when the shared block is shown.
                String img = "";
                String titleString = "";
                String contentStr = "";
                String course = "";
                String label = "";    //标签
                if (item.getCollectionType() == 1) {
                    img = item.getCourseImageUrl();
                    titleString = item.getCourseName();
                    contentStr = item.getCourseIntroduction();
                    course = item.getClasses() + "节课";
                    String OrganizationName = item.getOrganizationName();
                    // A value of 1 here wins over courseType, so a type 3 course with it set is
                    // labelled "线下回放", not "直播课程". The label reads like "A | 单人课程 | B", made from
                    // organization and catalog names.
                    if (item.getJgkcxzhf() == 1) {
                        label = OrganizationName + " | " + "线下回放" + " | " + item.getCatalogName();
                    } else if (item.getCourseType() == 1) {//  1单人课程 2多人课程 3直播课程 4视频课程 5精品课程
                        label = OrganizationName + " | " + "单人课程" + " | " + item.getCatalogName();
                    } else if (item.getCourseType() == 2) {
                        label = OrganizationName + " | " + "多人课程" + " | " + item.getCatalogName();
                    } else if (item.getCourseType() == 3) {
                        label = OrganizationName + " | " + "直播课程" + " | " + item.getCatalogName();
                    } else if (item.getCourseType() == 4) {
                        label = OrganizationName + " | " + "视频课程" + " | " + item.getCatalogName();
                    } else if (item.getCourseType() == 5) {
                        label = OrganizationName + " | " + "精品课程" + " | " + item.getCatalogName();
                    }
                } else if (item.getCollectionType() == 2) {
                    img = item.getPictureApath();
                    titleString = item.getName();
                    contentStr = "作者:" + item.getAuthor();
                    course = item.getLevelName() + item.getStyleName();
                    label = "乐器:" + item.getCatalogName();
                } else if (item.getCollectionType() == 3) {
                    img = item.getCoverImageUrl();
                    titleString = item.getName();
                    contentStr = "作者:" + item.getAuthor();
                    course = "格式： " + item.getDataStyleName();
                    label = "乐器:" + (!TextUtils.isEmpty(item.getCatalogName()) ? item.getCatalogName() : "--");

                } else if (item.getCollectionType() == 4) {
                    img = item.getTestImageUrl();
                    titleString = item.getCatalogLabel();
                    contentStr = item.getTestDescribe();
                    course = item.getSubSize() + "节课";
                    label = item.getCatalogParentName();
                } else if (item.getCollectionType() == 5) {//AI陪练
                    img = item.getPictureApath();
                    titleString = item.getMusicName();
                    contentStr = item.getIntroduction();
                    course = "";
                    label = "";
                }
                GlideUtil.displayImg(mContext, img, holder.getView(R.id.item_practice_list_icon), R.drawable.zwone);
                holder.setText(R.id.item_practice_list_title_tv, titleString);
                holder.setText(R.id.item_practice_list_content_tv, contentStr);
                // An empty text makes the view INVISIBLE, not GONE, so it keeps its space and the
                // row layout doesn't shift; type 5 always lands here.
                if (TextUtils.isEmpty(course)) {
                    holder.getView(R.id.item_practice_course_num_tv).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_practice_course_num_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_practice_course_num_tv, course);
                }
                // Set for every type, including types 2 and 3, whose own blocks show this count
                // too.
                holder.setText(R.id.item_practice_study_num_tv, item.getInterestedPeople() + "人感兴趣");
                if (TextUtils.isEmpty(label)) {
                    holder.getView(R.id.item_practice_label_tv).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_practice_label_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_practice_label_tv, label);
                }

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Navigation follows the same type codes as rendering. A course (type 1) goes to a
                // screen chosen by courseType, and the other types each go to their own detail
                // screen. Any type outside 1 to 5 does nothing.
                if (mList.get(position).getCollectionType() == 1) {
                    if (mList.get(position).getCourseType() == 4) {//视频课程
                        // The same flag that gives the "线下回放" label sends a video course to the
                        // playback details screen instead.
                        if (mList.get(position).getJgkcxzhf()==1){
                            intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                            intent.putExtra("courseId",mList.get(position).getCourseId()+"");
                            mContext.startActivity(intent);
                        }else {
                            intent = new Intent(mContext, VideoClassDetailActivity.class);
                            intent.putExtra("courseId", mList.get(position).getCourseId()+"");
                            mContext.startActivity(intent);
                        }

                    } else if (mList.get(position).getCourseType() == 3) {//直播课程
                        intent = new Intent(mContext, CourseDetailsActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId()+"");
                        mContext.startActivity(intent);
                    } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {//单人、多人课程
                        intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId()+"");
                        mContext.startActivity(intent);
                    } else {//其他课程
                        intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId()+"");
                        mContext.startActivity(intent);
                    }
                } else if (mList.get(position).getCollectionType() == 2) {
                    // Converts the collected entity into the detail screen's bean through a JSON
                    // round trip. Fields whose JSON names match are copied over, and the rest keep
                    // the bean's default values.
                    String gsonstr = new Gson().toJson(mList.get(position));
                    PractiseMusicEntity.DataBean dataBean = new Gson().fromJson(gsonstr, PractiseMusicEntity.DataBean.class);
                    intent = new Intent(mContext, MusicScoreDetailsActivity.class);
                    intent.putExtra("details", dataBean);
                    // The extra "collect" tells the song detail screen that it was opened from the
                    // collection list.
                    intent.putExtra("collect", "collect");
                    startActivity(intent);
                }else if (mList.get(position).getCollectionType() == 4) {
                    String gsonstr = new Gson().toJson(mList.get(position));
                    PracticeListsEntity.DataBean dataBean = new Gson().fromJson(gsonstr, PracticeListsEntity.DataBean.class);
                    intent = new Intent(mContext, PracticeDetailsActivity.class);
                    intent.putExtra("details", dataBean);
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                } else if (mList.get(position).getCollectionType() == 5) {
                    intent = new Intent(mContext, AIPracticeDetailsActivity.class);
                    // Unlike types 2 and 4, the collected entity itself is sent here, cast to
                    // Serializable.
                    intent.putExtra("details", (Serializable) mList.get(position));
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                } else if (mList.get(position).getCollectionType() == 3) {
                    intent = new Intent(mContext, TeachMaterialDetailsActivity.class);
                    // Teaching material gets only the item id; the detail screen has to load
                    // everything else itself.
                    intent.putExtra("dataId", mList.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not handled and are passed on.
                return false;
            }
        });


        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        // Builds the request body from the current filter fields. Empty or zero filters are left
        // out, so the server applies no filter for them.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(search)) {    //输入框搜索
            jsonObject.addProperty("queryName", search);
        }
        if (!TextUtils.isEmpty(musicCode)) {    //乐器分类
            jsonObject.addProperty("catalogType", musicCode);
        }
        if (collectionType != 0) {
            jsonObject.addProperty("collectionType", collectionType);
        }
        // For example, page 2 with no filters gives {"pageNum":"2","pageSize":10}. pageNum goes as
        // a string and pageSize as a number.
        jsonObject.addProperty("pageNum", page + "");
        jsonObject.addProperty("pageSize", 10);
        String json = new Gson().toJson(jsonObject);
        LogUtil.d("我的收藏入参" + json);
        // This activity is passed as the callback, and the reply comes back through
        // getDataListWrapper with its HTTP code.
        NetUtils.getInstance().postJson(mContext, "https://api.example/ancient/courseForAppWithStudent/getMyCollection", json, this);
    }

    @Override
    protected DataListWrapper<MineCollectEntity> getDataListWrapper(String result, int code) {
        DataListWrapper<MineCollectEntity> wrapper = new DataListWrapper<>();
        List<MineCollectEntity> list = new ArrayList<>();
        Gson gson = new Gson();

        // Only a 200 reply is parsed as a page. Any other code shows the server's message as a
        // toast and returns the wrapper with no data set.
        if (code == 200) {
            HttpBaseResult<BasePageBean<MineCollectEntity>> httpResult = gson.fromJson(result, new TypeToken<HttpBaseResult<BasePageBean<MineCollectEntity>>>() {
            }.getType());
            // A reply with null data still sets an empty list. This is different from the error
            // branch, which sets no data at all.
            if (httpResult.getData() != null) {
                for (int i = 0; i < httpResult.getData().getResultList().size(); i++) {
                    list.add(httpResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(list);
        } else {
            ToastUtils.showShort(gson.fromJson(result, ErrorEntity.class).getMsg());
        }
        return wrapper;
    }

    @Override
    public void onClickItem(String code) {//乐器分类
        // The code from the instrument picker becomes the catalogType filter, and an empty code
        // removes that filter on the next load.
        musicCode = code;
        swipeToLoadLayout.setRefreshing(true);
    }
}
