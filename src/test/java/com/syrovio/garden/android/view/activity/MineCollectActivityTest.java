/*
 * Tests the favourites screen of a signed-in student: paging ten rows at a time, how each kind of
 * saved item is drawn, which detail screen it opens, and narrowing by category and by search text.
 * Rows are read through MineTaskActivityTest.column. That helper waits for the adapter's exact
 * count and lays the list out so every row has a view holder. Taps on rows start no real activity;
 * the intended intent is read back from the shadow activity.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.view.activity.MineTaskActivityTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.popwindow.DownListPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingInputShadow.class)
public class MineCollectActivityTest {

    @Before
    public void setUp() {
        // Setup order is server, then login, then the stored instrument code, so every screen
        // built in a test sees all three.
        server();
        UploadActivityTest.login("13800000001");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    /**
     * This title view exists in every row layout, since column reads it from all ten rows,
     * including the material and score rows.
     */
    private static final int TITLE = R.id.item_practice_list_title_tv;

    @Test
    public void collectionsOpenFromTheMinePageTenAPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        tap(home.findViewById(R.id.mine_collect_rel));
        // next() returns the activity that the home screen started after the two taps.
        MineCollectActivity collect = next(home, MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.swipe_target);
        // The first page holds exactly ten rows.
        column(list, TITLE, 10);
        SwipeToLoadLayout swipe = collect.findViewById(R.id.swipeToLoadLayout);
        // Setting loading-more by hand fetches the next page, which raises the count to 12.
        swipe.setLoadingMore(true);
        column(list, TITLE, 12);
        // past the last page the list stays as it is
        await(() -> !swipe.isLoadingMore());
        swipe.setLoadingMore(true);
        await(() -> !swipe.isLoadingMore());
        // A request past the last page adds nothing, so the count stays 12.
        column(list, TITLE, 12);
        assertEquals(View.VISIBLE, swipe.getVisibility());
        // With rows present, the list stays visible and the empty-state layout stays hidden.
        assertEquals(View.GONE, collect.findViewById(R.id.layout_no_data).getVisibility());
    }

    /** The row's visible block: 1 main (course, practice), 2 score, 3 teaching material. */
    private static int block(RecyclerView list, int row) {
        // The score line is checked before the material line, and any row showing neither counts
        // as block 1.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        if (item.findViewById(R.id.item_collect_song_library_line).getVisibility() == View.VISIBLE) {
            return 2;
        }
        return item.findViewById(R.id.item_collect_teach_material_main_line).getVisibility() == View.VISIBLE ? 3 : 1;
    }

    /**
     * Calls column first so the list is laid out and the row has a holder before the tap; the
     * started intent is read from the shadow, not launched.
     */
    private static Intent open(MineCollectActivity collect, RecyclerView list, int row) {
        column(list, TITLE, 10);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        return shadowOf(collect).getNextStartedActivity();
    }

    @Test
    public void eachTypeOfCollectionShowsAndOpensItsOwnWay() {
        MineCollectActivity collect = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.swipe_target);
        List<String> titles = column(list, TITLE, 10);
        // newest first: a course, two practice catalogues, two materials, two scores, courses
        assertEquals("钢琴多人陪练营", titles.get(0));
        assertEquals("音符与节奏", titles.get(1));
        int[] blocks = new int[10];
        for (int i = 0; i < 10; i++) {
            blocks[i] = block(list, i);
        }
        // Rows 0–2 are main, 3–4 materials, 5–6 scores and 7–9 main again, matching the
        // newest-first order above.
        assertEquals("[1, 1, 1, 3, 3, 2, 2, 1, 1, 1]", java.util.Arrays.toString(blocks));
        View material = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("车尔尼599钢琴初步教程", ((android.widget.TextView) material.findViewById(R.id.item_teach_material_title_tv)).getText().toString());

        // Each kind is opened by position and checked by target class and its key extra: courseId
        // for courses, type and catalogue code for practice, dataId for materials, and the collect
        // marker for scores.
        Intent course = open(collect, list, 0);
        assertEquals(MeetingCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("104", course.getStringExtra("courseId"));
        Intent practice = open(collect, list, 1);
        assertEquals(PracticeDetailsActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("collect", practice.getStringExtra("type"));
        assertEquals("11", ((PracticeListsEntity.DataBean) practice.getSerializableExtra("details")).getCatalogCode());
        Intent teaching = open(collect, list, 3);
        assertEquals(TeachMaterialDetailsActivity.class.getName(), teaching.getComponent().getClassName());
        assertEquals("402", teaching.getStringExtra("dataId"));
        Intent score = open(collect, list, 5);
        assertEquals(MusicScoreDetailsActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("collect", score.getStringExtra("collect"));
        Intent video = open(collect, list, 8);
        assertEquals(VideoClassDetailActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void classificationAndSearchNarrowTheList() {
        MineCollectActivity collect = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.swipe_target);
        column(list, TITLE, 10);
        tap(collect.findViewById(R.id.mine_collect_classification_line));
        // The popup is held in a static field of DownListPopup, so the test reaches its list
        // without going through the activity.
        RecyclerView kinds = DownListPopup.popupWindow.getContentView().findViewById(R.id.pop_recyclerview);
        // Five entries with the all-categories choice first, so position 3 is materials.
        assertEquals(List.of("所有分类", "课程", "曲库", "教材", "练习"), column(kinds, R.id.item_down_pop, 5));
        tap(kinds.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_down_pop));
        assertEquals("教材", ((android.widget.TextView) collect.findViewById(R.id.mine_collect_classification_tv)).getText().toString());
        assertEquals(List.of("车尔尼599钢琴初步教程", "约翰·汤普森简易钢琴教程1"),
                column(list, R.id.item_teach_material_title_tv, 2));

        EditText search = collect.findViewById(R.id.mine_collect_search_edit);
        search.setText("车尔尼");
        // The search runs on IME_ACTION_SEARCH after the text is set. It narrows within the chosen
        // category, so one of the two materials remains.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("车尔尼599钢琴初步教程"), column(list, R.id.item_teach_material_title_tv, 1));
    }
}
