/*
 * Fills the TeacherDetailsActivity view fields from the given source tree and hooks eight
 * clickable views to the activity's one onClick, storing those views so unbind can detach them.
 * The constructor must run before the activity touches any bound field, and unbind may run only
 * once, after which the fields are null again. Each lookup fails at bind time with a message
 * naming the field or method if the view is missing or has another type.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.syrovio.garden.android.view.widget.CommentExpandableListView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * ButterKnife binder of TeacherDetailsActivity, in the shape butterknife-compiler generates: binds its
 * BindView fields and routes its OnClick views to onClick.
 */
public class TeacherDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherDetailsActivity target;

  /**
   * One field per click target, used only by unbind to remove the listener; the view fields on the
   * activity are separate.
   */
  private View viewPlayTeacherStartIcon;
  private View viewWantCommentTeacherBtn;
  private View viewTeacherDetailsCommentMoreTv;
  private View viewTeacherDetailsMakeAppointmentBtn;
  private View viewTeacherDetailsYkTimeMoreBtn;
  private View viewShareQqLine;
  private View viewShareWechatLine;
  private View viewShareWechatFriendLine;

  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
    // The decor view contains the activity's whole layout, so every id below is looked up there.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every required lookup throws if the id is absent or the view has a different class, so a
    // layout change breaks binding at once rather than later.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.teacher_details_icon, "field 'circleImageView'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_name_tv, "field 'nameTv'", TextView.class);
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.teacher_details_gender_icon, "field 'genderIcon'", ImageView.class);
    target.teachAgeTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_age_tv, "field 'teachAgeTv'", TextView.class);
    target.oneLabelTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_label_one_tv, "field 'oneLabelTv'", TextView.class);
    target.twoLabelTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_label_two_tv, "field 'twoLabelTv'", TextView.class);
    target.threeLabelTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_label_three_tv, "field 'threeLabelTv'", TextView.class);
    target.pfTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_pf_tv, "field 'pfTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.teacher_details_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_kc_price_tv, "field 'priceTv'", TextView.class);
    target.kyTimeTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_ky_time_tv, "field 'kyTimeTv'", TextView.class);
    target.byxxTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_byxx_tv, "field 'byxxTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_education_tv, "field 'educationTv'", TextView.class);
    target.sxzyTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_sxzy_tv, "field 'sxzyTv'", TextView.class);
    target.zgxlTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_zgxl_tv, "field 'zgxlTv'", TextView.class);
    target.sfzdTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_sfzd_tv, "field 'sfzdTv'", TextView.class);
    target.grzsTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_grzs_tv, "field 'grzsTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.teacher_details_image, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_details_zzry_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The more button is bound here as a field and found again below as a click target; both
    // lookups return the same view.
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.teacher_details_yk_time_more_btn, "field 'moreBtn'", Button.class);
    target.ratingBars = Utils.findRequiredViewAsType(source, R.id.teacher_details_rating_bars, "field 'ratingBars'", RatingBar.class);
    target.zhpfTv = Utils.findRequiredViewAsType(source, R.id.teacher_details_zhpf_tv, "field 'zhpfTv'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.teacher_details_comment_listview, "field 'expandableListView'", CommentExpandableListView.class);
    target.labelLine = Utils.findRequiredViewAsType(source, R.id.teacher_details_label_line, "field 'labelLine'", AutoLinearLayout.class);
    // The play icon is likewise both a field and a click target.
    target.startIcon = Utils.findRequiredViewAsType(source, R.id.play_teacher_start_icon, "field 'startIcon'", ImageView.class);
    // The cloud video view is only bound here; nothing in this binding attaches a listener to it.
    target.txCloudVideoView = Utils.findRequiredViewAsType(source, R.id.teacher_details_teacherview, "field 'txCloudVideoView'", TXCloudVideoView.class);
    // Holds each click target in turn just long enough to store it and set its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.play_teacher_start_icon, "method 'onClick'");
    viewPlayTeacherStartIcon = view;
    // All listeners call the same onClick with the clicked view, which must switch on the view id;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment, more-comments, appointment and more-time views are wired the same way.
    view = Utils.findRequiredView(source, R.id.want_comment_teacher_btn, "method 'onClick'");
    viewWantCommentTeacherBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_details_comment_more_tv, "method 'onClick'");
    viewTeacherDetailsCommentMoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_details_make_appointment_btn, "method 'onClick'");
    viewTeacherDetailsMakeAppointmentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_details_yk_time_more_btn, "method 'onClick'");
    viewTeacherDetailsYkTimeMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three share rows also go to the one onClick.
    view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
    viewShareQqLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
    viewShareWechatLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    viewShareWechatFriendLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailsActivity target = this.target;
    // A second unbind throws, since the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at its views.
    target.circleImageView = null;
    target.nameTv = null;
    target.genderIcon = null;
    target.teachAgeTv = null;
    target.oneLabelTv = null;
    target.twoLabelTv = null;
    target.threeLabelTv = null;
    target.pfTv = null;
    target.ratingBar = null;
    target.priceTv = null;
    target.kyTimeTv = null;
    target.byxxTv = null;
    target.educationTv = null;
    target.sxzyTv = null;
    target.zgxlTv = null;
    target.sfzdTv = null;
    target.grzsTv = null;
    target.imageView = null;
    target.recyclerView = null;
    target.moreBtn = null;
    target.ratingBars = null;
    target.zhpfTv = null;
    target.expandableListView = null;
    target.labelLine = null;
    target.startIcon = null;
    target.txCloudVideoView = null;

    // Removing each listener breaks the link from the views back to this binding and the activity.
    viewPlayTeacherStartIcon.setOnClickListener(null);
    viewPlayTeacherStartIcon = null;
    viewWantCommentTeacherBtn.setOnClickListener(null);
    viewWantCommentTeacherBtn = null;
    viewTeacherDetailsCommentMoreTv.setOnClickListener(null);
    viewTeacherDetailsCommentMoreTv = null;
    viewTeacherDetailsMakeAppointmentBtn.setOnClickListener(null);
    viewTeacherDetailsMakeAppointmentBtn = null;
    viewTeacherDetailsYkTimeMoreBtn.setOnClickListener(null);
    viewTeacherDetailsYkTimeMoreBtn = null;
    viewShareQqLine.setOnClickListener(null);
    viewShareQqLine = null;
    viewShareWechatLine.setOnClickListener(null);
    viewShareWechatLine = null;
    viewShareWechatFriendLine.setOnClickListener(null);
    viewShareWechatFriendLine = null;

    // The base class is released last, after this class's bindings.
    super.unbind();
  }
}
