/*
 * Exercises ClassFragment inside MainActivity. setUp builds the activity under the SignedIn rule
 * and taps menu_class_rl. Helpers reach the fragment by its tag "3", each ViewPager page's grid
 * through the pager's adapter, and the tab labels through their custom views. The tests check the
 * tab names and rows, opening a course and search, rebuilding the tab after an instrument change,
 * and showing the courses again after the activity is recreated.
 */
package com.syrovio.garden.android.view.fragment;

import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.CourseSupport.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.android.view.activity.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 云课堂 tab of the other version's main screen (MainActivity, reached by its Intent). */
@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    /**
     * Reassigned in the recreation test, so the helpers look through the current activity.
     */
    private MainActivity main;

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_class_rl));
    }

    private ClassFragment classTab() {
        // Looked up by tag on each call. After the fragment is replaced, this returns the new
        // instance, which the instrument test relies on.
        return (ClassFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    private AdapterView<?> page(int i) {
        ViewPager pager = classTab().getView().findViewById(R.id.viewPager);
        // Asks the tab's own adapter for the page fragment at i. The page's view must already
        // exist for findViewById to work.
        Fragment page = ((ClassFragment.ServiceViewAdapter) pager.getAdapter()).getItem(i);
        return page.getView().findViewById(R.id.class_gridView);
    }

    private List<String> tabs() {
        TabLayout tabs = classTab().getView().findViewById(R.id.tableLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's label is read from its custom view through texts.
            names.add(texts(tabs.getTabAt(i).getCustomView()));
        }
        return names;
    }

    @Test
    public void tabsShowMyCoursesTheQualityCoursesAndEachCategory() {
        // Tabs appear only after the answers arrive, so the test waits for all five.
        await(() -> tabs().size() == 5);
        assertEquals(Arrays.asList("我的课程", "精品课", "名师大咖", "考级辅导", "乐理基础"), tabs());
        await(() -> rows(page(0)).size() == 7);
        // Taps the custom view's parent, which is the TabLayout tab view that handles selection.
        tap((View) ((TabLayout) classTab().getView().findViewById(R.id.tableLayout)).getTabAt(1).getCustomView().getParent());
        await(() -> page(1).getAdapter() != null && rows(page(1)).size() == 2);
        // Rows are compared as text in the form title|time|price, as rows produces them.
        assertEquals("精品课：肖邦夜曲精讲|2024-02-01 00:00:00|￥199.0", rows(page(1)).get(0));
        await(() -> page(2).getAdapter() != null && rows(page(2)).size() == 4);
        tapRow(page(1), 1);
        Intent intent = started();
        assertEquals(QualityClassDetailActicity.class.getName(), intent.getComponent().getClassName());
        // The course passes to the detail screen as a Serializable extra. The second row's course
        // id is 117.
        assertEquals("117", ((BaseCourseEntity) intent.getSerializableExtra("INTENT_COMMAN_DATA_KEY")).getCourseId());
        tap(classTab().getView().findViewById(R.id.top_search_rl));
        // started() is read right after the search tap, so it is the search screen's intent.
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aNewInstrumentRebuildsTheTab() {
        await(() -> tabs().size() == 5 && rows(page(0)).size() == 7);
        ClassFragment old = classTab();
        tap(old.getView().findViewById(R.id.instrument_rl));
        // The instrument chooser is started for a result, and its intent is kept to answer it.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // what the chooser's save stores before it answers 10090
        com.syrovio.garden.android.util.PreferenceUtil.putString(main, "KEY_CUR_INSTRUMENT_NAME", "二胡");
        com.syrovio.garden.android.util.PreferenceUtil.putString(main, "KEY_CUR_INSTRUMENT_CODE", "4002");
        // Answers with result code 10090 and no data. The tab rebuilds from the preferences set
        // above.
        shadowOf(main).receiveResult(chooser, 10090, null);
        // Waits until a new ClassFragment instance exists with a view and all five tabs.
        await(() -> classTab() != null && classTab() != old && classTab().getView() != null && tabs().size() == 5);
        // no_date_view is found two parents above page 0's grid.
        View noMine = ((View) page(0).getParent().getParent()).findViewById(R.id.no_date_view);
        await(() -> noMine.getVisibility() == View.VISIBLE);
        await(() -> page(1).getAdapter() != null && rows(page(1)).size() == 1);
        // The rebuilt tab shows only the course for the new instrument code.
        assertEquals("精品课：二胡名曲赏析|2024-02-05 00:00:00|￥159.0", rows(page(1)).get(0));
    }

    @Test
    public void theShellRebuiltFromItsSavedStateShowsTheCoursesAgain() {
        // Builds a separate controller so recreate() can be called on it.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        main = shell.get();
        tap(main.findViewById(R.id.menu_class_rl));
        await(() -> tabs().size() == 5 && rows(page(0)).size() == 7);
        shell.recreate();
        // recreate() replaces the activity instance, so main is fetched again before the next tap.
        main = shell.get();
        tap(main.findViewById(R.id.menu_class_rl));
        await(() -> classTab().getView() != null && tabs().size() == 5
                && page(0).getAdapter() != null && rows(page(0)).size() == 7);
    }
}
