/*
 * Shows one homework's details and keeps them fresh by asking TaskPresenter for them on every
 * onResume, with a loading dialog that either result callback closes. A successful answer is
 * stored in task. Both the file click handler and submit read it, and it fills the card, status
 * text, file row and comment list. Submit only starts UploadActivity with the same taskId;
 * returning from it resumes this screen and so reloads the state.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.presenter.TaskPresenter;
import com.syrovio.garden.android.presenter.iview.TaskView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.TaskDetailsCommitAdapter;
import com.syrovio.garden.android.view.adapter.TeacherTaskDetailsCommentAdapter;
import com.syrovio.garden.android.view.widget.NoScrollListView;

/**
 * 作业详情: one homework of the day (the "taskId" extra): its card, state, the files handed in and
 * the teachers' comments. The submit button opens UploadActivity unless the homework is already
 * handed in or still uploading; the details are loaded again on return.
 */
public class TaskDetailsActivity extends BaseActivity implements TaskView {

    private TaskPresenter taskPresenter;
    /**
     * Read once from the launching intent and reused for every reload and for the upload screen.
     */
    private String taskId;
    /**
     * Null until the first successful load; submit does nothing while it is null.
     */
    private MineTaskEntity.DataDTO task;
    private TaskDetailsCommitAdapter commitAdapter;
    private TeacherTaskDetailsCommentAdapter commentAdapter;
    private TextView statusTv;
    private Button submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.task_details_title);
        taskPresenter = new TaskPresenter(this);
        taskId = getIntent().getStringExtra("taskId");
        statusTv = findViewById(R.id.task_details_status_tv);
        submitBtn = findViewById(R.id.task_details_submit_btn);
        RecyclerView fileRecycler = findViewById(R.id.task_details_file_recyclerView);
        fileRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        commitAdapter = new TaskDetailsCommitAdapter(mContext);
        commitAdapter.setOnClickItemListener(position -> {
            // Clicks come only from rows filled from task.getData(), so task is set here; a null
            // path means that file has not finished uploading, and only a hint is shown.
            String path = task.getData().get(position).getPath();
            if (path == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
                return;
            }
            Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        });
        fileRecycler.setAdapter(commitAdapter);
        commentAdapter = new TeacherTaskDetailsCommentAdapter(mContext);
        ((NoScrollListView) findViewById(R.id.task_details_comment_listView)).setAdapter(commentAdapter);
        submitBtn.setOnClickListener(v -> submit());
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void onResume() {
        // Loading here rather than in obtainData makes the screen refresh after UploadActivity or
        // the file viewer closes, as well as on first show.
        super.onResume();
        showLoadingDialog();
        taskPresenter.taskDetails(taskId);
    }

    private void submit() {
        if (task == null) {
            return;
        }
        // Status 1 means the upload is still running, so a second upload is refused; status 2
        // never reaches this point because the button is then hidden.
        if (task.getStudyStatus() == 1) {
            ToastUtil.show("作业正在上传中！");
            return;
        }
        Intent intent = new Intent(mContext, UploadActivity.class);
        intent.putExtra("taskId", taskId);
        startActivity(intent);
    }

    @Override
    public void todayTaskDetailsSuccess(MineTaskEntity.DataDTO dataDTO) {
        dismissLoadingDialog();
        task = dataDTO;
        GlideUtil.displayImg(mContext, task.getPictureUrl(), (ImageView) findViewById(R.id.task_details_icon), R.drawable.zwbanner);
        ((TextView) findViewById(R.id.task_details_name_tv)).setText(task.getTaskName());
        ((TextView) findViewById(R.id.task_details_represent_tv)).setText(task.getRepresent());
        ((TextView) findViewById(R.id.task_details_teacher_tv)).setText("教师： " + task.getTeacherName());
        ((TextView) findViewById(R.id.task_details_deadline_tv)).setText("截至：" + task.getDeadline());
        // Status codes: 1 in progress, 2 handed in, 3 upload failed; 0 or any other value shows
        // not handed in.
        switch (task.getStudyStatus()) {
            case 1:
                statusTv.setText("进行中");
                break;
            case 2:
                statusTv.setText("已提交");
                break;
            case 3:
                statusTv.setText("上传失败");
                break;
            default:
                statusTv.setText("未提交");
                break;
        }
        // handed-in homework is not handed in again
        submitBtn.setVisibility(task.getStudyStatus() == 2 ? View.GONE : View.VISIBLE);
        commitAdapter.setData(task.getData());
        // A null and an empty file list both show the no-file text; the comment list below is
        // treated the same way.
        boolean noFiles = task.getData() == null || task.getData().isEmpty();
        findViewById(R.id.task_details_no_file_tv).setVisibility(noFiles ? View.VISIBLE : View.GONE);
        commentAdapter.setmList(task.getTeacher());
        boolean noComments = task.getTeacher() == null || task.getTeacher().isEmpty();
        findViewById(R.id.task_details_no_comment_tv).setVisibility(noComments ? View.VISIBLE : View.GONE);
    }

    @Override
    public void todayTaskDetailsFail(int code, String msg) {
        // On failure the last loaded task and its views are kept, so an earlier success still
        // shows.
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }
}
