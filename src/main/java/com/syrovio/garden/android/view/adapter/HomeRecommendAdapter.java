/*
 * Shows at most the first two courses of a list as recommendation rows. Each row has a cover,
 * name, introduction, lesson count, type line, price and interest count. setmList() stores the
 * list and calls notifyDataSetChanged(). getCount() caps the row count at two, so getView() is
 * asked only for the first two positions even when more courses exist. Rows are reused through a
 * ViewHolder kept in the view's tag.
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
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

/**
 *  首页推荐
 */
public class HomeRecommendAdapter extends BaseAdapter {

    private Context mContext;
    private List<BaseCourseEntity> mList ;

    public HomeRecommendAdapter(Context mContext) {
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
        // For example, a list of 5 courses gives 2 rows, a list of 1 gives 1 row, and an empty
        // list gives 0 rows.
        if (mList.size()<=2){
            return mList.size();
        }
        return 2;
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
        // A null convertView means a new row: the layout is inflated and its holder is kept in the
        // tag for reuse.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend,null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cover, name, introduction and lesson count are filled in the same way as in
        // HomeCourseHomeAdapter.
        GlideUtil.displayImg(mContext,mList.get(position).getCourseImageUrl(),viewHolder.imageView, R.drawable.zwone);
        viewHolder.titleTv.setText(mList.get(position).getCourseName());
        viewHolder.contentTv.setText(mList.get(position).getCourseIntroduction());
        viewHolder.numTv.setText(mList.get(position).getClasses()+"节课");

        String oString = mList.get(position).getOrganizationName();

        // Types 1 to 5 each choose their label. The catalog name is appended as returned, with no
        // fallback here for a null or empty value.
        if (mList.get(position).getCourseType()==1){
            viewHolder.typeTv.setText(oString +" | "+"单人课程" + " | " + mList.get(position).getCatalogName());
        }else if (mList.get(position).getCourseType()==2){
            viewHolder.typeTv.setText(oString +" | "+"多人课程" + " | " + mList.get(position).getCatalogName());
        }else if (mList.get(position).getCourseType()==3){
            viewHolder.typeTv.setText(oString +" | "+"直播课程" + " | " + mList.get(position).getCatalogName());
        }else if (mList.get(position).getCourseType()==4){
            viewHolder.typeTv.setText(oString +" | "+"视频课程" + " | " + mList.get(position).getCatalogName());
        }else if (mList.get(position).getCourseType()==5){
            viewHolder.typeTv.setText(oString +" | "+"精品课程" + " | " + mList.get(position).getCatalogName());
        }

        // The price text is the ￥ sign followed by the price value's string form. The interest
        // count on the next line gets the 人感兴趣 suffix.
        viewHolder.priceTv.setText("￥"+mList.get(position).getCoursePrice());
        viewHolder.studyNumTv.setText(mList.get(position).getInterestedPeople()+"人感兴趣");
        return convertView;
    }

    /**
     * Holds the seven row views, which ButterKnife.bind fills from the annotated ids.
     */
    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder{

        @BindView(R.id.item_home_tj_icon)
        ImageView imageView;
        @BindView(R.id.item_home_tj_title_tv)
        TextView titleTv;
        @BindView(R.id.item_home_tj_content_tv)
        TextView contentTv;
        @BindView(R.id.item_home_tj_num_tv)
        TextView numTv;
        @BindView(R.id.item_home_tj_type_tv)
        TextView typeTv;
        @BindView(R.id.item_home_tj_price_tv)
        TextView priceTv;
        @BindView(R.id.item_home_tj_study_num_tv)
        TextView studyNumTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
