/*
 * Connects AboutActivity to its layout: it fills the two version TextViews and routes clicks on
 * the four rows to the activity's single onClick. The row views are kept in fields so unbind can
 * detach their listeners later.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View privacyPolicyRelView;

  private View aboutWplsRelView;

  private View aboutVersionNumRelView;

  private View aboutJlkjRelView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if a view is missing or of the wrong type; the description string
    // names the field in that error.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.versionNumTv = Utils.findRequiredViewAsType(source, R.id.about_version_num_tv, "field 'versionNumTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.privacy_policy_rel, "method 'onClick'");
    privacyPolicyRelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, and all four rows share target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_wpls_rel, "method 'onClick'");
    aboutWplsRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_version_num_rel, "method 'onClick'");
    aboutVersionNumRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_jlkj_rel, "method 'onClick'");
    aboutJlkjRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.versionNumTv = null;

    // Listeners are removed so the views no longer point back to the activity once it has gone.
    privacyPolicyRelView.setOnClickListener(null);
    privacyPolicyRelView = null;
    aboutWplsRelView.setOnClickListener(null);
    aboutWplsRelView = null;
    aboutVersionNumRelView.setOnClickListener(null);
    aboutVersionNumRelView = null;
    aboutJlkjRelView.setOnClickListener(null);
    aboutJlkjRelView = null;

    super.unbind();
  }
}
