/*
 * Supplies AppModule's AudioManager to the graph: get and the static provideAudioManager both
 * delegate to the module method, and a null result fails at once instead of being injected into
 * AudioService.
 */
package com.syrovio.garden.android.metronome.dagger;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AppModule module;

  public AppModule_ProvideAudioManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module);
  }

  public static AppModule_ProvideAudioManagerFactory create(AppModule module) {
    return new AppModule_ProvideAudioManagerFactory(module);
  }

  public static AudioManager provideAudioManager(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideAudioManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
