/*
 * Builds ActivityLifeCallback objects for Dagger: get() makes a bare instance through
 * newActivityLifeCallback() and passes it to the static setters of
 * ActivityLifeCallback_MembersInjector. Because of this, the factory and the members injector fill
 * the three fields the same way. The map is resolved at once, the IActivityLife provider is stored
 * unresolved, and the FragmentLifeCallback provider is wrapped in DoubleCheck.lazy.
 */
package com.jalletia.devring.base.activity;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.base.fragment.FragmentLifeCallback;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLifeCallback_Factory implements Factory<ActivityLifeCallback> {
  private final Provider<SimpleArrayMap<String, IActivityLife>> mMapActivityLifeProvider;

  private final Provider<IActivityLife> mActivityLifeProvider;

  private final Provider<FragmentLifeCallback> mFragmentLifeCallbackProvider;

  public ActivityLifeCallback_Factory(
      Provider<SimpleArrayMap<String, IActivityLife>> mMapActivityLifeProvider,
      Provider<IActivityLife> mActivityLifeProvider,
      Provider<FragmentLifeCallback> mFragmentLifeCallbackProvider) {
    this.mMapActivityLifeProvider = mMapActivityLifeProvider;
    this.mActivityLifeProvider = mActivityLifeProvider;
    this.mFragmentLifeCallbackProvider = mFragmentLifeCallbackProvider;
  }

  @Override
  public ActivityLifeCallback get() {
    ActivityLifeCallback instance = newActivityLifeCallback();
    // The map provider is called once per get(), so each new callback holds whatever map the
    // provider returned at that moment.
    ActivityLifeCallback_MembersInjector.injectMMapActivityLife(instance, mMapActivityLifeProvider.get());
    // Storing the provider itself lets the callback request IActivityLife objects later, one
    // provider call per request.
    ActivityLifeCallback_MembersInjector.injectMActivityLifeProvider(instance, mActivityLifeProvider);
    // DoubleCheck.lazy waits until the first get() to build the FragmentLifeCallback, then returns
    // that same object on later calls to this callback's Lazy.
    ActivityLifeCallback_MembersInjector.injectMFragmentLifeCallbackProvider(instance, DoubleCheck.lazy(mFragmentLifeCallbackProvider));
    return instance;
  }

  public static ActivityLifeCallback_Factory create(
      Provider<SimpleArrayMap<String, IActivityLife>> mMapActivityLifeProvider,
      Provider<IActivityLife> mActivityLifeProvider,
      Provider<FragmentLifeCallback> mFragmentLifeCallbackProvider) {
    return new ActivityLifeCallback_Factory(mMapActivityLifeProvider, mActivityLifeProvider, mFragmentLifeCallbackProvider);
  }

  public static ActivityLifeCallback newActivityLifeCallback() {
    return new ActivityLifeCallback();
  }
}
