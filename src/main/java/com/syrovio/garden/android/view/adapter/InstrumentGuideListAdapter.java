/*
 * Lists instrument categories, each row holding the category name and a non-scrolling grid of that
 * category's instruments. For each row, getView builds a fresh InstrumentChooseItemListAdapter for
 * the category and shows either the grid or a no-data label, depending on the list size. It then
 * sets a grid click listener that passes the tapped instrument's code to changeInstrumentChoose on
 * whichever of three activity types the context is. setmList does not notify the view, so the
 * caller triggers the redraw.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.view.activity.GuideActivity;
import com.syrovio.garden.android.view.activity.InstrumentSwitchActivity;
import com.syrovio.garden.android.view.activity.MusicalInstrumentsActivity;
import com.syrovio.garden.android.view.widget.NoScrollGridView;

import java.util.List;

/**
 * 乐器导选广场
 */
public class InstrumentGuideListAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and, through instanceof checks, as the receiver of instrument
     * taps.
     */
    private Context mContext;
    private List<InstrumentEntity> mList;

    /**
     * The context also decides where an instrument tap goes, so it should be a
     * MusicalInstrumentsActivity, an InstrumentSwitchActivity or the GuideActivity.
     */
    public InstrumentGuideListAdapter(Context context) {
        mContext = context;
    }

    public List<InstrumentEntity> getmList() {
        return mList;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so after replacing the list.
     */
    public void setmList(List<InstrumentEntity> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_instrument_search_list_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards the binding when no list has been set, although getCount already returns 0 in
        // that case.
        if(null != mList){
            InstrumentEntity instrumentEntity = mList.get(position);

            holder.textView.setText(instrumentEntity.getCatalogName());
            // A new child adapter is made on every bind because a recycled row may have shown
            // another category, and reusing its adapter would keep that category's instruments.
            InstrumentChooseItemListAdapter instrumentChooseItemListAdapter = new InstrumentChooseItemListAdapter(mContext);
            instrumentChooseItemListAdapter.setmList(instrumentEntity.getInstrumentList());
            holder.noScrollGridView.setAdapter(instrumentChooseItemListAdapter);
            // getInstrumentList is dereferenced directly. An empty list shows the label and hides
            // the grid, while a category with, say, 3 instruments hides the label and shows the
            // grid.
            if(instrumentEntity.getInstrumentList().size() == 0){
                holder.noDataTv.setVisibility(View.VISIBLE);
                holder.noScrollGridView.setVisibility(View.GONE);
            }else {
                holder.noDataTv.setVisibility(View.GONE);
                holder.noScrollGridView.setVisibility(View.VISIBLE);
            }

            // Replaced on each bind, so it captures this row's instrumentEntity; p indexes that
            // category's instrument list, not the outer list.
            holder.noScrollGridView.setOnItemClickListener((view, v, p, l) -> {
                // When the context is none of the three activity types, the tap does nothing.
                if(mContext instanceof MusicalInstrumentsActivity){
                    ((MusicalInstrumentsActivity)mContext).changeInstrumentChoose(instrumentEntity.getInstrumentList().get(p).getInstrumentCode());
                }else if(mContext instanceof InstrumentSwitchActivity){
                    ((InstrumentSwitchActivity)mContext).changeInstrumentChoose(instrumentEntity.getInstrumentList().get(p).getInstrumentCode());
                }else if(mContext instanceof GuideActivity){
                    ((GuideActivity)mContext).changeInstrumentChoose(instrumentEntity.getInstrumentList().get(p).getInstrumentCode());
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_instrument_choose_name_text)
        TextView textView;

        @BindView(R.id.item_instrument_choose_gridView)
        NoScrollGridView noScrollGridView;

        @BindView(R.id.item_instrument_no_data_tv)
        TextView noDataTv;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
