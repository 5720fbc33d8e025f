/*
 * Feeds instrument cards to a pager in one of two modes, set by how the adapter is built. With
 * catalogs from the constructor it shows one card per catalog. Otherwise it shows the instruments
 * given to setmList, with their images. getView inflates a new card on every call and wires the
 * tap for the current mode, so it never uses the recycled view passed in.
 */
package com.syrovio.garden.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.view.activity.ChooseInstrumentChildActivity;
import com.syrovio.garden.android.view.fragment.base.AppreciationChooseFragment;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * Pager adapter for instrument cards; clicks are passed on only when it was created with an
 * AppreciationChooseFragment. Built with a list of catalogs, it shows a card a catalog, and a tap
 * opens that catalog's instruments for result 10090.
 */
public class ChooseInstrumentAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    /**
     * Instrument-mode list; read only once it is set through setmList.
     */
    private List<InstrumentChildEntity> mList;
    /**
     * Set only by the two-argument constructor; otherwise null, so instrument taps do nothing.
     */
    private BaseFragment baseFragment;
    /**
     * Non-null selects catalog mode, both for counting and for addAll.
     */
    private List<InstrumentEntity> mCatalogs;

    public ChooseInstrumentAdapter(Context mContext, BaseFragment baseFragment) {
        this.mContext = mContext;
        this.baseFragment = baseFragment;
    }

    public ChooseInstrumentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ChooseInstrumentAdapter(Context mContext, List<InstrumentEntity> catalogs) {
        this.mContext = mContext;
        this.mCatalogs = catalogs;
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
        // Catalogs win when present: three catalogs give 3 whatever mList holds; without catalogs,
        // a null mList gives 0.
        return mCatalogs != null ? mCatalogs.size() : mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_instrument_choose, null, false);
        viewHolder.item_cardview = view.findViewById(R.id.item_cardview);
        viewHolder.item_pic_image = view.findViewById(R.id.item_pic_image);
        viewHolder.titleTv = view.findViewById(R.id.item_music_title_tv);
        // The tag holds the position, not the holder.
        view.setTag(position);
        if (mCatalogs != null) {
            final InstrumentEntity catalog = mCatalogs.get(position);
            viewHolder.titleTv.setText(catalog.getCatalogName());
            // mContext must be an Activity for this cast; the result comes back under request code
            // 10090.
            viewHolder.item_cardview.setOnClickListener(v -> ((Activity) mContext).startActivityForResult(new Intent(mContext,
                    ChooseInstrumentChildActivity.class).putExtra("INTENT_COMMAN_DATA_KEY", catalog), 10090));
        }
        // If both lists are set, this branch runs after the catalog one and overwrites its title
        // and tap listener.
        if (mList != null) {
            final InstrumentChildEntity mainEntity = mList.get(position);
            viewHolder.titleTv.setText(mainEntity.getInstrumentName());
            GlideUtil.displayImg(mContext, mainEntity.getInstrumentImagePath(), viewHolder.item_pic_image, R.drawable.zwtwo);

            viewHolder.item_cardview.setOnClickListener(v -> {
                // Only an AppreciationChooseFragment receives the chosen instrument; any other
                // fragment, or none, ignores the tap.
                if (baseFragment instanceof AppreciationChooseFragment) {//赏评
                    AppreciationChooseFragment appreciationChooseFragment = (AppreciationChooseFragment) baseFragment;
                    appreciationChooseFragment.chooseInstrument(mainEntity);
                }

            });

        }

        return view;
    }

    /**
     * Holds views only while getView runs; it is never stored on the view.
     */
    private class ViewHolder {
        TextView titleTv;
        ImageView item_pic_image;
        AutoLinearLayout item_cardview;

    }

    /**
     * Adds catalogs when built with them, else instruments: the list must already be set; with a
     * null mList this throws. The caller's list is modified in place.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addAll(List<?> list) {
        ((List) (mCatalogs != null ? mCatalogs : mList)).addAll(list);
        notifyDataSetChanged();
    }

}
