/*
 * Connects MineCourseActivity to its layout. The constructor looks up four required views by id
 * and stores them in the activity's fields. It then hooks the three filter rows to the activity's
 * onClick through debouncing listeners. unbind reverses this and can succeed only once for each
 * binding.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class MineCourseActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private MineCourseActivity target;

    /**
     * The click views are kept so that unbind can detach their listeners.
     */
    private View view7f09050a;
    private View view7f090511;
    private View view7f090515;

    public MineCourseActivity_ViewBinding(MineCourseActivity target) {
        // Without an explicit root view, lookups start at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MineCourseActivity_ViewBinding(final MineCourseActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted text names the field in that failure.
        target.musicTv = Utils.findRequiredViewAsType(source, R.id.mine_course_music_tv, "field 'musicTv'", TextView.class);
        target.patternTv = Utils.findRequiredViewAsType(source, R.id.mine_course_pattern_tv, "field 'patternTv'", TextView.class);
        target.stuTv = Utils.findRequiredViewAsType(source, R.id.mine_course_stu_tv, "field 'stuTv'", TextView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.mine_course_search_edit, "field 'mSearchEdit'", EditText.class);
        view7f09050a = Utils.findRequiredView(source, R.id.mine_course_instrument_line, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks before they are forwarded to
        // onClick.
        view7f09050a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090511 = Utils.findRequiredView(source, R.id.mine_course_pattern_line, "method 'onClick'");
        view7f090511.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090515 = Utils.findRequiredView(source, R.id.mine_course_stu_line, "method 'onClick'");
        view7f090515.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineCourseActivity target = this.target;
        // A second call finds target null and throws, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.musicTv = null;
        target.patternTv = null;
        target.stuTv = null;
        target.mSearchEdit = null;

        view7f09050a.setOnClickListener(null);
        view7f09050a = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f090515.setOnClickListener(null);
        view7f090515 = null;

        // The superclass bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
