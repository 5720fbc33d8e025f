/*
 * Displays attachments in a RecyclerView, choosing how to draw each MediaFile from substrings of
 * its path. onBindViewHolder sorts a path into video, audio, document or image. Videos get a cover
 * via GlideUtil.loadCover and the play icon, and audio gets a fixed placeholder and the play icon.
 * Documents get a grey tile with a type label, and anything else is loaded as an image with a
 * placeholder. Tapping the thumbnail reports the item's position through OnClickItemListener.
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
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.view.widget.upload.bean.MediaFile;

import java.util.List;

public class AppointmentFileAdapter extends RecyclerView.Adapter<AppointmentFileAdapter.ViewHolder> {

    private OnClickItemListener onClickItemListener;

    private Context mContext;
    private List<MediaFile> mList;

    public AppointmentFileAdapter(Context context) {
        mContext = context;
    }

    public List<MediaFile> getData() {
        return mList;
    }

    public void setData(List<MediaFile> data) {
        mList = data;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_file,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null path skips all drawing, so only the click listener is attached for that item.
        if(mList.get(position).getPath()!= null){
            // The tests run in order and match anywhere in the path, not just in the extension, so
            // the first category whose substring appears wins. For example, a path ending in .m3u8
            // is a video, and one ending in .mp3 reaches the audio test only after all three video
            // substrings fail.
            if (mList.get(position).getPath().contains("mp4") || mList.get(position).getPath().contains("hls") || mList.get(position).getPath().contains("m3u8")) {
                GlideUtil.loadCover(holder.imageView,mList.get(position).getPath(),mContext);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setVisibility(View.GONE);
            }else if (mList.get(position).getPath().contains("m4a") || mList.get(position).getPath().contains("mp3")) {
                holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setVisibility(View.GONE);
            }else if (mList.get(position).getPath().contains("pdf") || mList.get(position).getPath().contains("doc") || mList.get(position).getPath().contains("docx")|| mList.get(position).getPath().contains("ppt") || mList.get(position).getPath().contains("pptx")) {
                holder.imageView.setImageResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                // With no file type, the label comes from the path, checked in the order pdf, doc,
                // docx, ppt, pptx. A path that contains both pdf and doc is labeled from pdf.
                if (mList.get(position).getFileType() == null){
                    if (mList.get(position).getPath().contains("pdf")) {
                        holder.pdfNameTv.setText("pdf文件");
                    }else if (mList.get(position).getPath().contains("doc")) {
                        holder.pdfNameTv.setText("doc文件");
                    }else if (mList.get(position).getPath().contains("docx")) {
                        holder.pdfNameTv.setText("docx文件");
                    }else if (mList.get(position).getPath().contains("ppt")) {
                        holder.pdfNameTv.setText("ppt文件");
                    }else if (mList.get(position).getPath().contains("pptx")) {
                        holder.pdfNameTv.setText("pptx文件");
                    }
                }else {
                    // A non-null file type is shown as given, followed by a fixed suffix.
                    holder.pdfNameTv.setText(mList.get(position).getFileType() + "文件");
                }
            }else {
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.GONE);
                GlideUtil.displayImg(mContext,mList.get(position).getPath(),holder.imageView,R.drawable.zwtwo);
            }
        }



        // The listener is called without a null check, so it must be set before a thumbnail is
        // tapped. The position reported is the one captured at this bind.
        holder.imageView.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_appointment_file_icon)
        ImageView imageView;

        @BindView(R.id.item_appointment_file_play_icon)
        ImageView playIcon;

        @BindView(R.id.item_appointment_file_pdf_name_tv)
        TextView pdfNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
