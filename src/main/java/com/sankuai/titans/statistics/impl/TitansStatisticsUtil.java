/*
 * Keeps the current page context (page, query, scheme, frame flag, container name) in static
 * fields and lazily builds one shared TitansStatistics. Its interceptor stamps that context onto
 * each entity it processes. Each report-service getter obtains the shared instance through get()
 * and asks it to create the service. The interceptor reads the static fields when an entity passes
 * through, so a setter called later affects only later reports.
 */
package com.sankuai.titans.statistics.impl;

import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.protocol.utils.UrlUtils;
import com.sankuai.titans.statistics.base.IStatisticsInterceptor;
import com.sankuai.titans.statistics.base.TitansStatistics;
import com.sankuai.titans.statistics.impl.bridge.BridgeReportService;
import com.sankuai.titans.statistics.impl.container.WebContainerExceptionService;
import com.sankuai.titans.statistics.impl.performance.WebContainerPerformService;

import java.util.HashMap;
import java.util.Map;

public class TitansStatisticsUtil {

    /**
     * Volatile so that double-checked locking in the getters publishes a fully built object to
     * other threads; null means not yet created.
     */
    public static volatile BridgeReportService sBridgeReportService = null;
    public static volatile WebContainerExceptionService sContainerService = null;
    public static volatile WebContainerPerformService sPerformService = null;
    public static volatile TitansStatistics sStatistics = null;

    public static String sPage = "";
    public static String sQuery = "";
    public static String sScheme = "";
    /**
     * 1 marks the new framework and 0 the old; it stays 1 until isNewFrame(false) is called.
     */
    public static int sIsNewFrame = 1;
    public static String sContainerName = "";

    public static WebContainerExceptionService containerExceptionService() {
        // The outer check skips the lock once the service exists, and the inner check stops two
        // racing threads from each creating one. The nested get() takes the same monitor again,
        // which works because Java monitors are reentrant.
        if (sContainerService == null) {
            synchronized (TitansStatisticsUtil.class) {
                if (sContainerService == null) {
                    sContainerService = get().create(WebContainerExceptionService.class);
                }
            }
        }
        return sContainerService;
    }

    public static BridgeReportService bridgeReportService() {
        if (sBridgeReportService == null) {
            synchronized (TitansStatisticsUtil.class) {
                if (sBridgeReportService == null) {
                    sBridgeReportService = get().create(BridgeReportService.class);
                }
            }
        }
        return sBridgeReportService;
    }

    public static WebContainerPerformService containerPerformService() {
        if (sPerformService == null) {
            synchronized (TitansStatisticsUtil.class) {
                if (sPerformService == null) {
                    sPerformService = get().create(WebContainerPerformService.class);
                }
            }
        }
        return sPerformService;
    }

    public static TitansStatistics get() {
        if (sStatistics == null) {
            synchronized (TitansStatisticsUtil.class) {
                if (sStatistics == null) {
                    sStatistics = new TitansStatistics.Builder()
                            .addInterceptor(new IStatisticsInterceptor() {
                                @Override
                                public StatisticsEntity intercept(StatisticsEntity entity) {
                                    // A null map is replaced so the five context keys are always
                                    // present; existing entries under these keys are overwritten.
                                    Map<String, Object> valueHashMap = entity.valueMap();
                                    if (valueHashMap == null) {
                                        valueHashMap = new HashMap<>();
                                    }
                                    valueHashMap.put("page", sPage);
                                    valueHashMap.put("scheme", sScheme);
                                    valueHashMap.put("query", sQuery);
                                    valueHashMap.put("isNewFrame", sIsNewFrame);
                                    valueHashMap.put("containerName", sContainerName);

                                    // The entity is rebuilt through its builder with the updated
                                    // map instead of being returned as is.
                                    return entity.newBuilder().valueMap(valueHashMap).build();
                                }
                            })
                            .build();
                }
            }
        }
        return sStatistics;
    }

    public static void setUrl(String url) {
        sPage = UrlUtils.getPage(url);
        sQuery = UrlUtils.getQuery(url);
    }

    public static void setScheme(String scheme) {
        sScheme = scheme;
    }

    public static void setContainerName(String containerName) {
        sContainerName = containerName;
    }

    public static void isNewFrame(boolean isNewFrame) {
        // Stored as an int, e.g. true gives 1, so it goes straight into the value map.
        sIsNewFrame = isNewFrame ? 1 : 0;
    }

    public static String getContainerName() {
        return sContainerName;
    }

    public static int getFrameworkValue() {
        return sIsNewFrame;
    }
}
