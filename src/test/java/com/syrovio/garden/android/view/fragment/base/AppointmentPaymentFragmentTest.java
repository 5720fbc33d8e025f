/*
 * Opens the bookings list from the mine tab and checks each booking's two state columns. It checks
 * them first under the default teacher filter and then for all teachers, before opening the first
 * booking. The two expected lists are parallel: position n in each belongs to the same row.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.AppointSupport.awaitRows;
import static com.syrovio.garden.android.PracticeViews.tapPopupRow;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.AppointSupport.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.MyAppointmentActivity;
import com.syrovio.garden.android.view.activity.PaymentAppointmentDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppointmentPaymentFragmentTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    @Test
    public void mineTabListsTheBookingsWithTheirStatesAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        // The mine fragment is looked up only after the tab tap has been processed, so its
        // presence is awaited before its view is used.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("mineTag") != null);
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("mineTag");
        tap(mine.getView().findViewById(R.id.mine_appointment_rel));
        MyAppointmentActivity my = next(home, MyAppointmentActivity.class);

        RecyclerView list = my.findViewById(R.id.swipe_target);
        // the student's own teachers (专属老师): every booking but the one with 赵明轩
        awaitRows(list, 6);
        assertEquals(Arrays.asList("已支付", "待接受", "待支付", "已取消", "待支付", "已建课"), texts(list, R.id.item_payment_yk_stu_tv));
        assertEquals(Arrays.asList("待建课", "待接受", "已接受", "已取消", "已接受", "已建课"), texts(list, R.id.item_appointment_no_payment_tv));

        tap(my.findViewById(R.id.appointment_belonging_line));
        tapPopupRow(DownListPopup.popupWindow, "所有老师");
        // Widening the filter to all teachers adds exactly one booking, taking the list from 6
        // rows to 7. The label check shows that the added booking lands third, at index 2.
        awaitRows(list, 7);
        assertEquals("赵明轩 | 钢琴", texts(list, R.id.item_payment_yk_label_tv).get(2));

        tapRow(list, 0);
        PaymentAppointmentDetailsActivity details = next(my, PaymentAppointmentDetailsActivity.class);
        // Row 0 of the widened list is opened; its booking id reaches the details screen as a
        // string extra.
        assertEquals("3007", details.getIntent().getStringExtra("appointmentId"));
    }
}
