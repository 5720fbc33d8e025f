/*
 * togglePlay and stopPlay flip a play state subject and start or stop an interval that numbers
 * beats round the bar into a beat subject. Config setters store tempo and signature under the
 * object lock and refresh the static delay. A running interval keeps its period until
 * updateConfigToPlay restarts it.
 */
package com.syrovio.garden.android.metronome.core;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * The app's one metronome, shared by the metronome screen, the practice screen and AudioService.
 * <p>
 * The config is a tempo in bpm, counted in quarter notes, and a time signature x/y: one beat is a
 * 1/y note, so a beat lasts {@code 60000 * 4 / (bpm * y)} ms, kept in {@link #delay}. While it
 * plays, a beat run on the injected "newThread" scheduler strikes one beat at once and then one
 * every {@link #delay} ms, numbered 0 (the accented first beat of the bar) to numBeats - 1.
 */
@Singleton
public class Metronome {
    /**
     * Milliseconds between two beats at the current config; the screens time their beat dots by it.
     */
    public static volatile long delay = 1000;
    /**
     * Beat number kept in the beat subject while no beat of the current run has been struck.
     */
    private static final int NO_BEAT = -1;

    @Inject
    @Named("newThread")
    Scheduler scheduler;

    private int mBpm = 60;
    private int mY = 4;
    /**
     * Volatile because the beat thread reads it on every tick while setters write it from other
     * threads.
     */
    private volatile int numBeats = 4;
    private volatile boolean playing;
    private Subscription beatSubscription;
    /**
     * Created holding false, so a subscriber that joins before any start first hears false.
     */
    private final BehaviorSubject<Boolean> playState = BehaviorSubject.create(false);
    /**
     * Holds the last beat of the running run, so a subscriber that comes just after the start (the
     * service, started once the play state reaches the main thread) still hears the first beat.
     * Serialized, as the beat run's thread and the stopping thread both write to it.
     */
    private final Subject<Integer, Integer> beats = BehaviorSubject.create(NO_BEAT).toSerialized();

    @Inject
    public Metronome() {
    }

    /**
     * Sets the tempo; a running beat keeps its old pace until {@link #updateConfigToPlay()}.
     */
    public synchronized void setConfig(int bpm) {
        mBpm = bpm;
        updateDelay();
    }

    /**
     * Sets the time signature x/y; x is also the number of beats in the bar.
     */
    public synchronized void setConfig(int x, int y) {
        // The beat thread reads numBeats live, so a new bar length applies from the next beat,
        // while the new delay waits for a restart.
        numBeats = x;
        mY = y;
        updateDelay();
    }

    public synchronized void setConfig(int bpm, int x, int y) {
        mBpm = bpm;
        // mBpm is stored first so that the delay computed by setConfig(x, y) uses the new tempo;
        // the lock is reentrant, so the nested call does not block.
        setConfig(x, y);
    }

    /**
     * Sets how many beats make a bar: the beat number wraps back to the accented 0 after it.
     */
    public void setNumBeats(int numBeats) {
        this.numBeats = numBeats;
    }

    public synchronized int getmBpm() {
        return mBpm;
    }

    /**
     * Stores the tempo only; {@link #setConfig(int)} also recomputes {@link #delay}.
     */
    public synchronized void setmBpm(int bpm) {
        mBpm = bpm;
    }

    /**
     * For example, 120 bpm in x/4 gives 240000 / 480 = 500 ms, and in x/8 gives 240000 / 960 = 250
     * ms.
     */
    private void updateDelay() {
        // Float division: a zero tempo gives an endless delay instead of an exception.
        delay = Math.round(60000f * 4 / ((float) mBpm * mY));
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Starts playing from the first beat of the bar, or stops if it plays.
     */
    public synchronized void togglePlay() {
        if (playing) {
            stopPlay();
        } else {
            // playing is set before the beats start, and true is emitted after them, so a
            // subscriber reacting to true finds the run already going.
            playing = true;
            startBeats();
            playState.onNext(true);
        }
    }

    /**
     * Stops playing; the play state emits false if it was playing.
     */
    public synchronized void stopPlay() {
        if (!playing) {
            return;
        }
        playing = false;
        stopBeats();
        playState.onNext(false);
    }

    /**
     * Stops playing, as {@link #stopPlay()}: a changed config is played from the next start.
     */
    public void stop() {
        stopPlay();
    }

    /**
     * Restarts a running beat with the current config; does nothing while stopped.
     */
    public synchronized void updateConfigToPlay() {
        if (playing) {
            // A restart begins again at beat 0 of a new bar, and the interval reads the new delay
            // only when it is created.
            stopBeats();
            startBeats();
        }
    }

    /**
     * Emits the play state: the current one on subscribe, then each change.
     */
    public Observable<Boolean> getPlayStateObservable() {
        return playState.asObservable();
    }

    /**
     * Emits the number in the bar of each beat struck while playing, on the beat run's thread; a
     * subscriber that comes during a run first gets the run's last beat.
     */
    public Observable<Integer> getBeatObservable() {
        return beats.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer beat) {
                // Hides NO_BEAT, so subscribers see only the real beats 0 to numBeats - 1.
                return beat != NO_BEAT;
            }
        });
    }

    private void startBeats() {
        // Clears the previous run's last beat, so a subscriber joining before this run's first
        // tick is not replayed a stale number.
        beats.onNext(NO_BEAT);
        // delay is read once, here; the first tick comes at once on the scheduler's thread, then
        // one every delay ms.
        beatSubscription = Observable.interval(0, delay, TimeUnit.MILLISECONDS, scheduler)
                .subscribe(new Action1<Long>() {
                    // A counter for each run, starting at -1 so that the first tick gives the
                    // accented 0.
                    private int beat = -1;

                    @Override
                    public void call(Long tick) {
                        beat++;
                        // Using >= rather than == also wraps when numBeats shrinks during a run:
                        // at beat 3, with numBeats cut from 4 to 3, the next tick gives 4, which
                        // wraps to 0.
                        if (beat >= numBeats) {
                            beat = 0;
                        }
                        beats.onNext(beat);
                    }
                });
    }

    private void stopBeats() {
        if (beatSubscription != null) {
            beatSubscription.unsubscribe();
            beatSubscription = null;
        }
        // Replaces the last beat with NO_BEAT, so a subscriber joining while stopped is not
        // replayed a beat from the ended run.
        beats.onNext(NO_BEAT);
    }
}
