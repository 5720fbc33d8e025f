/*
 * Builds its whole content in the constructor from the loading layout, the loading dialog style
 * and the default loading text; callers only show and dismiss it.
 */
package com.syrovio.garden.android.view.widget.loadlayout;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;

/**
 * Modal "加载中..." spinner over a screen while a request runs. Back cancels it; a touch outside
 * does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView text = view.findViewById(R.id.loading_dialog_text);
        // The text is fixed; this class offers no way to set another message.
        text.setText(R.string.loading_dialog_default);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
