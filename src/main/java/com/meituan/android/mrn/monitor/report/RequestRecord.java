package com.meituan.android.mrn.monitor.report;

import com.meituan.android.mrn.engine.MRNEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What RequestMonitorImpl keeps of one monitored request: its id and url, whether it is the page's
 * main request and whether it runs for a prefetch, and the extras that go along with the request
 * to the network layer (stage times, events, values, the engine's bundle).
 */
public final class RequestRecord {
    public final String uniqueId;
    public final String url;
    public final boolean mainRequest;
    public boolean forPrefetch;
    private final Map<String, Object> extras = new ConcurrentHashMap<>();

    public RequestRecord(String uniqueId, String url, boolean mainRequest) {
        this.uniqueId = uniqueId;
        this.url = url;
        this.mainRequest = mainRequest;
    }

    public void setForPrefetch(boolean forPrefetch) {
        this.forPrefetch = forPrefetch;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** A value under key; a null key or value is not kept. */
    public void put(String key, Object value) {
        if (key != null && value != null) {
            extras.put(key, value);
        }
    }

    /** The time a stage of the request was reached; a stage reached again takes the later time. */
    public void recordTime(String key, long time) {
        put(key, time);
    }

    /** The time an event happened to the request; only its first time is kept. */
    public void recordEvent(String key, long time) {
        if (key != null) {
            extras.putIfAbsent(key, time);
        }
    }

    /** A value of the engine the request runs in, with the engine's bundle name and version. */
    public void recordEngineInfo(MRNEngine engine, String key, String value) {
        put(key, value);
        if (engine != null && engine.bundle != null) {
            put("mrn_bundle_name", engine.bundle.name);
            put("mrn_bundle_version", engine.bundle.version);
        }
    }
}
