/*
 * Shows courseware files in a RecyclerView, one item_commit_mine_task card per
 * CourseChapterCoursewareFile. Binding picks the card's look from substrings of the file path.
 * Video paths get a cover frame plus a play icon, and audio a placeholder plus a play icon.
 * Documents get a grey tile labelled with their file type, and any other path is loaded as an
 * image. Tapping the image reports the bound position to the OnClickItemListener; setData swaps
 * the list and a null list counts as empty.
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
import com.syrovio.garden.android.model.entity.WareFileEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class WareFileAdapter extends RecyclerView.Adapter<WareFileAdapter.ViewHolder> {
    private Context mContext;
    private List<WareFileEntity.CourseChapterCoursewareFile> mList;
    private OnClickItemListener onClickItemListener;

    public WareFileAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<WareFileEntity.CourseChapterCoursewareFile> getData() {
        return mList;
    }

    /**
     * The list is stored by reference. Passing null is allowed and makes getItemCount() return 0.
     */
    public void setData(List<WareFileEntity.CourseChapterCoursewareFile> data) {
        List<WareFileEntity.CourseChapterCoursewareFile> curaneEntityList = data;
        mList = curaneEntityList;
        notifyDataSetChanged();
    }

    @Override
    public WareFileAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card RecyclerView layout
        // params without adding it to the parent; RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commit_mine_task, viewGroup, false);
        WareFileAdapter.ViewHolder viewHolder = new WareFileAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(WareFileAdapter.ViewHolder viewHolder, int i) {
        // The first matching branch wins, and contains() matches anywhere in the path. For
        // example, "/c/a.m3u8" shows as video, and so does "x.mp4.pdf". When the path is null,
        // only the time and the click listener are set.
        if(mList.get(i).getPath()!= null){
            if(mList.get(i).getPath().contains("mp4") || mList.get(i).getPath().contains("hls") || mList.get(i).getPath().contains("m3u8")){
                GlideUtil.loadCover(viewHolder.imageView,mList.get(i).getPath(),mContext);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setVisibility(View.GONE);
            }else if(mList.get(i).getPath().contains("m4a")||mList.get(i).getPath().contains("mp3")){
                viewHolder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setVisibility(View.GONE);
            }else if(mList.get(i).getPath().contains("pdf") || mList.get(i).getPath().contains("doc") || mList.get(i).getPath().contains("docx")
                     || mList.get(i).getPath().contains("ppt") || mList.get(i).getPath().contains("pptx")){
                viewHolder.imageView.setImageResource(R.drawable.shape_grey_four_bg);
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.titleTv.setVisibility(View.VISIBLE);
                // The label comes from getFileType(), not from the path, with a fixed suffix
                // appended.
                viewHolder.titleTv.setText(mList.get(i).getFileType() +"文件");
            }else {
                // Any path not matched above is treated as a picture, with both overlays hidden.
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.titleTv.setVisibility(View.GONE);
                GlideUtil.displayImg(mContext,  mList.get(i).getPath(), viewHolder.imageView, R.drawable.zwbanner);
            }
        }

        viewHolder.timeTv.setText(mList.get(i).getCreateTime());
        // The lambda captures i, the position at bind time. The listener is called without a null
        // check, so setOnClickItemListener must run before any tap.
        viewHolder.imageView.setOnClickListener(view -> {
            onClickItemListener.onClickItem(i);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public com.syrovio.garden.android.view.adapter.WareFileAdapter.OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * Setting the listener rebinds every visible card so they pick it up.
     */
    public void setOnClickItemListener(com.syrovio.garden.android.view.adapter.WareFileAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        public void onClickItem(int position);
    }

    /**
     * The four fields are filled by ButterKnife.bind from the card layout ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_commit_task_title_tv)
        TextView titleTv;
        @BindView(R.id.item_commit_task_time_tv)
        TextView timeTv;
        @BindView(R.id.item_commit_task_icon)
        ImageView imageView;
        @BindView(R.id.item_commit_task_play_icon)
        ImageView playIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
