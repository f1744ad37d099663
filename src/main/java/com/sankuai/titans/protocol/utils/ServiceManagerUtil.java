package com.sankuai.titans.protocol.utils;

import com.sankuai.titans.base.Titans;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.services.IStatisticsService;

/**
 * The services of the web container the host app started.
 */
public final class ServiceManagerUtil {

    private ServiceManagerUtil() {
    }

    /**
     * Null while the container has not been started.
     */
    public static IStatisticsService getStatisticsService() {
        IServiceManager serviceManager = Titans.serviceManager();
        return serviceManager == null ? null : serviceManager.getStatisticsService();
    }
}
