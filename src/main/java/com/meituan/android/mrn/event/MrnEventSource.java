/*
 * Contract for an object that exposes its event listeners and a map of event data keyed by name.
 */
package com.meituan.android.mrn.event;

import com.meituan.android.mrn.utils.event.EventListener;

import java.util.Collection;
import java.util.Map;

public interface MrnEventSource {
    Collection<EventListener> getListeners();

    Map<String, Object> getEventData();
}
