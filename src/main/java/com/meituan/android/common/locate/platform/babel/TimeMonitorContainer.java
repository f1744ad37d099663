package com.meituan.android.common.locate.platform.babel;

import android.os.Handler;

import com.meituan.android.common.locate.util.FakeMainThread;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The contracts between the location SDK's time monitors and whoever pushes their reports: a
 * handler is told to push, and the listener hears its report state (0 not pushed, 1 queued,
 * 2 reported). The container keeps the SDK's time monitors by table name; each reports on the SDK's
 * own thread.
 */
public final class TimeMonitorContainer {
    private static final TimeMonitorContainer INSTANCE = new TimeMonitorContainer();

    private final ConcurrentHashMap<String, TimeMonitor> monitors = new ConcurrentHashMap<>();

    private TimeMonitorContainer() {
    }

    public static TimeMonitorContainer getInstance() {
        return INSTANCE;
    }

    /** The monitor of the table, made on first use. */
    public TimeMonitor getTimeMonitor(String tableName) {
        TimeMonitor monitor = monitors.get(tableName);
        if (monitor == null) {
            monitor = new TimeMonitor(new Handler(FakeMainThread.getInstance().getLooper()), tableName);
            TimeMonitor existing = monitors.putIfAbsent(tableName, monitor);
            if (existing != null) {
                monitor = existing;
            }
        }
        return monitor;
    }

    public interface BabelPushHandler {
        void push(PushListener listener);
    }

    public interface PushListener {
        void onStateChanged(int state);
    }
}
