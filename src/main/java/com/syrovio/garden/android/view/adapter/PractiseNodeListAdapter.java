/*
 * Feeds a ListView from a list of PractiseNodeEntity objects. Each row is inflated from
 * practise_tab_child_list_item, and its single text view is filled with the entity's catalog
 * label. getCount and getItem treat a null list as empty, and row ids are simply positions.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseNodeEntity;

import java.util.List;

/**
 * Same row layout as PractiseDetailListAdapter, but each row shows the catalog label of a
 * PractiseNodeEntity. The list is held by reference, not copied.
 */
public class PractiseNodeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PractiseNodeEntity> mList;//数据
    public PractiseNodeListAdapter(Context c, List<PractiseNodeEntity> list) {
        mContext = c;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list stays empty instead of failing on size().
        if(mList == null) {
            return 0;
        }
        return  mList.size();
    }

    @Override
    public Object getItem(int position) {
        if(mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its entity when the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        // A row is inflated only when there is no recycled view. The holder stored with setTag
        // lets a recycled row skip the findViewById lookups through getTag.
        if(convertView == null) {
            hold = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practise_tab_child_list_item, null, false);
            hold.item_rl = (LinearLayout) convertView.findViewById(R.id.practise_item);
            hold.item_name = (TextView) convertView.findViewById(R.id.item_name_text);
            convertView.setTag(hold);
        }else {
            hold = (ViewHolder) convertView.getTag();
        }
        Resources resource = mContext.getResources();
        ColorStateList hover_color = resource.getColorStateList(R.color.collection_red);
        ColorStateList normal_color = resource.getColorStateList(R.color.gray_9);
        // The label is set on every bind, so a recycled row never keeps the text of the item it
        // showed before.
        if(mList != null) {
            PractiseNodeEntity entity = mList.get(position);
            hold.item_name.setText(entity.getCatalogLabel());
        }
        return convertView;
    }
    private class ViewHolder {
        LinearLayout item_rl;
        TextView item_name;

    }
}
