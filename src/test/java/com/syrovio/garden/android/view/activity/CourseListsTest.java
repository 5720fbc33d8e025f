/*
 * Checks the home page's paged course lists through CourseSupport helpers, with the SignedIn rule
 * giving every test a login. Each test opens a list, waits for its rows and then checks one rule:
 * paging by tens, the empty state and its retry, which detail screen each course type starts, and
 * the return to login when the token is refused.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.firsts;
import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.pagesOfTen;
import static com.syrovio.garden.android.CourseSupport.pull;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The paged course lists of the home page (grid, single-kind and partner lists) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    /**
     * The rule applies before each test, so lists open signed in.
     * anExpiredLoginIsSentBackToTheLoginScreen overwrites the token afterwards.
     */
    @Rule
    public final SignedIn signedIn = new SignedIn();


    @Test
    public void listsLoadTenCoursesAPageUntilTheTotalIsShown() {
        // the master-class shortcut opens every course of the instrument: more than 10 piano courses
        BaseSingleClassListActivity list = open(BaseSingleClassListActivity.class,
                new Intent().putExtra("INTENT_NAME_KEY", "名师课堂"));
        AdapterView<?> rows = list.findViewById(R.id.fresh_list_view);
        // pagesOfTen pulls the refresh view page by page and returns every row collected across
        // the pages. The check needs a course that is not limited to the first ten rows.
        List<String> all = pagesOfTen(list.findViewById(R.id.fresh_list_refresh_view), () -> rows(rows));
        assertTrue(firsts(all).contains("精品课：钢琴即兴伴奏"));
    }

    @Test
    public void anEmptyListShowsNoDataAndItsButtonTriesAgain() {
        // With instrument code 1002 the partner list comes back empty.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1002");
        PartnerClassActivity list = open(PartnerClassActivity.class,
                new Intent().putExtra("INTENT_TYPE_KEY", 1).putExtra("INTENT_ID_KEY", 1));
        View noData = list.findViewById(R.id.no_date_view);
        await(() -> noData.getVisibility() == View.VISIBLE);
        // The saved code is switched to 1001 before refresh is tapped, so the retry returns two
        // rows and the no-data view is hidden.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
        tap(list.findViewById(R.id.refresh_btn));
        AdapterView<?> rows = list.findViewById(R.id.fresh_list_view);
        await(() -> rows(rows).size() == 2);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void aCourseOpensTheOldDetailScreenNamedByItsTypesName() {
        ClassGridListActivity grid = open(ClassGridListActivity.class, new Intent());
        AdapterView<?> rows = grid.findViewById(R.id.class_gridView);
        // Page one holds ten rows, but only the first five are tapped, one per course type in the
        // comment below.
        await(() -> rows(rows).size() == 10);
        // page 1: 101 单人陪练课, 104 多人陪练课, 105 直播课, 107 视频课, 109 精品课
        String[] screens = {MeetingClassDetailActicity.class.getName(), MeetingClassDetailActicity.class.getName(),
                LiveClassDetailActicity.class.getName(), VideoClassDetailActicity.class.getName(),
                QualityClassDetailActicity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // started() takes the intent that the tap started, so each pass checks only its own
            // row.
            tapRow(rows, i);
            Intent intent = started();
            assertEquals(screens[i], intent.getComponent().getClassName());
            // Each row's text begins with the course name, before the first '|'. That name must
            // match the course passed as a serialized extra to the started screen.
            assertEquals(rows(rows).get(i).split("\\|")[0],
                    ((BaseCourseEntity) intent.getSerializableExtra("INTENT_COMMAN_DATA_KEY")).getCourseName());
        }
        // a type missing from the saved type list: no screen is started
        BaseCourseTypeEntity quality = new BaseCourseTypeEntity();
        quality.setName("精品课");
        quality.setValue(5);
        // The saved type list is replaced with one that holds only 精品课. Row 0 (101, 单人陪练课) then
        // has no matching type, so tapping it starts nothing.
        PreferenceUtil.setDataList(grid, "KEY_COURSE_TYPE_LIST", Collections.singletonList(quality));
        tapRow(rows, 0);
        assertNull(started());
    }

    @Test
    public void anExpiredLoginIsSentBackToTheLoginScreen() {
        // The server refuses this token on the first list request. The app then starts
        // LoginActivity, shows the expiry toast and clears TOKEN to empty.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        ClassGridListActivity grid = open(ClassGridListActivity.class, new Intent());
        Intent[] next = new Intent[1];
        // The one-slot array keeps the captured intent, because a lambda cannot assign a local
        // variable.
        await(() -> (next[0] = started()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", toast());
        assertEquals("the saved login is gone", "", PreferenceUtil.getString(grid, "TOKEN", ""));
    }
}
