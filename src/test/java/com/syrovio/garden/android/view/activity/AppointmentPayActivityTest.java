package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentPayActivityTest {

    @Before
    public void setUp() {
        server();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_USER_UID", "1001");
    }

    private PaymentAppointmentDetailsActivity details(String appointmentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentAppointmentDetailsActivity.class)
                .putExtra("appointmentId", appointmentId);
        PaymentAppointmentDetailsActivity details = Robolectric.buildActivity(PaymentAppointmentDetailsActivity.class, intent).setup().get();
        TextView payButton = details.findViewById(R.id.confirm_appointment_pay_money_btn);
        await(() -> payButton.getText().length() > 0);
        return details;
    }

    @Test
    public void wechatUnpaidThenPaidOnRepayAcceptsTheBookingAndMakesItsCourse() {
        PaymentAppointmentDetailsActivity details = details("3001");
        tap(details.findViewById(R.id.confirm_appointment_pay_money_btn));
        Intent payIntent = shadowOf(details).peekNextStartedActivity();
        AppointmentPayActivity pay = next(details, AppointmentPayActivity.class);
        tap(pay.findViewById(R.id.pay_btn));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        await(() -> pay.findViewById(R.id.resume_pay_line).getVisibility() == View.VISIBLE);
        assertEquals(pay.getString(R.string.pay_failed), toast());
        assertEquals(View.GONE, pay.findViewById(R.id.choose_pay_line).getVisibility());

        WXAPIFactory.answerNextPayForTest(req -> StubServer.payOrder(req.prepayId) ? 0 : -1);
        tap(pay.findViewById(R.id.resume_pay_btn));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        await(pay::isFinishing);
        assertEquals(10090, shadowOf(pay).getResultCode());

        shadowOf(details).receiveResult(payIntent, 10090, null);
        await(details::isFinishing);
        assertEquals("自动建课成功!", toast());
        PaymentAppointmentDetailsActivity again = details("3001");
        assertEquals("开始上课", ((TextView) again.findViewById(R.id.confirm_appointment_pay_money_btn)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.confirm_appointment_pay_money_btn)).getText().length() > 0);
    }
}
