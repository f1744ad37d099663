package com.meituan.android.common.performance;

import android.content.Context;

import com.meituan.android.common.performance.entity.DefaultEnvironment;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatisticsManager;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.Map;

/**
 * Static entry of the performance SDK: keeps the application context and environment, switches the
 * debug log, and forwards the page loading-time marks to LoadingTimeStatisticsManager.
 */
public final class PerformanceManager {
    private static final String LOG_TAG = "MTPerformance.Manager";

    private static volatile Context sContext;
    private static volatile DefaultEnvironment sEnvironment;

    private PerformanceManager() {
    }

    public static synchronized void init(Context context, String appKey) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sEnvironment = new DefaultEnvironment(sContext, appKey);
        LoadingTimeStatisticsManager.getInstance().init();
    }

    public static Context getContext() {
        return sContext;
    }

    public static DefaultEnvironment getEnvironment() {
        return sEnvironment;
    }

    public static void enableDebug() {
        LogUtil.enable(true);
    }

    public static void disableDebug() {
        LogUtil.enable(false);
    }

    public static void loadTimePerformanceStart(String name) {
        LoadingTimeStatisticsManager.getInstance().statisticsStart(name);
    }

    public static void loadTimePerformanceFlagGuiLoadTime(String name) {
        LoadingTimeStatisticsManager.getInstance().statisticsFlagGuiLoadTime(name);
    }

    public static void loadTimePerformanceFlagTotalLoadTime(String name) {
        LoadingTimeStatisticsManager.getInstance().statisticsFlagTotalLoadTime(name);
    }

    public static void loadTimePerformanceEnd(String name) {
        LoadingTimeStatisticsManager.getInstance().statisticsEnd(name);
    }

    /**
     * A custom event with its numbers and tags. The SDK is deprecated and sends nothing; the event
     * goes to the debug log.
     */
    public static void customizePerformancePost(String eventName, Map<String, Object> nums, Map<String, Object> tags) {
        LogUtil.i(LOG_TAG, "custom " + eventName + " nums=" + nums + " tags=" + tags);
    }
}
