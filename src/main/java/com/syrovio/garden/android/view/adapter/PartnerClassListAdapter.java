/*
 * Adds no logic: the context and list are passed to ClassGridListAdapter, which binds each course
 * card.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;

import com.syrovio.garden.android.model.entity.BaseCourseEntity;

import java.util.List;

/**
 * Rows of the 陪练 (one-to-one / one-to-many) course list: the course card of ClassGridListAdapter.
 */
public class PartnerClassListAdapter extends ClassGridListAdapter {

    public PartnerClassListAdapter(Context context, List<BaseCourseEntity> list) {
        super(context, list);
    }
}
