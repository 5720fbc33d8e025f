/*
 * Exercises course search for a signed-in user whose home screen the SignedIn rule provides. The
 * first test opens search from the home tab and searches by a hot keyword and by typed text. It
 * opens a result, and checks that the history list records searches, deletes one, and keeps the
 * rest in a reopened search screen. The other tests open the result list and the older grid
 * directly, checking paging by ten and that a grid row leads to its course's detail page.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.firsts;
import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.pagesOfTen;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** search-courses: the search screen with hot keywords and history, its results, and the older grid of results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private HomeActivity home;

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        home = signedIn.home;
    }

    /**
     * The home tab is selected first, so the fragment tagged homeTag is showing before its search
     * bar is tapped.
     */
    private SearchActivity openSearch() {
        tap(home.findViewById(R.id.btn_home));
        tap(home.getSupportFragmentManager().findFragmentByTag("homeTag").getView().findViewById(R.id.top_search_rl));
        return next(home, SearchActivity.class);
    }

    @Test
    public void hotKeywordOrTypedTextSearchesAndIsRemembered() {
        SearchActivity search = openSearch();
        AdapterView<?> hot = search.findViewById(R.id.search_hot_gridview);
        await(() -> rows(hot).size() == 6);
        assertEquals(Arrays.asList("陪练", "考级", "肖邦", "入门", "直播", "小提琴"), rows(hot));
        // Index 2 is 肖邦 in the list just checked; its row is built through the adapter and its
        // button clicked.
        hot.getAdapter().getView(2, null, hot).findViewById(R.id.item_btn).performClick();
        // The result page is built from the intent the click started, so it receives the same
        // searchText extra.
        Intent intent = started();
        assertEquals("肖邦", intent.getStringExtra("searchText"));
        SearchResListActivity results = open(SearchResListActivity.class, intent);
        RecyclerView list = results.findViewById(R.id.swipe_target);
        await(() -> rows(list).size() == 1);
        // A row's texts joined by '|', in the order `rows` reads them.
        assertEquals("93人感兴趣|￥199.0|精品课：肖邦夜曲精讲|精品课：肖邦夜曲精讲，由李雅琴老师授课。|2节课|星海音乐艺术中心 | 精品课程 | 钢琴",
                rows(list).get(0));
        tapRow(list, 0);
        assertEquals(VideoClassDetailActivity.class.getName(), started().getComponent().getClassName());

        // An empty search only shows a toast.
        tap(search.findViewById(R.id.search_btn));
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("考级");
        tap(search.findViewById(R.id.search_btn));
        assertEquals("考级", started().getStringExtra("searchText"));
        AdapterView<?> history = search.findViewById(R.id.search_history_listview);
        // History is newest first: the typed 考级 comes ahead of 肖邦, which was searched before it.
        assertEquals(Arrays.asList("考级", "肖邦"), rows(history));
        // Deleting the second row removes 肖邦 and leaves only 考级.
        history.getAdapter().getView(1, null, history).findViewById(R.id.item_delete_icon).performClick();
        assertEquals(Collections.singletonList("考级"), rows(history));
        // A newly opened search screen must show the same single entry, so the deletion and the
        // kept entry outlast the first screen.
        SearchActivity again = openSearch();
        assertEquals("the history is kept", Collections.singletonList("考级"), rows((AdapterView<?>) again.findViewById(R.id.search_history_listview)));
        tapRow((AdapterView<?>) again.findViewById(R.id.search_history_listview), 0);
        assertEquals("考级", started().getStringExtra("searchText"));
    }

    @Test
    public void resultsComeTenAPage() {
        // every course's introduction says who teaches it (授课): all piano courses match
        SearchResListActivity results = open(SearchResListActivity.class, new Intent().putExtra("searchText", "课"));
        // `pagesOfTen` checks the rows arrive ten per page as the swipe-to-load layout loads more.
        RecyclerView list = results.findViewById(R.id.swipe_target);
        pagesOfTen(results.findViewById(R.id.swipeToLoadLayout), () -> rows(list));
    }

    @Test
    public void olderResultGridSearchesTheKeywordItIsOpenedWith() {
        // The grid gets its keyword through the INTENT_NAME_KEY extra.
        ClassSearchListActivity grid = open(ClassSearchListActivity.class, new Intent().putExtra("INTENT_NAME_KEY", "陪练"));
        AdapterView<?> rows = grid.findViewById(R.id.class_gridView);
        // `containsAll` leaves the order of the other rows open; only the first row is checked by
        // position, with its text as the failure message.
        await(() -> firsts(rows(rows)).containsAll(Arrays.asList("钢琴一对一陪练（初级）", "钢琴多人陪练营",
                "钢琴一对一陪练（中级）", "钢琴多人陪练班（周末）")));
        assertTrue(rows(rows).get(0), rows(rows).get(0).startsWith("钢琴一对一陪练（初级）"));
        tapRow(rows, 0);
        Intent intent = started();
        assertEquals(MeetingClassDetailActicity.class.getName(), intent.getComponent().getClassName());
        // The detail page receives the course as a serialized BaseCourseEntity, whose id must be
        // 101.
        assertEquals("101", ((BaseCourseEntity) intent.getSerializableExtra("INTENT_COMMAN_DATA_KEY")).getCourseId());
    }
}
