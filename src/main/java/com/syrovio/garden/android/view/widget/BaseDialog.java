/*
 * Gives the app one confirm-dialog style through a builder. The Builder only stores texts,
 * listeners and cancel flags. create() inflates dialog_base and hides the title or message when it
 * is blank. It then hands each button to bindButton and shows the divider only when both buttons
 * exist. Builder changes made after create() do not reach a dialog already made.
 */
package com.syrovio.garden.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrovio.garden.android.R;

/**
 * The app's confirm dialog: a title, an optional message and up to two buttons side by side,
 * the negative one on the left. Text is given as a String or a string resource; a button that is
 * never set is hidden, and an empty message hides the message line.
 * <pre>
 * new BaseDialog.Builder(context)
 *         .setTitle("温馨提示")
 *         .setMessage("是否删除该条浏览记录?")
 *         .setNegativeButton("确定", (dialog, which) -&gt; ...)
 *         .setPositiveButton("取消", (dialog, which) -&gt; dialog.dismiss())
 *         .create()
 *         .show();
 * </pre>
 * A button's listener gets the dialog and {@link DialogInterface#BUTTON_NEGATIVE} or
 * {@link DialogInterface#BUTTON_POSITIVE}; the dialog stays open unless the listener dismisses it.
 */
public class BaseDialog extends Dialog {

    /**
     * Private, so dialogs are only made by the Builder, always with BaseDialogStyle.
     */
    private BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Both default to true, so back and taps outside close the dialog unless the caller turns
         * them off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource overloads for title and message use getText, which keeps styled text. The
         * button overloads use getString, which returns plain text.
         */
        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            // Resolves the resource to a String and then takes the same path as the String
            // overload.
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            // The layout is inflated with no parent and attached to the dialog later by
            // setContentView.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);

            TextView titleTv = layout.findViewById(R.id.base_dialog_title);
            // A null or empty title hides the title line. Unlike the message, a title made only of
            // spaces is still shown.
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }
            TextView messageTv = layout.findViewById(R.id.base_dialog_message);
            // A message made only of whitespace is hidden too. For example, "  " trims to "",
            // which is empty, so the line is set to GONE.
            if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.toString().trim())) {
                messageTv.setVisibility(View.GONE);
            } else {
                messageTv.setText(message);
            }

            Button negativeBtn = layout.findViewById(R.id.base_dialog_negative);
            Button positiveBtn = layout.findViewById(R.id.base_dialog_positive);
            bindButton(dialog, negativeBtn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, positiveBtn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            // Only one button set means the other is hidden, so the divider goes as well. For
            // example, a positive button alone fills the row with no divider.
            boolean both = negativeText != null && positiveText != null;
            layout.findViewById(R.id.base_dialog_button_divider).setVisibility(both ? View.VISIBLE : View.GONE);

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            // The flags are applied at create time. Later calls to the Builder's setters do not
            // change this dialog.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        private static void bindButton(final BaseDialog dialog, Button button, CharSequence text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text hides the button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                // A given listener replaces the default dismiss, so it must call dismiss itself to
                // close the dialog.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    // A button with no listener simply closes the dialog.
                    dialog.dismiss();
                }
            });
        }
    }
}
