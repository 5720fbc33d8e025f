/*
 * Provides Dagger with a map from string keys to lists of weak references to ProgressListener,
 * taken from RingModule.listeners and checked for null. The stored module backs get, and
 * proxyListeners performs the same call and check on whichever module it receives.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.http.support.body.ProgressListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.List;

public final class RingModule_ListenersFactory implements Factory<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> {
  private final RingModule module;

  public RingModule_ListenersFactory(RingModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<String, List<WeakReference<ProgressListener>>> get() {
    // Only the map is checked here, so the lists inside it and their references are not inspected.
    // Every call re-invokes the module, and a null map throws NullPointerException.
    return Preconditions.checkNotNull(
        module.listeners(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RingModule_ListenersFactory create(RingModule module) {
    return new RingModule_ListenersFactory(module);
  }

  public static SimpleArrayMap<String, List<WeakReference<ProgressListener>>> proxyListeners(
      RingModule instance) {
    return Preconditions.checkNotNull(
        instance.listeners(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
