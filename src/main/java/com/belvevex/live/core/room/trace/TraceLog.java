package com.belvevex.live.core.room.trace;

import com.belvevex.live.common.util.Logger;

/** Marks where a traced step of the room begins, in the live log. */
public final class TraceLog {

    private TraceLog() {
    }

    public static void begin(String name) {
        Logger.d("TraceLog", "begin " + name + " at " + System.currentTimeMillis());
    }
}
