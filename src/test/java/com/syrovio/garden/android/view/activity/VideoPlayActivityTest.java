/*
 * Reaches VideoPlayActivity the way a user does, by opening material 406's details screen with a
 * stored token and waiting for its two-file catalogue. It then clicks the first file and follows
 * the started Intent into the player. The test asserts the header texts filled from the stub data.
 * It also checks that tapping the start icon hides the icon and loads the material's first video
 * URL into the SuperPlayerView.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.freshClicks;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A video file of a teaching material, opened from the material's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void materialVideoPlaysFromTheStartIcon() {
        server();
        freshClicks();
        Context app = RuntimeEnvironment.getApplication();
        // The token and uid are written straight into preferences instead of going through a login
        // screen, so the details request runs as this account.
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");
        TeachMaterialDetailsActivity material = Robolectric.buildActivity(TeachMaterialDetailsActivity.class,
                new Intent(app, TeachMaterialDetailsActivity.class).putExtra("dataId", "406")).setup().get();
        ListView files = material.findViewById(R.id.jc_details_catalogue_listView);
        // The catalogue arrives asynchronously; clicking before both rows exist would have no file
        // to open.
        await(() -> files.getAdapter() != null && files.getAdapter().getCount() == 2);
        // Only the position matters here; no row view is needed to fire the list's item listener.
        files.performItemClick(null, 0, 0);
        VideoPlayActivity screen = next(material, VideoPlayActivity.class);

        assertEquals("星海钢琴示范课视频", text(screen, R.id.video_play_title_tv));
        assertEquals("作者： 星海音乐艺术中心", text(screen, R.id.video_play_author_tv));
        assertEquals("36人感兴趣", text(screen, R.id.video_play_study_tv));
        SuperPlayerView player = screen.findViewById(R.id.play_video_playerView);
        tap(screen.findViewById(R.id.play_video_start_icon));
        // Once playback is started the overlay icon must be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.play_video_start_icon).getVisibility());
        assertEquals("https://static.files.example/resources/material-406-1.mp4", player.getPlayUrl());
    }

    /**
     * Reads a TextView's current text as a String so assertions can compare it with a literal.
     */
    private static String text(VideoPlayActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
