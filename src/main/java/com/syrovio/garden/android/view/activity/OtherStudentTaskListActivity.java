/*
 * Lists other students' submissions for one task, whose id comes from the "taskId" intent extra.
 * getDataByPage posts a JSON body holding that id, and getDataListWrapper parses a 200 response
 * into ChapterDetailsEntity rows. Each row shows the student name, remark and time, plus a
 * horizontal nested list of submitted files that open in LookVideoOrImageActivity. It also shows
 * the teacher comments, or a placeholder when there are none.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.syrovio.garden.android.view.adapter.CommitTaskListAdapter;
import com.syrovio.garden.android.view.adapter.TeacherTaskCommentAdapter;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherStudentTaskListActivity extends BaseRecyclerActivity<ChapterDetailsEntity> {
    @Override
    protected void initView() {
        super.initView();

        initTitleView(R.string.other_student_task);
    }

    @Override
    protected CommonAdapter<ChapterDetailsEntity> getAdapter() {
        mAdapter = new CommonAdapter<ChapterDetailsEntity>(mContext,R.layout.item_other_student_task_list,mList) {
            @Override
            protected void convert(ViewHolder viewHolder, ChapterDetailsEntity courseTaskDTO, int i) {
                // The student name gets a fixed text suffix; the remark and time are shown as
                // received.
                viewHolder.setText(R.id.item_other_student_task_name_tv,courseTaskDTO.getCourseTask().getStudentName()+"提交的作业");
                viewHolder.setText(R.id.item_other_student_task_comment_content_tv,courseTaskDTO.getCourseTask().getTaskRemark());
                viewHolder.setText(R.id.item_other_student_task_time_tv,courseTaskDTO.getCourseTask().getTaskTime());



                // A new layout manager and nested adapter are built on every bind, so a recycled
                // row never keeps the previous row's files.
                RecyclerView recyclerView = ((RecyclerView)viewHolder.getView(R.id.item_other_student_commit_task_recyclerView));
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                CommitTaskListAdapter commitTaskListAdapter = new CommitTaskListAdapter(mContext);
                // The submission list is serialized and parsed back as a List of
                // MyCourseTaskListDTO, giving the nested adapter a list of that type built from
                // the same data.
                String res = new Gson().toJson(courseTaskDTO.getMyCourseTaskList());
                List<ChapterDetailsEntity.MyCourseTaskListDTO> list =new Gson().fromJson(res,new TypeToken<List<ChapterDetailsEntity.MyCourseTaskListDTO>>(){}.getType());
                commitTaskListAdapter.setData(list);
                recyclerView.setAdapter(commitTaskListAdapter);

                // The clicked position indexes the entity's own list rather than the converted
                // copy; both hold the same items in the same order. A null path shows a toast and
                // opens nothing.
                commitTaskListAdapter.setOnClickItemListener(position -> {
                    if (courseTaskDTO.getMyCourseTaskList().get(position).getPath()==null){
                        ToastUtil.show("暂未上传成功,请稍后查看!");
                    }else {
                        Intent intent = new Intent(mContext,LookVideoOrImageActivity.class);
                        intent.putExtra("path",courseTaskDTO.getMyCourseTaskList().get(position).getPath());
                        mContext.startActivity(intent);
                    }

                });

                // An empty teacher list shows the no-data text and hides the list view. Otherwise
                // the comments go to a NoScrollListView adapter.
                TeacherTaskCommentAdapter teacherTaskCommentAdapter = new TeacherTaskCommentAdapter(mContext);
                if (courseTaskDTO.getMyCourseTaskTeacherList().size()==0){
                    viewHolder.getView(R.id.item_other_student_teacher_comment_no_data_tv).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.item_other_student_teacher_comment_listView).setVisibility(View.GONE);

                }else {
                    viewHolder.getView(R.id.item_other_student_teacher_comment_no_data_tv).setVisibility(View.GONE);
                    viewHolder.getView(R.id.item_other_student_teacher_comment_listView).setVisibility(View.VISIBLE);
                    teacherTaskCommentAdapter.setmList(courseTaskDTO.getMyCourseTaskTeacherList());
                    ((NoScrollListView)viewHolder.getView(R.id.item_other_student_teacher_comment_listView)).setAdapter(teacherTaskCommentAdapter);


                }



            }
        };
        return mAdapter;
    }

    @Override
    public View getHeadView() {
       return null;
    }

    @Override

    public void getDataByPage(int page) {
        // The page is never used. A load-more gesture only stops its spinner and re-enables
        // refresh, so the whole list is fetched only on refresh.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }
        JsonObject jsonObject = new JsonObject();

        // The request body is a single property holding the taskId extra, sent as-is.
        jsonObject.addProperty("taskId",getIntent().getStringExtra("taskId"));


        String json = new Gson().toJson(jsonObject);
        LogUtil.d("其他同学作业列表入参"+json);
        NetUtils.getInstance().postJson(mContext, "https://api.example/ancient/courseForAppWithStudent/getOthersCourseChapterTask", json, this);

    }

    @Override
    protected DataListWrapper<ChapterDetailsEntity> getDataListWrapper(String json, int code) {
        DataListWrapper<ChapterDetailsEntity> dataListWrapper = new DataListWrapper<>();
        List<ChapterDetailsEntity> mListDatas = new ArrayList<>();
        Gson gson = new Gson();
        // Only status 200 is parsed. Null data leaves the empty list in place, and otherwise the
        // rows are a fixed-size list over the parsed array.
        if (code == 200) {
            HttpBaseResult<ChapterDetailsEntity[]> httpBaseResult = gson.fromJson(json, new TypeToken<HttpBaseResult<ChapterDetailsEntity[]>>() {
            }.getType());
            if (httpBaseResult.getData() != null) {
                mListDatas.clear();
                mListDatas= Arrays.asList(httpBaseResult.getData());
            }
            dataListWrapper.setData(mListDatas);
        } else {
            // For any other status, the body is read as ErrorEntity and its message is toasted,
            // and the wrapper is returned with no data set.
            ErrorEntity errorEntity = gson.fromJson(json, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return dataListWrapper;
    }
}
