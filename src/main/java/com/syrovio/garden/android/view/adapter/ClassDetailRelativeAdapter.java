/*
 * Adds nothing to ClassGridListAdapter; it only passes the context and course list to that class's
 * constructor.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;

import com.syrovio.garden.android.model.entity.BaseCourseEntity;

import java.util.List;

/**
 * Cells of a course detail's related-course grid: the course card of ClassGridListAdapter.
 */
public class ClassDetailRelativeAdapter extends ClassGridListAdapter {

    public ClassDetailRelativeAdapter(Context context, List<BaseCourseEntity> list) {
        super(context, list);
    }
}
