package com.meituan.metrics.traffic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;
import com.meituan.metrics.traffic.trace.MTWebviewSummaryTrafficTrace;

/**
 * Takes the finished traffic records and hands each to the registered record listeners.
 */
public final class TrafficHub {
    private static final TrafficHub INSTANCE = new TrafficHub();

    public static TrafficHub getInstance() {
        return INSTANCE;
    }

    private volatile MTWebviewSummaryTrafficTrace webviewSummaryTrace;

    /** The trace of the traffic that the web views made, one for the app. */
    public MTWebviewSummaryTrafficTrace getWebviewSummaryTrace() {
        if (webviewSummaryTrace == null) {
            synchronized (this) {
                if (webviewSummaryTrace == null) {
                    webviewSummaryTrace = new MTWebviewSummaryTrafficTrace();
                }
            }
        }
        return webviewSummaryTrace;
    }

    public void addRecord(TrafficRecord record) {
        // The senders name their channel as the record's source.
        if (record.channel == null && record.detail != null) {
            record.channel = record.detail.source;
        }
        for (TrafficRecordListener listener : TrafficObserverRegistry.getInstance().getRecordListeners()) {
            listener.onRecordAdded(record, 1);
        }
    }

    /**
     * The traffic monitor's own thread, where records are collected and traces saved.
     */
    public static final class TrafficScheduler {
        private static volatile Handler handler;

        private TrafficScheduler() {
        }

        private static Handler handler() {
            if (handler == null) {
                synchronized (TrafficScheduler.class) {
                    if (handler == null) {
                        HandlerThread thread = new HandlerThread("metrics-traffic");
                        thread.start();
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
            return handler;
        }

        public static Looper getLooper() {
            return handler().getLooper();
        }

        public static void post(Runnable task) {
            handler().post(task);
        }

        public static void post(Runnable task, long delayMillis) {
            handler().postDelayed(task, delayMillis);
        }

        public static void postDelayed(Runnable task, long delayMillis) {
            handler().postDelayed(task, delayMillis);
        }

        /** Runs the task after the delay, replacing a run of it that is still waiting. */
        public static void schedule(Runnable task, long delayMillis) {
            handler().removeCallbacks(task);
            handler().postDelayed(task, delayMillis);
        }

        public static void cancel(Runnable task) {
            handler().removeCallbacks(task);
        }
    }
}
