/*
 * Wraps one string in an event object and posts it to the process-wide default EventBus, where
 * subscribers registered for this event type receive it.
 */
package com.syrovio.garden.android.util;

import org.greenrobot.eventbus.EventBus;

/**
 * A named app-wide event (e.g. "close" when the IM account was signed in elsewhere) and the way
 * to post it on the default EventBus.
 */
public class EventBusUtil {

    private final String message;

    public EventBusUtil(String message) {
        this.message = message;
    }

    public static void postEvent(EventBusUtil event) {
        EventBus.getDefault().post(event);
    }
}
