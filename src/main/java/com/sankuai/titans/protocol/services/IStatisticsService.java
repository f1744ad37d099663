package com.sankuai.titans.protocol.services;

import com.sankuai.titans.protocol.services.statisticInfo.BridgeInfo;

/**
 * Where the container reports its own failures.
 */
public interface IStatisticsService {
    void reportClassError(String className, String method, Throwable throwable);

    void reportBridgeInfo(BridgeInfo bridgeInfo);
}
