/*
 * Checks the show tab of MainActivity, found by fragment tag "2" after its menu is tapped. It
 * expects three rows, led by the intro entry. Tapping the last row must still start the intro
 * video, so the test opens SuperPlayerActivity with that Intent and checks its title and play URL.
 */
package com.syrovio.garden.android.view.fragment;

import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.txplayer.main.demo.SuperPlayerActivity;
import com.syrovio.garden.android.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** show-tab-video: the 秀课 tab of the other version's main screen plays the show's intro video. */
@RunWith(RobolectricTestRunner.class)
public class ShowFragmentTest {

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void anyRowPlaysTheShowsIntroVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_show_rl));
        AdapterView<?> list = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.fresh_list_view);
        // The list must already hold its three rows right after the tab is shown, with no wait.
        assertEquals(3, rows(list).size());
        assertEquals("秀场介绍 · 点击观看视频", rows(list).get(0));
        // Row 2, the last row, is tapped to show that any row plays the same intro video, not only
        // the first.
        tapRow(list, 2);
        Intent intent = started();
        assertEquals("秀场介绍", intent.getStringExtra("INTENT_NAME_KEY"));
        // The started Intent is opened as a real activity so its title and player URL can be read.
        SuperPlayerActivity player = open(SuperPlayerActivity.class, intent);
        assertEquals("秀场介绍", ((TextView) player.findViewById(R.id.super_player_title_tv)).getText().toString());
        assertEquals("https://static.media.example/show/1611713808837364.mp4",
                ((SuperPlayerView) player.findViewById(R.id.super_player_view)).getPlayUrl());
    }
}
