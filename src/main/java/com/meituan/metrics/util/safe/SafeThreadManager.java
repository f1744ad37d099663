package com.meituan.metrics.util.safe;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The metrics SDK's own background thread: monitors post their timeouts and reports on its looper,
 * so they run one after another off the main thread. The thread starts on first use.
 */
public final class SafeThreadManager {
    private static final SafeThreadManager INSTANCE = new SafeThreadManager();
    private HandlerThread thread;

    private SafeThreadManager() {
    }

    public static SafeThreadManager getInstance() {
        return INSTANCE;
    }

    public synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("metrics-safe");
            thread.setDaemon(true);
            thread.start();
        }
        return thread.getLooper();
    }
}
