package com.meituan.android.mrn.utils.event;

/**
 * Hands an event of type O to a listener of type L; filterEvent tells whether the event is passed
 * on at all.
 */
public interface EventDispatcher<L, O> {
    void dispatchEvent(String name, Object listener, Object event);

    boolean filterEvent(String name, Object listener, Object event);
}
