/*
 * Lists knowledge points by keynote name. The list arrives through setmList and may be any
 * PractiseItemEntity subtype.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;

import java.util.List;

/**
 * Knowledge points a homework task asks for, one row per point showing its name.
 */
public class TaskKnowPointAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The wildcard lets callers pass lists of subclasses. Items are only read, never added.
     */
    private List<? extends PractiseItemEntity> mList;

    public TaskKnowPointAdapter(Context context) {
        mContext = context;
    }

    public void setmList(List<? extends PractiseItemEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practise_tab_child_list_item, parent, false);
        }
        // The TextView is looked up on every bind because no holder is cached.
        TextView nameText = convertView.findViewById(R.id.item_name_text);
        nameText.setText(mList.get(position).getKeynoteName());
        return convertView;
    }
}
