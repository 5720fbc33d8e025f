/*
 * Exercises TeachingMaterialFragment, the second tab of DataHomeFragment in HomeActivity. By
 * default the list holds the organisation's own materials. The belonging filter widens it, the
 * type and format filters narrow it, and the grid toggle switches to a grid that shows titles.
 * setUp opens the page and waits for its first list and filter lists, so each test starts from the
 * same loaded state. pick waits for the refresh to end after each choice.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.CourseSupport.requestsDone;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.settle;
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.DownListPopup;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.TeachMaterialDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The teaching materials, the second page of the 资料 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TeachingMaterialFragmentTest {

    private HomeActivity home;
    /**
     * The material page's root view, found once in setUp and shared by the helpers.
     */
    private View page;

    @Before
    public void setUp() {
        loggedIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_data));
        DataHomeFragment data = (DataHomeFragment) home.getSupportFragmentManager().findFragmentByTag("dataTag");
        tap(((TabLayout) data.getView().findViewById(R.id.base_tab_layout)).getTabAt(1).view);
        // The page is taken by type from DataHomeFragment's child fragments.
        page = data.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeachingMaterialFragment).findFirst().get().getView();
        await(() -> texts(page).contains("星海钢琴示范课视频"));
        // the type and format lists come in answers of their own
        requestsDone();
    }

    @Test
    public void theOrganisationsOwnMaterialsComeFirstThenAllAndOneOpens() {
        // The belonging label starts on 专属教材, and the list holds only that organisation's
        // materials.
        assertEquals("专属教材", ((TextView) page.findViewById(R.id.jc_belong_tv)).getText().toString());
        assertTrue(texts(page).containsAll(List.of("星海钢琴入门讲义", "格式：PDF文档", "作者:星海音乐艺术中心", "乐器:钢琴", "35人感兴趣")));
        assertFalse(texts(page).contains("车尔尼599钢琴初步教程"));

        pick(R.id.jc_belonging_line, "所有教材");
        // All materials now include the other piano book, but the violin material is still absent.
        await(() -> texts(page).contains("车尔尼599钢琴初步教程"));
        assertFalse(texts(page).contains("小提琴基础音阶练习谱"));

        tapRow(page, "车尔尼599钢琴初步教程");
        // Takes the details screen that the row tap started.
        TeachMaterialDetailsActivity details = next(home, TeachMaterialDetailsActivity.class);
        await(() -> texts(details).contains("车尔尼599钢琴初步教程，适合钢琴初学者。"));
    }

    @Test
    public void typeAndFormatNarrowTheListAndTheGridShowsTitles() {
        pick(R.id.header_teach_material_type_line, "教学视频");
        // The type filter removes the PDF handout and keeps the video.
        await(() -> !texts(page).contains("星海钢琴入门讲义"));
        assertTrue(texts(page).contains("星海钢琴示范课视频"));
        // The type is reset before the format is chosen, so only the format filter applies.
        pick(R.id.header_teach_material_type_line, "所有类型");
        pick(R.id.header_teach_material_format_line, "PDF文档");
        await(() -> !texts(page).contains("星海钢琴示范课视频"));
        assertTrue(texts(page).contains("星海钢琴入门讲义"));

        tap(page.findViewById(R.id.header_teach_material_grid_show_tv));
        // The grid toggle reloads the list, so the test waits for the refresh to end.
        await(() -> !refreshing());
        settle();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(texts(page).contains("星海钢琴入门讲义"));
        // Grid cells show the title but not the format line.
        assertFalse(texts(page).contains("格式：PDF文档"));
    }

    private void pick(int filter, String row) {
        tap(page.findViewById(filter));
        tapPopupRow(DownListPopup.popupWindow, row);
        // Each choice refreshes the list. Waiting until refreshing ends keeps the next step from
        // reading stale rows.
        await(() -> !refreshing());
    }

    private boolean refreshing() {
        // Reads the refresh state of swipeToLoadLayout.
        return ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).isRefreshing();
    }
}
