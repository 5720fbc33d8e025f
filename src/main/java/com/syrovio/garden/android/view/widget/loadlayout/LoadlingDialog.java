/*
 * Keeps at most one dialog in a static field. showDialogForLoading always dismisses and drops the
 * previous dialog first, then builds a new Dialog from the loading layout, while
 * hideDialogForLoading dismisses it and clears the field. Because the field is static, the dialog
 * and the context it was built with stay referenced until hide runs.
 */
package com.syrovio.garden.android.view.widget.loadlayout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;

/**
 * One app-wide loading spinner with a message, shown and hidden through static calls. Showing it
 * again replaces the one shown before; hiding when none is shown does nothing.
 */
public class LoadlingDialog {

    /**
     * Null when no spinner has been shown or after a hide; it is the only state the two methods
     * share.
     */
    private static Dialog mLoadingDialog;

    private LoadlingDialog() {
    }

    /**
     * Shows the spinner over context (an activity) with msg, or the default text when msg is
     * empty. Nothing is shown over a finishing activity.
     */
    public static void showDialogForLoading(Context context, String msg) {
        // Hiding comes first, so even a call for a finishing activity still clears the earlier
        // spinner.
        hideDialogForLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView text = view.findViewById(R.id.loading_dialog_text);
        if (TextUtils.isEmpty(msg)) {
            text.setText(R.string.loading_dialog_default);
        } else {
            text.setText(msg);
        }
        Dialog dialog = new Dialog(context, R.style.LoadingDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mLoadingDialog = dialog;
    }

    public static void hideDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                try {
                    // Catching the exception lets hide go on to clear the field, so later calls
                    // start fresh.
                    mLoadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window's activity is already gone.
                }
            }
            // Cleared even when the dialog was no longer showing, for example after the user
            // cancelled it with Back.
            mLoadingDialog = null;
        }
    }
}
