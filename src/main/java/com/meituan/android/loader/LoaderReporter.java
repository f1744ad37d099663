/*
 * Reporting callback with five overloads: plain messages, messages with extra key/value data, a
 * named task with its cost time, and throwables with or without extra data.
 */
package com.meituan.android.loader;

import java.util.Map;

public interface LoaderReporter {

    void report(String message);

    void report(String message, Map<String, Object> additions);

    void report(String taskName, long costTime, Map<String, Object> additions);

    void report(Throwable t);

    void report(Throwable t, Map<String, Object> additions);

}
