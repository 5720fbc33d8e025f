/*
 * Feeds teacher recommendations to an Android list or grid and shows at most the first four
 * entries. setmList stores the list and asks the view to redraw, and getCount applies the cap.
 * getView reuses rows through a ViewHolder kept in each row's tag, then fills the name and
 * description text. It hands the avatar URL to GlideUtil together with a local image resource.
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
import com.syrovio.garden.android.model.entity.HomeTeacherRecEntity;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 首页-名师推荐adapter
 */
public class HomeTeacherRecommendAdapter extends BaseAdapter {
    /**
     * Null until setmList is called, and getCount treats null as an empty list.
     */
    private Context mContext;
    private List<HomeTeacherRecEntity> mList;

    public HomeTeacherRecommendAdapter(Context context) {
        mContext = context;
    }

    public List<HomeTeacherRecEntity> getmList() {
        return mList;
    }

    public void setmList(List<HomeTeacherRecEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the visible rows at four: null gives 0, 3 entries give 3, and 7 entries give 4.
        if (mList == null) {
            return 0;
        }else if(mList.size() <= 4){
            return mList.size();
        }else{
            return 4;
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this is not capped, so any index in the full list is returned.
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
        if (null == convertView) {
            // Inflated with no parent, so the row is created detached, and the list view attaches
            // it after getView returns.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_teacher_recommend, null, false);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled row skip the view lookups in the next
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list is read without a null check; this relies on getCount returning 0 for a null
        // list, so getView is not called then.
        holder.nameTv.setText(mList.get(position).getName());
        holder.introduceTv.setText(mList.get(position).getDesc());
        // R.mipmap.teacher_test_pic is passed to GlideUtil alongside the avatar URL and the target
        // image view.
        GlideUtil.displayImg(mContext, mList.get(position).getAvatarUrl(), holder.circleImageView, R.mipmap.teacher_test_pic);
        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_home_teacher_line)
        AutoLinearLayout linearLayout;

        @BindView(R.id.item_home_teacher_icon)
        CircleImageView circleImageView;

        @BindView(R.id.item_home_teacher_name_tv)
        TextView nameTv;

        @BindView(R.id.item_home_teacher_introduce_tv)
        TextView introduceTv;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row through the matching
            // ViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
        }

    }
}
