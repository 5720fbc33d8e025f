/*
 * Tests the score library, the first page of the data tab. setUp builds HomeActivity, opens the
 * data tab, waits for a known score and keeps the library's root view in library, so every text
 * check stays within this page. One test covers the default organisation-only list, switching to
 * all scores, searching and opening a score's details; the other combines the belonging,
 * accompaniment, level and style filters. pick drives every filter change the same way: open the
 * filter's drop-down, tap a row, then wait until the library's list stops refreshing before
 * anything else happens.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.tapPopupRow;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.ActiveInputMethod;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.MusicScoreDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The score library, the first page of the 资料 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = ActiveInputMethod.class)
public class SongLibraryFragmentTest {

    /**
     * Set afresh in setUp for every test, so no state carries over between tests.
     */
    private HomeActivity home;
    private View library;

    @Before
    public void setUp() {
        loggedIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_data));
        // Waits for a known score so that the tests never read the list before its first load.
        await(() -> texts(home).contains("星海钢琴小品二"));
        // The library's root is taken as the grandparent of its search box; if the header's
        // nesting changes, library points at another view and every text check goes wrong.
        library = ((View) home.findViewById(R.id.header_song_library_edit).getParent().getParent());
    }

    @Test
    public void theOrganisationsOwnScoresComeFirstThenAllAreSearchedAndOneOpens() {
        // The belonging filter starts on "专属曲库", the organisation's own scores.
        assertEquals("专属曲库", ((TextView) home.findViewById(R.id.song_library_belonging_tv)).getText().toString());
        assertTrue(texts(library).containsAll(List.of("星海钢琴小品一", "作者:星海音乐艺术中心", "初级  古典", "7人感兴趣")));
        // A platform score that should appear only once the belonging filter is widened.
        assertFalse(texts(library).contains("致爱丽丝"));

        // pick waits out the resulting refresh, so the next line only has to poll for the new row.
        pick(R.id.header_song_library_belonging_line, "所有曲库");
        await(() -> texts(library).contains("致爱丽丝"));
        EditText search = home.findViewById(R.id.header_song_library_edit);
        search.setText("致爱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for a row to disappear rather than appear, since the match "致爱丽丝" was already on
        // screen before the search.
        await(() -> !texts(library).contains("小星星变奏曲"));

        tapRow(library, "致爱丽丝");
        MusicScoreDetailsActivity details = next(home, MusicScoreDetailsActivity.class);
        // The details are asserted at once, while the score count on the next line is polled, as
        // it arrives later than the rest.
        assertTrue(texts(details).containsAll(List.of("作者: 贝多芬", "所属：平台曲库", "中级  古典")));
        await(() -> "共3张曲谱,查看更多".equals(((TextView) details.findViewById(R.id.qp_details_more_btn)).getText().toString()));
    }

    @Test
    public void filtersNarrowTheLibrary() {
        // The accompaniment filter alone drops "星海钢琴小品一" and keeps "星海钢琴小品二".
        pick(R.id.header_song_library_bgmusic_line, "无伴奏");
        await(() -> !texts(library).contains("星海钢琴小品一"));
        assertTrue(texts(library).contains("星海钢琴小品二"));

        // Three picks in a row: each waits for its own refresh, and the accompaniment choice made
        // above is replaced by "有伴奏".
        pick(R.id.header_song_library_belonging_line, "平台曲库");
        pick(R.id.header_song_library_bgmusic_line, "有伴奏");
        pick(R.id.header_song_library_level_line, "中级");
        await(() -> texts(library).contains("卡农"));
        assertTrue(texts(library).contains("致爱丽丝"));
        assertFalse(texts(library).contains("星海钢琴小品二"));
        // The style filter adds to the earlier ones: "致爱丽丝" leaves while "卡农" stays.
        pick(R.id.header_song_library_style_line, "流行");
        await(() -> !texts(library).contains("致爱丽丝"));
        assertTrue(texts(library).contains("卡农"));
    }

    /** Opens a filter's drop-down and picks a row; waits for the list it asks for. */
    private void pick(int filter, String row) {
        // Tapping the filter's line opens its drop-down, which tapPopupRow then reads from
        // DownListPopup.popupWindow.
        tap(home.findViewById(filter));
        tapPopupRow(DownListPopup.popupWindow, row);
        // the library's own list (other tabs have theirs): a refresh on its way would swallow the next pick's
        await(() -> !((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) library.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
    }
}
