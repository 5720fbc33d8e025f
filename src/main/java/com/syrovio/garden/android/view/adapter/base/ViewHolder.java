/*
 * Caches an item view's children by id, so repeated lookups of the same id skip the view tree
 * search.
 */
package com.syrovio.garden.android.view.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.util.log.LogUtil;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mHolder = null;
    private static final String TAG = "ViewHolder";

    public ViewHolder(View itemView) {
        super(itemView);
        mHolder = new SparseArray<View>();
    }

    /**
     * A cached view is returned at once. On a miss, itemView is searched and a found view is
     * cached. A missing id is logged and returns null without caching, so each later call searches
     * again. The cast is unchecked: asking for a TextView under an ImageView id throws
     * ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = this.mHolder.get(id);
        if (view != null) {
            return (T) view;
        } else {
            view = this.itemView.findViewById(id);
            if (view == null)
                LogUtil.e(TAG,"no view that id is " + id);
            else {
                this.mHolder.put(id, view);
                return (T) view;
            }
        }
        return null;
    }
}
