/*
 * Supplies a string-keyed map of IActivityLife objects to Dagger by calling
 * OtherModule.iActivityLifes and rejecting a null result. get uses the module stored at
 * construction, and the static proxy runs the same check on a module passed in with each call.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.base.activity.IActivityLife;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherModule_IActivityLifesFactory implements Factory<SimpleArrayMap<String, IActivityLife>> {
  private final OtherModule module;

  public OtherModule_IActivityLifesFactory(OtherModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<String, IActivityLife> get() {
    // Nothing is cached here, so every get calls the module method again, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.iActivityLifes(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtherModule_IActivityLifesFactory create(OtherModule module) {
    return new OtherModule_IActivityLifesFactory(module);
  }

  public static SimpleArrayMap<String, IActivityLife> proxyIActivityLifes(OtherModule instance) {
    return Preconditions.checkNotNull(
        instance.iActivityLifes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
