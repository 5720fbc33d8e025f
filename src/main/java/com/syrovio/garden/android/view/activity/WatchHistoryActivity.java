/*
 * Shows a paged list of courses the user has viewed, which can be searched by name, and lets the
 * user open or delete an entry. getDataByPage posts a JSON query for one page, and
 * getDataListWrapper turns the reply into list items. Pressing the keyboard's search key stores
 * the trimmed text in search and sets the refresh layout refreshing. A long press asks for
 * confirmation and passes the entry's browse id to the presenter. The presenter's success callback
 * sets the layout refreshing again.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史观看
 */
public class WatchHistoryActivity extends BaseRecyclerActivity<BaseCourseEntity> implements IBaseCourseView {

    /**
     * Created in initView; the long-press delete relies on it, so it must exist before the list is
     * shown.
     */
    private BaseCoursePresenter baseCoursePresenter;
    @BindView(R.id.home_course_more_name_edit)
    EditText mSearchEdit;


    /**
     * Holds the browse ids to delete; each long press clears it first, so only the pressed entry
     * is sent.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * Empty means no name filter, because getDataByPage adds courseName only when this is
     * non-empty.
     */
    private String search = "";

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.play_history);
        baseCoursePresenter = new BaseCoursePresenter(this);
    }

    @Override
    public void obtainData() {
        super.obtainData();
        mSearchEdit.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //判断是否是“SEARCH”键

                /*隐藏软键盘*/
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The text is read and a refresh started only when the input method reports itself
                // active; otherwise the key is still consumed but search keeps its old value.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                return true;
            }
            return false;
        });
    }

    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext, R.layout.item_practice_list, mList) {
            @Override
            protected void convert(ViewHolder holder, BaseCourseEntity baseCourseEntity, int position) {
                GlideUtil.displayImg(mContext, baseCourseEntity.getCourseImageUrl(), holder.getView(R.id.item_practice_list_icon), R.drawable.zwone);
                holder.setText(R.id.item_practice_list_title_tv, baseCourseEntity.getCourseName());
                holder.setText(R.id.item_practice_list_content_tv, baseCourseEntity.getCourseIntroduction());
                holder.setText(R.id.item_practice_course_num_tv, baseCourseEntity.getClasses() + "节课");
                holder.setText(R.id.item_practice_study_num_tv, baseCourseEntity.getInterestedPeople() + "人感兴趣");
                String name = baseCourseEntity.getOrganizationName();
                String typeStr = "";
                // The offline replay flag is checked before courseType. For example, jgkcxzhf 1
                // with courseType 4 is labelled 线下回放, not 视频课程.
                if (baseCourseEntity.getJgkcxzhf() == 1) {  // 线下回放课程
                    typeStr = "线下回放";
                } else if (baseCourseEntity.getCourseType() == 1) {
                    typeStr = "单人课程";
                } else if (baseCourseEntity.getCourseType() == 2) {
                    typeStr = "多人课程";
                } else if (baseCourseEntity.getCourseType() == 3) {
                    typeStr = "直播课程";
                } else if (baseCourseEntity.getCourseType() == 4) {
                    typeStr = "视频课程";
                } else if (baseCourseEntity.getCourseType() == 5) {
                    typeStr = "精品课程";
                }
                //名称|类型|分类，未知类型时不显示
                holder.setText(R.id.item_practice_label_tv, TextUtils.isEmpty(typeStr) ? "" : name + " | " + typeStr + " | " + baseCourseEntity.getCatalogName());
                holder.getView(R.id.item_practice_collect_stu_tv).setVisibility(View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routing does not follow the label logic. Only courseType 4 checks the replay
                // flag; a replay entry of another type goes by its courseType. Type 3 and types 1
                // or 2 each have their own screen, and any other type opens the video detail
                // screen. The id is always passed as a string extra named courseId.
                if (mList.get(position).getCourseType() == 4) {
                    if (mList.get(position).getJgkcxzhf() == 1) {  // 线下回放课程
                        Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                        mContext.startActivity(intent);
                    }
                } else if (mList.get(position).getCourseType() == 3) {
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                    mContext.startActivity(intent);
                } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {
                    Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                    intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                    intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                    mContext.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                ids.clear();
                ids.add(mList.get(position).getBrowseId());
                BaseDialog mDialog = new BaseDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("是否删除该条浏览记录?")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            baseCoursePresenter.delLookHistory(ids);
                            dialog.dismiss();
                        }).setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss()).create();
                mDialog.show();
                return true;
            }
        });
        return mAdapter;
    }

    @Override
    public void delLookHistorySuccess(String result) {
        // Only the result string "00001" counts as success. Any other value shows no toast and
        // starts no refresh.
        if (result.equals("00001")) {
            ToastUtil.show("删除成功!");
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void delLookHistoryFail(int errCode, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public View getHeadView() {
        // Returning null means the list has no header view.
        return null;
    }

    @Override
    public void getDataByPage(int page) {
        JsonObject requestBody = new JsonObject();
        // For example, page 2 with search "abc" sends
        // {"courseName":"abc","isDeleted":"0","type":"0","pageNum":"2","pageSize":10}. pageNum
        // goes as a string and pageSize as a number.
        if (!TextUtils.isEmpty(search)) {
            requestBody.addProperty("courseName", search);
        }
        requestBody.addProperty("isDeleted", "0");
        requestBody.addProperty("type", "0");
        requestBody.addProperty("pageNum", page + "");
        requestBody.addProperty("pageSize", 10);
        Gson gson = new Gson();
        String json = gson.toJson(requestBody);
        LogUtil.d("观看历史入参" + json);
        NetUtils.getInstance().postJson(mContext, "https://uat.courses.example/ancient/browseHistory/historypage", json, this);
    }

    @SuppressWarnings("all")
    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String json, int code) {
        DataListWrapper<BaseCourseEntity> wrapper = new DataListWrapper<>();
        List<BaseCourseEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        // Only code 200 is parsed as a page. The result list is copied item by item. If data is
        // null, an empty list is still set on the wrapper.
        if (code == 200) {
            HttpBaseResult<BaseCoursePageEntity> baseResult = gson.fromJson(json, new TypeToken<HttpBaseResult<BaseCoursePageEntity>>() {
            }.getType());
            if (baseResult.getData() != null) {
                for (int i = 0; i < baseResult.getData().getResultList().size(); i++) {
                    list.add(baseResult.getData().getResultList().get(i));
                }
            }
            wrapper.setData(list);
        } else {
            // For any other code the body is read as an error and its message is toasted. The
            // wrapper is then returned without data set.
            ErrorEntity entity = gson.fromJson(json, ErrorEntity.class);
            ToastUtils.showShort(entity.getMsg());
        }
        return wrapper;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the course-more layout, which is where the search box id bound to mSearchEdit
        // comes from.
        return R.layout.activity_home_course_more;
    }
}
