/*
 * Builds FragmentLifeCallback objects: get() makes one with newFragmentLifeCallback() and fills
 * its two fields through the static setters of FragmentLifeCallback_MembersInjector. It follows
 * the same steps as the activity factory but has no Lazy dependency.
 */
package com.jalletia.devring.base.fragment;

import androidx.collection.SimpleArrayMap;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentLifeCallback_Factory implements Factory<FragmentLifeCallback> {
  private final Provider<SimpleArrayMap<String, IFragmentLife>> mMapFragmentLifeProvider;

  private final Provider<IFragmentLife> mFragmentLifeProvider;

  public FragmentLifeCallback_Factory(
      Provider<SimpleArrayMap<String, IFragmentLife>> mMapFragmentLifeProvider,
      Provider<IFragmentLife> mFragmentLifeProvider) {
    this.mMapFragmentLifeProvider = mMapFragmentLifeProvider;
    this.mFragmentLifeProvider = mFragmentLifeProvider;
  }

  @Override
  public FragmentLifeCallback get() {
    FragmentLifeCallback instance = newFragmentLifeCallback();
    // The map is resolved at once, once per get(), so each callback keeps the map the provider
    // returned then.
    FragmentLifeCallback_MembersInjector.injectMMapFragmentLife(instance, mMapFragmentLifeProvider.get());
    // The provider is stored as is, so the callback can request IFragmentLife objects whenever it
    // needs them, and each request goes back to the provider.
    FragmentLifeCallback_MembersInjector.injectMFragmentLifeProvider(instance, mFragmentLifeProvider);
    return instance;
  }

  public static FragmentLifeCallback_Factory create(
      Provider<SimpleArrayMap<String, IFragmentLife>> mMapFragmentLifeProvider,
      Provider<IFragmentLife> mFragmentLifeProvider) {
    return new FragmentLifeCallback_Factory(mMapFragmentLifeProvider, mFragmentLifeProvider);
  }

  public static FragmentLifeCallback newFragmentLifeCallback() {
    return new FragmentLifeCallback();
  }
}
