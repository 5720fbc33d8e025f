/*
 * Wires AppComponent by hand from one AppModule: the Builder checks that the module was given, the
 * constructor builds cached providers, and each inject method copies values from those providers
 * into the target's fields. Every provider is wrapped in DoubleCheck, so the two activities, the
 * audio service and getMetronome all share one Metronome, one main-thread scheduler and one
 * AudioManager per component.
 */
package com.syrovio.garden.android.metronome.dagger;

import android.media.AudioManager;

import com.syrovio.garden.android.metronome.MetronomeActivity;
import com.syrovio.garden.android.metronome.MetronomeActivity_MembersInjector;
import com.syrovio.garden.android.metronome.core.Metronome;
import com.syrovio.garden.android.metronome.core.Metronome_Factory;
import com.syrovio.garden.android.metronome.services.AudioService;
import com.syrovio.garden.android.metronome.services.AudioService_MembersInjector;
import com.syrovio.garden.android.view.activity.PianoPracticeModeActivity;
import com.syrovio.garden.android.view.activity.PianoPracticeModeActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is set once in initialize and stays fixed for the component's lifetime.
   */
  private Provider<AudioManager> provideAudioManagerProvider;

  private Provider<Scheduler> provideNewThreadSchedulerProvider;

  private Provider<Metronome> metronomeProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // Assigned before metronomeProvider because Metronome_Factory keeps this reference; with the
    // order swapped it would hold null and fail on the first get.
    this.provideNewThreadSchedulerProvider = DoubleCheck.provider(AppModule_ProvideNewThreadSchedulerFactory.create(appModuleParam));
    // DoubleCheck caches the first Metronome, so its scheduler is read from the new-thread
    // provider only once.
    this.metronomeProvider = DoubleCheck.provider(Metronome_Factory.create(provideNewThreadSchedulerProvider));
    this.provideMainThreadSchedulerProvider = DoubleCheck.provider(AppModule_ProvideMainThreadSchedulerFactory.create(appModuleParam));
    this.provideAudioManagerProvider = DoubleCheck.provider(AppModule_ProvideAudioManagerFactory.create(appModuleParam));
  }

  @Override
  public void inject(MetronomeActivity mainActivity) {
    injectMetronomeActivity(mainActivity);
  }

  @Override
  public void inject(PianoPracticeModeActivity pianoPracticeModeActivity) {
    injectPianoPracticeModeActivity(pianoPracticeModeActivity);
  }

  @Override
  public void inject(AudioService audioService) {
    injectAudioService(audioService);
  }

  @Override
  public Metronome getMetronome() {
    // Returns the same cached Metronome that the inject methods hand out.
    return metronomeProvider.get();
  }

  private MetronomeActivity injectMetronomeActivity(MetronomeActivity instance) {
    // Both activities receive the cached Metronome and main-thread scheduler, so they observe one
    // metronome and deliver updates on the same scheduler.
    MetronomeActivity_MembersInjector.injectMetronome(instance, metronomeProvider.get());
    MetronomeActivity_MembersInjector.injectMainThreadScheduler(instance, provideMainThreadSchedulerProvider.get());
    return instance;
  }

  private PianoPracticeModeActivity injectPianoPracticeModeActivity(PianoPracticeModeActivity instance) {
    PianoPracticeModeActivity_MembersInjector.injectMetronome(instance, metronomeProvider.get());
    PianoPracticeModeActivity_MembersInjector.injectMainThreadScheduler(instance, provideMainThreadSchedulerProvider.get());
    return instance;
  }

  private AudioService injectAudioService(AudioService instance) {
    // The service gets the same Metronome as the activities, so they act on one shared instance.
    AudioService_MembersInjector.injectAudioManager(instance, provideAudioManagerProvider.get());
    AudioService_MembersInjector.injectMetronome(instance, metronomeProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with a NullPointerException rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Calling build without appModule throws an IllegalStateException that names the missing
      // module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(appModule);
    }
  }
}
