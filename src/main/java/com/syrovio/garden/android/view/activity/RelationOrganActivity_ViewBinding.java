/*
 * Connects the organisation linking screen's views to RelationOrganActivity: six fields are filled
 * from the layout, then six views, four selector rows and the next and skip buttons, get debounced
 * listeners into the activity's onClick. The base recycler binding is built first and torn down
 * last, and unbind may be called only once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

/**
 * ButterKnife binder of RelationOrganActivity, in the shape butterknife-compiler generates: binds its
 * BindView fields and routes its OnClick views to onClick.
 */
public class RelationOrganActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  /**
   * Cleared by unbind, so a null here means the binding is already gone.
   */
  private RelationOrganActivity target;

  /**
   * Kept only so unbind can remove the listeners; apart from nextBtn, the activity has no field
   * for these views.
   */
  private View viewOrganTypeLine;
  private View viewOrganStuLine;
  private View viewOrganProvinceLine;
  private View viewOrganCityLine;
  private View viewRelationOrganNextBtn;
  private View viewRelationOrganSkipBtn;

  public RelationOrganActivity_ViewBinding(RelationOrganActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RelationOrganActivity_ViewBinding(final RelationOrganActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class throws here, naming the field in the message.
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.organ_stu_tv, "field 'stuTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.organ_type_tv, "field 'typeTv'", TextView.class);
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.organ_province_tv, "field 'provinceTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.organ_city_tv, "field 'cityTv'", TextView.class);
    // The next button is found twice, typed here for its field and again below for its listener;
    // both lookups use the same id.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.relation_organ_next_btn, "field 'nextBtn'", Button.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.organ_edit, "field 'mEditText'", EditText.class);
    View view;
    // All six listeners call the same onClick, so the activity must branch on the clicked view's
    // id; a repeat tap before the listener re-enables itself is dropped.
    view = Utils.findRequiredView(source, R.id.organ_type_line, "method 'onClick'");
    viewOrganTypeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_stu_line, "method 'onClick'");
    viewOrganStuLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_province_line, "method 'onClick'");
    viewOrganProvinceLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organ_city_line, "method 'onClick'");
    viewOrganCityLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_organ_next_btn, "method 'onClick'");
    viewRelationOrganNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The skip button has a listener but no field, unlike next.
    view = Utils.findRequiredView(source, R.id.relation_organ_skip_btn, "method 'onClick'");
    viewRelationOrganSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelationOrganActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuTv = null;
    target.typeTv = null;
    target.provinceTv = null;
    target.cityTv = null;
    target.nextBtn = null;
    target.mEditText = null;

    // Listeners go before the references, so no view keeps pointing back into the activity.
    viewOrganTypeLine.setOnClickListener(null);
    viewOrganTypeLine = null;
    viewOrganStuLine.setOnClickListener(null);
    viewOrganStuLine = null;
    viewOrganProvinceLine.setOnClickListener(null);
    viewOrganProvinceLine = null;
    viewOrganCityLine.setOnClickListener(null);
    viewOrganCityLine = null;
    viewRelationOrganNextBtn.setOnClickListener(null);
    viewRelationOrganNextBtn = null;
    viewRelationOrganSkipBtn.setOnClickListener(null);
    viewRelationOrganSkipBtn = null;

    // The base recycler binding is cleared after this class's own bindings.
    super.unbind();
  }
}
