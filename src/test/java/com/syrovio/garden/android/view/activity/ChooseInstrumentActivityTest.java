/*
 * Tests the paths for switching instrument. These are the home tab through the catalogue carousel
 * and its grid, the catalogue tab and the carousel tab of the switch screen (including its
 * search), and the static catalogue screen. The first test chains screens by hand: it takes each
 * intent started for a result, builds that screen, and hands its result code back with
 * receiveResult, innermost screen first. The choice is read back from the saved preference, from
 * the home tab's labels, or from the value in InstrumentCatelogOrganModel.publish. setUp signs in
 * and gives every MediaPlayer source a duration, so sound samples can be prepared.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.withText;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.InstrumentCatelogOrganModel;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.fragment.base.AppreciationChooseFragment;
import com.syrovio.garden.android.view.fragment.base.ClassificationChooseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ChooseInstrumentActivityTest {

    @Before
    public void setUp() {
        loggedIn();
        // the phone plays each instrument's sound sample
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Reads a saved string with "" as the default, so a missing key fails the equality check
     * instead of giving null.
     */
    private static String pref(String key) {
        return PreferenceUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void homeSwitchesInstrumentThroughACatalogCard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_home));
        // The tab's fragment is read by its tag only once it is attached, after the tab tap has
        // been handled.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("homeTag") != null);
        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag("homeTag");
        tap(homeTab.getView().findViewById(R.id.instrument_rl));
        // The instrument row starts the carousel for a result. The record keeps that intent, so
        // the carousel's result can later be replayed to the home screen.
        ShadowActivity.IntentForResult toCarousel = shadowOf(home).getNextStartedActivityForResult();
        ChooseInstrumentActivity carousel = Robolectric.buildActivity(ChooseInstrumentActivity.class, toCarousel.intent)
                .setup().get();
        ViewPager pager = carousel.findViewById(R.id.viewpager);
        // a card a catalogue: 键盘乐器, 弦乐器, 管乐器, 民族乐器
        await(() -> pager.getAdapter().getCount() == 4 && withText(pager, "弦乐器") != null);
        // Taps the label's parent view, the card that holds the label.
        tap((View) withText(pager, "弦乐器").getParent());
        ShadowActivity.IntentForResult toGrid = shadowOf(carousel).getNextStartedActivityForResult();
        // The grid screen is requested with code 10090.
        assertEquals(10090, toGrid.requestCode);
        ChooseInstrumentChildActivity grid = Robolectric.buildActivity(ChooseInstrumentChildActivity.class, toGrid.intent)
                .setup().get();
        assertEquals("弦乐器", ((TextView) grid.findViewById(R.id.top_back_text)).getText().toString());
        GridView instruments = grid.findViewById(R.id.intrument_gridView);
        // A click at position 0 with a null view and id 0 picks the first instrument of the
        // catalogue.
        instruments.performItemClick(null, 0, 0);
        await(grid::isFinishing);
        // The pick stores the instrument code as soon as the grid finishes, before any result
        // reaches the carousel.
        assertEquals("2001", pref("KEY_CUR_INSTRUMENT_CODE"));

        // Results go back innermost first: the grid's code to the carousel, which then finishes,
        // and the carousel's code to the home screen.
        shadowOf(carousel).receiveResult(toGrid.intent, shadowOf(grid).getResultCode(), null);
        assertTrue(carousel.isFinishing());
        shadowOf(home).receiveResult(toCarousel.intent, shadowOf(carousel).getResultCode(), null);
        // The home tab reloads for the new instrument, and a course for it appears in its list.
        await(() -> withText(homeTab.getView(), "小提琴多人陪练班") != null);
        assertEquals("小提琴", ((TextView) homeTab.getView().findViewById(R.id.instrument_text)).getText().toString());
    }

    @Test
    public void switchingByCatalogTab() {
        InstrumentSwitchActivity change = Robolectric.buildActivity(InstrumentSwitchActivity.class).setup().get();
        ClassificationChooseFragment byCatalog = (ClassificationChooseFragment) fragment(change, ClassificationChooseFragment.class);
        ListView catalogs = byCatalog.getView().findViewById(R.id.instrument_listView);
        // the catalogue of the student's organisation: 键盘乐器 (钢琴, 电子琴), 弦乐器 (小提琴, 吉他)
        await(() -> catalogs.getAdapter() != null && catalogs.getAdapter().getCount() == 2);
        // A ListView creates its row views only during layout. So the list is measured at 1080 px
        // wide with unbounded height, then laid out at its full height, which makes both catalogue
        // rows exist before getChildAt is used.
        catalogs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        catalogs.layout(0, 0, 1080, catalogs.getMeasuredHeight());
        // Child 1 is the second catalogue's row, holding its own grid of instruments.
        GridView strings = catalogs.getChildAt(1).findViewById(R.id.item_instrument_choose_gridView);
        // Picks the first instrument of the second catalogue.
        strings.performItemClick(null, 0, 0);
        tap(byCatalog.getView().findViewById(R.id.instrument_save_btn));
        await(change::isFinishing);
        // Saving finishes the screen with 10090 and publishes the chosen instrument through
        // InstrumentCatelogOrganModel.publish.
        assertEquals(10090, shadowOf(change).getResultCode());
        assertEquals("2001", InstrumentCatelogOrganModel.publish.getValue().getInstrumentCode());
    }

    @Test
    public void switchingByTheCarouselAndItsSearch() {
        InstrumentSwitchActivity change = Robolectric.buildActivity(InstrumentSwitchActivity.class).setup().get();
        AppreciationChooseFragment carousel = (AppreciationChooseFragment) fragment(change, AppreciationChooseFragment.class);
        TabLayout catalogs = carousel.getView().findViewById(R.id.appreciation_choose_tableLayout);
        // Two tabs, one per catalogue, show the carousel has loaded.
        await(() -> catalogs.getTabCount() == 2);
        EditText search = change.findViewById(R.id.instrument_switch_search_edit);
        search.setText("长笛");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would; 长笛 is in neither catalogue, so only a toast follows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("暂未查找到该乐器!", toast());

        search.setText("吉他");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager cards = carousel.getView().findViewById(R.id.appreciation_choose_viewpager);
        // A match on 吉他 moves both the carousel and the tabs to index 1, the second catalogue.
        assertEquals(1, cards.getCurrentItem());
        assertEquals(1, catalogs.getSelectedTabPosition());
        // The choose button takes the instrument on the current card.
        tap(carousel.getView().findViewById(R.id.choose_music_btn));
        await(change::isFinishing);
        assertEquals("吉他", InstrumentCatelogOrganModel.publish.getValue().getInstrumentName());
    }

    /**
     * Returns the first attached fragment that is an instance of the class, subclasses included,
     * and fails the test with an AssertionError naming the class when none matches.
     */
    private static Fragment fragment(InstrumentSwitchActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theStaticCatalogueListsWesternAndChineseInstruments() {
        ChooseInstrumentSearchActivity catalogue = Robolectric.buildActivity(ChooseInstrumentSearchActivity.class).setup().get();
        ListView list = catalogue.findViewById(R.id.base_list_view);
        // The static list is read without waiting and already holds four entries.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.western_choose_line).getVisibility());
        // Tapping the Chinese tab moves the marker: the western line turns INVISIBLE, keeping its
        // space, and the Chinese line becomes visible.
        tap(catalogue.findViewById(R.id.chinese_rl));
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.chinese_choose_line).getVisibility());
        assertEquals(View.INVISIBLE, catalogue.findViewById(R.id.western_choose_line).getVisibility());
        // The same adapter now holds the Chinese catalogues, the first being 吹奏乐器.
        assertEquals("吹奏乐器", ((InstrumentEntity) list.getAdapter().getItem(0)).getCatalogName());
    }
}
