/*
 * Supplies one row per HotLiveEntity for the score detail list. Only the row count depends on the
 * data; the content is whatever the inflated layout contains.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HotLiveEntity;

import java.util.List;

/**
 * Rows of the score detail list. HotLiveEntity carries no fields, so each row is the layout's own
 * placeholder score card.
 */
public class OpernDetailListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotLiveEntity> mList;

    public OpernDetailListAdapter(Context context, List<HotLiveEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null, which matches the zero count from getCount.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is returned unchanged, because there is nothing per item to bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_opern_detail_list, parent, false);
        }
        return convertView;
    }
}
