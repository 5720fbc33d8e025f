/*
 * Connects CourseDetailsActivity's fields to views found under one root view and routes nine
 * views' taps to the activity's single onClick. The constructor looks up each view by id, casts it
 * to the field's type and keeps every tap target in a private field. unbind later uses those
 * fields to detach the listeners and clears the activity's view fields. Every id must be present
 * when the constructor runs, and unbind may run only once.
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
import com.zhy.autolayout.AutoLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * Binds CourseDetailsActivity's views and sends taps to its click handler.
 */
public class CourseDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has been released.
   */
  private CourseDetailsActivity target;
  /**
   * The nine views that get click listeners, kept only so unbind can detach them.
   */
  private View viewcourse_details_collect_stu_tv;
  private View viewcourse_details_join_zb_btn;
  private View viewwant_comment_btn;
  private View viewcourse_details_introduce_title_line;
  private View viewcourse_details_class_card_title_line;
  private View viewshare_qq_line;
  private View viewshare_wechat_line;
  private View viewshare_wechat_friend_line;
  private View viewvideo_details_comment_more_tv;

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the decor view, so every id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    super(target, source);
    this.target = target;
    // Reused for each view that is a tap target, whether or not it also has a field.
    View view;
    // Each lookup throws IllegalStateException naming the given field when the id is missing from
    // the layout or the view has another type, so a layout mismatch fails at bind time and not on
    // first use.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.course_details_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_name, "field 'titleTv'", TextView.class);
    target.titlesTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_tv, "field 'titlesTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.course_details_contnet_tv, "field 'contentTv'", TextView.class);
    // Found once as a plain View, then cast to TextView for collectTv; the same instance receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.course_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.course_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    viewcourse_details_collect_stu_tv = view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession. It passes the
    // tapped view to onClick, so the handler gets that view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.interestedTv = Utils.findRequiredViewAsType(source, R.id.course_details_study_tv, "field 'interestedTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.course_details_belonging_tv, "field 'typeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_hour_tv, "field 'numTv'", TextView.class);
    // The join button follows the same pattern: it is the field joinBtn and also a tap target.
    view = Utils.findRequiredView(source, R.id.course_details_join_zb_btn, "field 'joinBtn' and method 'onClick'");
    target.joinBtn = Utils.castView(view, R.id.course_details_join_zb_btn, "field 'joinBtn'", Button.class);
    viewcourse_details_join_zb_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The class card and introduce sections each bind a container, a text and a plain View.
    target.classCardLine = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_line, "field 'classCardLine'", AutoLinearLayout.class);
    target.classCardTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_tv, "field 'classCardTv'", TextView.class);
    target.classCardView = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_view, "field 'classCardView'", View.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.course_details_class_card_listView, "field 'listView'", NoScrollListView.class);
    target.introduceLine = Utils.findRequiredViewAsType(source, R.id.course_details_introduce_line, "field 'introduceLine'", AutoLinearLayout.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.course_details_introduce_tv, "field 'introduceTv'", TextView.class);
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.course_details_introduce_view, "field 'introduceView'", View.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.course_details_teacher_listview, "field 'teacherListView'", NoScrollListView.class);
    target.addressIcon = Utils.findRequiredViewAsType(source, R.id.course_details_address_icon, "field 'addressIcon'", ImageView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.course_details_address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressContentTv = Utils.findRequiredViewAsType(source, R.id.course_details_address_details_tv, "field 'addressContentTv'", TextView.class);
    target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.course_details_address_phone_tv, "field 'addressPhoneTv'", TextView.class);
    target.switchLine = Utils.findRequiredViewAsType(source, R.id.course_details_switch_line, "field 'switchLine'", AutoLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // pftV, ratingBar and expandableListView come from ids with the video_details prefix, so this
    // layout must carry those ids.
    target.pftV = Utils.findRequiredViewAsType(source, R.id.video_details_pf_tv, "field 'pftV'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.video_details_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.video_details_comment_listview, "field 'expandableListView'", CommentExpandableListView.class);
    // The comment button is both the field commentBtn and a tap target.
    view = Utils.findRequiredView(source, R.id.want_comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.want_comment_btn, "field 'commentBtn'", Button.class);
    viewwant_comment_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courseStartTimeTv = Utils.findRequiredViewAsType(source, R.id.course_details_start_time_tv, "field 'courseStartTimeTv'", TextView.class);
    target.courseEndTimeTv = Utils.findRequiredViewAsType(source, R.id.course_details_end_time_tv, "field 'courseEndTimeTv'", TextView.class);
    target.classNumTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_nums_tv, "field 'classNumTv'", TextView.class);
    target.courseStuTv = Utils.findRequiredViewAsType(source, R.id.course_details_stu_tv, "field 'courseStuTv'", TextView.class);
    target.kcIntroductionTv = Utils.findRequiredViewAsType(source, R.id.course_details_introduction_tv, "field 'kcIntroductionTv'", TextView.class);
    // The remaining six views are tap targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.course_details_introduce_title_line, "method 'onClick'");
    viewcourse_details_introduce_title_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_details_class_card_title_line, "method 'onClick'");
    viewcourse_details_class_card_title_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three share rows go to the same onClick as every other view.
    view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
    viewshare_qq_line = view;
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
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    viewshare_wechat_friend_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more-comments view is the last of the nine tap targets.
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
    CourseDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imageView = null;
    target.titleTv = null;
    target.titlesTv = null;
    target.contentTv = null;
    target.collectTv = null;
    target.interestedTv = null;
    target.typeTv = null;
    target.numTv = null;
    target.joinBtn = null;
    target.classCardLine = null;
    target.classCardTv = null;
    target.classCardView = null;
    target.listView = null;
    target.introduceLine = null;
    target.introduceTv = null;
    target.introduceView = null;
    target.teacherListView = null;
    target.addressIcon = null;
    target.addressNameTv = null;
    target.addressContentTv = null;
    target.addressPhoneTv = null;
    target.switchLine = null;
    target.refreshLayout = null;
    target.pftV = null;
    target.ratingBar = null;
    target.expandableListView = null;
    target.commentBtn = null;
    target.courseStartTimeTv = null;
    target.courseEndTimeTv = null;
    target.classNumTv = null;
    target.courseStuTv = null;
    target.kcIntroductionTv = null;
    // Removing each listener stops the view from holding the anonymous listener, which holds the
    // activity.
    viewcourse_details_collect_stu_tv.setOnClickListener(null);
    viewcourse_details_collect_stu_tv = null;
    viewcourse_details_join_zb_btn.setOnClickListener(null);
    viewcourse_details_join_zb_btn = null;
    viewwant_comment_btn.setOnClickListener(null);
    viewwant_comment_btn = null;
    viewcourse_details_introduce_title_line.setOnClickListener(null);
    viewcourse_details_introduce_title_line = null;
    viewcourse_details_class_card_title_line.setOnClickListener(null);
    viewcourse_details_class_card_title_line = null;
    viewshare_qq_line.setOnClickListener(null);
    viewshare_qq_line = null;
    viewshare_wechat_line.setOnClickListener(null);
    viewshare_wechat_line = null;
    viewshare_wechat_friend_line.setOnClickListener(null);
    viewshare_wechat_friend_line = null;
    viewvideo_details_comment_more_tv.setOnClickListener(null);
    viewvideo_details_comment_more_tv = null;

    // The base binding is released last.
    super.unbind();
  }
}
