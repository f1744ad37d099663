/*
 * Routes request-monitoring calls through one shared reporter whose delegate is chosen in the
 * constructor: a RequestMonitorImpl when HornConfig.INSTANCE reports enabled, otherwise a
 * NoopRequestMonitor. Each interface method passes its arguments unchanged to that delegate and
 * returns its result, if any. The constructor reads the flag only once, so after getInstance first
 * builds the reporter, later flag changes do not alter which implementation it uses.
 */
package com.meituan.android.mrn.monitor.report;

import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.config.horn.HornConfig;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Forwards every call to the monitor implementation picked by the Horn config at creation time.
 */
public class MetricsReporter implements RequestMonitor {

    /**
     * Assigned in the constructor; each override below reads it again on every call.
     */
    public RequestMonitor delegate;
    /**
     * Volatile so that a thread taking the unsynchronized read in getInstance sees a fully
     * constructed reporter.
     */
    public volatile static MetricsReporter instance;

    public MetricsReporter() {
        // The flag is read here only, so it decides the delegate for the instance's whole life.
        if (HornConfig.INSTANCE.isEnabled()) {
            delegate = new RequestMonitorImpl();
        } else {
            delegate = new NoopRequestMonitor();
        }
    }

    /**
     * Double-checked locking: once the instance exists, the first check skips the lock, and the
     * second check inside the lock stops two racing threads from each building a reporter.
     */
    public static MetricsReporter getInstance() {
        if (instance == null) {
            synchronized (MetricsReporter.class) {
                if (instance == null) {
                    instance = new MetricsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * All overrides are final, so a subclass cannot bypass the delegate for any single call.
     */
    @Override
    public final void recordTime(String key, long timestamp, String requestId) {
        delegate.recordTime(key, timestamp, requestId);
    }

    @Override
    public final void recordEvent(String key, long timestamp, String requestId) {
        delegate.recordEvent(key, timestamp, requestId);
    }

    @Override
    public final String prepareRequest(JSONObject data, String sourceType, boolean isDevelopmentEnvironment, long requestTime, String url, String bundleSource) {
        return delegate.prepareRequest(data, sourceType, isDevelopmentEnvironment, requestTime, url, bundleSource);
    }

    @Override
    public final String beginRequest(JSONObject data, String requestId) {
        return delegate.beginRequest(data, requestId);
    }

    @Override
    public final String onRequestStart(JSONObject data, boolean isInit, long startTime) {
        return delegate.onRequestStart(data, isInit, startTime);
    }

    @Override
    public final void recordEngineInfo(MRNEngine engine, String requestId, String jsBundleUrl, String jsBundleId) {
        delegate.recordEngineInfo(engine, requestId, jsBundleUrl, jsBundleId);
    }

    @Override
    public final void onJsResponse(JSONObject data, String requestId, long requestTime) {
        delegate.onJsResponse(data, requestId, requestTime);
    }

    @Override
    public final void addInterceptor(List<Interceptor> interceptors) {
        delegate.addInterceptor(interceptors);
    }

    @Override
    public final Map<String, Object> drainExtras() {
        // Returns whatever map the delegate returns, with no wrapping here.
        return delegate.drainExtras();
    }

    @Override
    public final Map<String, Object> getExtras(String requestId) {
        return delegate.getExtras(requestId);
    }

    @Override
    public final void removeEntry(String requestId) {
        delegate.removeEntry(requestId);
    }

    @Override
    public final void setRequestId(JSONObject data, String requestId) {
        delegate.setRequestId(data, requestId);
    }

    @Override
    public final String getRequestId(JSONObject data) {
        return delegate.getRequestId(data);
    }

    @Override
    public final void attachPrefetchId(JSONObject data, String prefetchId) {
        delegate.attachPrefetchId(data, prefetchId);
    }

    @Override
    public final void writeRequestId(WritableMap reactMap, String requestId) {
        delegate.writeRequestId(reactMap, requestId);
    }
}
