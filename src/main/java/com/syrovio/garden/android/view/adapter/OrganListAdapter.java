/*
 * Shows a ListView of organisations: each row has an image, a name, an address, a phone number and
 * a checkbox. setmList stores the list and redraws. getView fills each row from the entity at that
 * position and inflates a row only when there is none to recycle. The type given to the
 * constructor decides whether the checkbox is shown.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.RelationOrganEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class OrganListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RelationOrganEntity.ResultListDTO> mList;
    /**
     * 0 hides the checkbox in every row; any other value shows it.
     */
    private int type;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;


    public OrganListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    public List<RelationOrganEntity.ResultListDTO> getmList() {
        return mList;
    }

    /**
     * The list is kept as passed, not copied, so later changes to it show up after the next
     * redraw.
     */
    public void setmList(List<RelationOrganEntity.ResultListDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row before data is set.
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
            // A new row is inflated only when none can be recycled. Its holder goes into the
            // view's tag for later reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_organ_second_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleTv.setText(mList.get(position).getName());
        holder.contentTv.setText(mList.get(position).getAddress());
        holder.phoneTv.setText(mList.get(position).getPhone());
        // The image is loaded through GlideUtil from the entity's URL into the row's image view,
        // with R.drawable.zwone passed as the last argument.
        GlideUtil.displayImg(mContext, mList.get(position).getOrganizationImageUrl(), holder.imageView, R.drawable.zwone);
        if (type == 0) {
            // INVISIBLE hides the checkbox but keeps its space, so rows line up the same in both
            // modes.
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {
        @BindView(R.id.item_organ_list_icon)
        ImageView imageView;
        @BindView(R.id.item_organ_list_selected_icon)
        CheckBox checkBox;
        @BindView(R.id.item_organ_list_title_tv)
        TextView titleTv;
        @BindView(R.id.item_organ_list_content_tv)
        TextView contentTv;
        @BindView(R.id.item_organ_list_phone_tv)
        TextView phoneTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

}
