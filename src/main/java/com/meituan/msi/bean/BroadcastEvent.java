package com.meituan.msi.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * An event MSI sends to the front end: its name, scope and payload, with the data the native
 * side adds for the view (ui data) and for itself (inner data).
 */
public class BroadcastEvent {
    private final String name;
    private final String scope;
    private final Object data;
    private EventType eventType = EventType.COMMON_EVENT;
    private final Map<String, String> uiData = new HashMap<>();
    private Map<String, ?> innerData;

    public BroadcastEvent(String name, String scope, Object data) {
        this.name = name;
        this.scope = scope;
        this.data = data;
    }

    public BroadcastEvent(String name, Map<String, Object> data) {
        this(name, "default", data);
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public Object getData() {
        return data;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addUiData(String key, String value) {
        uiData.put(key, value);
    }

    public Map<String, String> getUiData() {
        return uiData;
    }

    public void setInnerData(Map<String, ?> innerData) {
        this.innerData = innerData;
    }

    public Map<String, ?> getInnerData() {
        return innerData;
    }
}
