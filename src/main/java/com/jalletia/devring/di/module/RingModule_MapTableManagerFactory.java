/*
 * Gives Dagger the ITableManger map returned by RingModule.mapTableManager, whose keys are typed
 * only as Object, after a null check. get relies on the module saved at construction, and the
 * static proxy does the same for a module passed in.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.db.support.ITableManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingModule_MapTableManagerFactory implements Factory<SimpleArrayMap<Object, ITableManger>> {
  private final RingModule module;

  public RingModule_MapTableManagerFactory(RingModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<Object, ITableManger> get() {
    // The module method runs again on each get with no caching here, and a null return raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.mapTableManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RingModule_MapTableManagerFactory create(RingModule module) {
    return new RingModule_MapTableManagerFactory(module);
  }

  public static SimpleArrayMap<Object, ITableManger> proxyMapTableManager(RingModule instance) {
    return Preconditions.checkNotNull(
        instance.mapTableManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
