/*
 * Declares the request-monitoring contract. RequestMonitorImpl implements it by keeping bounded
 * per-request records of timings and extras keyed by a unique id. NoopRequestMonitor implements it
 * by doing nothing.
 */
package com.meituan.android.mrn.monitor.report;

import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface RequestMonitor {
    /**
     * In RequestMonitorImpl, the id returned here, by onRequestStart or by prepareRequest is the
     * key that the record, extras and remove methods take as their string argument.
     */
    String beginRequest(JSONObject paramObject, String paramString);

    String onRequestStart(JSONObject paramObject, boolean paramBoolean, long paramLong);

    void onJsResponse(JSONObject paramObject, String paramString, long paramLong);

    void addInterceptor(List<Interceptor> paramList);

    String getRequestId(JSONObject paramObject);

    void setRequestId(JSONObject paramObject, String paramString);

    Map<String, Object> getExtras(String paramString);

    void removeEntry(String paramString);

    void writeRequestId(WritableMap paramWritableMap, String paramString);

    void recordTime(String paramString1, long paramLong, String paramString2);

    void recordEvent(String paramString1, long paramLong, String paramString2);

    void recordEngineInfo(MRNEngine paramMRNEngine, String paramString1, String paramString2, String paramString3);

    String prepareRequest(JSONObject paramJSONObject, String paramString1, boolean paramBoolean, long paramLong, String paramString2, String paramString3);

    /**
     * Hands out and removes the extras cached so far. RequestMonitorImpl returns an empty map when
     * none are cached, and NoopRequestMonitor returns null.
     */
    Map<String, Object> drainExtras();

    void attachPrefetchId(JSONObject paramJSONObject, String paramString);
}
