/*
 * Shows one chapter's submitted files in a RecyclerView, choosing each thumbnail by what the file
 * path contains. A path containing mp4 gets a video cover, and one containing m4a or mp3 gets the
 * audio placeholder; both show the play icon. Any other path loads as an image with the icon
 * hidden. Tapping a thumbnail hands its index to the listener set by the owner.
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
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class CommitTaskListAdapter extends RecyclerView.Adapter<CommitTaskListAdapter.ViewHolder> {

    private Context mContext;
    private List<ChapterDetailsEntity.MyCourseTaskListDTO> mList;
    private OnClickItemListener onClickItemListener;

    public CommitTaskListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ChapterDetailsEntity.MyCourseTaskListDTO> getData() {
        return mList;
    }

    /**
     * Holds the caller's list by reference; null shows no rows.
     */
    public void setData(List<ChapterDetailsEntity.MyCourseTaskListDTO> mList) {
        this.mList = mList;

        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commit_mine_task, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, the list size, so all rows share one layout and
        // one pool of holders.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // With a null path, the thumbnail and play icon are left untouched.
        if (mList.get(i).getPath() != null) {
            String extension = mList.get(i).getPath();
            // The checks are substrings, not suffixes, and mp4 is tried first: a path containing
            // both mp4 and mp3 takes the video branch.
            if (extension.contains("mp4")) {
                GlideUtil.loadCover(viewHolder.imageView, mList.get(i).getPath(), mContext);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else if (extension.contains("m4a") || extension.contains("mp3")) {//音频
                viewHolder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
                GlideUtil.displayImg(mContext, mList.get(i).getPath(), viewHolder.imageView, R.drawable.zwbanner);
            }
        }

        viewHolder.timeTv.setText(mList.get(i).getCreateTime());
        // The listener must be set before a tap; i is the position at bind time.
        viewHolder.imageView.setOnClickListener(v -> onClickItemListener.onClickItem(i));
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * Rebinds every row after a new listener is set.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_commit_task_icon)
        ImageView imageView;
        @BindView(R.id.item_commit_task_time_tv)
        TextView timeTv;
        @BindView(R.id.item_commit_task_play_icon)
        ImageView playIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
