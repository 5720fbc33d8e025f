/*
 * Fills MetronomeActivity's two injected fields, metronome and mainThreadScheduler, from Providers
 * given at construction. injectMembers takes one value from each provider and writes it straight
 * into the package-visible fields.
 */
package com.syrovio.garden.android.metronome;

import com.syrovio.garden.android.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class MetronomeActivity_MembersInjector implements MembersInjector<MetronomeActivity> {
    private final Provider<Metronome> metronomeProvider;

    private final Provider<Scheduler> mainThreadSchedulerProvider;

    public MetronomeActivity_MembersInjector(Provider<Metronome> metronomeProvider,
            Provider<Scheduler> mainThreadSchedulerProvider) {
        this.metronomeProvider = metronomeProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<MetronomeActivity> create(Provider<Metronome> metronomeProvider,
            Provider<Scheduler> mainThreadSchedulerProvider) {
        return new MetronomeActivity_MembersInjector(metronomeProvider, mainThreadSchedulerProvider);
    }

    @Override
    public void injectMembers(MetronomeActivity instance) {
        // get() is called again on every injection, so whether instances are shared depends on how
        // the providers are scoped.
        injectMetronome(instance, metronomeProvider.get());
        injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    }

    /**
     * The static setters let a single field be assigned without running a full injectMembers pass.
     */
    public static void injectMetronome(MetronomeActivity instance, Metronome metronome) {
        instance.metronome = metronome;
    }

    public static void injectMainThreadScheduler(MetronomeActivity instance,
            Scheduler mainThreadScheduler) {
        instance.mainThreadScheduler = mainThreadScheduler;
    }
}
