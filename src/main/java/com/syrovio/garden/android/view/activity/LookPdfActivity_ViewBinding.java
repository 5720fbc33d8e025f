/*
 * Binds the pdf_view view to LookPdfActivity.pdfView on top of the base activity's bindings, and
 * unbind clears it again.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class LookPdfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LookPdfActivity target;

  public LookPdfActivity_ViewBinding(LookPdfActivity target) {
    // With no root view given, it looks the view up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LookPdfActivity_ViewBinding(LookPdfActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with pdf_view is found or if it is not a PDFView, so a broken layout fails
    // right at binding.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    LookPdfActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the field so the activity no longer holds the view after unbinding.
    target.pdfView = null;

    super.unbind();
  }
}
