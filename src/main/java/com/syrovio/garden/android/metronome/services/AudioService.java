/*
 * Plays a tone on each metronome beat. onCreate injects, opens a ToneGenerator, takes audio focus
 * and subscribes to beats and play state; false on the play state stops the service, and onDestroy
 * undoes these steps.
 */
package com.syrovio.garden.android.metronome.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.IBinder;

import com.syrovio.garden.android.app.MyApplication;
import com.syrovio.garden.android.metronome.core.Metronome;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Sounds the metronome: a short tone on each beat while it plays, a higher one on the bar's first
 * beat. The screens start it when the metronome starts playing; it stops itself when it stops.
 */
public class AudioService extends Service {
    /**
     * Tone of the accented first beat of a bar (1200 Hz) and of the other beats (400 + 1200 Hz).
     */
    static final int ACCENT_TONE = ToneGenerator.TONE_PROP_ACK;
    static final int BEAT_TONE = ToneGenerator.TONE_PROP_BEEP;
    static final int CLICK_MS = 40;

    @Inject
    AudioManager audioManager;
    @Inject
    Metronome metronome;
    private ToneGenerator toneGenerator;
    private Subscription beatSubscription;
    private Subscription playStateSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: audioManager and metronome stay null until they are injected.
        MyApplication.component(this).inject(this);
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        // Other apps' sound is lowered, not stopped, while the clicks play.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        beatSubscription = metronome.getBeatObservable()
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer beat) {
                        playClick(beat);
                    }
                });
        // The play state replays its current value on subscribe, so a service created while the
        // metronome is stopped stops itself at once.
        playStateSubscription = metronome.getPlayStateObservable()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlaying) {
                        if (!isPlaying) {
                            stopSelf();
                        }
                    }
                });
    }

    /**
     * Runs on the beat run's thread; synchronized with onDestroy so no tone starts on a released
     * generator.
     */
    private synchronized void playClick(int beat) {
        if (toneGenerator != null) {
            // For example, in 3/4 the beats 0, 1 and 2 sound as accent, beat, beat.
            toneGenerator.startTone(beat == 0 ? ACCENT_TONE : BEAT_TONE, CLICK_MS);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops new beats from being delivered before the generator is
        // released.
        beatSubscription.unsubscribe();
        playStateSubscription.unsubscribe();
        // A playClick already running on the beat thread holds the lock, so release waits for it,
        // and any later call finds null and returns.
        synchronized (this) {
            toneGenerator.release();
            toneGenerator = null;
        }
        audioManager.abandonAudioFocus(null);
        super.onDestroy();
    }
}
