/*
 * Static pass-throughs to the default EventBus for registering, posting and sticky events; only
 * register adds a check.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, with register made safe to call twice.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice; checking isRegistered makes repeated
        // calls, e.g. from every onStart, harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postStickyEvent(Object event) {
        // A sticky event stays in the bus, the latest per type, until removed, so subscribers
        // registering later still receive it.
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
