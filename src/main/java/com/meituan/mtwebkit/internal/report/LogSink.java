/*
 * Contract for log output: leveled text lines, prebuilt Log records, named events with fields, and
 * throwables.
 */
package com.meituan.mtwebkit.internal.report;

import com.meituan.android.common.kitefly.Log;

import java.util.Map;

public interface LogSink {

    void writeLog(String str, int i, String[] strArr);

    void logRecord(Log log);

    void logEvent(String str, Map<String, Object> map);

    void reportThrowable(Throwable th);
}
