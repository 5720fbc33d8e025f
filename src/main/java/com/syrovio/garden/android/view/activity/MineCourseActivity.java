/*
 * Shows the courses the user is studying, filtered by instrument, course mode, study status and a
 * name search. The filter values live in fields that view callbacks set: the instrument picker,
 * two drop-down popups and the keyboard search action. Each change stores its value and then puts
 * swipeToLoadLayout into its refreshing state. getDataByPage builds a JSON body from whichever
 * filters are set and posts it with this activity as the callback, and getDataListWrapper turns a
 * reply into list items or an error toast. The adapter draws each course row and sends taps to a
 * detail screen chosen by course type.
 */
package com.syrovio.garden.android.view.activity;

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
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 学习的课程
 */

public class MineCourseActivity extends BaseRecyclerActivity<BaseCourseEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener {
    @BindView(R.id.mine_course_music_tv)
    TextView musicTv;
    @BindView(R.id.mine_course_pattern_tv)
    TextView patternTv;
    @BindView(R.id.mine_course_stu_tv)
    TextView stuTv;
    @BindView(R.id.mine_course_search_edit)
    EditText mSearchEdit;
    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    private DownListPopup popwindow;
    private List<String> patternList = new ArrayList<>();
    private List<String> stuList = new ArrayList<>();
    /**
     * Positions in this array double as courseType codes: index 0 means no mode filter, and
     * indexes 1 to 4 are sent as courseType.
     */
    private String[] patternArray = new String[]{"所有模式", "单人课程", "多人课程", "直播课程", "录播课程"};
    /**
     * Picking position p stores typeId = p - 1, so 所有状态 gives -1 (no studyStatus is sent) and the
     * other entries give 0, 1 and 2.
     */
    private String[] stuArray = new String[]{"所有状态", "未开始", "进行中", "已结课"};
    /**
     * Mode filter taken from the pattern popup position; only values above 0 reach the request.
     */
    private int patternId = 0;
    /**
     * Study-status filter; a negative value leaves studyStatus out of the request, while 0 to 2
     * are sent as they are.
     */
    private int typeId;
    /**
     * An empty code means no catalogType is sent.
     */
    private String musicCode = "";//器乐的类型
    /**
     * An empty string means no courseName is sent.
     */
    private String search = "";//搜索

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.mine_course);


        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        // The starting status comes from the "type" extra and defaults to 0; only 0, 1 and 2
        // relabel stuTv, and any other value keeps the layout's text while still acting as the
        // filter if it is not negative.
        typeId = getIntent().getIntExtra("type", 0);
        if (typeId == 0) {
            stuTv.setText("未开始");
        } else if (typeId == 1) {
            stuTv.setText("进行中");
        } else if (typeId == 2) {
            stuTv.setText("已结课");
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_course;
    }

    @Override
    public void obtainData() {
        super.obtainData();

        instrumentSelectionHttpUtil.initView(0);


        // Only the IME search action is handled here; other actions return false and keep their
        // default handling.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // The text is read and the refresh started only while the input method is active,
                // but the search action is consumed either way.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The text is trimmed, so input made only of spaces becomes empty and drops
                    // the name filter.
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });

    }

    @OnClick({R.id.mine_course_instrument_line, R.id.mine_course_pattern_line, R.id.mine_course_stu_line})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mine_course_instrument_line:
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is attached after the picker is shown, and the chosen code comes
                // back through onClickItem.
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
            case R.id.mine_course_pattern_line:
                // A new popup is built on each click, and patternList is cleared before it is
                // refilled so repeated opens do not stack duplicate entries.
                popwindow = new DownListPopup(mContext);
                patternList.clear();
                for (int i = 0; i < patternArray.length; i++) {
                    patternList.add(patternArray[i]);
                }
                popwindow.setStyleList(patternList);
                popwindow.showAll(patternTv);
                popwindow.setClippingEnabled(false);

                popwindow.setOnClickItemListener(position -> {
                    // The position is stored as patternId unchanged; for example, choosing 直播课程 at
                    // position 3 sends courseType 3.
                    patternId = position;
                    patternTv.setText(patternList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });

                break;
            case R.id.mine_course_stu_line:
                popwindow = new DownListPopup(mContext);
                stuList.clear();
                for (int i = 0; i < stuArray.length; i++) {
                    stuList.add(stuArray[i]);
                }
                popwindow.setStyleList(stuList);
                popwindow.showAll(stuTv);
                popwindow.setClippingEnabled(false);

                popwindow.setOnClickItemListener(position -> {
                    stuTv.setText(stuList.get(position));
                    // Shifted down by one: position 0 (所有状态) gives -1 and position 2 (进行中) gives
                    // 1.
                    typeId = position - 1;
                    swipeToLoadLayout.setRefreshing(true);
                });

                break;
        }
    }

    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {
        // Rows are bound from mList using the item_course_home_second layout.
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext, R.layout.item_course_home_second, mList) {
            @Override
            protected void convert(ViewHolder holder, final BaseCourseEntity instrumentalListEntity, final int position) {

                GlideUtil.displayImg(mContext, instrumentalListEntity.getCourseImageUrl(), holder.getView(R.id.item_course_home_second_icon), R.drawable.zwone);
                holder.setText(R.id.item_course_home_second_title_tv, instrumentalListEntity.getCourseName());
                holder.setText(R.id.item_course_home_second_content_tv, instrumentalListEntity.getCourseIntroduction());
                holder.setText(R.id.item_course_home_second_num_tv, instrumentalListEntity.getClasses() + "节课");
                String org = instrumentalListEntity.getOrganizationName();
                //1|2|3|4|5  单人课程|多人课程|直播课程|视频课程|精品课程
                if (instrumentalListEntity.getJgkcxzhf() == 1) {
                    // When getJgkcxzhf() is 1, the row shows the organization plus 线下回放 with no
                    // catalog name and hides the status view, though the payment branch below can
                    // show it again.
                    holder.setText(R.id.item_course_home_second_type_tv, org + " | " + "线下回放");
                    holder.getView(R.id.item_course_home_second_stu_tv).setVisibility(View.GONE);
                } else {
                    // Course types 1 to 5 pick the middle label, with the catalog name appended;
                    // any other value leaves the type text as the holder last had it.
                    if (instrumentalListEntity.getCourseType() == 1) {
                        holder.setText(R.id.item_course_home_second_type_tv, org + " | " + "单人课程" + " | " + mList.get(position).getCatalogName());
                    } else if (instrumentalListEntity.getCourseType() == 2) {
                        holder.setText(R.id.item_course_home_second_type_tv, org + " | " + "多人课程" + " | " + mList.get(position).getCatalogName());
                    } else if (instrumentalListEntity.getCourseType() == 3) {
                        holder.setText(R.id.item_course_home_second_type_tv, org + " | " + "直播课程" + " | " + mList.get(position).getCatalogName());
                    } else if (instrumentalListEntity.getCourseType() == 4) {
                        holder.setText(R.id.item_course_home_second_type_tv, org + " | " + "视频课程" + " | " + mList.get(position).getCatalogName());
                    } else if (instrumentalListEntity.getCourseType() == 5) {
                        holder.setText(R.id.item_course_home_second_type_tv, org + " | " + "精品课程" + " | " + mList.get(position).getCatalogName());
                    }
                }

                //判断是待支付状态还是已支付状态
                if (instrumentalListEntity.getIsPay() == 1) {//待支付
                    // An isPay of 1 shows 待支付 in green, whatever the study status is.
                    holder.getView(R.id.item_course_home_second_stu_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_course_home_second_stu_tv, "待支付");
                    ((TextView) holder.getView(R.id.item_course_home_second_stu_tv)).setTextColor(mContext.getResources().getColor(R.color.green_bg));

                } else {
                    // The study status appears only when isPay is exactly 0; 0, 1 and 2 map to
                    // 未开始, 学习中 and 已完成, each in its own color.
                    if (mList.get(position).getIsPay() == 0) {
                        holder.getView(R.id.item_course_home_second_stu_tv).setVisibility(View.VISIBLE);
                        //0|1|2 未开始|学习中|已完成
                        if (mList.get(position).getStudyStatus() == 0) {
                            holder.setText(R.id.item_course_home_second_stu_tv, "未开始");
                            ((TextView) holder.getView(R.id.item_course_home_second_stu_tv)).setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
                        } else if (mList.get(position).getStudyStatus() == 1) {
                            holder.setText(R.id.item_course_home_second_stu_tv, "学习中");
                            ((TextView) holder.getView(R.id.item_course_home_second_stu_tv)).setTextColor(mContext.getResources().getColor(R.color.green_bg));
                        } else if (mList.get(position).getStudyStatus() == 2) {
                            holder.setText(R.id.item_course_home_second_stu_tv, "已完成");
                            ((TextView) holder.getView(R.id.item_course_home_second_stu_tv)).setTextColor(mContext.getResources().getColor(R.color.red_content));
                        }
                    }
                }
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Course type 4 splits on getJgkcxzhf(): a value of 1 opens the playback details
                // screen, and any other value opens the video class screen.
                if (mList.get(position).getCourseType() == 4) {
                    if (mList.get(position).getJgkcxzhf() == 1) {
                        Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                        // The course id is passed as a String, built by concatenating it with an
                        // empty string.
                        intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                        mContext.startActivity(intent);
                    }

                } else if (mList.get(position).getCourseType() == 3) {
                    // Live courses (type 3) open CourseDetailsActivity.
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent);
                } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {


                    // Single-person and multi-person courses (types 1 and 2) share the meeting
                    // details screen.
                    Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                    intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent);
                } else {
                    // Any other course type, including 5, opens the video class screen.
                    Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                    intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(int currentPage) {

        // Optional fields are added only when set; for example, with no instrument or search text,
        // typeId 1, patternId 3 and page 1, the body is
        // {"sortBy":1,"pageNum":"1","pageSize":10,"studyStatus":1,"courseType":3}.
        JsonObject json = new JsonObject();
        if (!TextUtils.isEmpty(musicCode)) {
            json.addProperty("catalogType", musicCode);//目录类型  乐器代码
        }
        if (!TextUtils.isEmpty(search)) {
            json.addProperty("courseName", search);//课程名
        }
        json.addProperty("sortBy", 1);
        // pageNum is sent as a string, while pageSize and sortBy are numbers.
        json.addProperty("pageNum", "" + currentPage);
        json.addProperty("pageSize", 10);
        if (typeId >= 0) {
            json.addProperty("studyStatus", typeId);//学习状态：0:未开始;1:学习中;2:已完成;null:全部
        }
        if (patternId > 0) {
            json.addProperty("courseType", patternId);//课程类型：1:单人课程;2:多人课程;3:直播课程;4:录播课程;5:精品课程
        }
        String jsons = new Gson().toJson(json);
        LogUtil.d("我的课程入参" + jsons);
        // This activity is passed as the callback for the POST.
        NetUtils.getInstance().postJson(mContext, "https://api.example/ancient/courseForAppWithStudent/getMyMessageCourseList", jsons, this);
    }

    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String json, int id) {
        DataListWrapper<BaseCourseEntity> entity = new DataListWrapper<>();
        List<BaseCourseEntity> data = new ArrayList<>();
        Gson gson = new Gson();
        // Only id 200 is parsed as a page of courses; resultList entries are copied in order, and
        // a null data block leaves the list empty.
        if (id == 200) {
            HttpBaseResult<BaseCoursePageEntity> temp = gson.fromJson(json, new TypeToken<HttpBaseResult<BaseCoursePageEntity>>() {
            }.getType());
            if (temp.getData() != null) {
                for (int i = 0; i < temp.getData().getResultList().size(); i++) {
                    data.add(temp.getData().getResultList().get(i));
                }
            }
            entity.setData(data);
        } else {
            // Any other id is read as an ErrorEntity and its message is shown as a toast; the
            // wrapper is then returned with no data set.
            ErrorEntity err = gson.fromJson(json, ErrorEntity.class);
            ToastUtils.showShort(err.getMsg());
        }
        return entity;
    }

    @Override
    public void onClickItem(String classifyCode) {
        //乐器代码
        musicCode = classifyCode;
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public View getHeadView() {
        // No header view is supplied for the list.
        return null;
    }

}
