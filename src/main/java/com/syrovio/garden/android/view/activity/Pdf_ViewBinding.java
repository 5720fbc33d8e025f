/*
 * Binds the Pdf activity's PDF view and seek bar to its fields after the base binding, and unbind
 * clears both fields once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.progress.BubbleSeekBar;
import com.github.barteksc.pdfviewer.PDFView;

public class Pdf_ViewBinding extends BaseActivity_ViewBinding {

    private Pdf target;

    public Pdf_ViewBinding(Pdf target) {
        // Looks the views up in the whole window through its decor view, so the content view must
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    public Pdf_ViewBinding(Pdf target, View source) {
        super(target, source);

        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.demo_4_seek_bar_4, "field 'seekBar'", BubbleSeekBar.class);

    }

    @Override
    public void unbind() {
        Pdf target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.seekBar = null;

        super.unbind();

    }
}
