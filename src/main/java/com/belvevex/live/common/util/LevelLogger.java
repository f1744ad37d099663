package com.belvevex.live.common.util;

/** Logs users' levels as rooms see them (entrances and level-ups). */
public final class LevelLogger {

    private LevelLogger() {
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, "[level] " + msg);
    }
}
