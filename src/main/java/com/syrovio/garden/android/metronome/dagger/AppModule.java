/*
 * Dagger module that returns the AudioManager system service and three named RxJava 1 schedulers;
 * each provider is @Singleton, so it gives one value per component.
 */
package com.syrovio.garden.android.metronome.dagger;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Provides the metronome component's system service and RxJava schedulers.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    AudioManager provideAudioManager() {
        // getSystemService returns Object, hence the cast; the service comes from the application
        // rather than a screen.
        return (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    @Singleton
    @Named("newThread")
    Scheduler provideNewThreadScheduler() {
        // Schedulers.newThread gives each worker its own thread, so each interval run in Metronome
        // ticks on a fresh thread.
        return Schedulers.newThread();
    }

    @Provides
    @Singleton
    @Named("mainThread")
    Scheduler provideMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Singleton
    @Named("immediate")
    Scheduler provideImmediateScheduler() {
        return Schedulers.immediate();
    }
}
