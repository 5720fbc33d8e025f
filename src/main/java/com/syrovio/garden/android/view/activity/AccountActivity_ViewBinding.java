/*
 * Binds AccountActivity's annotated fields and routes clicks on four views to its onClick. The
 * constructor looks up each view in source, stores it on target, and keeps the clickable views so
 * unbind can detach their listeners. unbind clears every field and listener and can run once; a
 * second call throws IllegalStateException.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountActivity target;

  private View bindWxBtnView;

  private View bindQqBtnView;

  private View bindWechatRelView;

  private View bindQqRelView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw instead of leaving a field null when the id is missing or the view
    // has another type.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'phoneTv'", TextView.class);
    target.wxNoBindStuTv = Utils.findRequiredViewAsType(source, R.id.wechat_no_bind_stu_tv, "field 'wxNoBindStuTv'", TextView.class);
    target.qqNoBindStuTv = Utils.findRequiredViewAsType(source, R.id.qq_no_bind_stu_tv, "field 'qqNoBindStuTv'", TextView.class);
    target.wechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qqTv'", TextView.class);
    target.noBindWxLine = Utils.findRequiredViewAsType(source, R.id.wechat_no_bind_line, "field 'noBindWxLine'", AutoLinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener, and the view is kept for removing
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.wechat_bind_btn, "field 'bindWxBtn' and method 'onClick'");
    target.bindWxBtn = Utils.castView(view, R.id.wechat_bind_btn, "field 'bindWxBtn'", Button.class);
    bindWxBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has already passed on,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noBindQqLine = Utils.findRequiredViewAsType(source, R.id.qq_no_bind_line, "field 'noBindQqLine'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qq_bind_btn, "field 'bindQqBtn' and method 'onClick'");
    target.bindQqBtn = Utils.castView(view, R.id.qq_bind_btn, "field 'bindQqBtn'", Button.class);
    bindQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two rows have no field in the activity, only the click handler; their views are kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.bind_wechat_rel, "method 'onClick'");
    bindWechatRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq_rel, "method 'onClick'");
    bindQqRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.wxNoBindStuTv = null;
    target.qqNoBindStuTv = null;
    target.wechatTv = null;
    target.qqTv = null;
    target.noBindWxLine = null;
    target.bindWxBtn = null;
    target.noBindQqLine = null;
    target.bindQqBtn = null;

    // Removing the listeners drops the anonymous classes that hold target.
    bindWxBtnView.setOnClickListener(null);
    bindWxBtnView = null;
    bindQqBtnView.setOnClickListener(null);
    bindQqBtnView = null;
    bindWechatRelView.setOnClickListener(null);
    bindWechatRelView = null;
    bindQqRelView.setOnClickListener(null);
    bindQqRelView = null;

    // The superclass clears its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
