/*
 * Sends AB test analytics through Babel: generic events, reports of tests hit during startup, and
 * manual strategy reports. Each kind is gated by remote config switches or input checks. Manual
 * reports run on one worker thread and are sent once per test key, tracked in a shared set that
 * lasts until clearReportedKeys empties it.
 */
package com.sankuai.meituan.abtestv2;

import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.abtestv2.core.ABTestLogger;
import com.sankuai.meituan.abtestv2.core.HornConfigLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * 上报类<br>
 * 包括事件上报 和 结果手动上报(Manual)
 */

public final class ABTestReporter {
    /**
     * With a single worker thread, queued manual reports run one at a time in submission order.
     */
    public static final ExecutorService reportExecutor = Jarvis.newSingleThreadExecutor("abtestv2_monitor", "abtestv2", 10L);
    /**
     * Synchronized because reportManual reads it on the caller's thread while sendManualReport
     * writes it on the executor thread.
     */
    public static final Set<String> reportedKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 命中AB测报告
     */
    public static void logEvent(String label, Map<String, Object> customValues) {
        // When the Babel switch is off, events are dropped without notice.
        if (!HornConfigLoader.getEnableBabel()) {
            return;
        }

        Babel.log(new Log.Builder(null)
                .tag(label)
                .optional(customValues)
                .generalChannelStatus(true)
                .build());
    }

    /**
     * 上报启动阶段命中的实验信息
     */
    public static void reportLaunchAbTest(
            String testName,
            String strategyKey,
            String layerKey,
            String optional
    ) {
        try {
            // Both the feature switch and the per-launch check must pass. Nulls below become empty
            // strings, and the login state Boolean is stored as "true" or "false".
            if (!HornConfigLoader.getEnableReportStartupInfo() || !HornConfigLoader.shouldReportStartupInfo()) {
                return;
            }
            HashMap<String, Object> optionalMap = new HashMap<String, Object>();
            String launchRoute = BaseConfig.getPageName();
            Boolean launchComplete = BaseConfig.getLoginState();
            String launchStep = BaseConfig.getPreviousPageName();
            optionalMap.put("launchRoute", launchRoute == null ? "" : launchRoute);
            optionalMap.put("launchComplete", launchComplete == null ? "" : String.valueOf(launchComplete));
            optionalMap.put("launchStep", launchStep == null ? "" : launchStep);
            optionalMap.put("testName", testName == null ? "" : testName);
            optionalMap.put("strategyKey", strategyKey == null ? "" : strategyKey);
            optionalMap.put("layerKey", layerKey == null ? "" : layerKey);
            optionalMap.put("", "");
            // Any Throwable, including one from reading config, is swallowed, so a failed report
            // never reaches the caller.
            Babel.logRT(
                    new Log.Builder(null)
                            .tag("mobile.launch.ABReport")
                            .optional(optionalMap)
                            .reportChannel("metrics_general")
                            .build());
        } catch (Throwable throwable) {
            // 上报失败时忽略
        }
    }

    /**
     * 命中AB测事件： 将"testKey"和策略列表上报
     *
     * @param testKey          ABTest key
     * @param identification   标识
     * @param uploadStrategies 上报的策略
     * @param cityId           城市id
     * @param app              应用
     */
    public synchronized static void reportManual(final String testKey, final String identification,
                                                 final String uploadStrategies, final String cityId, final String app) {
        // All five fields must be non-empty; otherwise the values are logged for diagnosis and
        // nothing is sent.
        if (TextUtils.isEmpty(testKey) || TextUtils.isEmpty(identification) || TextUtils.isEmpty(uploadStrategies)
                || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(app)) {
            ABTestLogger.logEvent("TestESMR", "reportManual 数据非法: data is null or empty ; " +
                    "testKey - " + testKey + "; identification - " + identification + "; " +
                    "uploadContent - " + uploadStrategies + "; cityId - " + cityId + "; app - " + app);
            return;
        }

        // This check only avoids queueing a task. The key is not added here, so several calls for
        // the same key can queue before the first task runs.
        if (reportedKeys.contains(testKey)) {
            return;
        }
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendManualReport(testKey, identification, uploadStrategies, cityId, app);
            }
        });

    }

    private static void sendManualReport(String testKey, String identification, String uploadStrategies, String cityId, String app) {
        // Rechecking on the worker thread stops those queued duplicates, so one report goes out
        // per key until the set is cleared.
        if (reportedKeys.contains(testKey)) {
            return;
        }
        // The key is marked before sending, so a failed log call still counts as reported.
        reportedKeys.add(testKey);

        Map<String, Object> customValues = new HashMap<>();
        customValues.put("abtest_cityid", cityId);
        customValues.put("abtest_strategies", uploadStrategies);
        customValues.put("abtest_app", app);
        customValues.put("abtest_identification", identification);
        Babel.log(new Log.Builder("1")
                .tag("abtest_manual_report")
                .optional(customValues)
                .reportChannel("")
                .lv4LocalStatus(true)
                .build());
    }

    /**
     * Lets every test key be reported once more.
     */
    public static void clearReportedKeys() {
        reportedKeys.clear();
    }
}
