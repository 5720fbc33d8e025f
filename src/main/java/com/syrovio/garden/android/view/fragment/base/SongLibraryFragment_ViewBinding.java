/*
 * Binds the song library fragment's views by id from the source view into its fields, and gives
 * seven header and scroll controls a debouncing click listener that forwards to the fragment's
 * single onClick. The superclass constructor runs first and binds its own views before this class
 * binds any. unbind reverses the work: it clears this class's fields and listeners, then hands off
 * to super.unbind. Each clickable view is kept in its own field so unbind can reach it again. The
 * binding can be unbound once; a second call throws.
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

public class SongLibraryFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private SongLibraryFragment target;

  /**
   * Each View field below holds one control that got a click listener in the constructor, so
   * unbind can remove that listener later.
   */
  private View view7f090781;

  private View view7f0902ce;

  private View view7f0902d0;

  private View view7f0902cb;

  private View view7f0902cc;

  private View view7f0905a3;

  private View view7f0905a4;

  /**
   * findRequiredViewAsType and findRequiredView throw an IllegalStateException naming the quoted
   * field or method when an id is absent from source, and the typed lookup also fails on a view of
   * another type, so the layout must contain all eight bound views and all seven clickable ids.
   */
  public SongLibraryFragment_ViewBinding(final SongLibraryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.song_library_music_tv, "field 'musicTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.song_library_level_tv, "field 'levelTv'", TextView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.song_library_style_tv, "field 'styleTv'", TextView.class);
    target.belongingTv = Utils.findRequiredViewAsType(source, R.id.song_library_belonging_tv, "field 'belongingTv'", TextView.class);
    target.bgMusicTv = Utils.findRequiredViewAsType(source, R.id.song_library_bgmusic_tv, "field 'bgMusicTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.header_song_library_edit, "field 'mSearchEdit'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.music_scrollview, "field 'scrollView'", HorizontalScrollView.class);
    target.scrollLine = Utils.findRequiredViewAsType(source, R.id.music_scroll_line, "field 'scrollLine'", AutoLinearLayout.class);
    // One local is reused for every clickable view; the field assignment right after each lookup
    // is what keeps the view reachable for unbind.
    view = Utils.findRequiredView(source, R.id.song_library_musical_instrument_line, "method 'onClick'");
    view7f090781 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven controls forward to the same fragment method with the clicked view, which has
        // to tell them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_level_line, "method 'onClick'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_style_line, "method 'onClick'");
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_belonging_line, "method 'onClick'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_bgmusic_line, "method 'onClick'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_left_more_icon, "method 'onClick'");
    view7f0905a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_right_more_icon, "method 'onClick'");
    view7f0905a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SongLibraryFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the binding is marked cleared before any field or listener is
    // touched.
    this.target = null;

    target.musicTv = null;
    target.levelTv = null;
    target.styleTv = null;
    target.belongingTv = null;
    target.bgMusicTv = null;
    target.mSearchEdit = null;
    target.scrollView = null;
    target.scrollLine = null;

    // Removing each listener drops the anonymous listener objects, which capture target, so these
    // views stop holding a path to the fragment.
    view7f090781.setOnClickListener(null);
    view7f090781 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0905a3.setOnClickListener(null);
    view7f0905a3 = null;
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
