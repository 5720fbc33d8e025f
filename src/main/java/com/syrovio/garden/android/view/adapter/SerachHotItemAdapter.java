/*
 * Shows hot search keywords in a grid. Tapping a cell records the keyword in the hosting
 * SearchActivity's history and opens SearchResListActivity with that keyword. Data comes only
 * through the constructor, and each bind sets up a new tap handler for the row.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.SearchEntity;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.SearchActivity;
import com.syrovio.garden.android.view.activity.SearchResListActivity;

import java.util.List;

public class SerachHotItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchEntity> mList;

    public SerachHotItemAdapter(Context mContext, List<SearchEntity> mList) {
        this.mContext = mContext;
        // The list is kept by reference, so edits to it show after the next redraw.
        this.mList = mList;
    }


    @Override
    public int getCount() {
        // A null list gives zero cells.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_hot_grid_item, null, false);
            // The views are looked up once per inflated cell and kept in the holder stored as the
            // view's tag.
            holder.item_btn = (RelativeLayout) convertView.findViewById(R.id.item_btn);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (null != mList) {
            // The entity is captured for the handler below, so a tap uses the keyword bound to
            // this cell and does not look the list up again.
            SearchEntity searchEntity = mList.get(position);
            holder.item_text.setText(searchEntity.getKeyword());
            holder.item_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Repeated taps within FastClickUtil's interval are ignored, which avoids
                    // starting the result screen twice.
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }

                    ((SearchActivity) mContext).addInfoToHistory(searchEntity.getKeyword());

                    // The context must be a SearchActivity for the history call above. The keyword
                    // then goes to SearchResListActivity as the searchText extra.
                    Intent intent = new Intent();
                    intent.putExtra("searchText", searchEntity.getKeyword());
                    intent.setClass(mContext, SearchResListActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }


    /**
     * Holds the tappable cell container and its label so recycled cells skip findViewById.
     */
    private class ViewHolder {
        RelativeLayout item_btn;
        TextView item_text;
    }
}
