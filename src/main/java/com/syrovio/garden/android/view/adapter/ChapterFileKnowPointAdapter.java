/*
 * Backs a ListView from a list handed in through setmList; each row reuses or inflates
 * item_chapter_file and writes the entry's name into it.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ChapterFileEntity;

import java.util.List;

/**
 * Rows of a chapter's teaching materials or scores: each shows the file's name.
 */
public class ChapterFileKnowPointAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ChapterFileEntity.DataListBean> mList;

    public ChapterFileKnowPointAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws the rows; passing null shows an
     * empty list.
     */
    public void setmList(List<ChapterFileEntity.DataListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setmList runs, mList is null and the count is 0, so no rows are drawn while the
        // list is unset.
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
        // A recycled row already has the inflated layout, so only the name is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_file, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_chapter_file_name_tv)).setText(mList.get(position).getName());
        return convertView;
    }
}
