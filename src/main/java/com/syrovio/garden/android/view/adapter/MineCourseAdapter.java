/*
 * Shows course groups as collapsible rows, each with a title, a +/- toggle and a non-scrolling
 * nested list of courses filled by a HomeCourseHomeAdapter. The open state lives in each
 * CourseHomeBean, so tapping the toggle flips that flag and redraws the whole list. Tapping a
 * nested course opens a details screen chosen by its course type, and for type 4 also by
 * getJgkcxzhf. The course id is passed as a string extra named "courseId".
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.CourseHomeBean;
import com.syrovio.garden.android.view.activity.CourseDetailsActivity;
import com.syrovio.garden.android.view.activity.MeetingCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.PlayBackCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActivity;
import com.syrovio.garden.android.view.widget.NoScrollListView;

import java.util.List;

public class MineCourseAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseHomeBean> mList;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * Setting the listener also triggers a redraw of all rows.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;

    public MineCourseAdapter(Context context) {
        mContext = context;
    }

    public List<CourseHomeBean> getmList() {
        return mList;
    }

    /**
     * Replacing the list redraws it, and each group's expanded state then comes from the new
     * beans' isOpen values.
     */
    public void setmList(List<CourseHomeBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, which keeps getView from being asked to read it.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_home, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // mList is read unchecked; this relies on getCount returning 0 while it is null.
        holder.titleTv.setText(mList.get(position).getName());
        // A fresh nested adapter per bind, because a recycled row may previously have shown
        // another group's courses.
        HomeCourseHomeAdapter homeCourseHomeAdapter = new HomeCourseHomeAdapter(mContext);
        homeCourseHomeAdapter.setmList(mList.get(position).getResList());
        holder.listView.setAdapter(homeCourseHomeAdapter);

        // The group's own flag decides the look: open shows "-" with the list visible, and closed
        // shows "+" with the list gone.
        if (mList.get(position).isOpen()) {
            holder.openTv.setText("-");
            holder.listView.setVisibility(View.VISIBLE);
        } else {
            holder.openTv.setText("+");
            holder.listView.setVisibility(View.GONE);
        }


        // Captures this row's position. Flipping the bean's flag and calling notifyDataSetChanged
        // rebinds every row, and the block above then applies the new state: for example, a closed
        // group tapped once becomes open and shows "-" and its list.
        holder.openTv.setOnClickListener(view -> {
            if (mList.get(position).isOpen()) {
                mList.get(position).setOpen(false);
            } else {
                mList.get(position).setOpen(true);
            }
            notifyDataSetChanged();
        });

        // position selects the group and p selects the tapped course within that group's
        // getResList.
        holder.listView.setOnItemClickListener((view, v, p, i) -> {
            // Routing: type 4 with getJgkcxzhf equal to 1 opens the playback screen, and other
            // type 4 courses open the video screen. Type 3 opens CourseDetailsActivity, types 1
            // and 2 open the meeting screen, and any other type falls back to the video screen.
            if (mList.get(position).getResList().get(p).getCourseType() == 4) {
                if (mList.get(position).getResList().get(p).getJgkcxzhf() == 1) {
                    // 回放课程
                    Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                    // Concatenating with "" turns the id into a String, so the extra is stored as
                    // a string value.
                    intent.putExtra("courseId", "" + mList.get(position).getResList().get(p).getCourseId());
                    mContext.startActivity(intent);
                } else {
                    // 视频课程
                    Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                    intent.putExtra("courseId", "" + mList.get(position).getResList().get(p).getCourseId());
                    mContext.startActivity(intent);
                }

            } else if (mList.get(position).getResList().get(p).getCourseType() == 3) {
                Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                intent.putExtra("courseId", "" + mList.get(position).getResList().get(p).getCourseId());
                mContext.startActivity(intent);
            } else if (mList.get(position).getResList().get(p).getCourseType() == 1
                    || mList.get(position).getResList().get(p).getCourseType() == 2) {
                // 会议课程
                Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                intent.putExtra("courseId", "" + mList.get(position).getResList().get(p).getCourseId());
                mContext.startActivity(intent);
            } else {
                // 视频课程
                Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                intent.putExtra("courseId", "" + mList.get(position).getResList().get(p).getCourseId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_course_home_title_tv)
        TextView titleTv;

        @BindView(R.id.item_course_home_listview)
        NoScrollListView listView;

        @BindView(R.id.item_course_home_open_tv)
        TextView openTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback taking a row position and an id, stored through setOnClickItemListener.
     */
    public interface OnClickItemListener {
        void onClickItem(int postion, int id);
    }
}
