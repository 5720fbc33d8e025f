/*
 * Supplies rows for a list inside ShowViewItemView. Each position gets an inflated show_list_item
 * view with no item data bound to it, so all rows are identical regardless of the ShowItemEntity
 * at that position. getCount and getItem read the given list and treat null as empty.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ShowItemEntity;
import com.syrovio.garden.android.view.fragment.ShowViewItemView;

import java.util.List;

public class ShowFragmentItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShowItemEntity> mList;//数据
    private ShowViewItemView mParent;
    public ShowFragmentItemAdapter(Context c, ShowViewItemView parent, List<ShowItemEntity> list) {
        mContext = c;
        mParent = parent;
        mList = list;
    }

    @Override
    public int getCount() {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if(convertView == null) {
            hold = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.show_list_item, null, false);

            // The holder carries no views, so recycling returns the stored row untouched.
            convertView.setTag(hold);
        }else {
            hold = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    private class ViewHolder {

    }
}
