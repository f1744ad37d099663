/*
 * Implements RequestMonitor with no behavior. Every void method does nothing, and every query
 * returns an empty string or null, so callers get no records, timings or extras.
 */
package com.meituan.android.mrn.monitor.report;

import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class NoopRequestMonitor implements RequestMonitor {

    /**
     * Returns null, while onRequestStart, prepareRequest and getRequestId return the empty string.
     * A caller that works with either monitor must therefore treat both null and empty as no id.
     */
    @Override
    public final String beginRequest(JSONObject requestInfo, String processId) {
        return null;
    }

    @Override
    public final String onRequestStart(JSONObject requestInfo, boolean isPrefetch, long currentTimeStamp) {
        return "";
    }

    @Override
    public final void onJsResponse(JSONObject requestInfo, String processId, long currentTimeStamp) {

    }

    @Override
    public final void addInterceptor(List<Interceptor> mInterceptors) {

    }

    @Override
    public final String getRequestId(JSONObject reqData) {
        return "";
    }

    @Override
    public final void setRequestId(JSONObject requestInfo, String lastUniqueId) {
    }

    /**
     * Returns null, which is the same result RequestMonitorImpl gives for an id it does not know.
     */
    @Override
    public final Map<String, Object> getExtras(String requestId) {
        return null;
    }

    @Override
    public final void removeEntry(String key) {

    }

    @Override
    public final void writeRequestId(WritableMap property, String requestId) {

    }

    @Override
    public final void recordTime(String key, long time, String requestId) {

    }

    @Override
    public final void recordEvent(String key, long time, String requestId) {

    }

    @Override
    public final void recordEngineInfo(MRNEngine engine, String key, String value, String requestId) {
    }

    @Override
    public final String prepareRequest(JSONObject requestInfo, String requestId, boolean isPrefetch, long currentTimeStamp, String colorTag, String processId) {
        return "";
    }

    /**
     * Returns null where RequestMonitorImpl returns a possibly empty map, so callers must check
     * for null.
     */
    @Override
    public final Map<String, Object> drainExtras() {
        return null;
    }

    @Override
    public final void attachPrefetchId(JSONObject requestInfo, String prefetchUniqueId) {

    }
}
