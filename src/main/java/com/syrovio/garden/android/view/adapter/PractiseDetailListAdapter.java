/*
 * Binds PractiseItemEntity rows to the practise_tab_child_list_item layout and shows each keynote
 * name. Views are cached per row in a ViewHolder tag. refreshData swaps the list and redraws it.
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
import com.syrovio.garden.android.model.entity.PractiseItemEntity;

import java.util.List;

/**
 * Backs a ListView of PractiseItemEntity rows, each showing only the keynote name. The list is
 * held by reference, so changes made to it elsewhere show after notifyDataSetChanged.
 */
public class PractiseDetailListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PractiseItemEntity> mList;//数据

    public PractiseDetailListAdapter(Context context, List<PractiseItemEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty so the ListView asks for no rows.
        if(mList == null) {
            return 0;
        }
        return  mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null instead of throwing.
        if(mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        // A new row inflates the layout and caches its views in a ViewHolder tag. A recycled row
        // reads that tag back, so every row from this adapter must carry a ViewHolder.
        if(convertView == null) {
            hold = new ViewHolder();
            // A null parent means layout params from the root of the item layout are not applied
            // by a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practise_tab_child_list_item, null, false);
            // The casts require practise_item to be a LinearLayout and item_name_text to be a
            // TextView in the layout.
            hold.item_rl = (LinearLayout) convertView.findViewById(R.id.practise_item);
            hold.item_name = (TextView) convertView.findViewById(R.id.item_name_text);
            convertView.setTag(hold);
        }else {
            hold = (ViewHolder) convertView.getTag();
        }
        Resources resource = mContext.getResources();
        ColorStateList hover_color = resource.getColorStateList(R.color.collection_red);
        ColorStateList normal_color = resource.getColorStateList(R.color.gray_9);
        // Guards against a null list, although getCount already returns 0 in that case.
        if(mList != null) {
            PractiseItemEntity entity = mList.get(position);
            hold.item_name.setText(entity.getKeynoteName());
        }
        return convertView;
    }

    /**
     * Shows another list (or the same one after rows were appended to it).
     */
    public void refreshData(List<PractiseItemEntity> list) {
        // The new list is kept by reference and may be null, which empties the view.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its adapter.
     */
    private class ViewHolder {
        LinearLayout item_rl;
        TextView item_name;

    }
}
