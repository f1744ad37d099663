/*
 * Sends report records either straight to Sniffer or into a batching map, depending on whether the
 * "schedule_report" rule is reportable. Batched records with equal business, module, page and type
 * merge into one entry whose weight grows per duplicate. A single-thread scheduler, created on the
 * first batched dispatch, then sends each entry as a normal report every period and empties the
 * map. Smell reports skip batching.
 */
package com.sankuai.meituan.skyeye.library.core;

import com.meituan.android.common.sniffer.Sniffer;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ReportDispatcher {

    /**
     * Keyed by buildKey and guarded by locking on the map itself in both dispatch and the
     * scheduled flush, so merging and draining never interleave.
     */
    public static final ConcurrentHashMap<String, ReportDataParse.ReportData> pendingReports = new ConcurrentHashMap<>();
    public static ScheduledExecutorService scheduler;

    public static ConcurrentHashMap getPendingReports() {
        return pendingReports;
    }

    /**
     * 确认调度器
     */
    private static synchronized void ensureScheduler() {
        if (scheduler == null || scheduler.isShutdown()) {

            // Used as both the initial delay and the period in seconds, and read only when a
            // scheduler is created, so later rule changes do not alter a running schedule.
            final int period = RuleManager.getInstance().getMaxCount(10);
            scheduler = Jarvis.newScheduledThreadPool("skyeye_sniffer", 1);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (SkyeyeManager.isDebug()) {
                        System.out.println(String.format("Bussiness-Monitor: executorService scheduleAtFixedRate period=%d, countsMap=%d", period, pendingReports.size()));
                    }
                    if (pendingReports.isEmpty()) {
                        return;
                    }
                    synchronized (pendingReports) {
                        for (ConcurrentHashMap.Entry<String, ReportDataParse.ReportData> entry : pendingReports.entrySet()) {
                            reportNormal(entry.getValue());
                        }
                        // Clearing inside the same lock as the loop means a record merged by
                        // dispatch cannot land between the last send and the clear and be lost.
                        pendingReports.clear();
                    }
                }
            }, period, period, TimeUnit.SECONDS);
        }
    }

    public static void dispatch(ReportDataParse.ReportData data) {
        if (data == null) {
            return;
        }

        if (RuleManager.getInstance().isReportable("schedule_report", null, false)) {
            String key = buildKey(data);
            synchronized (pendingReports) {
                ReportDataParse.ReportData existing = pendingReports.get(key);
                // Example: if three records share a key and the first has weight 1, one entry with
                // weight 3 remains and is sent as a single normal report; the later records'
                // payloads are dropped.
                if (existing != null) {
                    // 存在相同的，权重加1
                    existing.setWeight(existing.weight + 1);
                    pendingReports.put(key, existing);
                } else {
                    // 命中规则注册
                    pendingReports.put(key, data);
                }
            }
            // Runs on every batched dispatch, but being synchronized, it builds a scheduler only
            // when none exists or the old one is shut down.
            ensureScheduler();
        } else {
            // 未命中规则
            reportNormal(data);
        }
    }

    /**
     * 打点普通上报
     *
     * @param data
     */
    public static void reportNormal(ReportDataParse.ReportData data) {
        if (SkyeyeManager.isDebug()) {
            System.out.println(String.format("Bussiness-Monitor:Report-Pass:normal:[module:%s],[belongpage:%s],[type:%s],[data:%s],[weight:%d]", data.module, data.pageName, data.type, data.reportJson, data.weight));
        }
        Sniffer.normal(data.business, data.module, data.pageName, data.type, data.reportJson, data.weight, null);
    }

    /**
     * 打点异常上报
     */
    public static void reportSmell(ReportDataParse.ReportData data) {
        if (data == null) {
            return;
        }
        if (SkyeyeManager.isDebug()) {
            System.out.println(String.format("Bussiness-Monitor:Report-Pass:smell:[module:%s],[belongpage:%s],[type:%s],[data:%s]", data.module, data.pageName, data.type, data.reportJson));
        }
        Sniffer.smell(data.business, data.module, data.pageName, data.type, data.describe, data.reportJson, 1L, null);
    }

    /**
     * 构建同类打点的唯一key
     */
    private static String buildKey(ReportDataParse.ReportData data) {
        // Null fields appear as "null" through string concatenation; business "b", module "m", a
        // null page and type "t" give "b_m_null_t".
        return data.business + "_" +
                data.module + "_" +
                data.pageName + "_" +
                data.type;
    }
}
