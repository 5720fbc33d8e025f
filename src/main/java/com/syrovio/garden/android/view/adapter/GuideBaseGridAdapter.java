/*
 * Shows a grid of named guide options and marks each checked option with a highlighted background
 * and text colour. Each bind reads isCheck from the entity, so selection state lives in the data
 * list and not in the views. Calling updateData after toggling the entities, or with a new list,
 * redraws the highlights.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;

import java.util.List;

public class GuideBaseGridAdapter extends BaseAdapter{
    private Context mContext;
    private List<GuideBaseEntity> mList;

    /**
     * A null list is allowed, and no cells are shown until updateData supplies one.
     */
    public GuideBaseGridAdapter(Context context, List<GuideBaseEntity> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the binding code never indexes it.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A cell is inflated only when nothing can be recycled; its title and background views are
        // cached in the tag.
        if(view  == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.guide_guide_item, null ,false);
            holder.item_name_text = (TextView)view.findViewById(R.id.guide_item_title);
            holder.item_guide_rl = (RelativeLayout)view.findViewById(R.id.guide_item_bg);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        if(null != mList){
            Resources resource= mContext.getResources();
            // csl1 is used for checked cells and csl2 for unchecked ones.
            ColorStateList csl1=resource.getColorStateList(R.color.login_bg_color);
            ColorStateList csl2=resource.getColorStateList(R.color.login_primary_color);
            //实例图标实体数据
            final GuideBaseEntity classBaseEntity = mList.get(position);
            holder.item_name_text.setText(classBaseEntity.getName());
            //判断选择内容
            if(classBaseEntity.isCheck()) {
                holder.item_guide_rl.setBackgroundResource(R.drawable.tab_item_choose_bg);
                holder.item_name_text.setTextColor(csl1);
            }else {
                holder.item_guide_rl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                holder.item_name_text.setTextColor(csl2);

            }
        }

        return view;
    }

    /**
     * Replaces the list and redraws, which is how a changed isCheck flag becomes visible.
     */
    public void updateData(List<GuideBaseEntity> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView item_name_text;
        RelativeLayout item_guide_rl;
    }
}
