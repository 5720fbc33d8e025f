/*
 * Shows past search terms in a list, each with a delete icon. The list and a mode string come in
 * through the constructor. Taps on the icon are debounced, and in mode "0" they ask the hosting
 * SearchActivity to remove that entry by position.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.SearchActivity;

import java.util.List;

public class SearchHistoryListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    /**
     * Only the value "0" turns on deletion; with any other value the icon does nothing.
     */
    private String type;

    /**
     * The list is kept by reference. After SearchActivity changes it, the adapter only shows the
     * change once it is redrawn.
     */
    public SearchHistoryListAdapter(Context mContext, List<String> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item, null, false);
            // The views are looked up once, when a row is inflated, and cached in the holder
            // stored as the view's tag.
            holder.item_name_textview = (TextView) convertView.findViewById(R.id.item_name_text);
            holder.item_delete_icon = (ImageView) convertView.findViewById(R.id.item_delete_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null list gives zero rows, so this branch only guards a list set to null after the
        // count was taken.
        if (null != mList) {
            String city = mList.get(position);
            holder.item_name_textview.setText(city);
            // The handler is replaced on every bind, so a recycled row deletes its current
            // position, not an earlier one.
            holder.item_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come too soon after the previous one, as judged by FastClickUtil,
                    // are dropped.
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    // In mode "0" the context must be a SearchActivity, or the cast throws
                    // ClassCastException.
                    if (type.equals("0")) {
                        ((SearchActivity) mContext).removeInfoFormHistory(position);
                    }
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        TextView item_name_textview;
        ImageView item_delete_icon;
    }
}
