/*
 * Declares the operations a list-backed adapter exposes: access to its context, data list and
 * items, plus inserting, removing, updating and replacing data. Overloads take a position, or a
 * first position, for placement.
 */
package com.syrovio.garden.android.view.adapter.base;

import android.content.Context;

import java.util.List;

public interface IRecyclerAdapter<T> {
    public Context getContext();

    public List<T> getDataList();

    public T getItem(int position);

    public void insertItem(T item);

    public void insertItem(T item, int pos);

    public void insertItems(List<T> datas);

    public void insertItems(List<T> datas, int firstpos);

    public void removeItem(int position);

    public void removeAll();

    public void updateItems(int firstpos, int lastpos);

    public void updateAll();

    public void replaceData(List<T> datas);
}
