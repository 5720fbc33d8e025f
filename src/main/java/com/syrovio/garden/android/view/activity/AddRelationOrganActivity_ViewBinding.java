/*
 * Binds AddRelationOrganActivity's skip button, next button and organ text field, and sends taps
 * on the next button to the activity's onClick. unbind undoes both.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

/**
 * ButterKnife binder of AddRelationOrganActivity, in the shape butterknife-compiler generates: binds its
 * BindView fields and routes its OnClick views to onClick.
 */
public class AddRelationOrganActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private AddRelationOrganActivity target;

  private View viewRelationOrganNextBtn;

  public AddRelationOrganActivity_ViewBinding(AddRelationOrganActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddRelationOrganActivity_ViewBinding(final AddRelationOrganActivity target, View source) {
    super(target, source);

    this.target = target;

    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.relation_organ_skip_btn, "field 'skipBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.relation_organ_next_btn, "field 'nextBtn'", Button.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.organ_edit, "field 'mEditText'", EditText.class);
    View view;
    // The next button is fetched a second time for its listener and kept so unbind can remove it;
    // the skip button gets no click listener here.
    view = Utils.findRequiredView(source, R.id.relation_organ_next_btn, "method 'onClick'");
    viewRelationOrganNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRelationOrganActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipBtn = null;
    target.nextBtn = null;
    target.mEditText = null;

    viewRelationOrganNextBtn.setOnClickListener(null);
    viewRelationOrganNextBtn = null;

    // The base binding's views are released last, after this class's own.
    super.unbind();
  }
}
