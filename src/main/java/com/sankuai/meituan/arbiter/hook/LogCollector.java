package com.sankuai.meituan.arbiter.hook;

import java.util.HashMap;
import java.util.Map;

/**
 * Extras that the router attaches to the activity start in progress on this thread: added with
 * addLogForExecStartActivity, handed to the listener (with the start's failure under "error")
 * once the hooked instrumentation has made the start.
 */
public final class LogCollector {
    private static final LogCollector INSTANCE = new LogCollector();

    private final ThreadLocal<Map<String, Object>> pending = new ThreadLocal<>();
    private volatile LogListener listener;

    private LogCollector() {
    }

    public static LogCollector instance() {
        return INSTANCE;
    }

    public void setLogListener(LogListener listener) {
        this.listener = listener;
    }

    public void addLogForExecStartActivity(String key, Object value) {
        Map<String, Object> extra = pending.get();
        if (extra == null) {
            extra = new HashMap<>();
            pending.set(extra);
        }
        extra.put(key, value);
    }

    /** Called by the instrumentation after a start; error is its failure, or null. */
    public void onExecStartActivityFinish(Throwable error) {
        Map<String, Object> extra = pending.get();
        pending.remove();
        if (extra == null) {
            return;
        }
        if (error != null) {
            extra.put("error", error);
        }
        LogListener l = listener;
        if (l != null) {
            l.onExecStartActivityFinish(extra);
        }
    }

    public interface LogListener {
        void onExecStartActivityFinish(Map<String, Object> eventExtra);
    }
}
