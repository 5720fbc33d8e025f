/*
 * Shows each HomeworkEntity's task name in a ListView row. The row's TextView is cached in the
 * view tag, so recycled rows skip the lookup.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeworkEntity;

import java.util.List;

/**
 * Homework tasks of a chapter, one row per task showing its name. The list is held by reference.
 */
public class HomeworkListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeworkEntity> mList;

    public HomeworkListAdapter(Context context, List<HomeworkEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameText;
        if (convertView == null) {
            // The tag holds the TextView itself rather than a holder object, so the cast below
            // expects exactly that.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practise_tab_child_list_item, parent, false);
            nameText = convertView.findViewById(R.id.item_name_text);
            convertView.setTag(nameText);
        } else {
            nameText = (TextView) convertView.getTag();
        }
        // Reached only with a non-null list, because getCount reports 0 for null.
        nameText.setText(mList.get(position).getTaskName());
        return convertView;
    }
}
