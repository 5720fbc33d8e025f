/*
 * Binds the practice-mode activity's views for ButterKnife: the constructor looks up twelve
 * required views and writes them into the activity's fields, then hooks five tappable rows to the
 * activity's single onClick, keeping each row so unbind can detach it. unbind reverses both steps
 * once, clearing fields and listeners before handing the rest to the base binding.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * ButterKnife binding of PianoPracticeModeActivity: the score, the track, metronome and scroll
 * switches and the more panel.
 */
public class PianoPracticeModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null here afterwards marks the binding as already cleared.
   */
  private PianoPracticeModeActivity target;
  /**
   * The five click views are kept here because the activity has no fields for them, and unbind
   * needs them to remove their listeners.
   */
  private View view_open_jp_line;
  private View view_open_y_music_line;
  private View view_more_line;
  private View view_gp_line;
  private View view_bg_music_rel;

  public PianoPracticeModeActivity_ViewBinding(PianoPracticeModeActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PianoPracticeModeActivity_ViewBinding(final PianoPracticeModeActivity target, View source) {
    // The base binding runs first, so the base activity's own views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    target.jpIcon = Utils.findRequiredViewAsType(source, R.id.jpq_music_icon, "field 'jpIcon'", ImageView.class);
    target.jpTv = Utils.findRequiredViewAsType(source, R.id.jpq_tv, "field 'jpTv'", TextView.class);
    target.yIcon = Utils.findRequiredViewAsType(source, R.id.y_music_icon, "field 'yIcon'", ImageView.class);
    target.yMusicTv = Utils.findRequiredViewAsType(source, R.id.y_music_tv, "field 'yMusicTv'", TextView.class);
    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.bg_music_icon, "field 'bgIcon'", ImageView.class);
    target.bgMusicTv = Utils.findRequiredViewAsType(source, R.id.bg_music_tv, "field 'bgMusicTv'", TextView.class);
    target.gpIcon = Utils.findRequiredViewAsType(source, R.id.gp_icon, "field 'gpIcon'", ImageView.class);
    target.gpTv = Utils.findRequiredViewAsType(source, R.id.gp_tv, "field 'gpTv'", TextView.class);
    target.moreLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'moreLine'", AutoLinearLayout.class);
    target.yRel = Utils.findRequiredViewAsType(source, R.id.piano_practice_y_rel, "field 'yRel'", AutoRelativeLayout.class);
    target.bgRel = Utils.findRequiredViewAsType(source, R.id.piano_practice_bg_rel, "field 'bgRel'", AutoRelativeLayout.class);
    // Each clickable row is found as a plain view, since only its listener is needed, and stored
    // before the listener is set.
    view = Utils.findRequiredView(source, R.id.open_jp_line, "method 'onClick'");
    view_open_jp_line = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it has re-enabled itself
    // on the main thread; all five rows share onClick, which must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_y_music_line, "method 'onClick'");
    view_open_y_music_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_line, "method 'onClick'");
    view_more_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gp_line, "method 'onClick'");
    view_gp_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_music_rel, "method 'onClick'");
    view_bg_music_rel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PianoPracticeModeActivity target = this.target;
    // A second unbind fails here instead of clearing twice; target is copied to a local first so
    // this.target can be nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of this layout.
    target.pdfView = null;
    target.jpIcon = null;
    target.jpTv = null;
    target.yIcon = null;
    target.yMusicTv = null;
    target.bgIcon = null;
    target.bgMusicTv = null;
    target.gpIcon = null;
    target.gpTv = null;
    target.moreLine = null;
    target.yRel = null;
    target.bgRel = null;

    // Each anonymous listener holds the activity, so removing it keeps the views from keeping the
    // activity reachable.
    view_open_jp_line.setOnClickListener(null);
    view_open_jp_line = null;
    view_open_y_music_line.setOnClickListener(null);
    view_open_y_music_line = null;
    view_more_line.setOnClickListener(null);
    view_more_line = null;
    view_gp_line.setOnClickListener(null);
    view_gp_line = null;
    view_bg_music_rel.setOnClickListener(null);
    view_bg_music_rel = null;

    // The base binding is cleared last, the reverse of construction order.
    super.unbind();
  }
}
