package com.jalletia.devring.base.activity;

/**
 * Implemented by an activity that wants DevRing to follow its lifecycle: ActivityLifeCallback
 * keeps an {@link IActivityLife} for it, which the request helpers bind to.
 */
public interface IBaseActivity {

    /**
     * @return true to have the activity registered on EventBus while it is alive
     */
    boolean isUseEventBus();

    /**
     * @return true to have the lifecycles of the activity's fragments followed as well
     */
    boolean isUseFragment();
}
