/*
 * Checks the metronome screen and AudioService against the single Metronome the app's Dagger
 * component hands out. The first test changes tempo and time signature through the buttons, checks
 * the beat dots and the static delay, and then starts and stops play, which starts and stops
 * AudioService. The second drives the shared Metronome directly and listens through
 * ShadowToneGenerator for the clicks AudioService plays.
 */
package com.syrovio.garden.android.metronome;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.ToneGenerator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.MyApplication;
import com.syrovio.garden.android.metronome.core.Metronome;
import com.syrovio.garden.android.metronome.services.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToneGenerator;

/** metronome: MetronomeActivity with AudioService and the metronome the Dagger component shares. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(MetronomeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The index of the lit beat dot. */
    private static int litDot(MetronomeActivity screen) {
        // Dots are told apart by the drawable resource their background was created from; -1 means
        // no dot is lit.
        LinearLayout dots = screen.findViewById(R.id.point_view);
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.point_blue_t_bg) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void setsTempoAndTimeSignatureAndPlaysTheBeat() throws Exception {
        MetronomeActivity metronome = Robolectric.buildActivity(MetronomeActivity.class).setup().get();
        assertEquals("60", text(metronome, R.id.beat_bpm_et));
        assertEquals(4, ((LinearLayout) metronome.findViewById(R.id.point_view)).getChildCount());

        tap(metronome.findViewById(R.id.beat_plus_ib));
        // One plus tap raises the default 60 by 1.
        assertEquals("61", text(metronome, R.id.beat_bpm_et));
        tap(metronome.findViewById(R.id.beat_right_ib));
        assertEquals("5/4", text(metronome, R.id.beat_tempo_tv));
        assertEquals(5, ((LinearLayout) metronome.findViewById(R.id.point_view)).getChildCount());
        for (int i = 0; i < 4; i++) {
            tap(metronome.findViewById(R.id.beat_left_ib));
        }
        assertEquals("3/8", text(metronome, R.id.beat_tempo_tv));
        // The dot count follows the beats per bar: 4, then 5, then 3.
        assertEquals(3, ((LinearLayout) metronome.findViewById(R.id.point_view)).getChildCount());

        // 3/8 at 61 bpm: a beat every 60000 * 4 / (61 * 8) = 492 ms
        Metronome shared = MyApplication.component(app).getMetronome();
        // delay is static and is read through the class, not through the shared instance.
        assertEquals(492, Metronome.delay);
        tap(metronome.findViewById(R.id.beat_start_ib));
        assertTrue(shared.isPlaying());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AudioService.class.getName(), service.getComponent().getClassName());
        // Waiting for dot 1 and then dot 2 shows the lit dot moving on one per beat while playing.
        await(() -> litDot(metronome) == 1);
        await(() -> litDot(metronome) == 2);

        Thread.sleep(1100); // the play button takes one tap a second
        tap(metronome.findViewById(R.id.beat_start_ib));
        assertFalse(shared.isPlaying());
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        View less = metronome.findViewById(R.id.beat_less_ib);
        // Bare performClick calls with no idle between them; from 61, thirty steps would reach 31,
        // so "40" shows the tempo stops there.
        for (int i = 0; i < 30; i++) {
            less.performClick();
        }
        assertEquals("40", text(metronome, R.id.beat_bpm_et));
    }

    @Test
    public void audioServiceClicksEachBeatAndStopsWithTheMetronome() {
        Metronome shared = MyApplication.component(app).getMetronome();
        // 240 bpm in 4/4 gives a beat every 60000 × 4 / (240 × 4) = 250 ms, so five clicks come
        // quickly.
        shared.setConfig(240, 4, 4);
        ShadowToneGenerator.reset();
        // The service is only created, never started; the tones below follow togglePlay on the
        // metronome it shares with the test.
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create();
        shared.togglePlay();
        await(() -> ShadowToneGenerator.getPlayedTones().size() >= 5);
        // Tone 0 opens a bar as ACK and tone 1 is a plain BEEP; tone 4, four beats on, opens the
        // next bar as ACK again.
        assertEquals(ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().get(0).type());
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(1).type());
        assertEquals(ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().get(4).type());
        shared.stopPlay();
        // The service must have stopped itself when the metronome stopped, not been stopped from
        // outside.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
