/*
 * Fills a grid of course cells from the class_grid_item layout, each showing the cover, name,
 * start time and price in yuan. Views are inflated once per cell and reused through a holder kept
 * in the tag. refreshData replaces the data and redraws the grid.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class ClassGridListAdapter extends BaseAdapter{
    private Context mContext;
    private List<BaseCourseEntity> mList;

    /**
     * A null list is accepted, and the grid shows no cells until refreshData is called.
     */
    public ClassGridListAdapter(Context context, List<BaseCourseEntity> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A missing list reports zero items, which keeps getView from reading it.
        if(null == mList)
            return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        if(null == mList)
            return null;
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only a new cell is inflated; a recycled one gets its cached views back from the tag.
        if(view  == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.class_grid_item, null ,false);
            holder.item_pic_image = (ImageView)view.findViewById(R.id.item_pic_image);
            holder.item_name_text = (TextView) view.findViewById(R.id.item_name_text);
            holder.item_time_text = (TextView)view.findViewById(R.id.item_time_text);
            holder.item_price_text = (TextView)view.findViewById(R.id.item_price_text);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        if(null != mList){
            // GlideUtil fetches the cover URL and falls back to default_course_bg for this image
            // view.
            GlideUtil.displayImg(mContext,mList.get(i).getCourseImageUrl(), holder.item_pic_image, R.mipmap.default_course_bg);
            holder.item_name_text.setText(mList.get(i).getCourseName());
            holder.item_time_text.setText(mList.get(i).getCourseBeginTime());
            // String concatenation adds the currency sign, so a price of 120 becomes "￥120".
            holder.item_price_text.setText("￥"+mList.get(i).getCoursePrice());
        }

        return view;
    }

    /**
     * Points the adapter at the new list and redraws every visible cell.
     */
    public void refreshData(List<BaseCourseEntity> list){
        this.mList = list;

        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView item_pic_image;
        TextView item_name_text;
        TextView item_time_text;
        TextView item_price_text;
    }
}
