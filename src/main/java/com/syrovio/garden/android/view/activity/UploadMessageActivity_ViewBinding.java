/*
 * Looks up the upload screen's attachment list, radio group and text field in the given view tree,
 * stores them in the activity, and forwards debounced taps on the done button to the activity's
 * onClick; unbind undoes all of it once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * ButterKnife binding of UploadMessageActivity: the attachment grid, the (hidden) public/private
 * choice, the message text and the done button.
 */
public class UploadMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadMessageActivity target;
  private View view_upload_btn;

  public UploadMessageActivity_ViewBinding(UploadMessageActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UploadMessageActivity_ViewBinding(final UploadMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.upload_radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.upload_edit, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onClick'");
    view_upload_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.radioGroup = null;
    target.editText = null;

    // The button is kept in view_upload_btn only so that its listener can be removed here; a
    // second unbind throws at the null check above before it reaches this line.
    view_upload_btn.setOnClickListener(null);
    view_upload_btn = null;

    super.unbind();
  }
}
