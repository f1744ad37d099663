package com.sankuai.titans.adapter.base.white;

import java.util.Map;

/**
 * Logging and metric sink of the white-screen checker: the checker's states write their progress
 * through it and hand it the measured values to report.
 */
public interface ILogger {
    void warn(String tag, String msg);

    void info(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg, Throwable t);

    void report(String type, double value, Map<String, Object> tags);
}
