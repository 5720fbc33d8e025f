/*
 * Builds Metronome instances for the dependency graph: get calls the no-argument constructor, then
 * sets the scheduler field from the held provider, so each returned instance already has a
 * scheduler.
 */
package com.syrovio.garden.android.metronome.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class Metronome_Factory implements Factory<Metronome> {
  private final Provider<Scheduler> schedulerProvider;

  public Metronome_Factory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Metronome get() {
    Metronome instance = newInstance();
    // The scheduler is assigned only after construction, so Metronome's constructor cannot rely on
    // it being set.
    Metronome_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    return instance;
  }

  public static Metronome_Factory create(Provider<Scheduler> schedulerProvider) {
    return new Metronome_Factory(schedulerProvider);
  }

  public static Metronome newInstance() {
    return new Metronome();
  }
}
