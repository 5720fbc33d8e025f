/*
 * Runs a grid of picked media files for upload, with an add tile after the files while fewer than
 * selectMax are present. getItemCount and isShowAddItem decide which position is the add tile.
 * onBindViewHolder shows a video thumbnail with its duration, a grey card with name and type for
 * pdf, txt, doc(x) and ppt(x) paths, or else the image itself. Tapping a tile's delete icon
 * removes the file, updates the grid and calls remove on the hosting upload activity, so mContent
 * must be one of those two activity types.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.DateUtils;
import com.syrovio.garden.android.util.DensityUtil;
import com.syrovio.garden.android.view.activity.UploadActivity;
import com.syrovio.garden.android.view.activity.UploadMessageActivity;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the add tile; TYPE_PICTURE marks every file tile, and both types use the same
     * layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<MediaFile> list = new ArrayList<>();
    /**
     * Upper bound on the number of files; the add tile shows only while the list is shorter than
     * this.
     */
    private int selectMax = 9;
    private Context mContent;


    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContent = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * 删除某张图片
     */
    public void delete(int position) {
        // NO_POSITION and out-of-range indexes are ignored, and any exception from the removal is
        // printed instead of thrown.
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Later tiles move up one place, so they are rebound from the removed index on.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does not refresh the grid; the new limit shows only once the grid is redrawn or notified.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<MediaFile> list) {
        // The caller's list is kept by reference, so later changes to it reach the grid only after
        // a notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MediaFile> getData() {
        // A null list yields a fresh empty list, which is not stored in the adapter.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        // Removes without notifying, so the grid keeps showing the old tiles until something
        // triggers a rebind.
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
//        创建list长度+TYPE_CAMERA
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored here; onBindViewHolder sets up each tile according to its type.
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 创建添加item
     */
    private boolean isShowAddItem(int position) {
//        创建按钮到清单末尾
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //少于最大张数，则切换显示加号
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add tile reuses the image view as its button and hides the delete icon;
            // INVISIBLE keeps the icon's space, so the tile keeps its size.
            viewHolder.mImg.setImageResource(R.drawable.ic_add_image);
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(v -> {
                // The position is read at tap time because earlier deletions shift tiles after
                // they were bound; the grid list and the host's list are trimmed at the same
                // index, so they stay aligned.
                int index = viewHolder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                    // The host (homework or message upload) drops the file's server id too.
                    if (mContent instanceof UploadMessageActivity) {
                        ((UploadMessageActivity) mContent).remove(index);
                    } else {
                        ((UploadActivity) mContent).remove(index);
                    }
                }
            });
            // A path containing "mp4" anywhere is treated as a video.
            if (list.get(position).getPath().contains("mp4")) {
                viewHolder.fileName.setVisibility(View.GONE);
                //获取视频的缩略图
                File file = new File(list.get(position).getPath());
                // Makes a MINI_KIND frame for the video and crops it to 80 by 60 dp, converted to
                // pixels; OPTIONS_RECYCLE_INPUT frees the full-size frame once the crop is made.
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(file.getAbsoluteFile().toString(), MediaStore.Video.Thumbnails.MINI_KIND), DensityUtil.dp2px(mContent, 80), DensityUtil.dp2px(mContent, 60), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                viewHolder.mImg.setImageBitmap(bitmap);
                viewHolder.tvDuration.setVisibility(View.VISIBLE);
                viewHolder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
                // A zero duration falls back to the preset text from getMp4Time; otherwise
                // DateUtils formats the duration.
                if (list.get(position).getDuration() == 0) {
                    viewHolder.tvDuration.setText(list.get(position).getMp4Time());
                } else {
                    viewHolder.tvDuration.setText(DateUtils.formatDurationTime(list.get(position).getDuration()));
                }
            } else {
                // Clears any picture left from the tile's earlier use before the document and
                // image branches set their own.
                viewHolder.mImg.setImageDrawable(null);
                viewHolder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                if (list.get(position).getPath().contains("pdf")) {
                    viewHolder.fileName.setVisibility(View.VISIBLE);
                    viewHolder.fileName.setText(this.list.get(position).getName());
                    viewHolder.mImg.setBackgroundResource(R.drawable.shape_grey_four_bg);
                    viewHolder.tvDuration.setVisibility(View.VISIBLE);
                    viewHolder.tvDuration.setText("pdf文件");
                } else if (list.get(position).getPath().contains("txt")) {
                    viewHolder.fileName.setVisibility(View.VISIBLE);
                    viewHolder.fileName.setText(this.list.get(position).getName());
                    viewHolder.mImg.setBackgroundResource(R.drawable.shape_grey_four_bg);
                    viewHolder.tvDuration.setVisibility(View.VISIBLE);
                    viewHolder.tvDuration.setText("txt文件");
                } else if (list.get(position).getPath().contains("docx")) {
                    viewHolder.fileName.setVisibility(View.VISIBLE);
                    viewHolder.fileName.setText(this.list.get(position).getName());
                    viewHolder.mImg.setBackgroundResource(R.drawable.shape_grey_four_bg);
                    viewHolder.tvDuration.setVisibility(View.VISIBLE);
                    viewHolder.tvDuration.setText("docx文件");
                } else if (list.get(position).getPath().contains("doc")) {
                    viewHolder.fileName.setVisibility(View.VISIBLE);
                    viewHolder.fileName.setText(this.list.get(position).getName());
                    viewHolder.mImg.setBackgroundResource(R.drawable.shape_grey_four_bg);
                    viewHolder.tvDuration.setVisibility(View.VISIBLE);
                    viewHolder.tvDuration.setText("doc文件");
                } else if (list.get(position).getPath().contains("pptx")) {
                    viewHolder.fileName.setVisibility(View.VISIBLE);
                    viewHolder.fileName.setText(this.list.get(position).getName());
                    viewHolder.mImg.setBackgroundResource(R.drawable.shape_grey_four_bg);
                    viewHolder.tvDuration.setVisibility(View.VISIBLE);
                    viewHolder.tvDuration.setText("pptx文件");
                } else if (list.get(position).getPath().contains("ppt")) {
                    viewHolder.fileName.setVisibility(View.VISIBLE);
                    viewHolder.fileName.setText(this.list.get(position).getName());
                    viewHolder.mImg.setBackgroundResource(R.drawable.shape_grey_four_bg);
                    viewHolder.tvDuration.setVisibility(View.VISIBLE);
                    viewHolder.tvDuration.setText("ppt文件");
                } else {
                    viewHolder.fileName.setVisibility(View.GONE);
                    // Any other path is loaded as an image from the local file.
                    viewHolder.mImg.setImageURI(Uri.fromFile(new File(list.get(position).getPath())));
                    viewHolder.tvDuration.setVisibility(View.GONE);
                }
            }


            // Click handlers are attached only if a listener was set before this bind; a listener
            // set later takes effect on the next rebind.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(viewHolder, adapterPosition, v);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }
        }
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    private OnItemLongClickListener mItemLongClickListener;

    /**
     * Declared without public, so only classes in this package can name it when calling
     * setItemLongClickListener.
     */
    interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        TextView fileName;

        /**
         * Views are found by id in the gv_filter_image layout; the add tile and the file tiles
         * share them.
         */
        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            fileName = view.findViewById(R.id.tv_file_name);
        }
    }

}
