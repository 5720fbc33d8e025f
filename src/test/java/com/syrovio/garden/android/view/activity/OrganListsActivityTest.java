/*
 * Covers the student's organisation screens: the list of current organisations reached from the
 * mine tab, its older single-list form, and the screen for asking to join more organisations. Each
 * test checks the list the server returns and makes one change. It then builds a fresh activity to
 * see that the server kept the change: the check mark has moved to the other row, or the requested
 * organisation has left the list of those on offer.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.AppointSupport.awaitRows;
import static com.syrovio.garden.android.AppointSupport.rows;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.AppointSupport.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrganListsActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    /** 我的机构, from the mine page. */
    private static OrganListsActivity fromMinePage() {
        // Goes the user's way in, from the mine tab through its organisation entry, so the list is
        // opened as the app opens it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        // The mine fragment is added after the tab tap, so the test waits for its tag.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("mineTag") != null);
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("mineTag");
        tap(mine.getView().findViewById(R.id.mine_mechanism_rel));
        return next(home, OrganListsActivity.class);
    }

    /**
     * Compares the drawable resource the check image was created from, so the test checks which
     * icon is shown, not how it looks.
     */
    private static int checkDrawable(RecyclerView list, int row) {
        ImageView check = rows(list).get(row).findViewById(R.id.item_organ_list_selected_checkbox);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStudentsOrganisationsAndSwitchingTheCurrentOne() {
        OrganListsActivity organs = fromMinePage();
        RecyclerView list = organs.findViewById(R.id.swipe_target);
        awaitRows(list, 2);
        assertEquals(Arrays.asList("星海音乐艺术中心", "悦音琴行"), texts(list, R.id.item_organ_list_title_tv));
        // Row 0 carries the current organisation's check mark.
        assertEquals(R.drawable.organ_check, checkDrawable(list, 0));

        tapRow(list, 1);
        // Switching is a server round trip; the screen finishes only after it is answered, then
        // toasts.
        await(organs::isFinishing);
        assertEquals(organs.getString(R.string.change_organ_success), toast());

        OrganListsActivity again = Robolectric.buildActivity(OrganListsActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.swipe_target);
        awaitRows(after, 2);
        // In a fresh list the mark has moved from row 0 to row 1, so the switch was kept on the
        // server.
        assertEquals(R.drawable.ic_meeting_select_off, checkDrawable(after, 0));
        assertEquals(R.drawable.organ_check, checkDrawable(after, 1));
    }

    @Test
    public void theOlderMinePagesListSwitchesToo() {
        OrganListActivity organs = Robolectric.buildActivity(OrganListActivity.class).setup().get();
        ListView list = organs.findViewById(R.id.organ_list_listview);
        await(() -> list.getAdapter().getCount() == 2);
        // The older list takes the click with a null view, position 1 and id 1, and switches just
        // as the newer screen does.
        list.performItemClick(null, 1, 1);
        await(organs::isFinishing);
        assertEquals(organs.getString(R.string.change_organ_success), toast());
    }

    @Test
    public void askingToJoinOtherOrganisations() {
        OrganListsActivity organs = Robolectric.buildActivity(OrganListsActivity.class).setup().get();
        // The header button opens the screen for joining other organisations.
        tap(organs.findViewById(R.id.head_save_tv));
        AddRelationOrganActivity join = next(organs, AddRelationOrganActivity.class);
        RecyclerView list = join.findViewById(R.id.swipe_target);
        awaitRows(list, 2);
        assertEquals(Arrays.asList("国韵民乐学堂", "启明少儿音乐学校"), texts(list, R.id.item_organ_list_title_tv));

        // Submitting with nothing chosen only toasts.
        tap(join.findViewById(R.id.relation_organ_next_btn));
        assertEquals("请选择机构!", toast());
        tap(rows(list).get(1).findViewById(R.id.item_organ_list_selected_icon));
        // Checking one row updates the button to count one chosen organisation.
        assertEquals("选1个机构,确认完成", ((Button) join.findViewById(R.id.relation_organ_next_btn)).getText().toString());
        tap(join.findViewById(R.id.relation_organ_next_btn));
        // the loading dialog shows first; the answer's dialog follows it
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提交成功,等待机构审核!", ((TextView) done.getWindow().getDecorView().findViewById(R.id.base_dialog_message)).getText().toString().trim());
        tap(done.getWindow().getDecorView().findViewById(R.id.base_dialog_negative));
        // Closing the answer dialog finishes the join screen.
        assertEquals(true, join.isFinishing());

        AddRelationOrganActivity again = Robolectric.buildActivity(AddRelationOrganActivity.class).setup().get();
        RecyclerView left = again.findViewById(R.id.swipe_target);
        // Only the organisation not asked for is still offered, and it is left unchecked.
        awaitRows(left, 1);
        assertEquals(Collections.singletonList("国韵民乐学堂"), texts(left, R.id.item_organ_list_title_tv));
        CheckBox box = rows(left).get(0).findViewById(R.id.item_organ_list_selected_icon);
        assertEquals(false, box.isChecked());
    }
}
