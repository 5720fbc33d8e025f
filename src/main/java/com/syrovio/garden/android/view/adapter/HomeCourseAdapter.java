/*
 * Fills a list widget with course sections. Each row shows a section name, a horizontal
 * RecyclerView of that section's courses driven by its own HomeAdapter, and a "more" label.
 * setmList() and setOnClickItemListener() both store their argument and call
 * notifyDataSetChanged() so the rows redraw. getView() reuses rows through a ViewHolder kept in
 * the view's tag. A tap on a course opens a detail activity chosen from its course type, passing
 * the course id as a string extra, while a tap on the "more" label reports the row position to the
 * OnClickItemListener.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.view.activity.CourseDetailsActivity;
import com.syrovio.garden.android.view.activity.MeetingCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.PlayBackCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.VideoClassDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页课程
 */
public class HomeCourseAdapter  extends BaseAdapter {

    /**
     * Receives the row position when a row's moreTv is tapped. The click handler calls it
     * directly, so it should be set before any "more" label can be tapped.
     */
    private OnClickItemListener onClickItemListener;
    private Context mContext;
    /**
     * Course sections, each with a name and a result list of courses. A null list is treated as no
     * rows.
     */
    private List<BaseCourseTypeEntity> mList ;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public HomeCourseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<BaseCourseTypeEntity> getmList() {
        return mList;
    }

    public void setmList(List<BaseCourseTypeEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the widget requests no views until setmList() supplies
        // data.
        if (mList == null)return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null)return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // First use inflates the row and stores its holder in the tag. A recycled view hands that
        // holder back, which skips the view lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_course_layout,null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows whose section has a null or empty result list show their own title and have the
        // RecyclerView adapter cleared, so a recycled view keeps nothing from its last section.
        if (mList!=null && mList.get(position).getResultList()!=null && mList.get(position).getResultList().size()>0){
            viewHolder.titleTv.setText(mList.get(position).getName());
            List<BaseCourseEntity> mLists = new ArrayList<>();
            mLists.clear();
            // The click listener below captures this list reference, so taps index into the
            // section's list as it was bound here.
            List<BaseCourseEntity> finalMLists = mList.get(position).getResultList();
            // A new horizontal layout manager and HomeAdapter are created on every bind, so a
            // recycled row never keeps the previous section's adapter.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            HomeAdapter adapter = new HomeAdapter(mContext);
            adapter.setData(finalMLists);
            viewHolder.recyclerView.setAdapter(adapter);
            adapter.setOnClickItemListener(new HomeAdapter.OnClickItemListener() {
                @Override
                public void onClickItem(int position) {
                    if (finalMLists.get(position).getCourseType()==4){
                        if (finalMLists.get(position).getJgkcxzhf()==1){
                            Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                            // Concatenating with an empty string turns the id into a String, so
                            // every target activity receives the courseId extra as a String.
                            intent.putExtra("courseId",""+finalMLists.get(position).getCourseId());
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                            intent.putExtra("courseId",""+finalMLists.get(position).getCourseId());
                            mContext.startActivity(intent);
                        }
                    }else  if (finalMLists.get(position).getCourseType()==3){
                        Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                        intent.putExtra("courseId",""+ finalMLists.get(position).getCourseId());
                        mContext.startActivity(intent);
                    }else if (finalMLists.get(position).getCourseType()==1 || finalMLists.get(position).getCourseType()==2) {
                        Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                        intent.putExtra("courseId", "" + finalMLists.get(position).getCourseId());
                        mContext.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId",""+ finalMLists.get(position).getCourseId());
                        mContext.startActivity(intent);
                    }
                }
            });

        } else {
            viewHolder.titleTv.setText(mList != null ? mList.get(position).getName() : "");
            viewHolder.recyclerView.setAdapter(null);
        }
        // The lambda captures this row's position and is replaced on every bind, so a recycled row
        // reports its current position rather than an old one.
        viewHolder.moreTv.setOnClickListener(v -> onClickItemListener.onClickItem(position));
        return convertView;
    }

    /**
     * Holds the four row views. The base ViewHolder receives the item view, then ButterKnife.bind
     * fills the annotated fields by id.
     */
    public static class ViewHolder extends  com.syrovio.garden.android.view.adapter.base.ViewHolder{

        @BindView(R.id.item_home_course_line)
        AutoLinearLayout linearLayout;
        @BindView(R.id.item_home_course_recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.item_home_course_label_tv)
        TextView titleTv;
        @BindView(R.id.item_home_course_more_tv)
        TextView moreTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Callback for the "more" label, given the row's index in mList.
     */
    public interface OnClickItemListener{
        public void onClickItem(int position);
    }
}
