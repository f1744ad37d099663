package com.belvevex.live.core.room.live.trace;

import com.belvevex.live.common.util.Logger;

/** Traces a room's steps in the live log: where (class and method) and what. */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void log(String tag, Class<?> where, String method, String message) {
        Logger.log(tag, where.getSimpleName() + "." + method + ": " + message);
    }
}
