/*
 * Connects VideoClassDetailActivity to its layout. The constructor finds each required view under
 * source, casts it to the declared type, and stores it in the activity's field. For ten views it
 * also attaches a debounced listener that forwards taps to target.onClick. Those ten views are
 * also kept in this binding's own fields, because unbind needs them to detach the listeners after
 * the activity's fields are cleared. The base binding runs first in the constructor and last in
 * unbind. One binding serves one activity instance, and unbind may run only once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * Binds VideoClassDetailActivity's views and sends taps to its click handler.
 */
public class VideoClassDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared on unbind; null marks a binding that has already been
   * released.
   */
  private VideoClassDetailActivity target;
  /**
   * Each view* field holds a clickable view so that unbind can remove its listener; several of
   * these views have no field in the activity, so this is the only reference the binding keeps.
   */
  private View viewwant_comment_btn;
  private View viewvideo_course_details_collect_stu_tv;
  private View viewvideo_course_details_start_btn;
  private View viewvideo_course_details_introduce_content_more_btn;
  private View viewshare_wechat_friend_line;
  private View viewvideo_course_details_introduce_title_line;
  private View viewshare_qq_line;
  private View viewvideo_course_details_class_card_title_line;
  private View viewshare_wechat_line;
  private View viewvideo_details_comment_more_tv;

  public VideoClassDetailActivity_ViewBinding(VideoClassDetailActivity target) {
    // Binds against the window's decor view, which works only after the content layout is in
    // place; any missing id throws from the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VideoClassDetailActivity_ViewBinding(final VideoClassDetailActivity target, View source) {
    // The base binding runs first, so whatever it sets up is done before this class's lookups.
    super(target, source);
    this.target = target;
    // Reused for each view that both fills a field and takes a click, so the same object can be
    // cast and given a listener.
    View view;
    // Each description string names the field it fills, so a missing or wrongly typed view
    // produces an error that names that field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.video_details_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_title_tv, "field 'titleTv'", TextView.class);
    target.titlesTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_titles_tv, "field 'titlesTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_content_tv, "field 'contentTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_type_tv, "field 'typeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_num_tv, "field 'numTv'", TextView.class);
    target.interestedTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_study_tv, "field 'interestedTv'", TextView.class);
    target.courseIntroduceTv = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_content_tv, "field 'courseIntroduceTv'", TextView.class);
    // The lookup and the cast are separate here because the same view fills commentBtn and also
    // takes the onClick listener.
    view = Utils.findRequiredView(source, R.id.want_comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.want_comment_btn, "field 'commentBtn'", Button.class);
    viewwant_comment_btn = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a fast double tap
    // reaches onClick once; every listener here forwards to the same onClick, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_course_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.video_course_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    viewvideo_course_details_collect_stu_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commitBtn is bound to the view with id video_course_details_start_btn; the field name and
    // the id differ, so trace it by the id.
    view = Utils.findRequiredView(source, R.id.video_course_details_start_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.video_course_details_start_btn, "field 'commitBtn'", Button.class);
    viewvideo_course_details_start_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // classCardView and introduceView are bound as plain View, so any view type with these ids
    // passes the cast.
    target.classCardView = Utils.findRequiredViewAsType(source, R.id.video_course_details_class_card_view, "field 'classCardView'", View.class);
    target.classCardLine = Utils.findRequiredViewAsType(source, R.id.video_course_details_class_card_line, "field 'classCardLine'", AutoLinearLayout.class);
    target.classCardTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_class_card_tv, "field 'classCardTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.video_course_details_class_card_listView, "field 'listView'", NoScrollListView.class);
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.video_course_details_introduce_view, "field 'introduceView'", View.class);
    target.introduceLine = Utils.findRequiredViewAsType(source, R.id.video_course_details_introduce_line, "field 'introduceLine'", AutoLinearLayout.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.video_course_details_introduce_tv, "field 'introduceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_course_details_introduce_content_more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.video_course_details_introduce_content_more_btn, "field 'moreBtn'", Button.class);
    viewvideo_course_details_introduce_content_more_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.video_details_teacher_listview, "field 'teacherListView'", NoScrollListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_details_study_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.video_details_study_progress_tv, "field 'progressTv'", TextView.class);
    target.studyNumTv = Utils.findRequiredViewAsType(source, R.id.video_details_study_num_tv, "field 'studyNumTv'", TextView.class);
    target.qhLine = Utils.findRequiredViewAsType(source, R.id.video_details_js_line, "field 'qhLine'", AutoLinearLayout.class);
    target.pftV = Utils.findRequiredViewAsType(source, R.id.video_details_pf_tv, "field 'pftV'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.video_details_rating_bar, "field 'ratingBar'", RatingBar.class);
    // The layout must declare CommentExpandableListView and SmartRefreshLayout, or subclasses of
    // them, at these ids, or the cast throws.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.video_details_comment_listview, "field 'expandableListView'", CommentExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on the views only take clicks: no activity field is set, so the view* field is the
    // only handle on them.
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    viewshare_wechat_friend_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_course_details_introduce_title_line, "method 'onClick'");
    viewvideo_course_details_introduce_title_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
    viewshare_qq_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_course_details_class_card_title_line, "method 'onClick'");
    viewvideo_course_details_class_card_title_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
    viewshare_wechat_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_comment_more_tv, "method 'onClick'");
    viewvideo_details_comment_more_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets this binding drop its own reference first, so a second
    // call sees null and throws instead of clearing again.
    VideoClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and code that reads these fields gets
    // null.
    target.imageView = null;
    target.titleTv = null;
    target.titlesTv = null;
    target.contentTv = null;
    target.typeTv = null;
    target.numTv = null;
    target.interestedTv = null;
    target.courseIntroduceTv = null;
    target.commentBtn = null;
    target.collectTv = null;
    target.commitBtn = null;
    target.classCardView = null;
    target.classCardLine = null;
    target.classCardTv = null;
    target.listView = null;
    target.introduceView = null;
    target.introduceLine = null;
    target.introduceTv = null;
    target.moreBtn = null;
    target.teacherListView = null;
    target.progressBar = null;
    target.progressTv = null;
    target.studyNumTv = null;
    target.qhLine = null;
    target.pftV = null;
    target.ratingBar = null;
    target.expandableListView = null;
    target.refreshLayout = null;
    // Detaching each listener removes the inner class that captures target, so the views no longer
    // reach the activity through their listeners.
    viewwant_comment_btn.setOnClickListener(null);
    viewwant_comment_btn = null;
    viewvideo_course_details_collect_stu_tv.setOnClickListener(null);
    viewvideo_course_details_collect_stu_tv = null;
    viewvideo_course_details_start_btn.setOnClickListener(null);
    viewvideo_course_details_start_btn = null;
    viewvideo_course_details_introduce_content_more_btn.setOnClickListener(null);
    viewvideo_course_details_introduce_content_more_btn = null;
    viewshare_wechat_friend_line.setOnClickListener(null);
    viewshare_wechat_friend_line = null;
    viewvideo_course_details_introduce_title_line.setOnClickListener(null);
    viewvideo_course_details_introduce_title_line = null;
    viewshare_qq_line.setOnClickListener(null);
    viewshare_qq_line = null;
    viewvideo_course_details_class_card_title_line.setOnClickListener(null);
    viewvideo_course_details_class_card_title_line = null;
    viewshare_wechat_line.setOnClickListener(null);
    viewshare_wechat_line = null;
    viewvideo_details_comment_more_tv.setOnClickListener(null);
    viewvideo_details_comment_more_tv = null;

    // The base binding is released last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
