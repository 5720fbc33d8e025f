/*
 * Names the activity stages that IActivityLife reports, in the order the platform calls them.
 */
package com.jalletia.devring.base.activity;

/**
 * The lifecycle events an {@link IActivityLife} emits for its activity.
 */
public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
