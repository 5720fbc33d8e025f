/*
 * Backs a ListView of teachers, with an avatar, a name and a description on each row. setmList
 * stores the list and refreshes the list view, and getCount reports zero until a list exists.
 * getView reuses row views and their holders through the view tag. It then loads the avatar
 * through GlideUtil, passing teacher_test_pic, and sets the two text views.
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
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.view.widget.CircleImageView;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference and null until setmList is called.
     */
    private List<BaseCourseDetailEntity.TeacherInfoBean> mList;
    public TeacherListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<BaseCourseDetailEntity.TeacherInfoBean> getmList() {
        return mList;
    }

    public void setmList(List<BaseCourseDetailEntity.TeacherInfoBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A zero count while the list is null means the list view does not call getView for this
        // adapter then.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        if (mList == null) {
            return null;
        }
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflating and binding happen only for new rows. Recycled rows bring their holder back
        // through the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_list, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is set on each call, so nothing from a recycled row's previous teacher
        // remains.
        GlideUtil.displayImg(mContext,mList.get(i).getAvatarUrl(),holder.circleImageView,R.mipmap.teacher_test_pic);
        holder.teacherNameTv.setText(mList.get(i).getName());
        holder.teacherIntroduceTv.setText(mList.get(i).getDesc());
        return view;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_teacher_icon)
        CircleImageView circleImageView;
        @BindView(R.id.item_teacher_name_tv)
        TextView teacherNameTv;
        @BindView(R.id.item_teacher_introduce_tv)
        TextView teacherIntroduceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnClickItemListener onClickItemListener;
    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
