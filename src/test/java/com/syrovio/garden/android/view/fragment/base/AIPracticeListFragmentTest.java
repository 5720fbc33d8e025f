/*
 * Exercises AIPracticeListFragment, reached through HomeActivity's btn_data tab, the
 * DataHomeFragment tagged dataTag and that fragment's third tab. It also covers the details and
 * score screens a piece opens. One test searches, collects and starts a piece. The other narrows
 * the list with the level and style filters, whose rows are chosen in DownListPopup.
 * ActiveInputMethod is installed as a shadow for every test in the class.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.CourseSupport.requestsDone;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.tapPopupRow;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syrovio.garden.android.ActiveInputMethod;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.AIPracticeDetailsActivity;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.OpernWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The AI practice pieces, the third page of the 资料 tab, and one piece's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = ActiveInputMethod.class)
public class AIPracticeListFragmentTest {

    @Before
    public void setUp() {
        // Signs in before each test builds HomeActivity.
        loggedIn();
    }

    @Test
    public void piecesAreListedSearchedCollectedAndPractised() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_data));
        DataHomeFragment data = (DataHomeFragment) home.getSupportFragmentManager().findFragmentByTag("dataTag");
        TabLayout tabs = data.getView().findViewById(R.id.base_tab_layout);
        tap(tabs.getTabAt(2).view);
        // Picks the page by type from DataHomeFragment's child fragments. findFirst().get() throws
        // if the tab tap did not create it.
        View page = data.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AIPracticeListFragment).findFirst().get().getView();
        await(() -> texts(page).contains("两只老虎"));
        assertTrue(texts(page).containsAll(List.of("小星星", "欢乐颂", "AI陪练：断奏与连奏练习。", "11人感兴趣")));

        EditText search = page.findViewById(R.id.header_teach_material_edit);
        search.setText("欢乐");
        // Fires the search editor action on the field, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for a non-matching title to disappear, then checks that the match stays.
        await(() -> !texts(page).contains("小星星"));
        assertTrue(texts(page).contains("欢乐颂"));

        tapRow(page, "欢乐颂");
        // Takes the details screen that the row tap started.
        AIPracticeDetailsActivity piece = next(home, AIPracticeDetailsActivity.class);
        assertTrue(texts(piece).containsAll(List.of("欢乐颂", "AI陪练：右手旋律与左手和弦配合。", "12人感兴趣")));
        TextView collect = piece.findViewById(R.id.ai_practice_details_collect_tv);
        tap(collect);
        // The collect label changes after the server answers, and the toast comes with it.
        await(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals("收藏成功!", toast());

        tap(piece.findViewById(R.id.ai_practice_details_start_btn));
        OpernWebActivity score = next(piece, OpernWebActivity.class);
        // The whole score URL is compared exactly, including its query and the part after #.
        assertEquals("https://uat.artapp.example/ms/musicStaff/staffDisplay.html?clientId=1001#702",
                score.getIntent().getStringExtra("WEBVIEW_URL_KEY"));
    }

    @Test
    public void levelAndStyleNarrowThePieces() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_data));
        DataHomeFragment data = (DataHomeFragment) home.getSupportFragmentManager().findFragmentByTag("dataTag");
        tap(((TabLayout) data.getView().findViewById(R.id.base_tab_layout)).getTabAt(2).view);
        View page = data.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AIPracticeListFragment).findFirst().get().getView();
        await(() -> texts(page).contains("两只老虎"));
        // Lets the filter lists load before any popup is opened.
        requestsDone();

        pick(page, R.id.header_teach_material_format_line, "中级");
        await(() -> titles(page).equals(List.of("粉刷匠")));
        // Choosing 所有级别 clears the level filter, bringing back all four titles.
        pick(page, R.id.header_teach_material_format_line, "所有级别");
        await(() -> titles(page).size() == 4);
        pick(page, R.id.header_teach_material_type_line, "古典");
        // The style filter alone then leaves two titles, in this order.
        await(() -> titles(page).equals(List.of("小星星", "欢乐颂")));
    }

    private static void pick(View page, int filter, String row) {
        tap(page.findViewById(filter));
        // Reads the popup from DownListPopup's static field after the tap, so it is the one just
        // shown.
        tapPopupRow(DownListPopup.popupWindow, row);
    }

    private static List<String> titles(View page) {
        // Copies the page text and keeps only the four known titles. retainAll keeps the order on
        // screen, so equals checks both which titles show and their order.
        List<String> shown = new java.util.ArrayList<>(texts(page));
        shown.retainAll(List.of("小星星", "欢乐颂", "粉刷匠", "两只老虎"));
        return shown;
    }
}
