/*
 * Drives PianoPracticeModeActivity, the screen for practising along a score, on a tall 411 by 1600
 * dp display while signed in. practise registers a one-minute length for each track so the media
 * player can prepare it. It then opens the score's details screen, waits for its PDF, taps through
 * to practice mode and waits for that screen's own PDF. The first test checks that starting one
 * track stops the other, that the metronome starts AudioService, and that tempo, scroll speed and
 * scrolling agree between the bar and the popup. The second checks that a missing track stays off.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.settle;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.metronome.services.AudioService;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.util.pdfviewer.PDFView;
import com.syrovio.garden.android.util.popwindow.JpqPopwindow;
import com.syrovio.garden.android.view.widget.progress.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Practising along a score: its tracks, the metronome and the scroll speed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PianoPracticeModeActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    /** Opens the score's page, which downloads its PDF, and from it the practice mode. */
    private PianoPracticeModeActivity practise(PractiseMusicEntity.DataBean score) {
        // Only non-empty paths are registered, because ShadowMediaPlayer needs media info for a
        // data source before it can prepare it. An empty path is left out, which is how the second
        // test gets a missing track.
        for (String track : new String[]{score.getOriginalMusicApath(), score.getAccompanyMusicApath(), score.getSingingApath()}) {
            if (track != null && !track.isEmpty()) {
                // the device streams the track: one minute of sound
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(60_000, 0));
            }
        }
        // The score is handed to the details screen as the "details" extra.
        MusicScoreDetailsActivity details = Robolectric.buildActivity(MusicScoreDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicScoreDetailsActivity.class).putExtra("details", score))
                .setup().get();
        PDFView pdf = details.findViewById(R.id.qp_details_pdf_view);
        // The online-view button is tapped only after the details screen holds its PDF file.
        await(() -> pdf.pdfFile != null);
        tap(details.findViewById(R.id.qp_details_online_look_btn));
        PianoPracticeModeActivity practice = next(details, PianoPracticeModeActivity.class);
        // the score scrolls only once this screen has loaded its own copy
        PDFView pages = practice.findViewById(R.id.pdf_view);
        await(() -> pages.pdfFile != null);
        // settle runs once the score is loaded, before any control is tapped.
        settle();
        return practice;
    }

    @Test
    public void tracksPlayOneAtATimeBesideTheMetronomeAndTheScrollingScore() {
        PianoPracticeModeActivity practice = practise(MusicScoreDetailsActivityTest.score());

        // Starting the original switches its label to pause. Starting the accompaniment then
        // resets the original's label, so only one track plays at a time.
        tap(practice.findViewById(R.id.open_y_music_line));
        assertEquals("暂停原音", text(practice, R.id.y_music_tv));
        tap(practice.findViewById(R.id.bg_music_rel));
        assertEquals("暂停伴奏", text(practice, R.id.bg_music_tv));
        assertEquals("播放原音", text(practice, R.id.y_music_tv));
        // A second tap on the accompaniment stops it again.
        tap(practice.findViewById(R.id.bg_music_rel));
        assertEquals("播放伴奏", text(practice, R.id.bg_music_tv));

        tap(practice.findViewById(R.id.open_jp_line));
        // The metronome label changes asynchronously, hence the wait. The same tap starts
        // AudioService.
        await(() -> "节拍(关)".equals(text(practice, R.id.jpq_tv)));
        assertEquals(AudioService.class.getName(),
                shadowOf(practice).getNextStartedService().getComponent().getClassName());

        tap(practice.findViewById(R.id.more_line));
        // JpqPopwindow keeps its window in a static field, which is how the test reaches the
        // popup's views.
        android.view.View popup = JpqPopwindow.popupWindow.getContentView();
        assertEquals("拍速(60)", ((TextView) popup.findViewById(R.id.pop_speed_tv)).getText().toString());
        ((BubbleSeekBar) popup.findViewById(R.id.jp_seekBar)).setProgress(96);
        assertEquals("拍速(96)", ((TextView) popup.findViewById(R.id.pop_speed_tv)).getText().toString());
        ((SeekBar) popup.findViewById(R.id.scroll_seekBar)).setProgress(5);
        assertEquals("滚速(x0.5)", ((TextView) popup.findViewById(R.id.pop_scroll_speed_tv)).getText().toString());
        // Dismissed so that the next tap on more_line opens the popup afresh.
        JpqPopwindow.popupWindow.dismiss();

        // Turning scrolling off shows on both the bar and the reopened popup. The popup also keeps
        // the tempo of 96 set earlier.
        tap(practice.findViewById(R.id.gp_line));
        assertEquals("滚屏(关)", text(practice, R.id.gp_tv));
        tap(practice.findViewById(R.id.more_line));
        assertEquals("拍速(96)", ((TextView) JpqPopwindow.popupWindow.getContentView().findViewById(R.id.pop_speed_tv)).getText().toString());
        assertEquals("滚屏(关)", ((TextView) JpqPopwindow.popupWindow.getContentView().findViewById(R.id.pop_scroll_tv)).getText().toString());
        JpqPopwindow.popupWindow.dismiss();
        // A second tap turns scrolling back on.
        tap(practice.findViewById(R.id.gp_line));
        assertEquals("滚屏(开)", text(practice, R.id.gp_tv));
    }

    @Test
    public void aTrackTheScoreLacksStaysOff() {
        PractiseMusicEntity.DataBean score = MusicScoreDetailsActivityTest.score();
        // The empty accompaniment path is never registered with the media player, and tapping the
        // accompaniment leaves its play label unchanged.
        score.setAccompanyMusicApath("");
        PianoPracticeModeActivity practice = practise(score);

        tap(practice.findViewById(R.id.bg_music_rel));
        assertEquals("播放伴奏", text(practice, R.id.bg_music_tv));
        tap(practice.findViewById(R.id.more_line));
        // After the sing-along row is tapped, the popup still shows its play label.
        tap(JpqPopwindow.popupWindow.getContentView().findViewById(R.id.pop_singing_line));
        assertEquals("播放唱谱", ((TextView) JpqPopwindow.popupWindow.getContentView().findViewById(R.id.pop_sing_music_tv)).getText().toString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
