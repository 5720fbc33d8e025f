/*
 * Accepts an appointment: it checks that the user entered a description, sends it through
 * AppointmentPresenter with the appointment id from the launching intent, and closes the screen
 * when the presenter reports success.
 */
package com.syrovio.garden.android.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * 接受预约
 */
public class AcceptAppointmentActivity extends BaseActivity implements IAppointmentView {

    private AppointmentPresenter appointmentPresenter;
    @BindView(R.id.accept_content_edit)
    EditText editText;

    @Override
    protected void initView() {
        initTitleView(R.string.cancel_yk);
        appointmentPresenter = new AppointmentPresenter(this);
    }

    @OnClick(R.id.accept_content_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accept_content_btn:
                // An empty description stops here with a toast, so no request is sent.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show("描述信息不能为空!");
                    return;
                }
                showLoadingDialog();
                // The id comes from the intent extra "id"; the loading dialog shown above is
                // closed in both callbacks.
                appointmentPresenter.acceptAppointment(getIntent().getStringExtra("id"), 5, editText.getText().toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accept_appointment;
    }

    @Override
    public void obtainData() {

    }

    @Override
    public void acceptAppointmentSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("已成功提交!");
        finish();
    }

    @Override
    public void acceptAppointmentFail(int result, String desc) {
        dismissLoadingDialog();
        // The presenter's description is shown as given; the screen stays open so the user can
        // retry.
        ToastUtil.show(desc);
    }
}
