package com.meituan.msi.event;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process's custom events: listeners subscribe to an event name within a scope, and a
 * published event reaches each listener of that name and scope on the publisher's thread.
 */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();
    private final Map<String, List<EventListener2>> listeners = new HashMap<>();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public static EventCenter getInstance(Context context) {
        return INSTANCE;
    }

    public boolean subscribe(String event, String scope, EventListener2 listener) {
        if (event == null || listener == null) {
            return false;
        }
        synchronized (listeners) {
            List<EventListener2> list = listeners.get(key(event, scope));
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key(event, scope), list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
        return true;
    }

    /**
     * No nested pages are held here, so publishToChild reaches no one more.
     */
    public void publish(String event, String scope, JsonObject data, boolean publishToChild) {
        List<EventListener2> list;
        synchronized (listeners) {
            list = listeners.get(key(event, scope));
            list = list == null ? null : new ArrayList<>(list);
        }
        if (list != null) {
            for (EventListener2 listener : list) {
                listener.onEvent(event, scope, data, null);
            }
        }
    }

    private static String key(String event, String scope) {
        return scope + "/" + event;
    }
}
