/*
 * Tests TeacherRecommendFragment on its own, hosted in a bare FragmentActivity and fed through
 * setData rather than loaded from the home screen. The assertions show the paging: three teachers
 * a page, with updateListForIndex(1) moving one page on. Four teachers give pages [2001, 2002,
 * 2003] and [2004], and a move past the last page wraps to the first. When there are three
 * teachers or fewer, the move only shows "暂无更多!". A row click and the more button each start an
 * activity, which the tests read back from Robolectric's shadow of the host.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.HomeTeacherRecEntity;
import com.syrovio.garden.android.view.activity.HomeTeacherMoreActivity;
import com.syrovio.garden.android.view.activity.TeacherDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherRecommendFragmentTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    /**
     * Only the id and name are asserted; the description is derived from the name just to fill the
     * entity.
     */
    private static HomeTeacherRecEntity teacher(String userId, String name) {
        HomeTeacherRecEntity teacher = new HomeTeacherRecEntity();
        teacher.setUserId(userId);
        teacher.setName(name);
        teacher.setDesc(name + "老师的介绍");
        return teacher;
    }

    private static String firstName(ListView list) {
        // The adapter's items are the entities themselves, so item 0 is the first teacher of the
        // current page.
        return ((HomeTeacherRecEntity) list.getAdapter().getItem(0)).getName();
    }

    @Test
    public void showsThreeTeachersAPageAndOpensThem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeacherRecommendFragment recommend = new TeacherRecommendFragment();
        // commitNow creates the fragment's view before returning, so getView() below is not null
        // and setData has a list to fill.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        List<HomeTeacherRecEntity> teachers = new ArrayList<>();
        teachers.add(teacher("2001", "李雅琴"));
        teachers.add(teacher("2002", "陈思远"));
        teachers.add(teacher("2003", "王静怡"));
        teachers.add(teacher("2004", "赵明轩"));
        recommend.setData(teachers);

        ListView list = recommend.getView().findViewById(R.id.recyclerview_recommend);
        // The first page holds teachers 2001 to 2003 of the four.
        assertEquals(3, list.getAdapter().getCount());
        recommend.updateListForIndex(1);
        // The second page holds only the fourth teacher, 赵明轩 (2004).
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("赵明轩", firstName(list));
        // Called again from the last page, the same move wraps back to the first page, starting
        // with 李雅琴.
        recommend.updateListForIndex(1);
        assertEquals("李雅琴", firstName(list));

        // Position 1 on the first page is 陈思远, so the detail intent must carry the extra "id" as
        // "2002".
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // more button's intent.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2002", detail.getStringExtra("id"));

        tap(recommend.getView().findViewById(R.id.fragment_tj_more_btn));
        assertEquals(HomeTeacherMoreActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeTeachersOrFewerMakeOnePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeacherRecommendFragment recommend = new TeacherRecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        List<HomeTeacherRecEntity> teachers = new ArrayList<>();
        teachers.add(teacher("2001", "李雅琴"));
        teachers.add(teacher("2002", "陈思远"));
        recommend.setData(teachers);
        // Two teachers fit on one page, so moving on shows the toast and both rows stay.
        recommend.updateListForIndex(1);
        assertEquals("暂无更多!", toast());
        assertEquals(2, ((ListView) recommend.getView().findViewById(R.id.recyclerview_recommend)).getAdapter().getCount());
    }
}
