/*
 * Supplies AppModule's immediate Scheduler as a Factory: get and the static
 * provideImmediateScheduler both call the module method on each request, and a null result fails
 * at once with the message below instead of reaching a consumer.
 */
package com.syrovio.garden.android.metronome.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideImmediateSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideImmediateSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideImmediateScheduler(module);
  }

  public static AppModule_ProvideImmediateSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideImmediateSchedulerFactory(module);
  }

  public static Scheduler provideImmediateScheduler(AppModule instance) {
    // Nothing is cached here; each call goes back to the module unless a caller wraps this
    // factory.
    return Preconditions.checkNotNull(instance.provideImmediateScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
