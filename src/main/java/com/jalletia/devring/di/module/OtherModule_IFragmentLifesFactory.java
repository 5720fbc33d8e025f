/*
 * Provides the string-keyed IFragmentLife map to Dagger by delegating to
 * OtherModule.iFragmentLifes and refusing a null return. The instance path uses the module
 * captured by the constructor, and proxyIFragmentLifes applies the identical check to a module the
 * caller supplies.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.base.fragment.IFragmentLife;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherModule_IFragmentLifesFactory implements Factory<SimpleArrayMap<String, IFragmentLife>> {
  private final OtherModule module;

  public OtherModule_IFragmentLifesFactory(OtherModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<String, IFragmentLife> get() {
    // Each call reaches the module afresh rather than reusing an earlier map, and a null from
    // iFragmentLifes ends in NullPointerException.
    return Preconditions.checkNotNull(
        module.iFragmentLifes(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtherModule_IFragmentLifesFactory create(OtherModule module) {
    return new OtherModule_IFragmentLifesFactory(module);
  }

  public static SimpleArrayMap<String, IFragmentLife> proxyIFragmentLifes(OtherModule instance) {
    return Preconditions.checkNotNull(
        instance.iFragmentLifes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
