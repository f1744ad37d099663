package com.sankuai.titans.protocol.services;

/**
 * Where the container reports its own failures.
 */
public interface IStatisticsService {
    void reportClassError(String className, String method, Throwable throwable);
}
