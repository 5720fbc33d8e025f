/*
 * Feeds a ListView of recommended scores. Each row shows cover, name, "level  style" and author.
 * Rows appear only after setmList supplies a list, and row views are reused through a ViewHolder
 * kept in the view tag.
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
import com.syrovio.garden.android.model.entity.HomeMusicRecEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

/**
 * 首页-乐曲推荐adapter: cover, name, level and style, author of each recommended score.
 */
public class HomeMusicRecommendAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeMusicRecEntity> mList;

    /**
     * The list starts null, so no rows show until setmList is called.
     */
    public HomeMusicRecommendAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setmList(List<HomeMusicRecEntity> mList) {
        this.mList = mList;
        // Replacing the list alone would not redraw the ListView; notifyDataSetChanged makes it
        // ask for counts and rows again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set. For a position outside the list, the list's own get
        // throws.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new ViewHolder. A recycled row reuses the tag set
        // here, and every field is rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_music_recommend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mList is non-null here, because getCount returns 0 for null and so no row is requested.
        HomeMusicRecEntity entity = mList.get(position);
        holder.titleTv.setText(entity.getName());
        // Level and style are joined with two spaces, so "Grade 3" and "Classical" show as "Grade
        // 3  Classical".
        holder.levelTv.setText(entity.getLevelName() + "  " + entity.getStyleName());
        holder.authorTv.setText(entity.getAuthor());
        GlideUtil.displayImg(mContext, entity.getPictureApath(), holder.iconIv, R.mipmap.default_course_bg);
        return convertView;
    }

    private static class ViewHolder {
        ImageView iconIv;
        TextView titleTv;
        TextView levelTv;
        TextView authorTv;

        ViewHolder(View view) {
            iconIv = view.findViewById(R.id.item_home_music_icon);
            titleTv = view.findViewById(R.id.item_home_music_title_tv);
            levelTv = view.findViewById(R.id.item_home_music_level_tv);
            authorTv = view.findViewById(R.id.item_home_music_author_tv);
        }
    }
}
