/*
 * Connects MineCollectActivity to its layout: it finds the three annotated views, stores them in
 * the activity's fields, and attaches debounced click listeners that send both filter rows to the
 * activity's onClick. unbind undoes this once; a second call throws.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class MineCollectActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MineCollectActivity target;

  /**
   * Holds the classification row, so that unbind can remove its listener.
   */
  private View view2131297535;

  /**
   * Holds the instrument row, for the same reason.
   */
  private View view2131297538;

  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.musicTv = Utils.findRequiredViewAsType(source, R.id.mine_collect_music_tv, "field 'musicTv'", TextView.class);
    target.classificationTv = Utils.findRequiredViewAsType(source, R.id.mine_collect_classification_tv, "field 'classificationTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.mine_collect_search_edit, "field 'mSearchEdit'", EditText.class);
    // Both rows share one onClick, which tells them apart by view id.
    view2131297538 = Utils.findRequiredView(source, R.id.mine_collect_instrument_line, "method 'onClick'");
    view2131297538.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297535 = Utils.findRequiredView(source, R.id.mine_collect_classification_line, "method 'onClick'");
    view2131297535.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    // target is set to null right after this check, so calling unbind a second time fails here
    // rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicTv = null;
    target.classificationTv = null;
    target.mSearchEdit = null;

    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;

    super.unbind();
  }
}
