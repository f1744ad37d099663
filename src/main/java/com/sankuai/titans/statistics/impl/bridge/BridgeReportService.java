package com.sankuai.titans.statistics.impl.bridge;

/**
 * Report service of the JS bridge's events; TitansStatistics implements it.
 */
public interface BridgeReportService {
    void bridgeException(BridgeExceptionInfo info);
}
