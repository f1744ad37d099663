package com.meituan.metrics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.meituan.metrics.config.MetricsConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the performance metrics: named time marks of the launch, reported together.
 */
public final class Metrics {
    private static final Metrics INSTANCE = new Metrics();
    private final Map<String, Long> marks = new LinkedHashMap<>();
    private volatile Context context;
    private volatile MetricsConfig config;
    /**
     * Debug switch of the metrics SDK, read directly by its monitors.
     */
    public static volatile boolean debug;

    private final Map<String, String> mrnInfo = new java.util.concurrent.ConcurrentHashMap<>();

    private Metrics() {
    }

    /** The MRN bundles' details (name to version) that crash files carry. */
    public Map<String, String> getMrnInfo() {
        return mrnInfo;
    }

    private final java.util.List<com.meituan.metrics.laggy.anr.AnrInfoProvider> anrInfoProviders =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A module's provider of extra fields for the ANR reports. */
    public void registerAnrInfoProvider(com.meituan.metrics.laggy.anr.AnrInfoProvider provider) {
        anrInfoProviders.add(provider);
    }

    public java.util.List<com.meituan.metrics.laggy.anr.AnrInfoProvider> getAnrInfoProviders() {
        return anrInfoProviders;
    }

    public static Metrics getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and the app's config; the SDK's monitors read both.
     */
    public synchronized Metrics init(Context context, MetricsConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        com.meituan.android.common.metricx.helpers.AppBus.getInstance().attach(this.context);
        return this;
    }

    public Metrics setDebug(boolean debug) {
        Metrics.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Warns when the SDK is used before the app called init.
     */
    public void checkInit() {
        if (this.context == null) {
            Log.w("Metrics", "used before init");
        }
    }

    public Context getContext() {
        return this.context;
    }

    public MetricsConfig getConfig() {
        return this.config;
    }

    /**
     * Records the time since boot under the name; a later mark of the same name replaces it.
     */
    public synchronized Metrics mark(String name) {
        this.marks.put(name, SystemClock.elapsedRealtime());
        return this;
    }

    /**
     * Marks a page's view being created, its resume and its view being destroyed; a page is
     * named by its class.
     */
    public Metrics markPageCreated(String page) {
        return mark(page + "#createView");
    }

    public Metrics markPageResumed(Object page) {
        return mark((page == null ? "" : page.getClass().getName()) + "#resume");
    }

    public Metrics markPageDestroyed(String page) {
        return mark(page + "#destroyView");
    }

    /**
     * Sends the marks made so far and starts over.
     */
    public synchronized void report() {
        Log.i("Metrics", this.marks.toString());
        this.marks.clear();
    }

    /**
     * Hands each finished traffic record to the listener, as the SDK's own traffic traces get them.
     */
    public void registerTrafficListener(com.meituan.metrics.traffic.observer.TrafficRecordListener listener) {
        com.meituan.metrics.traffic.observer.TrafficObserverRegistry.getInstance().register(listener);
    }

    /**
     * A touch on one of the app's windows, before the window's own touch listeners hear it: the
     * touch recorder keeps it for the scroll-hit reports (where a scroll's gesture went down and
     * up, and the scroll views on its way) and for the response reports (where a tap was lifted
     * and the views it reached).
     */
    public static void onTouchEvent(android.app.Activity activity, android.view.MotionEvent event) {
        if (activity == null || event == null) {
            return;
        }
        com.meituan.metrics.touch.TouchHitRecorder recorder = com.meituan.metrics.touch.TouchHitRecorder.getInstance();
        recorder.recordAndFindViewTouchEvent(activity, event, "scroll_hit_view_event");
        recorder.recordAndFindViewTouchEvent(activity, event, "response_view_event");
    }

    private final com.meituan.metrics.listener.CompositeReportListener eventRecorder =
            new com.meituan.metrics.listener.CompositeReportListener();
    private final com.meituan.metrics.listener.CompositeReportListener reportListener =
            new com.meituan.metrics.listener.CompositeReportListener();

    /** Hears each metric as its report starts and, in debug builds, as it was sent. */
    public com.meituan.metrics.listener.CompositeReportListener getEventRecorder() {
        return eventRecorder;
    }

    /** The app's listeners of the metrics sent in debug builds. */
    public com.meituan.metrics.listener.CompositeReportListener getReportListener() {
        return reportListener;
    }
}
