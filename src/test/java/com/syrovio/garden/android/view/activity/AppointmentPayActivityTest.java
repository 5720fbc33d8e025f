/*
 * Tests paying for the accepted booking 3001 from its detail screen. A failed payment puts the pay
 * screen into a repay mode with a countdown. The tests then let the countdown run out, cancel the
 * order, or pay again over WeChat. details() and payScreen() open the screens in order, and
 * payAndFail() covers both the path that starts WXPayEntryActivity and the one that shows the
 * repay line directly. WXAPIFactory.answerNextPayForTest sets what the next WeChat payment
 * answers, and StubServer.payOrder tells whether an order can still be paid.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.app.Activity.RESULT_CANCELED;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentPayActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    /**
     * Opens a booking's detail and returns only once the pay button has text, which marks the
     * detail as loaded; that label then shows the booking's state.
     */
    private PaymentAppointmentDetailsActivity details(String appointmentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentAppointmentDetailsActivity.class)
                .putExtra("appointmentId", appointmentId);
        PaymentAppointmentDetailsActivity details = Robolectric.buildActivity(PaymentAppointmentDetailsActivity.class, intent).setup().get();
        TextView payButton = details.findViewById(R.id.confirm_appointment_pay_money_btn);
        await(() -> payButton.getText().length() > 0);
        return details;
    }

    /** The pay screen of booking 3001 (accepted, 200 yuan), opened from its detail. */
    private AppointmentPayActivity payScreen() {
        PaymentAppointmentDetailsActivity details = details("3001");
        // Tapping the loaded detail's pay button starts the pay screen that next() builds.
        tap(details.findViewById(R.id.confirm_appointment_pay_money_btn));
        return next(details, AppointmentPayActivity.class);
    }

    /** Pays with the channel chosen and waits for the screen's repay mode (the payment failed). */
    private static void payAndFail(AppointmentPayActivity pay, int buttonId) {
        // After the tap, either a WeChat entry activity is started or the repay line appears; the
        // await accepts whichever comes first.
        tap(pay.findViewById(buttonId));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null
                || pay.findViewById(R.id.resume_pay_line).getVisibility() == View.VISIBLE);
        // The entry activity is launched only when one was started, so its answer reaches the pay
        // screen; the next wait covers both paths.
        if (shadowOf(pay).peekNextStartedActivity() != null) {
            next(pay, WXPayEntryActivity.class);
        }
        await(() -> pay.findViewById(R.id.resume_pay_line).getVisibility() == View.VISIBLE);
        assertEquals(pay.getString(R.string.pay_failed), toast());
    }

    @Test
    public void alipayAnswersUnpaidAndTheCountdownThenClosesTheScreen() {
        AppointmentPayActivity pay = payScreen();
        assertEquals("李雅琴老师钢琴陪练课", ((TextView) pay.findViewById(R.id.course_pay_name_tv)).getText().toString());
        // Chooses Alipay before paying; payAndFail then taps the pay button.
        tap(pay.findViewById(R.id.ali_pay_rl));
        payAndFail(pay, R.id.pay_btn);
        // In repay mode the choice of channel is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.choose_pay_line).getVisibility());
        // After 30 seconds of main-looper time the timer must read 01:20 to 01:39, that is,
        // between 80 and 99 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(((TextView) pay.findViewById(R.id.timer_text)).getText().toString().matches("01:[23]\\d"));

        // Another 91 seconds, 121 in all, runs the countdown out. The screen then closes itself
        // with RESULT_CANCELED and the 支付已超时 toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertTrue(pay.isFinishing());
        assertEquals("支付已超时", toast());
        assertEquals(RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void cancellingInRepayModeAsksFirstThenCancelsTheOrder() {
        AppointmentPayActivity pay = payScreen();
        payAndFail(pay, R.id.pay_btn);
        // The back key is sent straight to onKeyDown; in repay mode it opens a question dialog
        // instead of leaving.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The back dialog's positive button keeps the screen open.
        tap(ask.findViewById(R.id.base_dialog_positive));
        assertFalse(pay.isFinishing());

        tap(pay.findViewById(R.id.cancel_pay_btn));
        // In the cancel dialog the negative button is the one that goes on to cancel the order.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative));
        await(pay::isFinishing);
        assertEquals(pay.getString(R.string.cancel_order_success), toast());
        // After the cancel, StubServer.payOrder refuses order "1".
        assertFalse("a cancelled order can't be paid", StubServer.payOrder("1"));
    }

    @Test
    public void wechatUnpaidThenPaidOnRepayAcceptsTheBookingAndMakesItsCourse() {
        PaymentAppointmentDetailsActivity details = details("3001");
        tap(details.findViewById(R.id.confirm_appointment_pay_money_btn));
        // Peeked and kept, so the pay screen's result can later be handed back to the detail as
        // the answer to this intent.
        Intent payIntent = shadowOf(details).peekNextStartedActivity();
        AppointmentPayActivity pay = next(details, AppointmentPayActivity.class);
        // No channel is tapped, yet WXPayEntryActivity is started, so the first payment goes
        // through WeChat.
        tap(pay.findViewById(R.id.pay_btn));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        await(() -> pay.findViewById(R.id.resume_pay_line).getVisibility() == View.VISIBLE);
        assertEquals(pay.getString(R.string.pay_failed), toast());
        assertEquals(View.GONE, pay.findViewById(R.id.choose_pay_line).getVisibility());

        // From here the next WeChat payment answers 0 when StubServer.payOrder accepts the
        // request's prepayId, and -1 otherwise; the earlier attempt failed without such an answer.
        WXAPIFactory.answerNextPayForTest(req -> StubServer.payOrder(req.prepayId) ? 0 : -1);
        tap(pay.findViewById(R.id.resume_pay_btn));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        await(pay::isFinishing);
        // A successful payment finishes the pay screen with result code 10090, the code then
        // handed to the detail.
        assertEquals(10090, shadowOf(pay).getResultCode());

        // The data intent is null, so only the code reaches the detail, which then finishes with
        // the 自动建课成功! toast.
        shadowOf(details).receiveResult(payIntent, 10090, null);
        await(details::isFinishing);
        assertEquals("自动建课成功!", toast());
        // Reopening booking 3001 shows the next step, 开始上课, on the same button.
        PaymentAppointmentDetailsActivity again = details("3001");
        assertEquals("开始上课", ((TextView) again.findViewById(R.id.confirm_appointment_pay_money_btn)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.confirm_appointment_pay_money_btn)).getText().length() > 0);
    }
}
