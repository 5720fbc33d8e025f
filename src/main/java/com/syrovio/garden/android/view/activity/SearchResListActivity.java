/*
 * Shows a paged list of course search results as tappable course cards. getDataByPage posts a JSON
 * search request for one page and passes this activity to NetUtils as the network callback.
 * getDataListWrapper turns a response body and its status code into that page's rows. getAdapter
 * binds each BaseCourseEntity in the shared mList to a card, and a tap opens a detail screen
 * chosen by course type. No header view is supplied.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 描述：搜索结果
 * <p>
 */
public class SearchResListActivity extends BaseRecyclerActivity<BaseCourseEntity> {

    @Override
    protected void initView() {
        super.initView();
        initTitleView("搜索结果");
    }

    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {

        // The adapter reads the same mList the base class holds, so the entries placed there are
        // exactly the rows bound and clicked. Assigning mAdapter before returning it keeps the
        // field and the return value the same object.
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext, R.layout.item_home_recommend, mList) {
            @Override
            protected void convert(ViewHolder holder, BaseCourseEntity baseCourseEntity, int position) {

                // Visibility is set on every bind so that a recycled holder never keeps a
                // visibility state from an earlier row.
                holder.getView(R.id.item_home_tj_study_num_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_home_tj_price_tv).setVisibility(View.VISIBLE);

                holder.setText(R.id.item_home_tj_study_num_tv, baseCourseEntity.getInterestedPeople() + "人感兴趣");
                holder.setText(R.id.item_home_tj_price_tv, "￥" + baseCourseEntity.getCoursePrice());

                // GlideUtil receives R.drawable.zwone as the default drawable for the course image
                // view.
                GlideUtil.displayImg(mContext, baseCourseEntity.getCourseImageUrl(), holder.getView(R.id.item_home_tj_icon), R.drawable.zwone);

                holder.setText(R.id.item_home_tj_title_tv, baseCourseEntity.getCourseName());
                holder.setText(R.id.item_home_tj_content_tv, baseCourseEntity.getCourseIntroduction());
                holder.setText(R.id.item_home_tj_num_tv, baseCourseEntity.getClasses() + "节课");

                // The type line reads "organization | kind | catalog"; for example, course type 2
                // gives organizationName + " | 多人课程 | " + catalogName. A type outside 1 to 5 sets
                // no text on this view.
                String organizationName = baseCourseEntity.getOrganizationName();
                if (mList.get(position).getCourseType() == 1) {
                    holder.setText(R.id.item_home_tj_type_tv, organizationName + " | " + "单人课程" + " | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 2) {
                    holder.setText(R.id.item_home_tj_type_tv, organizationName + " | " + "多人课程" + " | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 3) {
                    holder.setText(R.id.item_home_tj_type_tv, organizationName + " | " + "直播课程" + " | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 4) {
                    holder.setText(R.id.item_home_tj_type_tv, organizationName + " | " + "视频课程" + " | " + baseCourseEntity.getCatalogName());
                } else if (mList.get(position).getCourseType() == 5) {
                    holder.setText(R.id.item_home_tj_type_tv, organizationName + " | " + "精品课程" + " | " + baseCourseEntity.getCatalogName());
                }

            }
        };

        // Click routing depends on course type. Type 4 opens PlayBackCourseDetailsActivity when
        // getJgkcxzhf() is 1 and VideoClassDetailActivity otherwise. Type 3 opens
        // CourseDetailsActivity, types 1 and 2 open MeetingCourseDetailsActivity, and every other
        // type, including 5, falls back to VideoClassDetailActivity.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (mList.get(position).getCourseType() == 4) {
                    if (mList.get(position).getJgkcxzhf() == 1) {

                        Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                        // Prefixing "" turns courseId into a String, so it is stored as a String
                        // extra under "courseId"; each branch does the same.
                        intent.putExtra("courseId", "" + mList.get(position).getCourseId());
                        mContext.startActivity(intent);

                    } else {
                        Intent intent1 = new Intent(mContext, VideoClassDetailActivity.class);
                        intent1.putExtra("courseId", "" + mList.get(position).getCourseId());
                        mContext.startActivity(intent1);
                    }
                } else if (mList.get(position).getCourseType() == 3) {
                    Intent intent2 = new Intent(mContext, CourseDetailsActivity.class);
                    intent2.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent2);
                } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {
                    Intent intent3 = new Intent(mContext, MeetingCourseDetailsActivity.class);
                    intent3.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent3);
                } else {
                    Intent intent1 = new Intent(mContext, VideoClassDetailActivity.class);
                    intent1.putExtra("courseId", "" + mList.get(position).getCourseId());
                    mContext.startActivity(intent1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public View getHeadView() {
        // Returning null supplies no header view above the list.
        return null;
    }

    @Override
    public void getDataByPage(int page) {
        // Request body fields: catalogCode comes from the KEY_CUR_INSTRUMENT_CODE preference
        // (empty string if unset), pageNum is sent as a string, and pageSize as the number 10.
        // Page 2, for example, yields "pageNum":"2","pageSize":10.
        JsonObject object = new JsonObject();
        object.addProperty("catalogCode", PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", ""));
        object.addProperty("pageNum", "" + page);
        object.addProperty("pageSize", 10);
        // searchText is added only for a non-empty extra; with an empty one the request is sent
        // without a searchText property.
        if (!getIntent().getStringExtra("searchText").isEmpty()) {
            object.addProperty("searchText", getIntent().getStringExtra("searchText"));
        }
        String s = new Gson().toJson(object);
        LogUtil.d("首页搜索入参" + s);
        NetUtils.getInstance().postJson(mContext, "https://uat.courses.example/ancient/courseForAppWithStudent/search", s, this);
    }

    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String result, int statusCode) {
        DataListWrapper<BaseCourseEntity> dataListWrapper = new DataListWrapper<>();
        List<BaseCourseEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (statusCode == 200) {
            HttpBaseResult data = gson.fromJson(result, new TypeToken<HttpBaseResult<BaseCoursePageEntity>>() {
            }.getType());
            if (data.getData() != null) {
                for (int i = 0; i < ((BaseCoursePageEntity) data.getData()).getResultList().size(); i++) {
                    list.add(((BaseCoursePageEntity) data.getData()).getResultList().get(i));
                }
            }
            dataListWrapper.setData(list);
        } else {
            // A non-200 body is parsed as ErrorEntity only to read its message.
            ToastUtils.showShort(gson.fromJson(result, ErrorEntity.class).getMsg());
        }
        return dataListWrapper;
    }

}
