/*
 * Supplies AppModule's new-thread Scheduler: get and the static method both call the module and
 * reject null. DaggerAppComponent wraps it in DoubleCheck and feeds it to Metronome_Factory as the
 * metronome's scheduler.
 */
package com.syrovio.garden.android.metronome.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideNewThreadSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideNewThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideNewThreadScheduler(module);
  }

  public static AppModule_ProvideNewThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideNewThreadSchedulerFactory(module);
  }

  public static Scheduler provideNewThreadScheduler(AppModule instance) {
    // A null from the module ends with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideNewThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
