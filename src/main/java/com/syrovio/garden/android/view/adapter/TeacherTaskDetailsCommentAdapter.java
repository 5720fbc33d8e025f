/*
 * Fills a list widget with teacher comments on a task, one row per TeacherBean. Each row shows the
 * teacher's name with the comment text, the creation time, and a horizontal RecyclerView of files
 * the teacher attached. That nested list reuses CommitTaskListAdapter: the bean's file list is
 * converted through Gson into the entity type that adapter accepts. Tapping a file opens
 * LookVideoOrImageActivity with the file's path, or shows a toast when the file has no path yet.
 * Rows are recycled through the view tag, and setmList swaps the data and asks the widget to
 * redraw.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.LookVideoOrImageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeacherTaskDetailsCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list may stay null until setmList is called. getCount then reports 0, so getView is
     * never asked for a row.
     */
    private List<MineTaskEntity.DataDTO.TeacherBean> mList;
    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public TeacherTaskDetailsCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public List<MineTaskEntity.DataDTO.TeacherBean> getmList() {
        return mList;
    }

    /**
     * The caller's list is kept as is, not copied. Later edits to it show only after another
     * notifyDataSetChanged().
     */
    public void setmList(List<MineTaskEntity.DataDTO.TeacherBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null here. With a list set, a position outside 0..size-1 makes get()
        // throw.
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so only a new row is inflated and
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_comment_task, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The teacher name and the comment are joined by a fixed label in the displayed text.
        holder.contentTv.setText(mList.get(position).getTeacherName()+"老师点评:"+mList.get(position).getTeacherComment());
        holder.timeTv.setText(mList.get(position).getCreateTime());
        // A recycled row still holds the previous row's nested adapter. Each bind therefore
        // installs a fresh layout manager and adapter for this row's files.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommitTaskListAdapter adapter = new CommitTaskListAdapter(mContext);
        // Gson serialises the teacher's files and parses them back as MyCourseTaskListDTO. Fields
        // whose JSON names match carry over; any others keep their defaults.
        String json = new Gson().toJson(mList.get(position).getTaskTeacherList());
        List<ChapterDetailsEntity.MyCourseTaskListDTO> taskList = new Gson().fromJson(json, new TypeToken<List<ChapterDetailsEntity.MyCourseTaskListDTO>>() {
        }.getType());
        adapter.setData(taskList);
        holder.recyclerView.setAdapter(adapter);
        // position1 indexes the nested list. Gson keeps element order, so it also picks the same
        // entry from the original getTaskTeacherList(). The lambda captures position, the row
        // index at the time of binding.
        adapter.setOnClickItemListener(position1 -> {
            // A null path means the file has not finished uploading. The user gets a toast and no
            // activity is started.
            if(mList.get(position).getTaskTeacherList().get(position1).getPath() == null){
                ToastUtil.show("暂未上传成功,请稍后查看!");
                return;
            }
            Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
            intent.putExtra("path",mList.get(position).getTaskTeacherList().get(position1).getPath());
            mContext.startActivity(intent);
        });
        return convertView;
    }

    public interface OnClickItemListener {
        public void onClickItem(int position);
    }

    /**
     * Extends the project's base ViewHolder. ButterKnife.bind fills the three fields below from
     * the inflated row.
     */
    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_teacher_comment_content_tv)
        TextView contentTv;

        @BindView(R.id.item_teacher_comment_time_tv)
        TextView timeTv;

        @BindView(R.id.item_teacher_comment_recyclerView)
        RecyclerView recyclerView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
