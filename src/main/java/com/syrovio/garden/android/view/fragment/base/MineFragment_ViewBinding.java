/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, assigns
 * the typed views to the fragment's fields, and attaches a click listener to eighteen rows that
 * forwards to MineFragment.onViewClicked. The rows are also kept in fields here so unbind can
 * detach them. unbind reverses both steps by nulling the fragment's fields and the stored rows,
 * and it can succeed only once per binding.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, which treats null here as a sign
   * that unbind has already run.
   */
  private MineFragment target;

  /**
   * Each View field below is a clickable row from the layout. It is kept only so unbind can remove
   * its listener and drop the reference.
   */
  private View systemSetRel;

  private View personalInfoRel;

  private View courseAllLine;

  private View courseNotStartedLine;

  private View courseHavingHardLine;

  private View courseHasEndedLine;

  private View courseToBeCommentedLine;

  private View messageRel;

  private View collectRel;

  private View portraitRel;

  private View lookHistoryRel;

  private View mechanismRel;

  private View practiceToolRel;

  private View customerServiceRel;

  private View inviteFriendsRel;

  private View courseNumRel;

  private View vipCardView;

  private View appointmentRel;

  /**
   * source must be the root of the fragment's inflated layout. Every id looked up must exist in
   * it, because the required-view lookups throw instead of returning null; the string argument
   * names the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row before it is stored in its own field.
    View view;
    // findRequiredViewAsType also casts to the given class and fails if the view at that id is of
    // another type; for example, mine_refreshLayout must be a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mineHeadIcon = Utils.findRequiredViewAsType(source, R.id.mine_head_icon, "field 'mineHeadIcon'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.mine_username_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'phoneTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.mine_label_tv, "field 'signTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.mine_service_tv, "field 'serviceTv'", TextView.class);
    target.readMessageTv = Utils.findRequiredViewAsType(source, R.id.mine_no_read_message_tv, "field 'readMessageTv'", TextView.class);
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.mine_near_look_num_tv, "field 'lookNumTv'", TextView.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.mine_belong_jg_tv, "field 'belongTv'", TextView.class);
    target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.mine_course_num_tv, "field 'courseNumTv'", TextView.class);
    target.allNumTv = Utils.findRequiredViewAsType(source, R.id.mine_all_course_num_tv, "field 'allNumTv'", TextView.class);
    target.noStartNumTv = Utils.findRequiredViewAsType(source, R.id.mine_no_start_course_num_tv, "field 'noStartNumTv'", TextView.class);
    target.beginNumTv = Utils.findRequiredViewAsType(source, R.id.mine_begin_course_num_tv, "field 'beginNumTv'", TextView.class);
    target.endNumTv = Utils.findRequiredViewAsType(source, R.id.mine_end_course_num_tv, "field 'endNumTv'", TextView.class);
    target.waitCommentNumTv = Utils.findRequiredViewAsType(source, R.id.mine_wait_comment_course_num_tv, "field 'waitCommentNumTv'", TextView.class);
    // Clickable rows are only needed as View, so findRequiredView is used without a cast.
    // Listeners are attached only after every text field above is assigned.
    view = Utils.findRequiredView(source, R.id.mine_system_set_rel, "method 'onViewClicked'");
    systemSetRel = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself; the fragment's switch uses its id to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_personal_info_rel, "method 'onViewClicked'");
    personalInfoRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_all_line, "method 'onViewClicked'");
    courseAllLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_not_started_line, "method 'onViewClicked'");
    courseNotStartedLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_having_hard_line, "method 'onViewClicked'");
    courseHavingHardLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_has_ended_line, "method 'onViewClicked'");
    courseHasEndedLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every other row, this one shares the single onViewClicked handler, so routing
    // differences live only in that switch.
    view = Utils.findRequiredView(source, R.id.mine_course_to_be_commented_line, "method 'onViewClicked'");
    courseToBeCommentedLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message_rel, "method 'onViewClicked'");
    messageRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_rel, "method 'onViewClicked'");
    collectRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_portrait_rel, "method 'onViewClicked'");
    portraitRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_look_history_rel, "method 'onViewClicked'");
    lookHistoryRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mechanism_rel, "method 'onViewClicked'");
    mechanismRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_practice_tool_rel, "method 'onViewClicked'");
    practiceToolRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog this row opens reads serviceTv, which was assigned above before any listener
    // could fire.
    view = Utils.findRequiredView(source, R.id.mine_customer_service_rel, "method 'onViewClicked'");
    customerServiceRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite_friends_rel, "method 'onViewClicked'");
    inviteFriendsRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the other rows; whether a tap here does anything depends on the fragment's switch
    // having a matching case.
    view = Utils.findRequiredView(source, R.id.mine_course_num_rel, "method 'onViewClicked'");
    courseNumRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The VIP card is bound as a plain View, the same as the rows, because only its id and click
    // matter.
    view = Utils.findRequiredView(source, R.id.mine_vip_cardView, "method 'onViewClicked'");
    vipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_appointment_rel, "method 'onViewClicked'");
    appointmentRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before anything else, so a second call fails
    // at once with IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment no longer refers to the old layout's views, and any fragment
    // code that touches these fields gets null.
    target.refreshLayout = null;
    target.mineHeadIcon = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.signTv = null;
    target.serviceTv = null;
    target.readMessageTv = null;
    target.lookNumTv = null;
    target.belongTv = null;
    target.courseNumTv = null;
    target.allNumTv = null;
    target.noStartNumTv = null;
    target.beginNumTv = null;
    target.endNumTv = null;
    target.waitCommentNumTv = null;

    // Each row's listener is removed before its reference is dropped, so the old views stop
    // holding a listener that points back at the fragment.
    systemSetRel.setOnClickListener(null);
    systemSetRel = null;
    personalInfoRel.setOnClickListener(null);
    personalInfoRel = null;
    courseAllLine.setOnClickListener(null);
    courseAllLine = null;
    courseNotStartedLine.setOnClickListener(null);
    courseNotStartedLine = null;
    courseHavingHardLine.setOnClickListener(null);
    courseHavingHardLine = null;
    courseHasEndedLine.setOnClickListener(null);
    courseHasEndedLine = null;
    courseToBeCommentedLine.setOnClickListener(null);
    courseToBeCommentedLine = null;
    messageRel.setOnClickListener(null);
    messageRel = null;
    collectRel.setOnClickListener(null);
    collectRel = null;
    portraitRel.setOnClickListener(null);
    portraitRel = null;
    lookHistoryRel.setOnClickListener(null);
    lookHistoryRel = null;
    mechanismRel.setOnClickListener(null);
    mechanismRel = null;
    practiceToolRel.setOnClickListener(null);
    practiceToolRel = null;
    customerServiceRel.setOnClickListener(null);
    customerServiceRel = null;
    inviteFriendsRel.setOnClickListener(null);
    inviteFriendsRel = null;
    courseNumRel.setOnClickListener(null);
    courseNumRel = null;
    vipCardView.setOnClickListener(null);
    vipCardView = null;
    appointmentRel.setOnClickListener(null);
    appointmentRel = null;
  }
}
