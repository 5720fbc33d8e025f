/*
 * Each method builds a new empty map; DevRing wraps each one in DoubleCheck.provider, so the whole
 * app shares one activity map and one fragment map.
 */
package com.jalletia.devring.di.module;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.base.activity.IActivityLife;
import com.jalletia.devring.base.fragment.IFragmentLife;

/**
 * Provides the maps in which the lifecycle callbacks keep the life object of each activity and
 * fragment, keyed by RxLifecycleUtil.getLifeKey.
 */
public class OtherModule {

    public SimpleArrayMap<String, IActivityLife> iActivityLifes() {
        return new SimpleArrayMap<>();
    }

    public SimpleArrayMap<String, IFragmentLife> iFragmentLifes() {
        return new SimpleArrayMap<>();
    }
}
