/*
 * Lists practice items as catalogue rows, each showing a keynote name, a status icon and a
 * progress line. setmList stores the items and redraws. getView reuses rows through the holder
 * kept in each view's tag. knowStatus alone decides both the icon and the percentage shown.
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
import com.syrovio.garden.android.model.entity.PractiseItemEntity;

import java.util.List;

public class PracticeCatalogueAdapter extends BaseAdapter {

    private Context mContext;
    private List<PractiseItemEntity> mList;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;


    public PracticeCatalogueAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<PractiseItemEntity> getmList() {
        return mList;
    }

    /**
     * The list is stored by reference, so the caller's later edits appear on the next redraw.
     */
    public void setmList(List<PractiseItemEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when there is none to recycle. Its ViewHolder is stored as
            // the tag so later calls skip the lookup.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_catalogue, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleTv.setText(mList.get(position).getKeynoteName());

        // The extra text view is hidden in every row.
        holder.stuTv.setVisibility(View.GONE);

        // The percentage is only ever 0 or 100. It starts at 0 and only status 2 raises it.
        String s = "0";
        // Status 0 gets the not-started icon and 2 the finished icon. Any other value, 1 or
        // otherwise, gets the third icon and stays at 0 percent.
        if (mList.get(position).getKnowStatus() == 0) {
            holder.imageView.setImageResource(R.drawable.kc_jd_no_start);
        } else if (mList.get(position).getKnowStatus() == 2) {
            holder.imageView.setImageResource(R.drawable.kc_jd_finish);
            s = "100";
        } else {
            holder.imageView.setImageResource(R.drawable.kc_have_hard);
        }

        // With status 2 the line reads 视频 | 已学100%. With any other status it ends in 0%.
        holder.progressTv.setText("视频" + " | " + "已学" + s + "%");

        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_course_progress_icon)
        ImageView imageView;
        @BindView(R.id.item_course_ml_title_tv)
        TextView titleTv;
        @BindView(R.id.item_course_ml_progress_tv)
        TextView progressTv;
        @BindView(R.id.item_course_ml_stu_tv)
        TextView stuTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

}
