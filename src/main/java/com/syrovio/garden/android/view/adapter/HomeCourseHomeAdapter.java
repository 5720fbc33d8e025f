/*
 * Shows a flat list of courses, one row per BaseCourseEntity, with cover image, name,
 * introduction, lesson count, a type line and a status label. setmList() swaps the list and calls
 * notifyDataSetChanged(). getView() reuses rows through a ViewHolder stored in the view's tag and
 * fills every field from the course at that position. The type line joins the organization name, a
 * label picked from the course type and the catalog name. The status label depends on the pay flag
 * and the study status.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

/**
 *  首页课程
 */
public class HomeCourseHomeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Courses backing the rows. A null list gives zero rows from getCount().
     */
    private List<BaseCourseEntity> mList ;

    public HomeCourseHomeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<BaseCourseEntity> getmList() {
        return mList;
    }

    public void setmList(List<BaseCourseEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Only a fresh row is inflated and bound to a new holder. A recycled row brings its holder
        // back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_home_second,null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Loads the course's image URL into imageView through GlideUtil, which also receives the
        // R.drawable.zwone resource.
        GlideUtil.displayImg(mContext,mList.get(position).getCourseImageUrl(),viewHolder.imageView, R.drawable.zwone);
        viewHolder.titleTv.setText(mList.get(position).getCourseName());
        viewHolder.contentTv.setText(mList.get(position).getCourseIntroduction());
        // The lesson count gets the 节课 suffix, so 12 is shown as "12节课".
        viewHolder.numTv.setText(mList.get(position).getClasses()+"节课");
        String oString = mList.get(position).getOrganizationName();
        // A null or empty catalog name falls back to "--", because TextUtils.isEmpty treats both
        // alike.
        String cString = "--";
        if (!TextUtils.isEmpty(mList.get(position).getCatalogName())){
            cString = mList.get(position).getCatalogName();
        }
        // A getJgkcxzhf() of 1 overrides the course type: the line becomes the organization name
        // plus a fixed label. The status label is hidden here, but the pay checks below can make
        // it visible again.
        if (mList.get(position).getJgkcxzhf()==1){
            viewHolder.typeTv.setText(oString +" | "+"线下回放");
            viewHolder.stuTv.setVisibility(View.GONE);
        }else {
            // Types 1 to 5 each pick their own label followed by cString. Any other type sets no
            // text on typeTv.
            if (mList.get(position).getCourseType()==1){
                viewHolder.typeTv.setText(oString +" | "+"单人课程" + " | " + cString);
            }else if (mList.get(position).getCourseType()==2){
                viewHolder.typeTv.setText(oString +" | "+"多人课程" + " | " + cString);
            }else if (mList.get(position).getCourseType()==3){
                viewHolder.typeTv.setText(oString +" | "+"直播课程" + " | " + cString);
            }else if (mList.get(position).getCourseType()==4){
                viewHolder.typeTv.setText(oString +" | "+"视频课程" + " | " + cString);
            }else if (mList.get(position).getCourseType()==5){
                viewHolder.typeTv.setText(oString +" | "+"精品课程" + " | " + cString);
            }
        }

        // getIsPay() 1 shows the label in green_bg. getIsPay() 0 takes the text and color from
        // getStudyStatus() 0, 1 or 2. Other pay values or study statuses leave the label's
        // visibility, text and color unchanged.
        if (mList.get(position).getIsPay()==1){
            viewHolder.stuTv.setVisibility(View.VISIBLE);
            viewHolder.stuTv.setText("待支付");
            viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.green_bg));
        }else if (mList.get(position).getIsPay()==0){
            viewHolder.stuTv.setVisibility(View.VISIBLE);
            if (mList.get(position).getStudyStatus()==0){
                viewHolder.stuTv.setText("未开始");
                viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
            }else if (mList.get(position).getStudyStatus()==1){
                viewHolder.stuTv.setText("学习中");
                viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.green_bg));
            }else if (mList.get(position).getStudyStatus()==2){
                viewHolder.stuTv.setText("已完成");
                viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.red_content));
            }
        }
        return convertView;
    }

    /**
     * Holds the six row views, which ButterKnife.bind fills from the annotated ids.
     */
    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder{

        @BindView(R.id.item_course_home_second_icon)
        ImageView imageView;
        @BindView(R.id.item_course_home_second_title_tv)
        TextView titleTv;
        @BindView(R.id.item_course_home_second_content_tv)
        TextView contentTv;
        @BindView(R.id.item_course_home_second_num_tv)
        TextView numTv;
        @BindView(R.id.item_course_home_second_type_tv)
        TextView typeTv;
        @BindView(R.id.item_course_home_second_stu_tv)
        TextView stuTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
