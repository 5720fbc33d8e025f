/*
 * Injects the two fields of a FragmentLifeCallback that already exists. injectMembers resolves the
 * map provider at once and stores the IFragmentLife provider unresolved. Both go through static
 * setters that FragmentLifeCallback_Factory also calls, so a field rename or type change means
 * editing one setter that both classes share.
 */
package com.jalletia.devring.base.fragment;

import androidx.collection.SimpleArrayMap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLifeCallback_MembersInjector implements MembersInjector<FragmentLifeCallback> {
  private final Provider<SimpleArrayMap<String, IFragmentLife>> mMapFragmentLifeProvider;

  private final Provider<IFragmentLife> mFragmentLifeProvider;

  public FragmentLifeCallback_MembersInjector(
      Provider<SimpleArrayMap<String, IFragmentLife>> mMapFragmentLifeProvider,
      Provider<IFragmentLife> mFragmentLifeProvider) {
    this.mMapFragmentLifeProvider = mMapFragmentLifeProvider;
    this.mFragmentLifeProvider = mFragmentLifeProvider;
  }

  public static MembersInjector<FragmentLifeCallback> create(
      Provider<SimpleArrayMap<String, IFragmentLife>> mMapFragmentLifeProvider,
      Provider<IFragmentLife> mFragmentLifeProvider) {
    return new FragmentLifeCallback_MembersInjector(mMapFragmentLifeProvider, mFragmentLifeProvider);
  }

  @Override
  public void injectMembers(FragmentLifeCallback instance) {
    // Calling injectMembers again on the same callback replaces its map with a fresh result from
    // the provider.
    injectMMapFragmentLife(instance, mMapFragmentLifeProvider.get());
    injectMFragmentLifeProvider(instance, mFragmentLifeProvider);
  }

  public static void injectMMapFragmentLife(FragmentLifeCallback instance,
      SimpleArrayMap<String, IFragmentLife> mMapFragmentLife) {
    instance.mMapFragmentLife = mMapFragmentLife;
  }

  /**
   * Overwrites any provider set earlier and does not check for null.
   */
  public static void injectMFragmentLifeProvider(FragmentLifeCallback instance,
      Provider<IFragmentLife> mFragmentLifeProvider) {
    instance.mFragmentLifeProvider = mFragmentLifeProvider;
  }
}
