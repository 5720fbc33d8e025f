/*
 * Supplies rows for a list shown in ShowFragment. getView inflates a show_list_item view for each
 * position without binding any item data, so every row looks the same whatever ShowItemEntity sits
 * at that position. Count and item lookups come from the given list, with null treated as empty.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ShowItemEntity;
import com.syrovio.garden.android.view.fragment.ShowFragment;

import java.util.List;

public class ShowFragmenAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShowItemEntity> mList;//数据
    private ShowFragment mParent;
    public ShowFragmenAdapter(Context c, ShowFragment parent, List<ShowItemEntity> list) {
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

            // The tag holds an empty holder, so a recycled row is handed back exactly as it was.
            convertView.setTag(hold);
        }else {
            hold = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    private class ViewHolder {

    }
}
