package com.dianping.networklog.cache;

/**
 * The log's own events (a writer started, a type's space used up), each told by its code to the
 * log's debug output.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(int code) {
        LogUtils2.debugLog("EventLogger", "event " + code);
    }
}
