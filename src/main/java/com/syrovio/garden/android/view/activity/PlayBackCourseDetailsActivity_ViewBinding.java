/*
 * Wires PlayBackCourseDetailsActivity's layout into its fields for ButterKnife: sixteen views are
 * fetched from the root and stored on the activity, and seven tappable views get listeners that
 * all call the activity's one onClick. Three of them, the collect text and the two buttons, are
 * both fields and clickable, so each is looked up once as a plain view and then cast. unbind may
 * run only once; it clears fields and listeners and then lets the base binding clear the rest.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.syrovio.garden.android.view.widget.NoScrollListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * Binds PlayBackCourseDetailsActivity's views and sends taps to its click handler.
 */
public class PlayBackCourseDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind's null check relies on that.
   */
  private PlayBackCourseDetailsActivity target;
  /**
   * One field per clickable view, named after its id, kept only so unbind can take the listener
   * off again.
   */
  private View viewcourse_details_collect_stu_tv;
  private View viewhf_course_details_start_btn;
  private View viewwant_comment_btn;
  private View viewvideo_details_comment_more_tv;
  private View viewshare_wechat_line;
  private View viewshare_wechat_friend_line;
  private View viewshare_qq_line;

  public PlayBackCourseDetailsActivity_ViewBinding(PlayBackCourseDetailsActivity target) {
    // The window's decor view is used as the search root, covering the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public PlayBackCourseDetailsActivity_ViewBinding(final PlayBackCourseDetailsActivity target, View source) {
    // The base binding is set up before any of this class's views are looked up.
    super(target, source);
    this.target = target;
    View view;
    // Each lookup throws with the quoted description if the layout has no view with that id or it
    // is not of the named class, so a layout that drops one of these ids fails when binding, not
    // later on first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.course_details_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_name, "field 'titleTv'", TextView.class);
    target.titlesTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_tv, "field 'titlesTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.course_details_content_tv, "field 'contentTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_hour_tv, "field 'numTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.course_details_belonging_tv, "field 'typeTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.course_details_introduction_tv, "field 'introductionTv'", TextView.class);
    // The description names both roles, so a missing view reports that the field and the onClick
    // binding both needed it.
    view = Utils.findRequiredView(source, R.id.course_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    // castView only checks and casts the view already found; no second search of the layout is
    // made.
    target.collectTv = Utils.castView(view, R.id.course_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    viewcourse_details_collect_stu_tv = view;
    // Debounced: a repeat tap arriving before the listener has re-enabled itself on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups are independent of one another, but the first one that throws stops every binding
    // after it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_listView, "field 'listView'", NoScrollListView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.course_details_teacher_listview, "field 'teacherListView'", NoScrollListView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.video_details_comment_listview, "field 'expandableListView'", CommentExpandableListView.class);
    target.pftV = Utils.findRequiredViewAsType(source, R.id.video_details_pf_tv, "field 'pftV'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.video_details_rating_bar, "field 'ratingBar'", RatingBar.class);
    // The start button and the comment button follow the same find, cast, then listen pattern as
    // the collect text.
    view = Utils.findRequiredView(source, R.id.hf_course_details_start_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.hf_course_details_start_btn, "field 'commitBtn'", Button.class);
    viewhf_course_details_start_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.want_comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.want_comment_btn, "field 'commentBtn'", Button.class);
    viewwant_comment_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are click-only: the activity has no field for them, so only the
    // references stored here keep them.
    view = Utils.findRequiredView(source, R.id.video_details_comment_more_tv, "method 'onClick'");
    viewvideo_details_comment_more_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share rows reach the same onClick as the rest; onClick has to switch on the view's id to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
    viewshare_wechat_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    viewshare_wechat_friend_line = view;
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
  }

  @Override
  public void unbind() {
    PlayBackCourseDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, including the three that also carry listeners.
    target.refreshLayout = null;
    target.imageView = null;
    target.titleTv = null;
    target.titlesTv = null;
    target.contentTv = null;
    target.numTv = null;
    target.typeTv = null;
    target.introductionTv = null;
    target.collectTv = null;
    target.listView = null;
    target.teacherListView = null;
    target.expandableListView = null;
    target.pftV = null;
    target.ratingBar = null;
    target.commitBtn = null;
    target.commentBtn = null;
    // Each stored view drops its listener before its reference is cleared, since the reference is
    // needed for that call.
    viewcourse_details_collect_stu_tv.setOnClickListener(null);
    viewcourse_details_collect_stu_tv = null;
    viewhf_course_details_start_btn.setOnClickListener(null);
    viewhf_course_details_start_btn = null;
    viewwant_comment_btn.setOnClickListener(null);
    viewwant_comment_btn = null;
    viewvideo_details_comment_more_tv.setOnClickListener(null);
    viewvideo_details_comment_more_tv = null;
    viewshare_wechat_line.setOnClickListener(null);
    viewshare_wechat_line = null;
    viewshare_wechat_friend_line.setOnClickListener(null);
    viewshare_wechat_friend_line = null;
    viewshare_qq_line.setOnClickListener(null);
    viewshare_qq_line = null;

    // The base binding is cleared last, mirroring the order of construction.
    super.unbind();
  }
}
