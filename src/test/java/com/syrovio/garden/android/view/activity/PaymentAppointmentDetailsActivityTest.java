/*
 * Checks PaymentAppointmentDetailsActivity, which shows one lesson booking chosen by its
 * appointmentId, while signed in. open waits until the pay button has text before any field is
 * read. text and shown read a view's text and visibility. The tests cover a pending booking's
 * details and attached files, how each booking state sets the pay and cancel buttons, a started
 * lesson that refuses payment, and a cancellation that needs a reason and shows up when the
 * booking is reopened.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.AppointSupport.awaitRows;
import static com.syrovio.garden.android.AppointSupport.rows;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentAppointmentDetailsActivityTest {

    @Before
    public void setUp() {
        // Each test signs in fresh through PracticeViews.loggedIn, which the practice-screen tests
        // also use.
        loggedIn();
    }

    private static PaymentAppointmentDetailsActivity open(String appointmentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentAppointmentDetailsActivity.class)
                .putExtra("appointmentId", appointmentId);
        PaymentAppointmentDetailsActivity details = Robolectric.buildActivity(PaymentAppointmentDetailsActivity.class, intent).setup().get();
        // The pay button stays empty until the booking has loaded. The tests read all other fields
        // right after this wait, relying on the same load having filled them.
        await(() -> text(details, R.id.confirm_appointment_pay_money_btn).length() > 0);
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The pay button's words and what a tap on it says. */
    private static String[] payButton(String appointmentId) {
        // Each call opens a new screen, so two calls for the same id give two instances. Index 0
        // holds the label read before the tap, and index 1 the toast the tap raises.
        PaymentAppointmentDetailsActivity details = open(appointmentId);
        String words = text(details, R.id.confirm_appointment_pay_money_btn);
        tap(details.findViewById(R.id.confirm_appointment_pay_money_btn));
        return new String[]{words, toast()};
    }

    @Test
    public void showsTheBookingWithItsScoresAndMessage() {
        PaymentAppointmentDetailsActivity details = open("3001");
        assertEquals("李雅琴", text(details, R.id.item_appointment_name_tv));
        // The time line joins start and end with the length in minutes: 45 for a 09:00 to 09:45
        // slot.
        assertEquals("09:00 - 09:45  (45)分钟", text(details, R.id.payment_yk_title_tv));
        assertEquals("李雅琴老师钢琴陪练课", text(details, R.id.payment_yk_content_tv));
        assertEquals("待支付", text(details, R.id.payment_yk_stu_tv));
        // A pending booking shows its price on the pay button and keeps the cancel button visible.
        assertEquals("￥200    立即支付", text(details, R.id.confirm_appointment_pay_money_btn));
        assertEquals(View.VISIBLE, shown(details, R.id.confirm_appointment_cancel_btn));
        assertEquals("留言内容: 想重点练习《小星星变奏曲》的第二段。", text(details, R.id.yk_payment_details_message_content_tv));
        // With no cancellation reason, the reason field shows placeholder text.
        assertEquals("暂无", text(details, R.id.yk_payment_details_res_tv));

        RecyclerView music = details.findViewById(R.id.yk_payment_details_music_recyclerView);
        // Waits for two music rows. The first is a PDF score, so tapping its icon opens
        // LookPdfActivity with the file name as the "name" extra.
        awaitRows(music, 2);
        tap(rows(music).get(0).findViewById(R.id.item_appointment_file_icon));
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(LookPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("小星星变奏曲.pdf", pdf.getStringExtra("name"));

        RecyclerView pictures = details.findViewById(R.id.yk_payment_details_message_recyclerView);
        // The single picture attached to the message opens the image viewer, with its URL under
        // "path".
        awaitRows(pictures, 1);
        tap(rows(pictures).get(0).findViewById(R.id.item_appointment_file_icon));
        Intent picture = shadowOf(details).getNextStartedActivity();
        assertEquals(LookVideoOrImageActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("https://static.media.example/resources/hand-1001.png", picture.getStringExtra("path"));
    }

    @Test
    public void theBookingsStateDecidesItsButtons() {
        // 3002 waits for the teacher to accept and 3006 was not accepted, which also hides the
        // cancel button. 3007 waits for the teacher to create the course. In each state the pay
        // tap answers with a toast.
        assertEquals("等待老师接受预约", payButton("3002")[0]);
        assertEquals("等待老师接受预约!", payButton("3002")[1]);
        assertEquals("老师未接受预约!", payButton("3006")[1]);
        assertEquals("等待老师建课!", payButton("3007")[1]);
        assertEquals(View.GONE, shown(open("3006"), R.id.confirm_appointment_cancel_btn));

        // In 3003 the lesson has begun, so the button becomes a start-class button that opens
        // MeetingCourseDetailsActivity for course 101.
        PaymentAppointmentDetailsActivity started = open("3003");
        assertEquals("开始上课", text(started, R.id.confirm_appointment_pay_money_btn));
        tap(started.findViewById(R.id.confirm_appointment_pay_money_btn));
        Intent course = shadowOf(started).getNextStartedActivity();
        assertEquals(MeetingCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("courseId"));

        // A cancelled booking hides the whole payment bar and shows its reason.
        PaymentAppointmentDetailsActivity cancelled = open("3005");
        assertEquals(View.GONE, shown(cancelled, R.id.payment_money_bottom_line));
        assertEquals("临时有事，改期再约。", text(cancelled, R.id.yk_payment_details_res_tv));
    }

    @Test
    public void aLessonThatHasStartedCanNoLongerBePaid() {
        // 3004 still shows a price of 180, yet the tap is refused because the lesson has started,
        // and no screen is launched.
        PaymentAppointmentDetailsActivity details = open("3004");
        assertEquals("￥180    立即支付", text(details, R.id.confirm_appointment_pay_money_btn));
        tap(details.findViewById(R.id.confirm_appointment_pay_money_btn));
        assertEquals("该预约课程已经开始，已不可支付!", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void cancellingNeedsAReasonAndEndsTheBooking() {
        PaymentAppointmentDetailsActivity details = open("3002");
        // Cancelling goes through AcceptAppointmentActivity, whose submit refuses an empty
        // description.
        tap(details.findViewById(R.id.confirm_appointment_cancel_btn));
        AcceptAppointmentActivity cancel = next(details, AcceptAppointmentActivity.class);
        tap(cancel.findViewById(R.id.accept_content_btn));
        assertEquals("描述信息不能为空!", toast());

        ((EditText) cancel.findViewById(R.id.accept_content_edit)).setText("时间冲突");
        tap(cancel.findViewById(R.id.accept_content_btn));
        // The test waits for the cancel screen to finish before reading the success toast.
        await(cancel::isFinishing);
        assertEquals("已成功提交!", toast());

        // Reopening 3002 loads the booking again, now cancelled and carrying the reason typed
        // above.
        PaymentAppointmentDetailsActivity after = open("3002");
        assertEquals(View.GONE, shown(after, R.id.payment_money_bottom_line));
        assertEquals("已取消", text(after, R.id.payment_yk_stu_tv));
        assertEquals("时间冲突", text(after, R.id.yk_payment_details_res_tv));
    }
}
