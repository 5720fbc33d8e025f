/*
 * Exercises the study room tab of MainActivity and the two lists it opens. A catalogue with
 * sub-catalogues opens PractiseNodeListActivity, and a leaf opens PractiseDetailListActivity. The
 * detail list pages ten at a time on pull-up, and a node list without entries shows its empty
 * view. Each test signs in through PracticeViews.loggedIn, builds MainActivity and taps
 * menu_practise_rl before anything is checked.
 */
package com.syrovio.garden.android.view.fragment;

import static com.syrovio.garden.android.CourseSupport.requestsDone;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.pullUp;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.PractiseDetailListActivity;
import com.syrovio.garden.android.view.activity.PractiseNodeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The study room tab of the older shell (MainActivity, reached by its Intent). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PractiseFragmentTest {

    /**
     * Built fresh in setUp for each test. The recreation test builds its own controller and does
     * not use it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Signs in first so the activity's first requests are made signed in.
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_practise_rl));
    }

    @Test
    public void studyRoomListsCataloguesAndTheirPractices() {
        // Waits for a catalogue that arrives in the answer, then checks the others from the same
        // list.
        await(() -> texts(main).contains("调号与音阶"));
        assertTrue(texts(main).containsAll(java.util.List.of("乐理", "视唱练耳", "考级作品", "音符与节奏")));

        tapRow(main.findViewById(R.id.viewPager), "音符与节奏");
        // Takes the detail list that the row tap started.
        PractiseDetailListActivity practices = next(main, PractiseDetailListActivity.class);
        await(() -> texts(practices).contains("附点节奏"));
        assertTrue(texts(practices).containsAll(java.util.List.of("音符与节奏", "全音符与二分音符", "四分音符与八分音符")));
        tapRow(practices.findViewById(R.id.fresh_list_view), "附点节奏");
        // Tapping a practice row only shows the toast.
        assertEquals("正在开发中，敬请期待！", toast());
    }

    @Test
    public void aCatalogueWithSubCataloguesOpensTheirListALeafItsPractices() {
        await(() -> texts(main).contains("考级作品"));
        TabLayout tabs = main.findViewById(R.id.tableLayout);
        // Selects the third tab, index 2, by tapping its view.
        tap(tabs.getTabAt(2).view);
        await(() -> texts(main).contains("小提琴考级"));

        tapRow(main.findViewById(R.id.viewPager), "小提琴考级");
        // A catalogue with no sub-catalogues opens the detail list directly. Reading it here
        // consumes that start, so next sees only the following one.
        assertEquals(PractiseDetailListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapRow(main.findViewById(R.id.viewPager), "钢琴考级");
        // A catalogue with sub-catalogues opens the node list instead.
        PractiseNodeListActivity grades = next(main, PractiseNodeListActivity.class);
        await(() -> texts(grades).contains("钢琴二级"));
        tapRow(grades.findViewById(R.id.fresh_list_view), "钢琴一级");
        PractiseDetailListActivity pieces = next(grades, PractiseDetailListActivity.class);
        await(() -> texts(pieces).contains("C大调音阶（双手）"));
    }

    @Test
    public void practicesComeTenAPageAndPullingUpLoadsTheNext() {
        // Opens the detail list directly with the name and id 311 it would be given from a row.
        Intent intent = new Intent(main, PractiseDetailListActivity.class)
                .putExtra("INTENT_NAME_KEY", "钢琴一级").putExtra("INTENT_ID_KEY", 311);
        PractiseDetailListActivity pieces = Robolectric.buildActivity(PractiseDetailListActivity.class, intent).setup().get();
        ListView list = pieces.findViewById(R.id.fresh_list_view);
        // The first page holds 10 practices, so the 65th piece is not shown yet.
        await(() -> list.getCount() == 10);
        assertFalse(texts(pieces).contains("拜厄 第65首"));

        pullUp(pieces.findViewById(R.id.fresh_list_refresh_view));
        // The second page adds the last 2, for 12 in all.
        await(() -> list.getCount() == 12);
        pullUp(pieces.findViewById(R.id.fresh_list_refresh_view));
        // A third pull-up, followed by one second of main-looper time. The count staying at 12
        // shows that nothing more was added.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getCount());
        assertTrue(texts(pieces).contains("考级视奏"));
    }

    @Test
    public void aCatalogueWithoutSubCataloguesShowsTheEmptyView() {
        // The same extras open the node list. Id 311 has no sub-catalogues.
        Intent intent = new Intent(main, PractiseNodeListActivity.class)
                .putExtra("INTENT_NAME_KEY", "钢琴一级").putExtra("INTENT_ID_KEY", 311);
        PractiseNodeListActivity grades = Robolectric.buildActivity(PractiseNodeListActivity.class, intent).setup().get();
        // Lets the requests finish so the empty view has been set up.
        requestsDone();
        assertEquals(View.VISIBLE, grades.findViewById(R.id.no_date_view).getVisibility());
    }

    @Test
    public void theShellRebuiltFromItsSavedStateShowsTheStudyRoomAgain() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        // shell.get() is called on each use because recreate() replaces the instance.
        tap(shell.get().findViewById(R.id.menu_practise_rl));
        await(() -> texts(shell.get()).contains("调号与音阶"));
        shell.recreate();
        tap(shell.get().findViewById(R.id.menu_practise_rl));
        await(() -> texts(shell.get()).contains("调号与音阶"));
        tapRow(shell.get().findViewById(R.id.viewPager), "音符与节奏");
        // After recreation a row still opens the detail list.
        assertEquals(PractiseDetailListActivity.class.getName(),
                shadowOf(shell.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
