/*
 * Exercises the home screen's practice tab under Robolectric. Each test builds HomeActivity, taps
 * the practice button and polls until the first child page of the fragment tagged "practiceTag"
 * shows a known item. The first test then checks the catalogue and item titles, searches from the
 * page's edit box and opens a row into PracticeDetailsActivity. The second walks the tab arrows
 * from the first catalogue to the last and checks the toasts at both ends. Both reach the page
 * through the same chain of fragment managers, and firstPageShows and refreshing serve as polling
 * conditions, so no step reads a view before it exists.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.syrovio.garden.android.ActiveInputMethod;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.PracticeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = ActiveInputMethod.class)
public class PracticesFragmentTest {

    @Before
    public void setUp() {
        // Runs before every test and before any activity is built, so HomeActivity starts from
        // whatever state loggedIn prepares.
        loggedIn();
    }

    @Test
    public void practiceTabListsCataloguesSearchesAndOpensOne() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_practice));
        // The page's content arrives after the tap, so this polls; an earlier assertion would see
        // an empty list.
        await(() -> firstPageShows(home, "调号与音阶"));
        // containsAll passes whatever the order, so this checks that the catalogue titles and the
        // first catalogue's item are all on screen, not how they are arranged.
        assertTrue(texts(home).containsAll(java.util.List.of("基础练习", "考级练习", "乐理", "视唱练耳", "考级作品", "音符与节奏")));

        // The practice page is the first child fragment of the tagged fragment; the cast throws if
        // another fragment type comes first.
        PracticeFragment page = (PracticeFragment) home.getSupportFragmentManager().findFragmentByTag("practiceTag")
                .getChildFragmentManager().getFragments().get(0);
        // a refresh still on its way would swallow the search's (SwipeToLoadLayout starts none then)
        await(() -> page.getView().findViewById(R.id.swipeToLoadLayout) != null && !refreshing(page.getView()));
        EditText search = page.getView().findViewById(R.id.fragment_practice_search_edit);
        search.setText("音阶");
        // The search runs through the editor action IME_ACTION_SEARCH, the same path as the
        // keyboard's search key, not through a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both halves matter: the unrelated "音符与节奏" must leave, proving the list was replaced by
        // results, while the match "调号与音阶" stays; presence alone would also pass on the unfiltered
        // list.
        await(() -> !texts(page.getView()).contains("音符与节奏") && texts(page.getView()).contains("调号与音阶"));

        tapRow(page.getView(), "调号与音阶");
        // next returns the PracticeDetailsActivity started from home by the row tap.
        PracticeDetailsActivity details = next(home, PracticeDetailsActivity.class);
        await(() -> texts(details).contains("G大调音阶"));
        // Checked without waiting because it is on the same detail screen as "G大调音阶", which has
        // already arrived.
        assertTrue(texts(details).contains("C大调音阶"));
    }

    @Test
    public void theArrowsMoveAlongTheCataloguesUpToEitherEnd() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_practice));
        await(() -> firstPageShows(home, "音符与节奏"));
        PracticeFragment page = (PracticeFragment) home.getSupportFragmentManager().findFragmentByTag("practiceTag")
                .getChildFragmentManager().getFragments().get(0);
        TabLayout tabs = page.getView().findViewById(R.id.base_tab_layout);

        // The first catalogue (position 0) is selected, so the left arrow cannot move and only
        // shows the toast "到头了!".
        tap(page.getView().findViewById(R.id.practice_left_more_icon));
        assertEquals("到头了!", toast());
        tap(page.getView().findViewById(R.id.practice_right_more_icon));
        tap(page.getView().findViewById(R.id.practice_right_more_icon));
        // Two right taps from 0 give position 2; the selection is asserted at once, while the new
        // catalogue's content is awaited on the next line.
        assertEquals(2, tabs.getSelectedTabPosition());
        await(() -> texts(page.getView()).contains("钢琴考级"));
        // Position 2 is the last catalogue, so a third tap shows "暂无更多!" and the selection stays
        // at 2; with more catalogues this would fail.
        tap(page.getView().findViewById(R.id.practice_right_more_icon));
        assertEquals("暂无更多!", toast());
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    /** Whether the practice tab's first page, the one the tests use, is there and shows this text. */
    private static boolean firstPageShows(HomeActivity home, String text) {
        // Looked up afresh on every poll, because the child fragment and its view may not exist
        // yet when polling starts.
        List<Fragment> pages = home.getSupportFragmentManager().findFragmentByTag("practiceTag")
                .getChildFragmentManager().getFragments();
        // The order of the checks keeps each poll from throwing: an empty list is caught before
        // get(0), and a null view before texts reads it.
        return !pages.isEmpty() && pages.get(0).getView() != null && texts(pages.get(0).getView()).contains(text);
    }

    /** Whether a list under the view is refreshing (the catalogue pages each have one). */
    private static boolean refreshing(View view) {
        // Depth-first: the view itself is tested first, then every child, so a refreshing layout
        // nested anywhere below is found.
        if (view instanceof SwipeToLoadLayout && ((SwipeToLoadLayout) view).isRefreshing()) {
            return true;
        }
        // A SwipeToLoadLayout that is not refreshing is still a ViewGroup, so its children are
        // searched too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (refreshing(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        // A leaf view, or a tree in which no layout is refreshing, gives false.
        return false;
    }
}
