/*
 * Shows a RecyclerView list of submitted task items, each as a thumbnail with a time label.
 * setData hands in the list and refreshes every row. onCreateViewHolder inflates
 * item_commit_mine_task, and ButterKnife fills the holder's views. onBindViewHolder then chooses
 * between a video cover and a plain image for each row. A tap on a thumbnail is passed, with its
 * row position, to the listener given through setOnClickItemListener.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class TaskDetailsCommitAdapter extends RecyclerView.Adapter<TaskDetailsCommitAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, and null until setData is called.
     */
    private List<MineTaskEntity.DataDTO.DataBean> mList;
    public TaskDetailsCommitAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<MineTaskEntity.DataDTO.DataBean> getData() {
        return mList;
    }

    public void setData(List<MineTaskEntity.DataDTO.DataBean> mList) {
        this.mList = mList;
        // No finer change details are known here, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public TaskDetailsCommitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commit_mine_task, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(TaskDetailsCommitAdapter.ViewHolder holder, int position) {
        if (mList.get(position) != null) {
            if (mList.get(position).getPath() != null) {
                // Any path containing mp4 anywhere counts as a video. For example, clip.mp4 goes
                // through loadCover with the play icon shown, while photo.jpg hides the icon and
                // goes through displayImg with zwbanner passed along.
                if (mList.get(position).getPath().contains("mp4")) {
                    GlideUtil.loadCover(holder.imageView,mList.get(position).getPath(),mContext);
                    // Visibility is set in both branches because holders are reused. Without that,
                    // a row that last showed a video would keep its play icon.
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                    GlideUtil.displayImg(mContext, mList.get(position).getPath(), holder.imageView, R.drawable.zwbanner);
                }
            }
            // The time is set whenever the item exists, even when its path is null.
            holder.timeTv.setText(mList.get(position).getCreateTime());
        }
        // position is captured when the row is bound, while the listener field is read only at tap
        // time.
        holder.imageView.setOnClickListener(view -> onClickItemListener.onClickItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_commit_task_icon)
        ImageView imageView;
        @BindView(R.id.item_commit_task_play_icon)
        ImageView playIcon;
        @BindView(R.id.item_commit_task_time_tv)
        TextView timeTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet the count is zero, so RecyclerView never asks onBindViewHolder for a
        // row while mList is null.
        return mList == null ? 0 : mList.size();
    }

    private OnClickItemListener onClickItemListener;
    public TaskDetailsCommitAdapter.OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(TaskDetailsCommitAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
