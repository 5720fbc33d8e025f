/*
 * Shows a login-screen license prompt as a full-screen, non-focusable popup whose two text links
 * open the service agreement and the privacy policy in BaseWebviewActivity instead of an embedded
 * WebView. Accepting stores true under KEY_IS_ACCEPT_LICENSE in the private
 * LICENSE_PREFERENCE_NAME preferences and dismisses the popup, while declining finishes the
 * LoginActivity. All wiring happens in the constructor. The two link listeners share the intent
 * field, and each tap replaces it.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.BaseWebviewActivity;
import com.syrovio.garden.android.view.activity.LoginActivity;

public class AcceptLicensePop1 extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private View view;
    private LoginActivity mContext;

    TextView confuseBtn, acceptBtn, fwTv, ysTv;

    boolean isAccept = true;

    private Intent intent;

    public AcceptLicensePop1(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.accept_license_pop1, null);
        // Requires a LoginActivity, and any other context throws ClassCastException here.
        mContext = (LoginActivity) context;
        fwTv = view.findViewById(R.id.fw_deal_tv);
        ysTv = view.findViewById(R.id.ys_deal_tv);

        acceptBtn = view.findViewById(R.id.accept_tv);
        confuseBtn = view.findViewById(R.id.confuse_tv);
        confuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored on decline, so the preference keeps its previous value.
                mContext.finish();
            }
        });
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same preference file and key as AcceptLicensePop, so accepting in
                // either popup sets the same flag.
                mContext.getSharedPreferences("LICENSE_PREFERENCE_NAME",Context.MODE_PRIVATE)
                        .edit().putBoolean("KEY_IS_ACCEPT_LICENSE",true).apply();
                dismiss();
            }
        });

        fwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Intent is built on each tap, so extras from the other link never carry
                // over.
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                // The target activity gets the page title under INTENT_NAME_KEY and the page
                // address under WEBVIEW_URL_KEY.
                intent.putExtra("INTENT_NAME_KEY", context.getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.sample-host.example/agreement/agreement.html");
                // The popup is not dismissed before launching, so it is still set up when the user
                // comes back from the page.
                context.startActivity(intent);
            }
        });

        ysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                // This is the same launch as the service link and differs only in the title string
                // and the page.
                intent.putExtra("INTENT_NAME_KEY", context.getString(R.string.secret_text));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.sample-host.example/agreement/policies.html");
                context.startActivity(intent);
            }
        });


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
        // Not focusable, so key events such as back reach the LoginActivity and not the popup.
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reacts only to the accept checkbox id, and other buttons leave isAccept unchanged.
        switch (buttonView.getId()) {
            case R.id.accept_checkbox:
                if (isChecked) isAccept = true;
                else isAccept = false;
                break;
        }
    }
}
