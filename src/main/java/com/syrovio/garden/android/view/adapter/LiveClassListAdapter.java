/*
 * Adds nothing of its own: the context and list are passed on to ClassGridListAdapter.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;

import com.syrovio.garden.android.model.entity.BaseCourseEntity;

import java.util.List;

/**
 * Rows of the single-kind course lists (hot live, master class, live class): the course card of ClassGridListAdapter.
 */
public class LiveClassListAdapter extends ClassGridListAdapter {

    public LiveClassListAdapter(Context context, List<BaseCourseEntity> list) {
        super(context, list);
    }
}
