/*
 * Adds no behaviour: the activity and course list go straight to ClassGridListAdapter.
 */
package com.syrovio.garden.android.view.adapter;

import android.app.Activity;

import com.syrovio.garden.android.model.entity.BaseCourseEntity;

import java.util.List;

/**
 * Cells of the home page's 陪练 grids (one-to-one and one-to-many): the course card of ClassGridListAdapter.
 */
public class HomePartnerAdapter extends ClassGridListAdapter {

    public HomePartnerAdapter(Activity activity, List<BaseCourseEntity> list) {
        super(activity, list);
    }
}
