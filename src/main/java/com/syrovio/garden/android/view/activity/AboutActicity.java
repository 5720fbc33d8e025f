/*
 * Shows the About screen. Its back row closes the activity, and its privacy-policy row opens
 * BaseWebviewActivity on a fixed policy page, with the localized secret_text string as the title.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * <p>
 * 描述: 关于界面
 * <p>
 */
@SuppressWarnings("all")
public class AboutActicity extends BaseActivity {

    private String TAG = "AboutActicity";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    //隐私政策入口
    RelativeLayout secret_rl;
    RelativeLayout mWomanLl;

    /**
     * secret_rl has to be assigned here, because initEvent dereferences it to attach the click
     * listener.
     */
    @Override
    protected void initView() {
        //隐私政策入口
        secret_rl = findViewById(R.id.secret_rl);
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil drops a tap that comes too soon after the previous one, so a
                // double tap cannot finish twice or open the web page twice.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                finish();
            }
        });

        secret_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // The title goes under INTENT_NAME_KEY and the page address under WEBVIEW_URL_KEY,
                // which are the extras handed to BaseWebviewActivity.
                Intent intent = new Intent();
                intent.setClass(getContext(), BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.secret_text));
                intent.putExtra("WEBVIEW_URL_KEY", "https://dev.policy-host.example/agreement/policies.html");
                startActivity(intent);
            }
        });
    }

}
