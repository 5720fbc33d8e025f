/*
 * Fills the audioManager and metronome fields of an existing AudioService. injectMembers takes one
 * value from each provider, the audio manager first, and assigns it; the static setters let
 * DaggerAppComponent pass its own cached instances directly without building this injector.
 */
package com.syrovio.garden.android.metronome.services;

import android.media.AudioManager;

import com.syrovio.garden.android.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Metronome> metronomeProvider;

  public AudioService_MembersInjector(Provider<AudioManager> audioManagerProvider, Provider<Metronome> metronomeProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.metronomeProvider = metronomeProvider;
  }

  public static MembersInjector<AudioService> create(Provider<AudioManager> audioManagerProvider, Provider<Metronome> metronomeProvider) {
    return new AudioService_MembersInjector(audioManagerProvider, metronomeProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {
    // Each call asks the providers again, so whether the service shares these objects depends on
    // the providers given to create.
    injectAudioManager(instance, audioManagerProvider.get());
    injectMetronome(instance, metronomeProvider.get());
  }

  public static void injectAudioManager(AudioService instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  /**
   * Writes the field directly, so AudioService must keep metronome reachable from this package.
   */
  public static void injectMetronome(AudioService instance, Metronome metronome) {
    instance.metronome = metronome;
  }
}
