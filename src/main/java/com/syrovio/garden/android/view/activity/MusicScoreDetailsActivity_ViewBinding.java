/*
 * Binds MusicScoreDetailsActivity's views and click handlers after the base binding has run, and
 * clears them again in unbind. Each view is looked up by id in the given source, cast where a
 * field needs it, and written straight into the activity's fields. Every clickable view gets a
 * debouncing listener that forwards to the single target.onClick, which must tell the views apart
 * by id. The clickable views are also kept here so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * ButterKnife binding of MusicScoreDetailsActivity: the score's card, the PDF preview and its more
 * button, collect, download, practise and share rows.
 */
public class MusicScoreDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set while bound and nulled by unbind, which uses a null here to reject a second call.
   */
  private MusicScoreDetailsActivity target;
  /**
   * These hold the clickable views only so unbind can remove their listeners; a view bound to a
   * field alone needs no entry here.
   */
  private View view_qp_details_collect_stu_tv;
  private View view_qp_details_online_look_btn;
  private View view_qp_details_more_btn;
  private View view_qp_details_down_btn;
  private View view_share_wechat_friend_line;
  private View view_share_wechat_line;
  private View view_share_qq_line;

  public MusicScoreDetailsActivity_ViewBinding(MusicScoreDetailsActivity target) {
    // Binds an activity against its window's decor view, so every id below is searched in the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MusicScoreDetailsActivity_ViewBinding(final MusicScoreDetailsActivity target, View source) {
    // The base class binds its own views first; unbind reverses this and calls super last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.qp_details_more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.qp_details_more_btn, "field 'moreBtn'", Button.class);
    view_qp_details_more_btn = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been let through, so a double tap opens at most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views end in this one onClick, which receives the tapped view.
        target.onClick(p0);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.qp_details_pdf_view, "field 'pdfView'", PDFView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.music_score_details_icon, "field 'imageView'", ImageView.class);
    target.studyTv = Utils.findRequiredViewAsType(source, R.id.qp_details_down_tv, "field 'studyTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.qp_details_title_tv, "field 'titleTv'", TextView.class);
    target.titlesTv = Utils.findRequiredViewAsType(source, R.id.qp_details_titles_tv, "field 'titlesTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.qp_details_label_tv, "field 'labelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qp_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.qp_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    view_qp_details_collect_stu_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.musicTypeTv = Utils.findRequiredViewAsType(source, R.id.qp_details_music_type_tv, "field 'musicTypeTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.qp_details_author_tv, "field 'authorTv'", TextView.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.qp_details_belong_tv, "field 'belongTv'", TextView.class);
    target.arrangeTimeTv = Utils.findRequiredViewAsType(source, R.id.qp_details_belong_time_tv, "field 'arrangeTimeTv'", TextView.class);
    target.arrangeNameTv = Utils.findRequiredViewAsType(source, R.id.qp_details_arrange_name_tv, "field 'arrangeNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.qp_details_introduce_content_tv, "field 'contentTv'", TextView.class);
    // The online-look button, download button and share rows have no field on the activity; they
    // are bound only for their click listener.
    view = Utils.findRequiredView(source, R.id.qp_details_online_look_btn, "method 'onClick'");
    view_qp_details_online_look_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qp_details_down_btn, "method 'onClick'");
    view_qp_details_down_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    view_share_wechat_friend_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
    view_share_wechat_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
    view_share_qq_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicScoreDetailsActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBtn = null;
    target.pdfView = null;
    target.imageView = null;
    target.studyTv = null;
    target.titleTv = null;
    target.titlesTv = null;
    target.labelTv = null;
    target.collectTv = null;
    target.musicTypeTv = null;
    target.authorTv = null;
    target.belongTv = null;
    target.arrangeTimeTv = null;
    target.arrangeNameTv = null;
    target.contentTv = null;

    // Detaching each listener drops the anonymous listener's reference to the activity before the
    // view references are cleared.
    view_qp_details_collect_stu_tv.setOnClickListener(null);
    view_qp_details_collect_stu_tv = null;
    view_qp_details_online_look_btn.setOnClickListener(null);
    view_qp_details_online_look_btn = null;
    view_qp_details_more_btn.setOnClickListener(null);
    view_qp_details_more_btn = null;
    view_qp_details_down_btn.setOnClickListener(null);
    view_qp_details_down_btn = null;
    view_share_wechat_friend_line.setOnClickListener(null);
    view_share_wechat_friend_line = null;
    view_share_wechat_line.setOnClickListener(null);
    view_share_wechat_line = null;
    view_share_qq_line.setOnClickListener(null);
    view_share_qq_line = null;

    // The base class unbinds last, in reverse order of the constructor.
    super.unbind();
  }
}
