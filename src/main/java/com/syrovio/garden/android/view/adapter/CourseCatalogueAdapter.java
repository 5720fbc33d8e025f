/*
 * Lists course chapters in a ListView, reusing each row's holder through the view tag. Each row
 * shows the chapter name, an icon for its completion state and a progress line. The form of the
 * progress line depends on the type given to the constructor. Type "1" shows the start and end
 * times; any other type shows the video length and a learned percentage. The submission label is
 * reset and hidden on every bind.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChaptersEntity;

import java.util.List;

public class CourseCatalogueAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChaptersEntity> mList;
    private OnClickItemListener onClickItemListener;
    /**
     * Compared with "1" in getView, so it must not be null.
     */
    private String type;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public CourseCatalogueAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    public List<ChaptersEntity> getmList() {
        return mList;
    }

    /**
     * Stored by reference; a null list gives no rows.
     */
    public void setmList(List<ChaptersEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_course_catalogue, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The framework asks getView only for positions below getCount, so mList is non-null here.
        viewHolder.titleTv.setText(mList.get(position).getChapterName());
        viewHolder.stuTv.setVisibility(View.GONE);
        viewHolder.stuTv.setText("未提交作业");
        viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.red_357));

        // Only ever 0 or 100: finished chapters show 100, all others 0.
        int learnedPercent = 0;

        // chapterComplete: 0 not started, 2 finished
        if (mList.get(position).getChapterComplete() == 0) {
            viewHolder.imageView.setImageResource(R.drawable.kc_jd_no_start);
        } else if (mList.get(position).getChapterComplete() == 2) {
            viewHolder.imageView.setImageResource(R.drawable.kc_jd_finish);
            learnedPercent = 100;
        } else {
            // Any other state clears the icon, so a recycled row does not keep the previous row's
            // icon.
            viewHolder.imageView.setImageDrawable(null);
        }

        if (type.equals("1")) {
            // A start of A and an end of B read as "A 至 B".
            viewHolder.progressTv.setText(mList.get(position).getStartTime() + " 至 " + mList.get(position).getEndTime());
        } else {
            if (mList.get(position).getFileTime() != null) {
                viewHolder.progressTv.setText("视频 | " + mList.get(position).getFileTime() + " | 已学" + learnedPercent + "%");
            } else {
                // A missing file time shows 00:00 rather than the word null in the text.
                viewHolder.progressTv.setText("视频 | 00:00 | 已学" + learnedPercent + "%");
            }
        }
        return view;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_course_progress_icon)
        ImageView imageView;//完成状态
        @BindView(R.id.item_course_ml_title_tv)
        TextView titleTv;//名称
        @BindView(R.id.item_course_ml_progress_tv)
        TextView progressTv;//视频 | 00:00 | 已经完成
        @BindView(R.id.item_course_ml_stu_tv)
        TextView stuTv;//未提交作业

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
