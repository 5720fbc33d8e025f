/*
 * Robolectric tests for the my-courses screen with its three tabs. The first test reaches the
 * screen from the main activity's mine tab and checks the tab index carried in the intent extra.
 * It then waits for every page's grid to reach its row count and checks that tapping a row starts
 * the course detail screen with the course marked as bought. The second test recreates the
 * activity and expects the rows to come back.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.CourseSupport.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.view.fragment.MineClassFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** my-class-tabs: the old mine tab's course rows open my courses as all / studying / finished. */
@RunWith(RobolectricTestRunner.class)
public class MineClassListActicityTest {

    /**
     * The rule wraps every test in this class, which relies on it for the signed-in state these
     * screens load data under.
     */
    @Rule
    public final SignedIn signedIn = new SignedIn();


    /**
     * Finds the tab host fragment by its tag "1", asks its ViewPager adapter for page i, and
     * returns that page's grid. It returns null while the page has no view yet, which is why
     * callers only use it inside await.
     */
    private static AdapterView<?> page(MineClassListActicity screen, int i) {
        MineClassFragment tabs = (MineClassFragment) screen.getSupportFragmentManager().findFragmentByTag("1");
        ViewPager pager = tabs.getView().findViewById(R.id.viewPager);
        Fragment page = ((MineClassFragment.ServiceViewAdapter) pager.getAdapter()).getItem(i);
        return page.getView() == null ? null : page.getView().findViewById(R.id.class_gridView);
    }

    @Test
    public void studyingRowOpensMyCoursesOnTheStudyingTab() {
        // The test starts from the main screen and goes through the mine tab (fragment tag "5").
        // The intent it checks is then the one the app itself builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_mine_rl));
        tap(main.getSupportFragmentManager().findFragmentByTag("5").getView().findViewById(R.id.study_class_rl));
        Intent intent = started();
        // Index 1 selects the second tab. The -1 default makes a missing extra fail this check
        // instead of passing by chance.
        assertEquals(1, intent.getIntExtra("INTENT_COMMAN_DATA_KEY", -1));
        MineClassListActicity screen = open(MineClassListActicity.class, intent);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Pages load asynchronously, so each grid is polled until it exists and reaches its count:
        // 3 rows on page 1, 7 on page 0 and 2 on page 2.
        await(() -> page(screen, 1) != null && rows(page(screen, 1)).size() == 3);
        // Only the text before the first '|' of each row is compared, after sorting. This keeps
        // the check independent of the order in which rows are returned.
        assertEquals(Arrays.asList("钢琴一对一陪练（初级）", "钢琴多人陪练班（周末）", "零基础钢琴入门视频课"),
                Arrays.asList(rows(page(screen, 1)).stream().map(r -> r.split("\\|")[0]).sorted().toArray()));
        await(() -> page(screen, 0) != null && rows(page(screen, 0)).size() == 7);
        await(() -> page(screen, 2) != null && rows(page(screen, 2)).size() == 2);

        // The test taps the first row of the last page (index 2). The next intent started must
        // carry that row's course as a serializable extra.
        tapRow(page(screen, 2), 0);
        intent = started();
        BaseCourseEntity course = (BaseCourseEntity) intent.getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        assertEquals("109", course.getCourseId());
        assertEquals(QualityClassDetailActicity.class.getName(), intent.getComponent().getClassName());
        assertEquals("opened as bought", 1, course.getIsPay());
    }

    @Test
    public void myCoursesRebuiltFromTheirSavedStateShowTheirRowsAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineClassListActicity.class)
                .putExtra("INTENT_COMMAN_DATA_KEY", 1);
        // setup() drives the activity through create, start and resume, so its fragments attach
        // and their first loads begin.
        ActivityController<MineClassListActicity> screen = Robolectric.buildActivity(MineClassListActicity.class, intent).setup();
        await(() -> page(screen.get(), 1) != null && rows(page(screen.get(), 1)).size() == 3);
        // recreate() destroys the activity and rebuilds it from its saved state. The rows must
        // then reappear somewhere inside the rebuilt ViewPager.
        screen.recreate();
        await(() -> texts(screen.get().findViewById(R.id.viewPager)).contains("零基础钢琴入门视频课"));
    }
}
