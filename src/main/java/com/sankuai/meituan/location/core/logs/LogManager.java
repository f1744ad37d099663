package com.sankuai.meituan.location.core.logs;

/**
 * Records the locate SDK's logs by type in the local log cache (LocateLog's saveCache path).
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public enum LogType {
        FUSION_LOG
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void recordLog(LogType type, String content) {
        LocateLog.log(3, type.name() + "\t" + content, true);
    }
}
