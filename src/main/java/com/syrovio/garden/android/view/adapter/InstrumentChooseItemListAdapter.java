/*
 * Binds InstrumentChildEntity items to chip-style cells, styled by each item's check flag. The
 * owner changes the flags and then calls setmList or notifyDataSetChanged to restyle the chips.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;

import java.util.List;

/**
 * The instruments of one catalogue as a grid of name chips; the checked one is highlighted.
 * Taps are handled by the grid's owner (InstrumentGuideListAdapter).
 */
public class InstrumentChooseItemListAdapter extends BaseAdapter {
    private Context mContext;
    private List<InstrumentChildEntity> mList;

    public InstrumentChooseItemListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Called again with the same list after check flags change, this redraws every chip with its
     * new style.
     */
    public void setmList(List<InstrumentChildEntity> mList) {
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
        ViewHolder holder;
        if (convertView == null) {
            // The tag stores the holder, so recycled cells avoid repeated findViewById calls.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_guide_item, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.guide_item_title);
            holder.itemBg = convertView.findViewById(R.id.guide_item_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InstrumentChildEntity instrument = mList.get(position);
        holder.nameText.setText(instrument.getInstrumentName());
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // previous instrument's checked look.
        if (instrument.isCheck()) {
            holder.itemBg.setBackgroundResource(R.drawable.tab_item_choose_bg);
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.itemBg.setBackgroundResource(R.drawable.tab_item_normal_bg);
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.login_primary_color));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView nameText;
        RelativeLayout itemBg;
    }
}
