/*
 * Binds CourseHomesFragment's views in two steps. The base binding runs first through super, then
 * this constructor fills the fragment's search field and three count labels and points four views'
 * taps at target.onClick. unbind undoes this in reverse order: this class's fields and listeners
 * are cleared first, then super.unbind runs. Each tapped view is kept in a field so its listener
 * can be detached later.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment_ViewBinding;

/**
 * Binds CourseHomesFragment's views and sends taps to its click handler.
 */
public class CourseHomesFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private CourseHomesFragment target;
  /**
   * Kept only so unbind can remove this view's click listener and drop the reference.
   */
  private View viewmine_task_line;
  private View viewmine_course_line;
  private View viewmine_practice_line;
  private View viewcourse_home_search_icon;

  public CourseHomesFragment_ViewBinding(final CourseHomesFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.course_home_search_edit, "field 'mSearchEdit'", EditText.class);
    target.taskNumTv = Utils.findRequiredViewAsType(source, R.id.course_today_task_tv, "field 'taskNumTv'", TextView.class);
    target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.course_today_course_tv, "field 'courseNumTv'", TextView.class);
    target.practiceNumTv = Utils.findRequiredViewAsType(source, R.id.course_today_lx_tv, "field 'practiceNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_task_line, "method 'onClick'");
    viewmine_task_line = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // pending. All four views forward to the same onClick, so the fragment tells them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_line, "method 'onClick'");
    viewmine_course_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_practice_line, "method 'onClick'");
    viewmine_practice_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_home_search_icon, "method 'onClick'");
    viewcourse_home_search_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseHomesFragment target = this.target;
    // A second unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.taskNumTv = null;
    target.courseNumTv = null;
    target.practiceNumTv = null;
    viewmine_task_line.setOnClickListener(null);
    viewmine_task_line = null;
    viewmine_course_line.setOnClickListener(null);
    viewmine_course_line = null;
    viewmine_practice_line.setOnClickListener(null);
    viewmine_practice_line = null;
    viewcourse_home_search_icon.setOnClickListener(null);
    viewcourse_home_search_icon = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
