/*
 * Declares the singleton-scoped graph built from AppModule: each inject method fills the fields of
 * an activity or service that was already created, and getMetronome hands out the shared Metronome
 * to code that is not injected.
 */
package com.syrovio.garden.android.metronome.dagger;

import com.syrovio.garden.android.metronome.MetronomeActivity;
import com.syrovio.garden.android.metronome.core.Metronome;
import com.syrovio.garden.android.metronome.services.AudioService;
import com.syrovio.garden.android.view.activity.PianoPracticeModeActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    AppModule.class
})
public interface AppComponent {
  void inject(MetronomeActivity mainActivity);
  void inject( PianoPracticeModeActivity pianoPracticeModeActivity );
  void inject( AudioService audioService );
  Metronome getMetronome();
}
