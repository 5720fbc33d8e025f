/*
 * Shows the student's booked lessons by placing an AppointmentPaymentFragment in the container;
 * the fragment fills the list itself.
 */
package com.syrovio.garden.android.view.activity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.fragment.base.AppointmentPaymentFragment;

/**
 * 我的预约 (from the mine page): the student's booked lessons, the same list as the "已预约" tab of
 * AppointmentHomeActivity; a row opens PaymentAppointmentDetailsActivity.
 */
public class MyAppointmentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.my_appointment);
        // After the activity is recreated the fragment manager restores the fragment, so a second
        // one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.my_appointment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_appointment_container, new AppointmentPaymentFragment())
                    .commit();
        }
    }

    /**
     * The fragment loads its own data, so there is nothing to fetch here.
     */
    @Override
    protected void obtainData() {
    }
}
