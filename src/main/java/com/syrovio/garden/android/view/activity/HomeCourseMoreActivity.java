/*
 * Shows a paged, searchable list of courses on top of BaseRecyclerActivity. The base class calls
 * getDataByPage for each page, hands the reply to getDataListWrapper and shows mList through the
 * adapter built in getAdapter. Intent extras choose the title ("type") and the request path and
 * filters ("stu", "courseTypeExt"), while the stored current instrument code and the search field
 * narrow the query. The keyboard search action and the search icon both only set swipeToLoadLayout
 * refreshing, and the search text is read when getDataByPage builds its request. Tapping a row
 * opens a detail screen chosen by the course's type.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.log.LogUtil;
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

public class HomeCourseMoreActivity extends BaseRecyclerActivity<BaseCourseEntity> {

    @BindView(R.id.home_course_more_name_edit)
    EditText mSearchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course_more;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(getIntent().getStringExtra("type"));
        greyView.setVisibility(View.GONE);
        mSearchEdit.setHint("课程名称");
        // On the keyboard's search action the soft keyboard is hidden when the input method is
        // active, and then refreshing starts. That action is consumed (true) whether or not the
        // input method was active, and other actions return false so their default handling runs.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = mSearchEdit.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.home_course_more_search_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_course_more_search_icon:
                swipeToLoadLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {
        // Binds each row with item_home_recommend from mList, the same list the base class fills
        // from getDataListWrapper.
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext, R.layout.item_home_recommend, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, BaseCourseEntity baseCourseEntity, int position) {
                viewHolder.getView(R.id.item_home_tj_study_num_tv).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.item_home_tj_price_tv).setVisibility(View.VISIBLE);
                // Example: getInterestedPeople() of 12 gives "12人感兴趣", and the price gets a "￥"
                // prefix.
                viewHolder.setText(R.id.item_home_tj_study_num_tv, baseCourseEntity.getInterestedPeople() + "人感兴趣");
                viewHolder.setText(R.id.item_home_tj_price_tv, "￥" + baseCourseEntity.getCoursePrice());
                //设置课程图片
                GlideUtil.displayImg(mContext, baseCourseEntity.getCourseImageUrl(), viewHolder.getView(R.id.item_home_tj_icon), R.drawable.zwone);
                viewHolder.setText(R.id.item_home_tj_title_tv, baseCourseEntity.getCourseName());
                viewHolder.setText(R.id.item_home_tj_content_tv, baseCourseEntity.getCourseIntroduction());
                viewHolder.setText(R.id.item_home_tj_num_tv, baseCourseEntity.getClasses() + "节课");
                final String organizationName = baseCourseEntity.getOrganizationName();
                // The type line reads "organization | type label | catalog name", with a label for
                // each course type from 1 to 5. For any other type this text is not set here.
                if (mList.get(position).getCourseType() == 1) {
                    viewHolder.setText(R.id.item_home_tj_type_tv, organizationName + " | 单人课程 | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 2) {
                    viewHolder.setText(R.id.item_home_tj_type_tv, organizationName + " | 多人课程 | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 3) {
                    viewHolder.setText(R.id.item_home_tj_type_tv, organizationName + " | 直播课程 | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 4) {
                    viewHolder.setText(R.id.item_home_tj_type_tv, organizationName + " | 视频课程 | " +baseCourseEntity.getCatalogName());
                }else if (mList.get(position).getCourseType() == 5) {
                    viewHolder.setText(R.id.item_home_tj_type_tv, organizationName + " | 精品课程 | " +baseCourseEntity.getCatalogName());
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routing by course type: 4 opens PlayBackCourseDetailsActivity when getJgkcxzhf()
                // is 1, and VideoClassDetailActivity otherwise. 3 opens CourseDetailsActivity, 1
                // or 2 opens MeetingCourseDetailsActivity, and any other type, 5 included, opens
                // VideoClassDetailActivity. Each branch sends courseId as a string by
                // concatenating it with "".
                if (mList.get(position).getCourseType() == 4) {
                    if (mList.get(position).getJgkcxzhf() == 1) {
                        Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                        intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                        mContext.startActivity(intent);
                    }
                } else if (mList.get(position).getCourseType() == 3) {
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent);
                } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {
                    Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                    intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent);
                } else {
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
    public void getDataByPage(int pageNum) {
        JsonObject json = new JsonObject();
        // Every request is filtered by the instrument code stored under KEY_CUR_INSTRUMENT_CODE,
        // which is empty when none is stored.
        json.addProperty("catalogCode", PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", ""));
        String path = "";
        // "st" adds isAudition "1" to the list path, and "qt" adds the intent's courseTypeExt to
        // the same path. "pl" uses its own path, while "tj" and any other value use the recommend
        // path.
        if (getIntent().getStringExtra("stu").equals("st")) {
            json.addProperty("isAudition", "1");
            path = "/ancient/courseForAppWithStudent/getCourseListForPagination";
        } else if (getIntent().getStringExtra("stu").equals("qt")) {
            json.addProperty("courseTypeExt", getIntent().getStringExtra("courseTypeExt"));
            path = "/ancient/courseForAppWithStudent/getCourseListForPagination";
        } else if (getIntent().getStringExtra("stu").equals("tj")) {
            path = "/ancient/courseForAppWithStudent/getRecommendCourseListByPagination";
        } else if (getIntent().getStringExtra("stu").equals("pl")) {
            path = "/ancient/courseForAppWithStudent/getPeiLianCourseListForPagination";
        } else {
            path = "/ancient/courseForAppWithStudent/getRecommendCourseListByPagination";
        }
        // The page number is sent as a string and the page size as the number 10; for example,
        // page 2 gives "pageNum":"2","pageSize":10.
        json.addProperty("pageNum", pageNum + "");
        json.addProperty("pageSize", 10);
        // queryName is added only when the field is non-empty, and the text is sent untrimmed, so
        // a field holding only spaces still adds it.
        if (!mSearchEdit.getText().toString().isEmpty()) {
            json.addProperty("queryName", mSearchEdit.getText().toString());
        }
        String uri = new Gson().toJson(json);
        LogUtil.d("课程首页更多入参" + uri);
        // The JSON body is posted to the chosen path, with this activity passed as the callback
        // for the reply.
        NetUtils.getInstance().postJson(mContext, "https://api-uat.example" + path, uri, this);
    }

    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String responseInfo, int resultCode) {
        DataListWrapper<BaseCourseEntity> result = new DataListWrapper();
        List<BaseCourseEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (resultCode == 200) {
            HttpBaseResult<BaseCoursePageEntity> baseResult = gson.fromJson(responseInfo, new TypeToken<HttpBaseResult<BaseCoursePageEntity>>() {
            }.getType());
            if (baseResult.getData() != null) {
                for (int i = 0; i < baseResult.getData().getResultList().size(); i++) {
                    list.add(baseResult.getData().getResultList().get(i));
                }
            }
            result.setData(list);
        } else {
            ErrorEntity errorEntity = gson.fromJson(responseInfo, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return result;
    }

    @Override
    public View getHeadView() {
        // A null header view means this list has no header row.
        return null;
    }
}
