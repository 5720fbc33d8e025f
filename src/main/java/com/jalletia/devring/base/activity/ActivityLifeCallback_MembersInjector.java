/*
 * Fills the three dependency fields of an ActivityLifeCallback that already exists. injectMembers
 * reads the providers it holds and hands their values to three static setters.
 * ActivityLifeCallback_Factory calls the same setters directly on instances it creates, so field
 * assignment lives in one place. The setters write the callback's non-private fields directly,
 * which is why this class must stay in the callback's package. Nothing checks for null, so
 * whatever a provider returns is stored as is.
 */
package com.jalletia.devring.base.activity;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.base.fragment.FragmentLifeCallback;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityLifeCallback_MembersInjector implements MembersInjector<ActivityLifeCallback> {
  private final Provider<SimpleArrayMap<String, IActivityLife>> mMapActivityLifeProvider;

  private final Provider<IActivityLife> mActivityLifeProvider;

  private final Provider<FragmentLifeCallback> mFragmentLifeCallbackProvider;

  public ActivityLifeCallback_MembersInjector(
      Provider<SimpleArrayMap<String, IActivityLife>> mMapActivityLifeProvider,
      Provider<IActivityLife> mActivityLifeProvider,
      Provider<FragmentLifeCallback> mFragmentLifeCallbackProvider) {
    this.mMapActivityLifeProvider = mMapActivityLifeProvider;
    this.mActivityLifeProvider = mActivityLifeProvider;
    this.mFragmentLifeCallbackProvider = mFragmentLifeCallbackProvider;
  }

  public static MembersInjector<ActivityLifeCallback> create(
      Provider<SimpleArrayMap<String, IActivityLife>> mMapActivityLifeProvider,
      Provider<IActivityLife> mActivityLifeProvider,
      Provider<FragmentLifeCallback> mFragmentLifeCallbackProvider) {
    return new ActivityLifeCallback_MembersInjector(mMapActivityLifeProvider, mActivityLifeProvider, mFragmentLifeCallbackProvider);
  }

  @Override
  public void injectMembers(ActivityLifeCallback instance) {
    // Unlike the other two fields, the map is taken from its provider now, which fixes it at
    // injection time.
    injectMMapActivityLife(instance, mMapActivityLifeProvider.get());
    injectMActivityLifeProvider(instance, mActivityLifeProvider);
    // Each injectMembers call wraps the provider in a new Lazy, so each injected callback gets its
    // own wrapper. That wrapper keeps the first FragmentLifeCallback it obtains.
    injectMFragmentLifeCallbackProvider(instance, DoubleCheck.lazy(mFragmentLifeCallbackProvider));
  }

  public static void injectMMapActivityLife(ActivityLifeCallback instance,
      SimpleArrayMap<String, IActivityLife> mMapActivityLife) {
    instance.mMapActivityLife = mMapActivityLife;
  }

  public static void injectMActivityLifeProvider(ActivityLifeCallback instance,
      Provider<IActivityLife> mActivityLifeProvider) {
    instance.mActivityLifeProvider = mActivityLifeProvider;
  }

  /**
   * Takes a Lazy rather than a Provider, so the field ends up holding a wrapper that keeps its
   * first result.
   */
  public static void injectMFragmentLifeCallbackProvider(ActivityLifeCallback instance,
      Lazy<FragmentLifeCallback> mFragmentLifeCallbackProvider) {
    instance.mFragmentLifeCallbackProvider = mFragmentLifeCallbackProvider;
  }
}
