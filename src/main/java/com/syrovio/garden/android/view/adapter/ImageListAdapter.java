/*
 * Shows one image per ImageListEntity in a ListView. The list arrives through setmList and starts
 * null, so the view is empty until then.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.ImageListEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

/**
 * One full-width image per row, loaded from the entity's url.
 */
public class ImageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageListEntity> mList;

    public ImageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is stored by reference. Later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void setmList(List<ImageListEntity> mList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_list, parent, false);
        }
        // The ImageView is looked up again on every call because no holder is cached, and the
        // recycled view is rebound with the new url.
        ImageView imageView = convertView.findViewById(R.id.item_image_list_iv);
        GlideUtil.displayImg(mContext, mList.get(position).getUrl(), imageView, R.mipmap.default_course_bg);
        return convertView;
    }
}
