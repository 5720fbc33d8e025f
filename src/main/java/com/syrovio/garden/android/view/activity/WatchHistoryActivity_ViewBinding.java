/*
 * Binds the watch-history search box to WatchHistoryActivity and clears it on unbind. The base
 * recycler binding runs first when binding and last when unbinding.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class WatchHistoryActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private WatchHistoryActivity target;

    public WatchHistoryActivity_ViewBinding(WatchHistoryActivity target) {
        // The root is the window's decor view, so the id is looked up across the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public WatchHistoryActivity_ViewBinding(WatchHistoryActivity finder, View object) {
        super(finder, object);
        this.target = finder;
        finder.mSearchEdit = Utils.findRequiredViewAsType(object, R.id.home_course_more_name_edit, "field 'mSearchEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        WatchHistoryActivity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target =null;
        target.mSearchEdit =null;
        super.unbind();
    }
}
