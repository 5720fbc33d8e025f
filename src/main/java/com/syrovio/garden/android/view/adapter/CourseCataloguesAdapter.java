/*
 * Feeds a ListView-style list of course chapters, one row per ChaptersTimeEntity in mList.
 * setmList swaps the list and redraws. getView inflates a row or reuses one, finds its ViewHolder
 * through the view tag, and fills the title from the chapter name. The progress text, the icon and
 * the hidden status label get fixed values.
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
import com.syrovio.garden.android.model.entity.ChaptersTimeEntity;

import java.util.List;

/**
 * 课程目录adapter
 **/
public class CourseCataloguesAdapter extends BaseAdapter {
    /**
     * Used by getView to inflate rows and to look up the status colour.
     */
    private Context mContext;
    private List<ChaptersTimeEntity> mList;
    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        this.notifyDataSetChanged();
    }

    public CourseCataloguesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ChaptersTimeEntity> getmList() {
        return mList;
    }

    /**
     * The list is held by reference, not copied; null is allowed and shows no rows, because
     * getCount then returns 0.
     */
    public void setmList(List<ChaptersTimeEntity> mList) {
        this.mList = mList;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list has been set.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids change when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row is inflated only when the ListView offers no recycled view; the holder is
        // stored as the tag so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_catalogue, null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleTv.setText(mList.get(position).getChapterName());
        // All four views are rewritten on each bind, so a recycled row never shows values left
        // from an earlier position.
        viewHolder.stuTv.setVisibility(View.GONE);
        viewHolder.stuTv.setText("未提交作业");
        viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.red_357));
        viewHolder.progressTv.setText("视频 | 00:00 | 已学0%");
        viewHolder.imageView.setImageResource(R.drawable.kc_have_hard);

        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_course_progress_icon)
        ImageView imageView;            //图标
        @BindView(R.id.item_course_ml_title_tv)
        TextView titleTv;             //标题
        @BindView(R.id.item_course_ml_progress_tv)
        TextView progressTv;              //进度
        @BindView(R.id.item_course_ml_stu_tv)
        TextView stuTv;           //状态



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    public interface OnClickItemListener {
        void onClickItem(int position);
    }

}
