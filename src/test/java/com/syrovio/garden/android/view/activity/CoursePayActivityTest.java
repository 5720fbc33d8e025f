/*
 * Pays for a course on the pay screen with the WeChat pay answer hooked, and then checks that a
 * second attempt is refused because the course is already bought. payScreen builds the screen with
 * a course object in its intent, as a detail screen passes it.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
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
public class CoursePayActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    /** The pay screen as a course detail opens it, for course 114 (29 yuan). */
    private static CoursePayActivity payScreen() {
        // Only the id, name and price are set, and the screen's name and price labels show them.
        BaseCourseDetailEntity.CourseInfoDetailBean course = new BaseCourseDetailEntity.CourseInfoDetailBean();
        course.setCourseId("114");
        course.setCourseName("儿童钢琴启蒙视频课");
        course.setCoursePrice(29);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("INTENT_COMMAN_DATA_KEY", course);
        return Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();
    }

    @Test
    public void aWechatPaymentBuysTheCourseOnce() {
        CoursePayActivity pay = payScreen();
        assertEquals("儿童钢琴启蒙视频课", ((TextView) pay.findViewById(R.id.course_pay_name_tv)).getText().toString());
        assertEquals("价格：29.0元", ((TextView) pay.findViewById(R.id.course_pay_price_tv)).getText().toString());

        // The next pay request is answered 0 only when StubServer.payOrder accepts its prepay id,
        // and -1 otherwise.
        WXAPIFactory.answerNextPayForTest(req -> StubServer.payOrder(req.prepayId) ? 0 : -1);
        tap(pay.findViewById(R.id.pay_btn));
        // The pay tap starts WXPayEntryActivity only after the order comes back, so the test waits
        // before claiming it.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        await(pay::isFinishing);
        // Once the answer is handled, the pay screen finishes with result code 10090 and the
        // success toast.
        assertEquals(10090, shadowOf(pay).getResultCode());
        assertEquals(pay.getString(R.string.pay_success), toast());

        // A new pay screen for the same course is refused, because the server already has the
        // course as bought.
        CoursePayActivity again = payScreen();
        tap(again.findViewById(R.id.pay_btn));
        await(() -> "您已购买该课程".equals(toast()));
    }
}
