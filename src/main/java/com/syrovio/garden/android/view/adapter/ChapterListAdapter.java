/*
 * Lists chapter tasks in a ListView, one row per ChapterDetailsEntity, and each row holds its own
 * nested lists. getView reuses the row layout through the ViewHolder stored as the view tag, but
 * builds fresh nested adapters on every call. These are a one-entry list for the chapter's course
 * task, a horizontal RecyclerView of the user's submitted files, and the teacher comments, or a
 * no-data label when there are none. Taps inside a row open other screens: a submitted file opens
 * a viewer with its path, and the course task opens the upload screen. The button opens other
 * students' work; that screen and the upload screen are both keyed by the task id.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.LookVideoOrImageActivity;
import com.syrovio.garden.android.view.activity.OtherStudentTaskListActivity;
import com.syrovio.garden.android.view.activity.UploadActivity;
import com.syrovio.garden.android.view.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference from setmList, not copied; null means no rows.
     */
    private List<ChapterDetailsEntity> mList;
    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public ChapterListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ChapterDetailsEntity> getmList() {
        return mList;
    }

    /**
     * Replaces the rows with the caller's own list and redraws; changes the caller later makes to
     * that list appear on the next refresh.
     */
    public void setmList(List<ChapterDetailsEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the framework asks getView for no rows before setmList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            // Inflated once per new row; a recycled view already carries its holder in its tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_task, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Without a course task the remark text is cleared, so a recycled view does not show the
        // remark of an earlier row.
        if (mList.get(position).getCourseTask() != null) {
            viewHolder.commentContentTv.setText(mList.get(position).getCourseTask().getTaskRemark());

        } else {
            viewHolder.commentContentTv.setText("");
        }
        // Row numbers are one-based: position 0 shows 1, position 2 shows 3.
        viewHolder.taskPostTv.setText("我的作业" + (position + 1));
        // New nested adapters are made on each bind, so a recycled row never keeps the lists of
        // the row it showed before.
        CommitTaskListAdapter adapter = new CommitTaskListAdapter(mContext);
        TeacherTaskCommentAdapter adapter1 = new TeacherTaskCommentAdapter(mContext);
        MineTaskListAdapter adapter2 = new MineTaskListAdapter(mContext);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<ChapterDetailsEntity.CourseTaskDTO> list = new ArrayList<>();
        list.clear();
        // The nested list always has exactly one entry, the course task, which may be null.
        list.add(mList.get(position).getCourseTask());
        adapter2.setmList(list);
        viewHolder.mineTaskListView.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter.setData(mList.get(position).getMyCourseTaskList());
        viewHolder.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The teacher list must be non-null; an empty one shows the no-data label and hides the
        // list.
        if (mList.get(position).getMyCourseTaskTeacherList().size() == 0) {
            viewHolder.noDataTeacherCommentTv.setVisibility(View.VISIBLE);
            viewHolder.teacherListView.setVisibility(View.GONE);
        } else {
            viewHolder.noDataTeacherCommentTv.setVisibility(View.GONE);
            viewHolder.teacherListView.setVisibility(View.VISIBLE);
            adapter1.setmList(mList.get(position).getMyCourseTaskTeacherList());
            viewHolder.teacherListView.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
        }

        // pos indexes this row's submitted files; a file without a path shows a notice instead of
        // opening the viewer.
        adapter.setOnClickItemListener(pos -> {
            if (mList.get(position).getMyCourseTaskList().get(pos).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent2 = new Intent(mContext, LookVideoOrImageActivity.class);
                intent2.putExtra("path", mList.get(position).getMyCourseTaskList().get(pos).getPath());
                mContext.startActivity(intent2);
            }
        });

        // Does nothing when the chapter has no course task, since there is then no id to pass
        // under taskId.
        adapter2.setOnClickItemListener(pos -> {
            if (mList.get(position).getCourseTask() == null) {
                return;
            }
            Intent intent2 = new Intent(mContext, UploadActivity.class);
            intent2.putExtra("taskId", mList.get(position).getCourseTask().getId());
            mContext.startActivity(intent2);
        });

        // Replaced on each bind, so a recycled button always acts on the row's current position.
        viewHolder.otherStudentTaskBtn.setOnClickListener(v -> {
            if (mList.get(position).getCourseTask() == null) {
                return;
            }
            Intent intent = new Intent(mContext, OtherStudentTaskListActivity.class);
            intent.putExtra("taskId", mList.get(position).getCourseTask().getId());
            mContext.startActivity(intent);
        });
        return view;
    }

    /**
     * ButterKnife.bind fills its annotated fields in the constructor through the matching
     * ViewBinding class, so every id here must exist in item_chapter_task.
     */
    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.mine_task_listview)
        NoScrollListView mineTaskListView;//我的提交作业
        @BindView(R.id.teacher_comment_no_data_tv)
        TextView noDataTeacherCommentTv;//老师点评

        @BindView(R.id.commit_mine_task_recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.teacher_comment_listView)
        NoScrollListView teacherListView;
        @BindView(R.id.item_chapter_task_comment_content_tv)
        TextView commentContentTv;//备注内容

        @BindView(R.id.mine_task_pos_tv)
        TextView taskPostTv;//作业几

        @BindView(R.id.item_other_student_task_btn)
        Button otherStudentTaskBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
