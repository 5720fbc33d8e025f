/*
 * Checks the teacher tab of the appointment home screen. The default filter lists the student's
 * own teachers; switching to all teachers and then to five stars changes the list; a row opens
 * that teacher's details. The star filter is applied on top of the all-teachers choice, so the
 * rows go 2, then 4, then 2.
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

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.AppointmentHomeActivity;
import com.syrovio.garden.android.view.activity.TeacherDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTeacherFragmentTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    @Test
    public void listsTheStudentsOwnTeachersFiltersAndOpensOne() {
        AppointmentHomeActivity home = Robolectric.buildActivity(AppointmentHomeActivity.class).setup().get();
        AppointmentTeacherFragment tab = null;
        // Scans the activity's fragments for the teacher tab; if more than one matches, the last
        // one found is kept.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppointmentTeacherFragment) {
                tab = (AppointmentTeacherFragment) f;
            }
        }
        View page = tab.getView();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        awaitRows(list, 2);
        assertEquals(Arrays.asList("李雅琴", "陈思远"), texts(list, R.id.item_appointment_name_tv));
        assertEquals("专属老师", ((TextView) page.findViewById(R.id.appointment_belonging_tv)).getText().toString());

        tap(page.findViewById(R.id.appointment_belonging_line));
        // Both filters are chosen through the same static popup field, tapping the row by its
        // label, so each choice must follow the tap that opens its popup.
        tapPopupRow(DownListPopup.popupWindow, "所有老师");
        awaitRows(list, 4);
        tap(page.findViewById(R.id.appointment_star_line));
        tapPopupRow(DownListPopup.popupWindow, "五星");
        awaitRows(list, 2);
        assertEquals(Arrays.asList("李雅琴", "王静怡"), texts(list, R.id.item_appointment_name_tv));

        tapRow(list, 1);
        TeacherDetailsActivity detail = next(home, TeacherDetailsActivity.class);
        // Row 1 of the five-star list is the second name asserted above; its id reaches the
        // details screen as the "id" extra.
        assertEquals("2003", detail.getIntent().getStringExtra("id"));
    }
}
