package com.meituan.android.mrn.utils.event;

/**
 * Names the kind of listener that an event dispatcher serves.
 */
public interface EventDescriptor {
    String getListenerName();
}
