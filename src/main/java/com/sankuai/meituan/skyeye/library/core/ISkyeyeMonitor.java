package com.sankuai.meituan.skyeye.library.core;

import java.util.Map;

/**
 * Takes a module's business reports: normal events, and anomalies with their description.
 */
public interface ISkyeyeMonitor {
    void report(String business, String module, String type, Map data);

    void report(String business, String module, String type, String describe, Map data);
}
