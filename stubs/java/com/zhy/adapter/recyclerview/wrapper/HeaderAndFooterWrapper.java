/*
 * Stand-in for base-rvadapter's HeaderAndFooterWrapper (com.zhy:base-rvadapter, not served by
 * any registry): shows the added header views above the wrapped adapter's items. The app adds
 * no footers, so this stand-in has none.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types of the headers: HEADER_TYPE + index; the wrapped adapter's types stay below. */
    private static final int HEADER_TYPE = 100000;

    private final List<View> headerViews = new ArrayList<>();
    private final MultiItemTypeAdapter<T> innerAdapter;

    public HeaderAndFooterWrapper(MultiItemTypeAdapter<T> innerAdapter) {
        this.innerAdapter = innerAdapter;
        // changes announced on the wrapped adapter reach the RecyclerView, shifted past the headers
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_TYPE + position;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
            return new ViewHolder(headerViews.get(viewType - HEADER_TYPE));
        }
        return innerAdapter.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            return;
        }
        // bindViewHolder marks the wrapped adapter as the one that bound the item, so its item
        // positions come from findRelativeAdapterPositionIn below
        innerAdapter.bindViewHolder((ViewHolder) holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter == this) {
            return localPosition;
        }
        if (adapter == innerAdapter) {
            int position = localPosition - headerViews.size();
            return position >= 0 && position < innerAdapter.getItemCount() ? position : RecyclerView.NO_POSITION;
        }
        return RecyclerView.NO_POSITION;
    }
}
