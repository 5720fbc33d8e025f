/*
 * Shows a paged list of courses filtered by comment status, where the fragment argument "type"
 * decides both the request and how each row behaves. getDataByPage posts the status and page
 * number as JSON to the course list endpoint. getDataListWrapper turns the reply into a list of
 * course entities, and the adapter from getAdapter renders each entry of mList. With type "0"
 * every row is marked as waiting for a comment and a tap opens the comment form; with any other
 * type a tap opens a course detail screen chosen by course type.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.AddCommentActivity;
import com.syrovio.garden.android.view.activity.CourseDetailsActivity;
import com.syrovio.garden.android.view.activity.MeetingCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.PlayBackCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActivity;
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

public class CommentFragment extends BaseRecyclerFragment<BaseCourseEntity> {
    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {
        // Each row fills the image, name, introduction and lesson count, then builds the type line
        // from the organization name plus a label. The Jgkcxzhf check comes first, so an item with
        // Jgkcxzhf 1 gets the playback label whatever its course type.
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext, R.layout.item_course_home_second, mList) {
            @Override
            protected void convert(ViewHolder holder, BaseCourseEntity item, int position) {
                GlideUtil.displayImg(mContext, item.getCourseImageUrl(), holder.getView(R.id.item_course_home_second_icon), R.drawable.zwone);
                holder.setText(R.id.item_course_home_second_title_tv, item.getCourseName());
                holder.setText(R.id.item_course_home_second_content_tv, item.getCourseIntroduction());
                holder.setText(R.id.item_course_home_second_num_tv, item.getClasses() + "节课");
                String jigouTxt = item.getOrganizationName();
                if (item.getJgkcxzhf() == 1) {
                    holder.setText(R.id.item_course_home_second_type_tv, jigouTxt + " | 线下回放");
                    holder.getView(R.id.item_course_home_second_stu_tv).setVisibility(View.GONE);
                } else if (item.getCourseType() == 1) {
                    holder.setText(R.id.item_course_home_second_type_tv, jigouTxt + " | 单人课程 | " + mList.get(position).getCatalogName());
                } else if (item.getCourseType() == 2) {
                    holder.setText(R.id.item_course_home_second_type_tv, jigouTxt + " | 多人课程 | " + mList.get(position).getCatalogName());
                } else if (item.getCourseType() == 3) {
                    holder.setText(R.id.item_course_home_second_type_tv, jigouTxt + " | 直播课程 | " + mList.get(position).getCatalogName());
                } else if (item.getCourseType() == 4) {
                    holder.setText(R.id.item_course_home_second_type_tv, jigouTxt + " | 视频课程 | " + mList.get(position).getCatalogName());
                } else if (item.getCourseType() == 5) {
                    holder.setText(R.id.item_course_home_second_type_tv, jigouTxt + " | 精品课程 | " + mList.get(position).getCatalogName());
                }
                holder.getView(R.id.item_course_home_second_stu_tv).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.item_course_home_second_stu_tv)).setTextColor(mContext.getResources().getColor(R.color.main_tv_color));

                // The status label follows the fragment argument, not the item: every row in a
                // list opened with type "0" shows the pending text, and any other type shows the
                // done text.
                if (getArguments().getString("type").equals("0")){
                    holder.setText(R.id.item_course_home_second_stu_tv, "待评论");
                }else {
                    holder.setText(R.id.item_course_home_second_stu_tv, "已评论");
                }


            }
        };
        // Taps use the same type argument: "0" sends the whole item to the comment form, otherwise
        // only the course id goes to a detail screen.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (getArguments().getString("type").equals("0")){
                    Intent intent = new Intent(mContext, AddCommentActivity.class);
                    intent.putExtra("type","collect");
                    // The entity is passed as a Serializable extra, so BaseCourseEntity must
                    // implement Serializable or this cast throws at run time.
                    intent.putExtra("details",(Serializable) mList.get(position));
                    startActivity(intent);
                }else {
                    // Course type 4 splits on Jgkcxzhf, types 3 and 1 or 2 each have their own
                    // screen, and every other value, including 5, falls back to the video detail
                    // screen.
                    if (mList.get(position).getCourseType() == 4){//视频课程
                        if (mList.get(position).getJgkcxzhf() == 1) {//是否是线下回放
                            Intent intent1 = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                            // The id is turned into a string by concatenation, so an id of 123
                            // arrives as the extra "123".
                            intent1.putExtra("courseId", mList.get(position).getCourseId()+"");
                            mContext.startActivity(intent1);
                        } else {
                            Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                            intent.putExtra("courseId", mList.get(position).getCourseId()+"");
                            mContext.startActivity(intent);
                        }
                    }else if (mList.get(position).getCourseType() == 3) {//直播课详情
                        Intent detailsIntent = new Intent(mContext, CourseDetailsActivity.class);
                        detailsIntent.putExtra("courseId", mList.get(position).getCourseId()+"");
                        mContext.startActivity(detailsIntent);
                    } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {//单人、多人课程
                        Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId()+"");
                        mContext.startActivity(intent);
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the list into its refreshing state each time the fragment comes back to the front.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void getDataByPage(int pageNum) {

        // For page 2 with type "0" the body is {"commentStatus":"0","pageNum":"2","pageSize":10}.
        // pageNum is sent as a string but pageSize as a number, and the page size is fixed at 10.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentStatus",getArguments().getString("type"));
        jsonObject.addProperty("pageNum",pageNum + "");
        jsonObject.addProperty("pageSize",10);
        String params = new Gson().toJson(jsonObject);
        LogUtil.d("我的课程入参" + params);
        // The fragment itself is handed to the request along with the context and body.
        NetUtils.getInstance().postJson(mContext, "https://uat.courses.example/ancient/courseForAppWithStudent/getMyMessageCourseList", params, this);
    }

    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String result, int statusCode) {
        DataListWrapper<BaseCourseEntity> listWrapper = new DataListWrapper<>();
        List<BaseCourseEntity> courseEntityList = new ArrayList<>();
        Gson gson = new Gson();
        // Only a 200 status is parsed as a course page. A missing data object gives an empty list;
        // otherwise the result list entries are copied one by one into a new list.
        if (statusCode == 200) {
            HttpBaseResult<BaseCoursePageEntity> responseData = gson.fromJson(result, new TypeToken<HttpBaseResult<BaseCoursePageEntity>>() {
            }.getType());
            if (responseData.getData() != null) {
                for (int i = 0; i < responseData.getData().getResultList().size(); i++) {
                    courseEntityList.add(responseData.getData().getResultList().get(i));
                }
            }
            listWrapper.setData(courseEntityList);
        } else {
            // On any other status the body is parsed as an error and its message is shown as a
            // toast, and the wrapper comes back with no data set.
            ToastUtils.showShort(gson.fromJson(result, ErrorEntity.class).getMsg());
        }

        return listWrapper;
    }

    @Override
    public View getHeadView() {
        return null;
    }
}
