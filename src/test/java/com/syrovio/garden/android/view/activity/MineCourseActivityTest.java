/*
 * Opens my courses from the home screen's mine fragment and checks the list against fixed data.
 * The list is filtered by instrument, status, mode and name, and each course type opens its own
 * detail screen. The instrument filter is a dialog of NumberPicker wheels that appears only once
 * the instrument list has loaded, so the test retaps until it shows. Status and mode are popup
 * lists picked with choose. Every change reloads the list, so each check polls the row texts
 * instead of reading them once.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.firsts;
import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.Screens.withText;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** my-courses-filter: the mine tab's course rows open my courses, filtered by instrument, mode, status and name. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseActivityTest {

    /**
     * The home activity that the SignedIn rule has already built and signed in.
     */
    private HomeActivity home;

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        home = signedIn.home;
    }

    /**
     * Opens the all-courses entry. The default 0 in getIntExtra makes a missing type extra fail
     * the -1 assert instead of passing.
     */
    private MineCourseActivity openAll() {
        tap(home.findViewById(R.id.btn_mine));
        tap(home.getSupportFragmentManager().findFragmentByTag("mineTag").getView().findViewById(R.id.mine_course_all_line));
        Intent intent = started();
        assertEquals(-1, intent.getIntExtra("type", 0));
        return open(MineCourseActivity.class, intent);
    }

    /** Picks entry i of the mode or status popup. */
    private static void choose(int i) {
        // Uses the latest popup window, so it must run right after the tap that opens one. The
        // list is measured and laid out at screen size so position i has a view holder.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.pop_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_down_pop));
    }

    @Test
    @Config(shadows = TypingInputShadow.class)
    public void filtersNarrowMyCourses() {
        MineCourseActivity screen = openAll();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        await(() -> rows(list).size() == 8);
        // A row joins its fields with '|': title, status, description, lesson count, then school,
        // mode and instrument.
        assertEquals("钢琴多人陪练营|待支付|钢琴多人陪练营，由赵明轩老师授课。|2节课|启明少儿音乐学校 | 多人课程 | 钢琴", rows(list).get(2));
        assertEquals("钢琴一对一陪练（初级）|学习中|钢琴一对一陪练（初级），由李雅琴老师授课。|2节课|星海音乐艺术中心 | 单人课程 | 钢琴", rows(list).get(3));
        // A replay row carries no instrument field after its mode.
        assertEquals("钢琴线下课回放：音阶训练|已完成|钢琴线下课回放：音阶训练，由赵明轩老师授课。|2节课|启明少儿音乐学校 | 线下回放", rows(list).get(5));

        // instrument: 键盘乐器 / 钢琴 on the picker's wheels
        // until the instrument list has come the picker only says it is loading: the student taps again
        Dialog[] shown = new Dialog[1];
        // The tap sits inside the await, so it is repeated on each poll until a showing dialog
        // contains at least one NumberPicker.
        await(() -> {
            tap(screen.findViewById(R.id.mine_course_instrument_line));
            shown[0] = ShadowDialog.getLatestDialog();
            return shown[0] != null && shown[0].isShowing()
                    && !findAll(shown[0].getWindow().getDecorView(), NumberPicker.class).isEmpty();
        });
        Dialog picker = shown[0];
        NumberPicker catalog = findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(0);
        // setValue does not notify the listener, so the listener is called by hand with old 0 and
        // new 1, as a scroll to the second entry would.
        catalog.setValue(1);
        shadowOf(catalog).getOnValueChangeListener().onValueChange(catalog, 0, 1);
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        // Choosing the instrument drops the list from 8 rows to 7.
        await(() -> rows(list).size() == 7);
        assertEquals("钢琴", ((TextView) screen.findViewById(R.id.mine_course_music_tv)).getText().toString());

        tap(screen.findViewById(R.id.mine_course_stu_line));
        // Status entry 2 shows as 进行中 and leaves three courses; firsts compares their titles in
        // list order.
        choose(2);
        assertEquals("进行中", ((TextView) screen.findViewById(R.id.mine_course_stu_tv)).getText().toString());
        List<String> studying = Arrays.asList("钢琴多人陪练班（周末）", "钢琴一对一陪练（初级）", "零基础钢琴入门视频课");
        await(() -> firsts(rows(list)).equals(studying));

        tap(screen.findViewById(R.id.mine_course_pattern_line));
        choose(2);
        await(() -> firsts(rows(list)).equals(Arrays.asList("钢琴多人陪练班（周末）")));

        tap(screen.findViewById(R.id.mine_course_pattern_line));
        // Mode entry 0 clears the mode filter, while the status filter still holds, so the three
        // studying courses return.
        choose(0);
        await(() -> firsts(rows(list)).equals(studying));
        EditText name = screen.findViewById(R.id.mine_course_search_edit);
        name.setText("入门");
        // The name search combines with the status filter and leaves one video course, id 107.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> firsts(rows(list)).equals(Arrays.asList("零基础钢琴入门视频课")));
        tapRow(list, 0);
        Intent intent = started();
        assertEquals(VideoClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("107", intent.getStringExtra("courseId"));
    }

    @Test
    public void aCourseOpensTheNewDetailScreenOfItsTypeNumber() {
        MineCourseActivity screen = openAll();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        await(() -> rows(list).size() == 8);
        // newest first: 105 直播(3), 116 多人(2), 104 多人(2), 101 单人(1), 109 精品(5), 111 视频+线下回放, 108 视频(4)
        Class<?>[] screens = {CourseDetailsActivity.class, MeetingCourseDetailsActivity.class, MeetingCourseDetailsActivity.class,
                MeetingCourseDetailsActivity.class, VideoClassDetailActivity.class, PlayBackCourseDetailsActivity.class,
                VideoClassDetailActivity.class};
        String[] ids = {"105", "116", "104", "101", "109", "111", "108"};
        // Taps the first seven rows in turn; course 111, which is both video and replay, opens the
        // replay screen.
        for (int i = 0; i < screens.length; i++) {
            tapRow(list, i);
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getStringExtra("courseId"));
        }
    }

    /**
     * Collects depth first with the root before its children, so for the picker dialog index 0 is
     * the first wheel in layout order; a leaf of another type gives an empty list.
     */
    static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
