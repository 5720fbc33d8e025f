/*
 * Supplies the string-keyed SpCache map to Dagger through RingModule.spCaches and rejects a null
 * result. get works on the module kept since construction, and proxySpCaches runs the same call
 * and check on a module passed with each call.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.cache.support.SpCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingModule_SpCachesFactory implements Factory<SimpleArrayMap<String, SpCache>> {
  private final RingModule module;

  public RingModule_SpCachesFactory(RingModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<String, SpCache> get() {
    // No result is cached here, so each get asks the module again, and a null map throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.spCaches(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RingModule_SpCachesFactory create(RingModule module) {
    return new RingModule_SpCachesFactory(module);
  }

  public static SimpleArrayMap<String, SpCache> proxySpCaches(RingModule instance) {
    return Preconditions.checkNotNull(
        instance.spCaches(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
