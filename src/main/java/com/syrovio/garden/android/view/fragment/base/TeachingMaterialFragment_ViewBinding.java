/*
 * Connects TeachingMaterialFragment's view fields and its onClick handler to views found in the
 * source layout, then releases them again in unbind. Views that are only click targets are kept in
 * this class's own fields, so unbind can remove their listeners later.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class TeachingMaterialFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private TeachingMaterialFragment target;

  /**
   * One field for each clicked view, so its listener can be cleared in unbind.
   */
  private View gridShowTvView;
  private View musicalInstrumentLineView;
  private View formatLineView;
  private View typeLineView;
  private View belongingLineView;
  private View leftMoreIconView;
  private View rightMoreIconView;

  public TeachingMaterialFragment_ViewBinding(final TeachingMaterialFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view is both a field and a click target, so it is looked up once, cast to TextView, and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.header_teach_material_grid_show_tv, "field 'gridShowTv' and method 'onClick'");
    target.gridShowTv = Utils.castView(view, R.id.header_teach_material_grid_show_tv, "field 'gridShowTv'", TextView.class);
    gridShowTvView = view;
    // Every listener forwards the clicked view to target.onClick, which then dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.teach_material_music_tv, "field 'musicTv'", TextView.class);
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.teach_material_format_tv, "field 'formatTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.teach_material_type_tv, "field 'typeTv'", TextView.class);
    target.belongingTv = Utils.findRequiredViewAsType(source, R.id.jc_belong_tv, "field 'belongingTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.jc_scrollview, "field 'scrollView'", HorizontalScrollView.class);
    target.scrollLine = Utils.findRequiredViewAsType(source, R.id.jc_scroll_line, "field 'scrollLine'", AutoLinearLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.header_teach_material_edit, "field 'mSearchEdit'", EditText.class);
    // Views that are only click targets are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.header_musical_instrument_line, "method 'onClick'");
    musicalInstrumentLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_teach_material_format_line, "method 'onClick'");
    formatLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_teach_material_type_line, "method 'onClick'");
    typeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_belonging_line, "method 'onClick'");
    belongingLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_left_more_icon, "method 'onClick'");
    leftMoreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_right_more_icon, "method 'onClick'");
    rightMoreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachingMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridShowTv = null;
    target.musicTv = null;
    target.formatTv = null;
    target.typeTv = null;
    target.belongingTv = null;
    target.scrollView = null;
    target.scrollLine = null;
    target.mSearchEdit = null;

    gridShowTvView.setOnClickListener(null);
    gridShowTvView = null;
    musicalInstrumentLineView.setOnClickListener(null);
    musicalInstrumentLineView = null;
    formatLineView.setOnClickListener(null);
    formatLineView = null;
    typeLineView.setOnClickListener(null);
    typeLineView = null;
    belongingLineView.setOnClickListener(null);
    belongingLineView = null;
    leftMoreIconView.setOnClickListener(null);
    leftMoreIconView = null;
    rightMoreIconView.setOnClickListener(null);
    rightMoreIconView = null;

    super.unbind();
  }
}
