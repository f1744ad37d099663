/*
 * Declares the internal monitoring hooks used by Horn: sampling checks, trace logging, metric
 * reporting, config-change and exception capture, and flushing logs after a batch.
 */
package com.meituan.android.common.horn.extra.monitor;

import java.util.Map;

//内部监控服务
public interface IHornMonitorService {
    boolean shouldMonitorChange(String uuid);

    long sampleForController();

    void log(String tag);

    void onConfigChange(Map<String, Object> changeMetric);

    void report(String name, Map<String, Object> metric);

    void logReport(String name, Map<String, Object> metric);

    void catchException(String uuid, int sampleSwitch, Throwable throwable);

    void flushAndResetLogAfterBatch();

}
