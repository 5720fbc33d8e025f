/*
 * Hands Dagger the map of DiskCache objects keyed by string, obtained from RingModule.diskCaches
 * and checked for null. create and the constructor only store the module, and the static proxy
 * repeats the lookup for a module given per call.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.cache.support.DiskCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingModule_DiskCachesFactory implements Factory<SimpleArrayMap<String, DiskCache>> {
  private final RingModule module;

  public RingModule_DiskCachesFactory(RingModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<String, DiskCache> get() {
    // The module is consulted on every get, and a null map throws NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.diskCaches(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RingModule_DiskCachesFactory create(RingModule module) {
    return new RingModule_DiskCachesFactory(module);
  }

  public static SimpleArrayMap<String, DiskCache> proxyDiskCaches(RingModule instance) {
    return Preconditions.checkNotNull(
        instance.diskCaches(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
