/*
 * A mutable bean with a getter and setter for each field and no checks. AlitaRealTimeEventCenter
 * logs only its type, scope and source.
 */
package com.sankuai.waimai.alita.core.event;

import java.util.Map;

/**
 * One event of the on-device feature engine: its type, id, scope, where it comes from and goes
 * to, when it happened and what it carries.
 */
public class Event {
    /**
     * Null until set, as are all the string fields.
     */
    private String type;
    private String id;
    private String scope;
    private String source;
    private String target;
    /**
     * Zero until set; its unit is not fixed here.
     */
    private long timestamp;
    /**
     * Null until set. getData returns this map itself, so a caller that changes the map changes
     * the event.
     */
    private Map<String, Object> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The event center's logging does not read target.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
