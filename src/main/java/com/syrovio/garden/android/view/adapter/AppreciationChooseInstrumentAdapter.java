/*
 * Supplies pager pages that each show one instrument's name and image with a choose button, taking
 * the items from the list set by setmList and extended by addAll. getView reuses a page view when
 * one is passed in, keeping its ViewHolder in the view tag, and fills it from the entity at the
 * page position. Pressing the button reports that position through OnClickItemListener.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

public class AppreciationChooseInstrumentAdapter extends RecyclingPagerAdapter {


    private OnClickItemListener onClickItemListener;

    private Context mContext;
    private List<InstrumentChildEntity> mList;

    public AppreciationChooseInstrumentAdapter(Context context) {
        mContext = context;
    }

    public List<InstrumentChildEntity> getmList() {
        return mList;
    }

    public void setmList(List<InstrumentChildEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * The holder is kept in the view tag, so a reused page is refilled without looking its views
     * up again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_instrument_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList!= null) {
            InstrumentChildEntity entity = mList.get(position);
            holder.titleTv.setText(entity.getInstrumentName());
            GlideUtil.displayImg(mContext,entity.getInstrumentImagePath(),holder.imageView,R.drawable.zwtwo);
                    holder.button.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });
        }
        return convertView;
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * No redraw is needed here, because the button lambdas read this field when pressed. A
     * listener set after binding still receives taps, but until one is set a press fails on the
     * null field.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Appends to the list held from setmList, which is the caller's own list object, and then
     * redraws. setmList must first have been given a non-null, modifiable list.
     */
    public void addAll(List<InstrumentChildEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends com.syrovio.garden.android.view.adapter.base.ViewHolder {

        @BindView(R.id.item_instrument_title_tv)
        TextView titleTv;

        @BindView(R.id.item_instrument_image)
        ImageView imageView;

        @BindView(R.id.item_instrument_choose_btn)
        Button button;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
