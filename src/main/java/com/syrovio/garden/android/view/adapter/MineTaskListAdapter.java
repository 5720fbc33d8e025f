/*
 * Feeds a ListView of a learner's course tasks. Each row shows the task name, a status button, a
 * horizontal strip of task files and a non-scrolling list of knowledge points. setmList supplies
 * the data and redraws the list. getView builds new nested adapters and click handlers each time a
 * row is bound, so a recycled row never keeps another position's handlers. A button tap goes out
 * through OnClickItemListener, a file tap opens LookVideoOrImageActivity, and a knowledge-point
 * tap opens PracticeWebActivity with an encoded query.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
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
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.LookVideoOrImageActivity;
import com.syrovio.garden.android.view.activity.PracticeWebActivity;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class MineTaskListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChapterDetailsEntity.CourseTaskDTO> mList;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    /**
     * This field is read when the button is tapped, not when the row is bound, so it must be set
     * before the first tap on a row that is not uploading.
     */
    private OnClickItemListener onClickItemListener;


    public MineTaskListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ChapterDetailsEntity.CourseTaskDTO> getmList() {
        return mList;
    }

    /**
     * The caller's list is stored as given, with no copy. Later changes to that list appear on the
     * next redraw.
     */
    public void setmList(List<ChapterDetailsEntity.CourseTaskDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a fresh row. A recycled row reuses the holder stored in its
        // tag, which skips inflation and view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_task_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTv.setText(mList.get(position).getTaskName());
        // studyStatus values 0 to 3 each pick one of four button labels. Any other value leaves
        // whatever label the recycled row last showed.
        if (mList.get(position).getStudyStatus() == 0) {
            holder.button.setText("提交作业");
        } else if (mList.get(position).getStudyStatus() == 1) {
            holder.button.setText("上传中");
        } else if (mList.get(position).getStudyStatus() == 2) {
            holder.button.setText("已提交");
        } else if (mList.get(position).getStudyStatus() == 3) {
            holder.button.setText("上传失败");
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 blocks the callback and shows a toast instead. Every other status,
                // including values outside 0 to 3, passes the row position to the listener. mList
                // is read at tap time, so the tap sees the current list.
                if (mList.get(position).getStudyStatus() == 1) {
                    ToastUtil.show("作业正在上传中！");
                } else {
                    onClickItemListener.onClickItem(position);
                }
            }
        });

        //横向列表显示作业文件
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        CommitTaskListAdapter adapter = new CommitTaskListAdapter(mContext);
        // The file list goes out to JSON and back through Gson to become MyCourseTaskListDTO
        // elements. Fields match by JSON name and order is kept, so item i in the strip is item i
        // of getTaskFileList.
        String courseJson = new Gson().toJson(mList.get(position).getTaskFileList());
        List<ChapterDetailsEntity.MyCourseTaskListDTO> bannerList = new Gson().fromJson(courseJson, new TypeToken<List<ChapterDetailsEntity.MyCourseTaskListDTO>>() {
        }.getType());
        adapter.setData(bannerList);
        holder.recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(index -> {
            // The strip index is looked up in the original task file list. A null path means the
            // file is not uploaded yet, so a toast is shown instead of opening the viewer.
            if (null == mList.get(position).getTaskFileList().get(index).getPath()) {
                ToastUtil.show("暂未上传成功,请稍后查看!");
            } else {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                intent.putExtra("path", mList.get(position).getTaskFileList().get(index).getPath());
                mContext.startActivity(intent);
            }
        });

        //显示知识点列表
        TaskKnowPointAdapter knowPointAdapter = new TaskKnowPointAdapter(mContext);
        knowPointAdapter.setmList(mList.get(position).getTaskKnowledgePointMappingList());
        holder.listView.setAdapter(knowPointAdapter);

        // Builds a JSON message for the tapped knowledge point, Base64-encodes it and adds it as
        // the testkey parameter of that point's keynote URL. The message has type 2, a courseId
        // and courseKnowledgePointId of 0, the user id, and the point id as testId.
        holder.listView.setOnItemClickListener(((parent1, view, position1, id1) -> {
            JsonObject message = new JsonObject();
            message.addProperty("type", 2);
            message.addProperty("courseId", 0);
            // The stored user id must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            message.addProperty("userId", Integer.valueOf(PreferenceUtil.getString(mContext, "KEY_USER_UID", "")));
            message.addProperty("testId", mList.get(position).getTaskKnowledgePointMappingList().get(position1).getId());
            message.addProperty("courseKnowledgePointId", 0);
            // 字符串
            String jsonMessage = message.toString();
            LogUtil.e(jsonMessage);
            // 编码
            String encode = Base64.encodeToString(jsonMessage.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            LogUtil.e(encode);

            Intent intent = new Intent(mContext, PracticeWebActivity.class);
            // For a keynote URL u, the extra becomes u followed by "?testkey=" and the escaped
            // Base64 text.
            intent.putExtra("WEBVIEW_URL_KEY", mList.get(position).getTaskKnowledgePointMappingList().get(position1).getKeynoteShowUrl() + "?testkey=" + Uri.encode(encode));
            mContext.startActivity(intent);
        }));

        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_mine_task_name_tv)
        TextView nameTv;
        @BindView(R.id.item_commit_task_btn)
        Button button;
        @BindView(R.id.item_commit_task_recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.item_commit_task_know_point_listView)
        NoScrollListView listView;

        /**
         * The fields are filled by MineTaskListAdapter$ViewHolder_ViewBinding, which
         * ButterKnife.bind finds from this class's name.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

}
