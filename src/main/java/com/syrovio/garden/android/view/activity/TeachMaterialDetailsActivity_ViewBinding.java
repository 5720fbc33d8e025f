/*
 * Looks up each view the material details screen needs by id, casts it and stores it in a
 * TeachMaterialDetailsActivity field. It attaches click listeners that all send the clicked view
 * to the activity's single onClick. Clickable views are also kept in this binding's own fields,
 * because unbind must remove exactly those listeners. Construction binds everything at once and
 * fails if a required view is missing. Unbind nulls every field, detaches the listeners and then
 * lets BaseActivity_ViewBinding release its own part.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * ButterKnife binding of TeachMaterialDetailsActivity: the material's card, intro and catalogue
 * tabs, collect, download, online view and share rows.
 */
public class TeachMaterialDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeachMaterialDetailsActivity target;
  /**
   * Views that carry a click listener, kept only so unbind can detach it; view-only bindings need
   * no such field.
   */
  private View view_jc_details_introduce_title_line;
  private View view_jc_details_catalogue_title_line;
  private View view_jc_details_down_btn;
  private View view_jc_details_collect_stu_tv;
  private View view_jc_details_online_look_btn;
  private View view_jc_details_introduce_content_more_btn;
  private View view_share_wechat_friend_line;
  private View view_share_wechat_line;
  private View view_share_qq_line;

  public TeachMaterialDetailsActivity_ViewBinding(TeachMaterialDetailsActivity target) {
    // Binds against the window decor view, so the whole content tree of the activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TeachMaterialDetailsActivity_ViewBinding(final TeachMaterialDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.jc_details_title_tv, "field 'titleTv'", TextView.class);
    target.titleTvs = Utils.findRequiredViewAsType(source, R.id.jc_details_titles_tv, "field 'titleTvs'", TextView.class);
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.jc_details_format_tv, "field 'formatTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.jc_details_author_tv, "field 'authorTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.jc_details_label_tv, "field 'labelTv'", TextView.class);
    // The collect text is both a field and a click target, so it is found once, cast for the field
    // and given a listener; a view of another type fails the cast with an error naming the field.
    view = Utils.findRequiredView(source, R.id.jc_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.jc_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    view_jc_details_collect_stu_tv = view;
    // DebouncingOnClickListener lets a click through only if no other debounced click is still
    // pending, which keeps a double tap from running onClick twice; onClick must tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.jc_details_imageview, "field 'imageView'", ImageView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_tv, "field 'introduceTv'", TextView.class);
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_view, "field 'introduceView'", View.class);
    target.introduceLine = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_line, "field 'introduceLine'", AutoLinearLayout.class);
    target.catalogueTv = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_tv, "field 'catalogueTv'", TextView.class);
    target.catalogueView = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_view, "field 'catalogueView'", View.class);
    target.catalogueLine = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_line, "field 'catalogueLine'", AutoLinearLayout.class);
    target.musicTypeTv = Utils.findRequiredViewAsType(source, R.id.jc_details_music_type_tv, "field 'musicTypeTv'", TextView.class);
    target.gxqNumTv = Utils.findRequiredViewAsType(source, R.id.jc_details_study_tv, "field 'gxqNumTv'", TextView.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.jc_details_belong_tv, "field 'belongTv'", TextView.class);
    target.belongTimeTv = Utils.findRequiredViewAsType(source, R.id.jc_details_belong_time_tv, "field 'belongTimeTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_listView, "field 'listView'", NoScrollListView.class);
    target.introduceContentTv = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_content_tv, "field 'introduceContentTv'", TextView.class);
    // The more button is, like the collect text, both a field and a click target.
    view = Utils.findRequiredView(source, R.id.jc_details_introduce_content_more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.jc_details_introduce_content_more_btn, "field 'moreBtn'", Button.class);
    view_jc_details_introduce_content_more_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.jc_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The intro and catalogue tab rows only route clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.jc_details_introduce_title_line, "method 'onClick'");
    view_jc_details_introduce_title_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_catalogue_title_line, "method 'onClick'");
    view_jc_details_catalogue_title_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The download and online view buttons follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.jc_details_down_btn, "method 'onClick'");
    view_jc_details_down_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_online_look_btn, "method 'onClick'");
    view_jc_details_online_look_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three share rows are wired the same way; which row was tapped reaches onClick only as
    // the view passed in.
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
    TeachMaterialDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.titleTv = null;
    target.titleTvs = null;
    target.formatTv = null;
    target.authorTv = null;
    target.labelTv = null;
    target.collectTv = null;
    target.imageView = null;
    target.introduceTv = null;
    target.introduceView = null;
    target.introduceLine = null;
    target.catalogueTv = null;
    target.catalogueView = null;
    target.catalogueLine = null;
    target.musicTypeTv = null;
    target.gxqNumTv = null;
    target.belongTv = null;
    target.belongTimeTv = null;
    target.listView = null;
    target.introduceContentTv = null;
    target.moreBtn = null;
    target.refreshLayout = null;

    // Each stored listener view is detached and forgotten, so the views no longer hold the
    // listener and, through it, the activity.
    view_jc_details_introduce_title_line.setOnClickListener(null);
    view_jc_details_introduce_title_line = null;
    view_jc_details_catalogue_title_line.setOnClickListener(null);
    view_jc_details_catalogue_title_line = null;
    view_jc_details_down_btn.setOnClickListener(null);
    view_jc_details_down_btn = null;
    view_jc_details_collect_stu_tv.setOnClickListener(null);
    view_jc_details_collect_stu_tv = null;
    view_jc_details_online_look_btn.setOnClickListener(null);
    view_jc_details_online_look_btn = null;
    view_jc_details_introduce_content_more_btn.setOnClickListener(null);
    view_jc_details_introduce_content_more_btn = null;
    view_share_wechat_friend_line.setOnClickListener(null);
    view_share_wechat_friend_line = null;
    view_share_wechat_line.setOnClickListener(null);
    view_share_wechat_line = null;
    view_share_qq_line.setOnClickListener(null);
    view_share_qq_line = null;

    // Runs last so the base binding is cleared after this class's own bindings.
    super.unbind();
  }
}
