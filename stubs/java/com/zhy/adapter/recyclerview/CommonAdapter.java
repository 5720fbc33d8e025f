/*
 * Stand-in for base-rvadapter's CommonAdapter (com.zhy:base-rvadapter, not served by any
 * registry): a RecyclerView adapter over a list, every item inflated from one layout and filled
 * by convert(). The list is kept by reference, so changes to it show after a notify call.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    final void bindItem(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }
}
