/*
 * Adds nothing to ClassGridListAdapter: it only hands the activity and course list to the parent
 * constructor, which does all the binding.
 */
package com.syrovio.garden.android.view.adapter;

import android.app.Activity;

import com.syrovio.garden.android.model.entity.BaseCourseEntity;

import java.util.List;

/**
 * Cells of the home page's master-class grid: the course card of ClassGridListAdapter.
 */
public class HomeMasterAdapter extends ClassGridListAdapter {

    public HomeMasterAdapter(Activity activity, List<BaseCourseEntity> list) {
        super(activity, list);
    }
}
