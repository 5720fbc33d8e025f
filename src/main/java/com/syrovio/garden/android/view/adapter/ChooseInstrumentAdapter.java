package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.view.fragment.base.AppreciationChooseFragment;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * Pager adapter for instrument cards; clicks are passed on only when it was created with an
 * AppreciationChooseFragment.
 */
public class ChooseInstrumentAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private List<InstrumentChildEntity> mList;
    private BaseFragment baseFragment;

    public ChooseInstrumentAdapter(Context mContext, BaseFragment baseFragment) {
        this.mContext = mContext;
        this.baseFragment = baseFragment;
    }

    /**
     * Built without a fragment, card clicks do nothing because the instanceof check fails on null.
     */
    public ChooseInstrumentAdapter(Context mContext) {
        this.mContext = mContext;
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
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each page is inflated fresh and the passed-in view is ignored, so no view is reused from
        // a recycled page.
        ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_instrument_choose, null, false);
        viewHolder.item_cardview = view.findViewById(R.id.item_cardview);
        viewHolder.item_pic_image = view.findViewById(R.id.item_pic_image);
        viewHolder.titleTv = view.findViewById(R.id.item_music_title_tv);
        // The tag holds the position, not the holder.
        view.setTag(position);
        if (mList != null) {
            final InstrumentChildEntity mainEntity = mList.get(position);
            viewHolder.titleTv.setText(mainEntity.getInstrumentName());
            GlideUtil.displayImg(mContext, mainEntity.getInstrumentImagePath(), viewHolder.item_pic_image, R.drawable.zwtwo);

            viewHolder.item_cardview.setOnClickListener(v -> {
                // Only AppreciationChooseFragment gets the chosen instrument; other fragment types
                // ignore the click.
                if (baseFragment instanceof AppreciationChooseFragment) {//赏评
                    AppreciationChooseFragment appreciationChooseFragment = (AppreciationChooseFragment) baseFragment;
                    appreciationChooseFragment.chooseInstrument(mainEntity);
                }

            });

        }

        return view;
    }

    private class ViewHolder {
        TextView titleTv;
        ImageView item_pic_image;
        AutoLinearLayout item_cardview;

    }

    /**
     * The list must already be set; with a null mList this throws. The caller's list is modified
     * in place.
     */
    public void addAll(List<InstrumentChildEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

}
