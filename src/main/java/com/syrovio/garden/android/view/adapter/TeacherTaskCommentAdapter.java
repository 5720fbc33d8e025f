/*
 * Backs a ListView of teacher comments on a task. Each row holds the comment text prefixed with
 * the teacher's name, a time, and a horizontal strip of attached files. setmList stores the list
 * and refreshes the list view. getView builds a fresh CommitTaskListAdapter for every row it shows
 * and hands it the row's teacher files. A tap on one of those files either shows a toast or opens
 * LookVideoOrImageActivity with the file's path.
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
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.LookVideoOrImageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeacherTaskCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored by reference; null until setmList runs, and getCount then reports zero rows.
     */
    private List<ChapterDetailsEntity.MyCourseTaskTeacherDTO> mList;
    public TeacherTaskCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ChapterDetailsEntity.MyCourseTaskTeacherDTO> getmList() {
        return mList;
    }

    public void setmList(List<ChapterDetailsEntity.MyCourseTaskTeacherDTO> mList) {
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
    public Object getItem(int i) {
        if (mList == null) {
            return null;
        }
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_comment_task, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is the teacher name, then the fixed 老师点评: label, then the comment. For example,
        // name Li and comment Good gives Li老师点评:Good.
        holder.contentTv.setText(mList.get(i).getTeacherName()+"老师点评:"+mList.get(i).getTeacherComment());
        holder.timeTv.setText(mList.get(i).getCreateTime());
        // A new horizontal layout manager and a new nested adapter are set on each call. This
        // replaces whatever the recycled row held before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        CommitTaskListAdapter adapter = new CommitTaskListAdapter(mContext);
        Gson gson = new Gson();
        // The teacher file list is turned into JSON and parsed back as MyCourseTaskListDTO items,
        // the type handed to the nested adapter. Fields carry over only where their JSON names
        // match.
        String s = gson.toJson(mList.get(i).getTaskTeacherList());
        adapter.setData(gson.fromJson(s,new TypeToken<List<ChapterDetailsEntity.MyCourseTaskListDTO>>(){}.getType()));
        holder.recyclerView.setAdapter(adapter);
        // index is a position in the nested strip. The click looks it up in the row's own
        // getTaskTeacherList, not in the converted copy, and reads mList at tap time.
        adapter.setOnClickItemListener((int index) -> {
            // A file with no path yet gets a toast asking the user to check again later, and no
            // screen is opened.
            if (mList.get(i).getTaskTeacherList().get(index).getPath() == null) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                // The path goes to LookVideoOrImageActivity under the key path.
                intent.putExtra("path", mList.get(i).getTaskTeacherList().get(index).getPath());
                mContext.startActivity(intent);
            }

        });
        return view;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_teacher_comment_content_tv)
        TextView contentTv;
        @BindView(R.id.item_teacher_comment_time_tv)
        TextView timeTv;
        @BindView(R.id.item_teacher_comment_recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnClickItemListener onClickItemListener;
    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
