package com.sankuai.titans.protocol.services;

/**
 * Gives the container's plugins the app's shared services.
 */
public interface IServiceManager {
    IStatisticsService getStatisticsService();
}
