/*
 * Shows a full-screen, non-focusable popup that loads the policy page into a WebView and blocks
 * the screen until the user chooses. Accepting writes true under KEY_IS_ACCEPT_LICENSE in the
 * private LICENSE_PREFERENCE_NAME preferences and dismisses the popup, while declining finishes
 * the host Activity. The constructor does all the wiring, so the caller only has to show the
 * popup. isAccept follows the accept checkbox only if this object is registered as that checkbox's
 * listener.
 */
package com.syrovio.garden.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrovio.garden.android.R;

/**
 * Full-screen license prompt; the host must be an Activity, which declining finishes.
 */
public class AcceptLicensePop extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private View view;
    private Activity mContext;

    TextView confuseBtn, acceptBtn;
    WebView mWebview;
    boolean isAccept = true;

    public AcceptLicensePop(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.accept_license_pop, null);
        // The cast throws ClassCastException unless the context is an Activity, since declining
        // needs finish().
        mContext = (Activity) context;
        mWebview = view.findViewById(R.id.license_webview);
        acceptBtn = view.findViewById(R.id.accept_tv);
        confuseBtn = view.findViewById(R.id.confuse_tv);
        confuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written on decline, so the stored flag keeps whatever value it had
                // before.
                mContext.finish();
            }
        });
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes asynchronously, and the flag is only ever set to true here, so
                // nothing in this class revokes acceptance.
                mContext.getSharedPreferences("LICENSE_PREFERENCE_NAME",Context.MODE_PRIVATE)
                        .edit().putBoolean("KEY_IS_ACCEPT_LICENSE",true).apply();
                dismiss();
            }
        });
        mWebview.loadUrl("https://uat.sample-host.example/agreement/policies.html");

        this.setOutsideTouchable(false);

        /**
         * consume all touches on the popup
         */
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.pop_layout).getTop();
                float y = event.getY();
                int action = event.getAction();
                return true;
            }
        });

        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as back go to the activity rather than to the popup.
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the accept checkbox id is handled, and changes from any other button are ignored.
        switch (buttonView.getId()) {
            case R.id.accept_checkbox:
                if (isChecked) isAccept = true;
                else isAccept = false;
                break;
        }
    }
}
