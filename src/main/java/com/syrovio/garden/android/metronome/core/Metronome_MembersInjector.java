/*
 * Sets the scheduler field on a Metronome that already exists: injectMembers takes a value from
 * the provider on each call, while the static injectScheduler lets callers such as
 * Metronome_Factory assign a scheduler they already hold.
 */
package com.syrovio.garden.android.metronome.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class Metronome_MembersInjector implements MembersInjector<Metronome> {
  private final Provider<Scheduler> schedulerProvider;

  public Metronome_MembersInjector(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<Metronome> create(Provider<Scheduler> schedulerProvider) {
    return new Metronome_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(Metronome instance) {
    injectScheduler(instance, schedulerProvider.get());
  }

  /**
   * Assigns the field directly, so Metronome must keep it reachable from this package.
   */
  public static void injectScheduler(Metronome instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
