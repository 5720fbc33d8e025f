/*
 * Binds each InstrumentEntity catalog to a row holding its name and a nested grid of its
 * instruments. Each row gets its own ChooseInstrumentChildAdapter built from that catalog's list.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.view.widget.NoScrollGridView;

import java.util.List;

/**
 * One row per instrument catalog: its name over a grid of its instruments, or a no-data line when
 * the catalog has none.
 */
public class InstrumentSearchListAdapter extends BaseAdapter {
    private Context mContext;
    private List<InstrumentEntity> mList;

    public InstrumentSearchListAdapter(Context context, List<InstrumentEntity> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_instrument_search_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameTv = convertView.findViewById(R.id.item_instrument_choose_name_text);
            holder.gridView = convertView.findViewById(R.id.item_instrument_choose_gridView);
            holder.noDataTv = convertView.findViewById(R.id.item_instrument_no_data_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InstrumentEntity catalog = mList.get(position);
        holder.nameTv.setText(catalog.getCatalogName());
        // A null list and an empty list are treated alike, and both show the no-data text instead
        // of the grid.
        if (catalog.getInstrumentList() == null || catalog.getInstrumentList().isEmpty()) {
            holder.noDataTv.setVisibility(View.VISIBLE);
            // Both views get their visibility set in each branch, so a recycled row never shows
            // the previous catalog's grid or empty text.
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.noDataTv.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
            // A new child adapter is created on each bind, so a recycled grid always shows this
            // catalog's instruments.
            holder.gridView.setAdapter(new ChooseInstrumentChildAdapter(mContext, catalog.getInstrumentList()));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView nameTv;
        NoScrollGridView gridView;
        TextView noDataTv;
    }
}
