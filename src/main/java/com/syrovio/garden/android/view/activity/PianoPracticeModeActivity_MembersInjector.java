/*
 * Dagger members injector for PianoPracticeModeActivity: injectMembers takes one Metronome and one
 * main-thread Scheduler from the providers it was built with and writes them into the activity's
 * fields through the static setters, which other code can also call directly with values it
 * already has.
 */
package com.syrovio.garden.android.view.activity;

import com.syrovio.garden.android.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Assigns the two injected fields of PianoPracticeModeActivity from their providers.
 */
public final class PianoPracticeModeActivity_MembersInjector implements MembersInjector<PianoPracticeModeActivity> {
    private final Provider<Metronome> metronomeProvider;

    private final Provider<Scheduler> mainThreadSchedulerProvider;

    public PianoPracticeModeActivity_MembersInjector(Provider<Metronome> metronomeProvider,
            Provider<Scheduler> mainThreadSchedulerProvider) {
        this.metronomeProvider = metronomeProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    public static MembersInjector<PianoPracticeModeActivity> create(Provider<Metronome> metronomeProvider,
            Provider<Scheduler> mainThreadSchedulerProvider) {
        return new PianoPracticeModeActivity_MembersInjector(metronomeProvider, mainThreadSchedulerProvider);
    }

    @Override
    public void injectMembers(PianoPracticeModeActivity instance) {
        // Each call asks the providers anew, so whether activities share one Metronome depends on
        // how the provider is scoped, not on this class.
        injectMetronome(instance, metronomeProvider.get());
        injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    }

    public static void injectMetronome(PianoPracticeModeActivity instance, Metronome metronome) {
        instance.metronome = metronome;
    }

    public static void injectMainThreadScheduler(PianoPracticeModeActivity instance,
            Scheduler mainThreadScheduler) {
        instance.mainThreadScheduler = mainThreadScheduler;
    }
}
