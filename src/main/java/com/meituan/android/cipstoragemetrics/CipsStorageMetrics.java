/*
 * Collects storage measurements for the app, device and each storage channel, and reports them at
 * most once per 24 hours. It reports through MQC and Babel, then trims oversized key-value files.
 * The lifecycle background callback and the static reportOnForeground both check a persisted
 * timestamp, then drive reportAll. reportAll runs collectMetrics to fill the shared static
 * metricsMap, reportMetrics to send the app, device and sampled per-channel reports, clearCache,
 * and finally trimMmkvFiles. That order matters: the channel report fills largeChannels, which the
 * trim step consumes. The static fields appContext and storageCenter are used without null checks,
 * so they must be set before any callback fires.
 */
package com.meituan.android.cipstoragemetrics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.dianping.networklog.Logan;
import com.google.gson.Gson;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.user.UserCenter2;
import com.meituan.android.cipstorage.CIPSCore;
import com.meituan.android.cipstorage.CIPSStrategy;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CacheDirs;
import com.meituan.android.cipstorage.ChannelUsage;
import com.meituan.android.cipstorage.GoalOptimizer;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.cipstorage.StrategyController;
import com.meituan.android.cipstorage.VideoCacheCleaner;
import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.android.cipstorage.log.StorageUtils;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.babel.MQC;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.passport.pojo.User;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.SafeParser;
import com.sankuai.meituan.lifecycle.LifecycleListener;

import java.io.File;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CIPS文件存储监控
 */
public final class CipsStorageMetrics implements LifecycleListener {

    /**
     * Used only as the seed for the horn_group_ key, hashed together with BaseConfig.sdkVersion to
     * tag which group this device falls in.
     */
    private static final String HORN_GROUPNAME = "H373416704";
    /**
     * Drawn once per process in [0, 1) and compared against ReportConfig.getRate() in isSampled,
     * so a process is either in or out of the channel report for its whole life.
     */
    public static final double sampleRate = Math.random();
    /**
     * Each entry produces one autoCleanABTestKey_<biz> field in the report extras.
     */
    public static final String[] bizTypes = {"MRN", "MSC", "KNB", "MGC", "MACH"};
    /**
     * Holds the metricsTimestamp and storage.app.last values; read without null checks, so it must
     * be assigned before any report path runs.
     */
    public static CIPStorageCenter storageCenter;
    public static Context appContext;
    /**
     * Passed as the channel argument to every MQC.report call in this class.
     */
    public String reportChannel;
    /**
     * reportOnForeground does nothing while this is null.
     */
    public static CipsStorageMetrics instance;
    /**
     * Optional hook whose map is merged into metricsMap last, so its keys replace any collected
     * keys with the same name.
     */
    public static ExtraInfoProvider extraInfoProvider;
    /**
     * Filled during reportChannelStorage with channels whose KV size exceeds 2 MiB, then drained
     * and cleared by trimMmkvFiles in the same cycle.
     */
    public List<Pair<String, ChannelUsage>> largeChannels;
    /**
     * Common fields attached to every report in one cycle; created by collectMetrics and set back
     * to null by clearCache once reporting ends.
     */
    public static Map<String, Object> metricsMap;
    /**
     * Lazily caches StrategyController's delay flag once per process, so later strategy changes
     * are not seen until restart.
     */
    public static Boolean cachedReportAllowed = null;
    /**
     * Set on the Logan worker thread only after Logan.s returns; reportStorageDetail adds it to
     * the payload when true.
     */
    public static boolean loganReported = false;

    /**
     * Lets the host contribute extra key-value pairs to every report's metric fields.
     */
    public interface ExtraInfoProvider {
        Map<String, Object> getExtras();
    }

    @Override
    public void applicationEnterForeground() {
    }

    /**
     * When the delay strategy is off, reports here on a new worker thread. Video cache cleanup is
     * scheduled on every background entry regardless.
     */
    @Override
    public void applicationEnterBackground() {
        VideoCacheCleaner.scheduleCleanup(appContext);
        // 延迟上报时改由 reportOnForeground 上报
        if (shouldReport()) {
            return;
        }
        // A missing or non-positive timestamp counts as never reported. Otherwise the gap must
        // reach 86,400,000 ms, e.g. a last report 23 hours ago is skipped.
        long lastMetricsTime = storageCenter.getLong("metricsTimestamp", 0);
        if (lastMetricsTime <= 0 || System.currentTimeMillis() - lastMetricsTime >= 24*60*60*1000) {
            // The timestamp is stored before the worker starts, so a failed report still waits a
            // full day before retrying.
            storageCenter.setLong("metricsTimestamp", System.currentTimeMillis());
            Jarvis.newThread("mtplatform_cipsMetrics", new Runnable() {
                @Override
                public void run() {
                    CipsStorageMetrics.this.reportAll(false);
                }
            }).start();
        }
    }

    /**
     * Runs the report synchronously on the caller's thread, and only when the delay strategy is
     * on.
     */
    public static void reportOnForeground() {
        if (instance == null) {
            return;
        }
        if (!shouldReport()) {
            return;
        }
        long lastMetricsTime = storageCenter.getLong("metricsTimestamp", 0);
        // Only an exact 0 counts as never reported here, unlike the background path, which also
        // accepts negative values.
        if (0 == lastMetricsTime || System.currentTimeMillis() - lastMetricsTime >= 24 * 60 * 60 * 1000) {
            storageCenter.setLong("metricsTimestamp", System.currentTimeMillis());
            instance.reportAll(true);
        }
    }

    /**
     * Collection failures are caught separately, so reporting still runs with whatever metricsMap
     * holds. A failure while reporting skips clearCache and trimming.
     */
    private void reportAll(boolean foreground) {
        try {
            collectMetrics(foreground);
        } catch (Throwable s) {
            s.printStackTrace();
        }
        // Trimming must follow reportMetrics because the channel report is what fills
        // largeChannels.
        try {
            reportMetrics();
            clearCache();
            trimMmkvFiles();
        } catch (Throwable s) {
            s.printStackTrace();
        }

    }

    private static void clearCache() {
        metricsMap = null;
    }

    /**
     * True means reporting is deferred to reportOnForeground; the background path returns early in
     * that case.
     */
    private static boolean shouldReport() {
        if (cachedReportAllowed == null) {
            cachedReportAllowed = StrategyController.getInstance().isStorageReportDelay();
        }
        return cachedReportAllowed;
    }

    /**
     * Needs both reportEnabled and a non-empty ignoredPaths. The literal entry "all" only switches
     * on size-based trimming of large channels and is never trimmed as a channel name.
     */
    private void trimMmkvFiles() {
        // 独立通道管理
        if (ReportConfig.reportEnabled && ReportConfig.ignoredPaths != null && !ReportConfig.ignoredPaths.isEmpty()) {
            // Each listed channel other than "all" is trimmed in full with StorageConfig.DEFAULT.
            for (String channel : ReportConfig.ignoredPaths) {
                if (!TextUtils.equals(channel, "all")) {
                    trimChannel(channel, StorageConfig.DEFAULT);
                }
            }
            // largeChannels is only populated when the channel report was sampled and ignoredPaths
            // contains "all", so otherwise this block is skipped.
            if (!CollectionUtils2.isListEmpty(largeChannels)) {
                for (Pair<String, ChannelUsage> stringChannelUsagePair : largeChannels) {
                    String name = stringChannelUsagePair.first;
                    if (ReportConfig.ignoredPaths.contains(name)) {
                        continue;
                    }
                    ChannelUsage usage = stringChannelUsagePair.second;
                    // Each storage area over 2,097,152 bytes is trimmed on its own. For example, a
                    // channel with 3 MiB primary storage and 1 MiB cache gets only the
                    // PRIMARY_STORAGE trim.
                    if (usage.primaryStorage > 2 * 1024 * 1024) {
                        trimChannel(name, StorageConfig.PRIMARY_STORAGE);
                    }
                    if (usage.secondaryStorage > 2 * 1024 * 1024) {
                        trimChannel(name, StorageConfig.SECONDARY_STORAGE);
                    }
                    if (usage.primaryCache > 2 * 1024 * 1024) {
                        trimChannel(name, StorageConfig.PRIMARY_CACHE);
                    }
                    if (usage.secondaryCache > 2 * 1024 * 1024) {
                        trimChannel(name, StorageConfig.SECONDARY_CACHE);
                    }
                }
                // Cleared so the next cycle does not trim channels from this one.
                largeChannels.clear();
            }
        } else {
            LoggerHolder.getInstance().log("FileMetrics", "trimMMKV failed, trimMMKVEnable:", ReportConfig.reportEnabled, "trimMMKVChannelList:", ReportConfig.ignoredPaths);
        }
    }

    /**
     * Logs the file length and used size before and after the trim, so the log shows how much trim
     * reclaimed for that channel and area.
     */
    private void trimChannel(String channel, StorageConfig config) {
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(appContext, channel);
        String filePath = CacheDirs.getKVFilePath(channel, config);
        LoggerHolder.getInstance().log("FileMetrics", "trimMMKV beforeTrim channel:", channel, "fileSize:", new File(filePath).length(), "used:", storageCenter.getKVFileUsedSize(config));
        storageCenter.trim(config);
        LoggerHolder.getInstance().log("FileMetrics", "trimMMKV afterTrim channel:", channel, "fileSize:", new File(filePath).length(), "used:", storageCenter.getKVFileUsedSize(config));
    }

    /**
     * Rebuilds metricsMap from scratch each cycle from persisted counters, device capacity,
     * low-storage strategy state, login state and optional extras.
     */
    private void collectMetrics(boolean foreground) {
        metricsMap = new HashMap<>();
        // The same channel name that appears in the worker thread name; these counters are kept
        // apart from the static storageCenter.
        CIPStorageCenter storageCenter = CIPStorageCenter.instance(appContext, "mtplatform_cipsMetrics");
        int activeDays = storageCenter.getInteger("active_days", 0);
        metricsMap.put("active_days", activeDays);
        long deviceAll = AppStorageMetrics.getDataTotalBytes();
        metricsMap.put("device_total", deviceAll);
        long deviceAvail = AppStorageMetrics.getDataAvailableBytes();
        metricsMap.put("device_available", deviceAvail);
        long daysSinceFirstUse = storageCenter.getLong("days_since_first_use", 0);
        metricsMap.put("days_since_first_use", daysSinceFirstUse);
        metricsMap.put("isAfterIdleTask", foreground);
        metricsMap.put("goalOptStatus", GoalOptimizer.status);

        // The previous cycle's values are read before this cycle's are written just below. For
        // example, a stored lfls_l of 1 followed by a current value of 0 reports lfls_l=1 and
        // lfls=0. A default of -1 means no earlier cycle, so the key is left out.
        int lastSp = storageCenter.getInteger("lfls_l", -1);
        if (lastSp >= 0) {
            metricsMap.put("lfls_l", lastSp);
        }
        int lastSp1 = storageCenter.getInteger("lfls_trans_l", -1);
        if (lastSp1 >= 0) {
            metricsMap.put("lfls_trans_l", lastSp1);
        }

        // The current values are persisted right away so the next cycle can report them as the _l
        // fields.
        boolean lowSp = CIPSStrategy.isLowStorageUser();
        metricsMap.put("lfls", lowSp ? 1 : 0);
        storageCenter.setInteger("lfls_l", lowSp ? 1 : 0);
        int lowSpT = CIPSStrategy.getTransStatus();
        metricsMap.put("lfls_trans", lowSpT);
        storageCenter.setInteger("lfls_trans_l", lowSpT);

        if (CIPSStrategy.isLowStorage()) {
            metricsMap.put("isLowStorage", 1);
        }
        metricsMap.put("userStorageType", CIPSStrategy.getUserStorageType());
        metricsMap.put("hfhs", CIPSStrategy.getUserStorageType() == 4 ? 1 : 0);
        // A logged-out user is reported with user_id 0.
        if (UserCenter2.getInstance().isLogin()) {
            metricsMap.put("user_id", ((User) UserCenter2.getInstance().getUser()).id);
        } else {
            metricsMap.put("user_id", 0);
        }

        // Per-app storage stats are only queried on API 26 and above; a null snapshot leaves
        // app_storage_data out.
        if (Build.VERSION.SDK_INT >= 26) {
            AppStorageMetrics.StorageSnapshot mainStorage = AppStorageMetrics.getAppStorageStats(appContext);
            if (mainStorage != null) {
                metricsMap.put("app_storage_data", mainStorage.dataBytes);
            }
        }

        //识别用户组
        metricsMap.put("horn_group_" + HORN_GROUPNAME, StorageUtils.hashRatio(HORN_GROUPNAME, BaseConfig.sdkVersion));

        // Applied last so provider keys override collected ones.
        if (extraInfoProvider != null) {
            Map<String, Object> extras = extraInfoProvider.getExtras();
            if (extras != null) {
                metricsMap.putAll(extras);
            }
        }
    }

    /**
     * App and device storage are always reported. The per-channel scan is costly and runs only for
     * sampled processes.
     */
    private void reportMetrics() {
        reportAppStorage();
        reportDeviceStorage();
        if (isSampled()) {
            reportChannelStorage();
        }
    }

    /**
     * Sends the device total and available bytes as two storage.device reports, then the installed
     * size with storage permission status.
     */
    private void reportDeviceStorage() {
        //报告设备存储信息
        Map<String, Object> extra = new HashMap<>();
        long deviceTotal = AppStorageMetrics.getDataTotalBytes();
        extra.put("internal", deviceTotal);
        reportWithDetail("storage.device", "all", "total", extra, deviceTotal, metricsMap);
        // The extra map is reused between the two reports, so it is cleared to keep "internal"
        // holding only the current value.
        extra.clear();
        long avail = AppStorageMetrics.getDataAvailableBytes();
        extra.put("internal", avail);
        reportWithDetail("storage.device", "all", "available", extra, avail, metricsMap);
        // Any failure in the permission check or the APK directory sizing is swallowed, so the
        // earlier device reports still stand.
        try {
            Map<String, Object> sdStatus = new HashMap<>();
            IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
            if (permissionGuard != null) {
                sdStatus.put("sd-w", permissionGuard.checkPermission(appContext, "Storage.write", "__checkOnly"));
                sdStatus.put("sd-r", permissionGuard.checkPermission(appContext, "Storage.read", "__checkOnly"));
            }

            // The install size is the total size of the directory containing the package resource
            // file. It stays 0 if that file has no parent.
            File res = new File(appContext.getPackageResourcePath());
            long apkSize = 0;
            File parent = res.getParentFile();
            if (parent != null) {
                apkSize = AppStorageMetrics.getDirSize(parent, null);
            }
            // Metric fields are merged after the permission flags, so a metric key named sd-w or
            // sd-r would replace them.
            sdStatus.putAll(metricsMap);
            reportGeneral("storage.installed", apkSize, sdStatus);
        } catch (Throwable s) {
            //ignore
        }
    }

    /**
     * Reports the app's own data size along with the previous cycle's size and time for
     * comparison. It may also start a Logan upload and a detailed directory breakdown.
     */
    private void reportAppStorage() {
        //报告app自身存储使用信息
        //report internal size
        Map<String, Object> extra = new HashMap<>();
        // The snapshot is dereferenced without a null check, so refreshAppStorageStats must return
        // a value here.
        AppStorageMetrics.StorageSnapshot internalSnapshot = AppStorageMetrics.refreshAppStorageStats(appContext, false);
        long internal = internalSnapshot.cacheBytes;
        extra.put("internal-cache", internal);
        if (internalSnapshot.appBytes > 0) {
            extra.put("internal-code", internalSnapshot.appBytes);
        }
        // The previous total and its timestamp are attached only when a positive prior value
        // exists, e.g. from the second cycle onward.
        long storageLast = storageCenter.getLong("storage.app.last", -1);
        if (storageLast > 0) {
            extra.put("storage.app.last", storageLast);
            long last_ts = storageCenter.getLong("last_ts", -1);
            extra.put("last_ts", last_ts);
        }
        long total = internalSnapshot.dataBytes;
        reportWithDetail("storage.app", "all", "total", extra, total, metricsMap);
        // total_size records the first observed data size once and is never overwritten
        // afterwards.
        double size = storageCenter.getDouble("total_size", 0);
        if (size <= 0) {
            storageCenter.setDouble("total_size", total);
        }
        //slide window current report
        storageCenter.setLong("storage.app.last", total);
        // The current total and time become the "last" values read by the next cycle's report.
        storageCenter.setLong("last_ts", System.currentTimeMillis());
        // Bytes converted to MiB: 600 × 1,048,576 bytes gives mb = 600, which passes the > 500
        // check below.
        double mb = total * 1.0 / 1024 / 1024;
        // The Logan upload needs all three conditions: over 500 MiB, a low-storage user, and
        // enableLoganReport in config, which defaults to false.
        if (mb > 500 && CIPSStrategy.isLowStorageUser() && CIPSCore.configStore.getValue("enableLoganReport", Boolean.FALSE)) {
            Jarvis.newThread("logan_report", new Runnable() {
                @Override
                public void run() {
                    String name = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    Logan.s(new String[]{name}, BaseConfig.sdkVersion, "low_activity_users_report");
                    // Set after Logan.s returns on the worker thread.
                    loganReported = true;
                }
            }).start();
        }
        // The MiB value is compared against ReportConfig.minFileSizeKb as it stands. The breakdown
        // also needs API 26 or above.
        if (mb > ReportConfig.minFileSizeKb && Build.VERSION.SDK_INT >= 26) {
            // Rounds to two decimals in MiB. For example, 12,345,678 bytes gives 1177.38 after
            // ×100/1,048,576, which rounds to 1177 and yields 11.77.
            double size2 = Math.round(total * 100.0 / 1024 / 1024) / 100.0;
            reportStorageDetail(size2);
        }
    }

    /**
     * Scans every channel's usage and builds per-group size maps in MiB for storage, cache and
     * total. It sends three cips.channel.size reports whose values are the byte totals across
     * channels.
     */
    private void reportChannelStorage() {
        HashMap<String, Object> storageDetail = new HashMap<>();
        HashMap<String, Object> cacheDetail = new HashMap<>();
        HashMap<String, Object> groupDetail = new HashMap<>();
        HashMap<String, Object> pathDetail = new HashMap<>();
        long start = System.currentTimeMillis();
        LoggerHolder.getInstance().log("FileMetrics", "reportCIPSStorage，开始计算各频道存储，timestamp:", start);
        // Large-channel collection needs reportEnabled and a literal "all" entry in ignoredPaths.
        boolean enableTrimAll = ReportConfig.reportEnabled && !CollectionUtils2.isListEmpty(ReportConfig.ignoredPaths) && ReportConfig.ignoredPaths.contains("all");
        long storageTotal = 0, cacheTotal = 0, fileTotal = 0, mmkvTotal = 0;
        int count = 0;
        // The totals include every channel, ddload among them. Only the per-group detail maps
        // treat ddload differently.
        for (Map.Entry<String, ChannelUsage> stringChannelUsageEntry : CIPStorageCenter.scanChannelUsage(appContext, true, false).entrySet()) {
            ChannelUsage usage = stringChannelUsageEntry.getValue();
            long storageUsage = usage.secondaryStorage + usage.primaryStorage;
            long cacheUsage = usage.secondaryCache + usage.primaryCache;
            storageTotal += storageUsage;
            cacheTotal += cacheUsage;
            fileTotal += storageUsage + cacheUsage + usage.otherSize;
            mmkvTotal += usage.kvSize;
            count++;
            String name = stringChannelUsageEntry.getKey();
            // The ddload channel is broken down by its child directories instead of being added as
            // one group.
            if ("ddload".equals(name)) {
                // 复杂的ddload计算
                accumulateDdload(usage, groupDetail, storageDetail, cacheDetail, pathDetail);
            } else {
                accumulateChannel(usage, name, storageDetail, cacheDetail, pathDetail);
            }
            // Channels whose KV size exceeds 2 MiB are queued for trimMmkvFiles, which runs after
            // this report.
            if (enableTrimAll && usage.kvSize > 2 * 1024 * 1024) {
                // 需要裁剪的通道, 首先收集起来, 后续流程中再裁剪
                if (largeChannels == null) {
                    largeChannels = new ArrayList<>();
                }
                largeChannels.add(new Pair<>(name, usage));
            }
        }

        // Configured extra paths are sized directly and added to the total map under their
        // configured key. Paths that are missing or at or below 0.01 MiB are skipped.
        Map<String, String> customPaths = ReportConfig.getChannels();
        if (customPaths != null) {
            for (Map.Entry<String, String> channelEntry : customPaths.entrySet()) {
                String channel = channelEntry.getKey();
                File subFile = new File(channelEntry.getValue());
                if (subFile.exists()) {
                    double subSize = AppStorageMetrics.getDirSize(subFile, null) * 1.0 / 1024 / 1024;
                    // put replaces any same-named group from the channel scan instead of adding to
                    // it.
                    if (subSize > 0.01) {
                        pathDetail.put(channel, subSize);
                    }
                }
            }
        }

        // Copies metricsMap so the type, count and size fields added below do not leak into other
        // reports.
        HashMap<String, Object> extra = new HashMap<>(metricsMap);
        for (String biz : bizTypes) {
            String key = "autoCleanABTestKey_" + biz;
            extra.put(key, CIPSStrategy.defaultAbTestKey(biz));
        }
        extra.put("reportTimeStamp", System.currentTimeMillis());
        extra.put("channel_count", count);
        extra.put("kv_total_size", mmkvTotal);
        LoggerHolder.getInstance().log("FileMetrics", "reportCIPSStorage typeMap:", extra, "，分频道存储计算耗费时间:", System.currentTimeMillis() - start);
        // The same extra map is reused for all three reports, with only "type" changed before each
        // send.
        extra.put("type", "storage");
        reportGeneralWithExtra("cips.channel.size", storageTotal, extra, storageDetail);
        extra.put("type", "cache");
        reportGeneralWithExtra("cips.channel.size", cacheTotal, extra, cacheDetail);
        extra.put("type", "total");
        // The cast succeeds because sortByValue returns a LinkedHashMap, a subclass of HashMap,
        // and that keeps the descending order.
        pathDetail = (HashMap<String, Object>) sortByValue(pathDetail);
        reportGeneralWithExtra("cips.channel.size", fileTotal, extra, pathDetail);
    }

    // 将文件按大小降序排序
    private Map<String, Object> sortByValue(Map<String, Object> pathDetail) {
        // Convert Map to List of Map.Entry objects
        List<Map.Entry<String, Object>> list = new ArrayList<>(pathDetail.entrySet());

        // Sort the list based on the values (Object) in descending order
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
            // Orders by numeric value, largest first; Double.compare(o2, o1) reverses the natural
            // order.
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                Object value1 = o1.getValue();
                Object value2 = o2.getValue();

                double o1Val = 0, o2Val = 0;
                // Non-Double values are parsed from their string form, and anything unparseable
                // counts as 0.0, which sorts it last.
                o1Val = value1 instanceof Double ? (Double) value1 :
                        SafeParser.parseDoubleOrDefault(String.valueOf(value1), 0.0);
                o2Val = value2 instanceof Double ? (Double) value2 :
                        SafeParser.parseDoubleOrDefault(String.valueOf(value2), 0.0);

                // Equal values return 0, and Collections.sort is stable, so ties keep their
                // original iteration order.
                return Double.compare(o2Val, o1Val);
            }
        });

        // Convert the sorted List back to a Map
        Map<String, Object> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    /**
     * Converts one channel's byte counts to MiB and adds them under a group key. Channels that
     * differ only in mostly-numeric name segments share the same totals.
     */
    private void accumulateChannel(ChannelUsage usage, String channel, Map<String, Object> storageMap, Map<String, Object> cacheMap, Map<String, Object> pathMap) {
        double business = (usage.secondaryStorage + usage.primaryStorage) * 1.0 / 1024 / 1024;
        double cache = (usage.secondaryCache + usage.primaryCache) * 1.0 / 1024 / 1024;
        double other = usage.otherSize * 1.0 / 1024 / 1024;
        double total = business + cache + other;
        // For example, cache_1001 and cache_1002 both map to "cache", so their sizes are summed.
        String groupKey = removeNumericSegments(channel);
        addSize(groupKey, business, storageMap);
        addSize(groupKey, cache, cacheMap);
        addSize(groupKey, total, pathMap);
    }

    /**
     * Accumulates a MiB size under the key, starting a new entry when the key is absent.
     */
    private void addSize(String key, double size, Map<String, Object> map) {
        // Sizes at or below 0.01 MiB (about 10 KiB) are dropped so that tiny channels do not crowd
        // the report.
        if (size > 0.01) {
            Object obj = map.get(key);
            if (obj == null) {
                map.put(key, size);
            } else {
                // An existing value that is not a Double is parsed from its string, with 0.0 if
                // parsing fails, before adding.
                double objSize = obj instanceof Double ? (Double) obj :
                        SafeParser.parseDoubleOrDefault(String.valueOf(obj), 0.0);
                map.put(key, objSize + size);
            }
        }
    }

    /**
     * With sampleRate 0.3 and a rate of 0.5, this process is sampled; with a rate of 0.2 it is
     * not.
     */
    private static boolean isSampled() {
        return sampleRate <= ReportConfig.getRate();
    }

    /**
     * Splits the ddload channel into one sub-channel per child entry of its secondary storage and
     * secondary cache directories, then feeds each into accumulateChannel.
     */
    private void accumulateDdload(ChannelUsage usage, Map<String, Object> countMap, HashMap<String, Object> storageDetail, HashMap<String, Object> cacheDetail, HashMap<String, Object> pathDetail) {
        // 一次性计算所有的ddload业务域
        Map<String, ChannelUsage> subUsageMap = new HashMap<>();
        // The whole-channel secondary total goes into countMap, which is a separate map from the
        // three detail maps.
        countMap.put("ddTotal", usage.secondaryCache + usage.secondaryStorage);
        File storageFile = CIPStorageCenter.requestFilePath(appContext, "ddload", null, StorageConfig.SECONDARY_STORAGE);
        collectDdFiles(storageFile, subUsageMap, false);
        File cacheFile = CIPStorageCenter.requestFilePath(appContext, "ddload", null, StorageConfig.SECONDARY_CACHE);
        collectDdFiles(cacheFile, subUsageMap, true);
        // Each sub-channel is normalised a second time inside accumulateChannel. The result stays
        // the same because mostly-numeric segments were already removed.
        for (Map.Entry<String, ChannelUsage> channelEntry : subUsageMap.entrySet()) {
            accumulateChannel(channelEntry.getValue(), channelEntry.getKey(), storageDetail, cacheDetail, pathDetail);
        }
    }

    /**
     * Sizes each child of the directory and adds its bytes to the matching sub-channel, as cache
     * or storage depending on the flag.
     */
    private void collectDdFiles(File file, Map<String, ChannelUsage> subUsageMap, boolean cache) {
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File file1 : files) {
                // For example, children named res_2023 and res_2024 both become ddd::res and their
                // sizes add up.
                String channelKey = "ddd::" + removeNumericSegments(file1.getName());
                long size = AppStorageMetrics.getDirSize(file1, null);
                ChannelUsage subUsage = subUsageMap.get(channelKey);
                if (subUsage == null) {
                    subUsage = new ChannelUsage();
                    subUsageMap.put(channelKey, subUsage);
                }
                if (cache) {
                    subUsage.secondaryCache += size;
                } else {
                    subUsage.secondaryStorage += size;
                }
            }
        }
    }

    // 去掉数字占多数的分段
    private static String removeNumericSegments(String name) {
        // split drops trailing empty strings, and empty inner segments are kept, since 0 digits
        // never exceeds half of length 0.
        String[] segs = name.split("_");
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String seg : segs) {
            int len = seg.length(), count = 0;
            for (int i = 0; i < len; i++) {
                char ch = seg.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    count++;
                }
            }
            // A segment is dropped when more than half its characters are digits. For example,
            // "a12" (2 of 3) is dropped, while "ab1" (1 of 3) is kept.
            if (count * 2 > len) {
                continue;
            }
            if (!first) {
                builder.append("_");
            } else {
                first = false;
            }
            builder.append(seg);
        }
        return builder.toString();
    }

    /**
     * Builds a size tree of the app's data directory and its external app directory. It sends the
     * tree as JSON to Babel along with the rounded total in MiB and the metric fields.
     */
    private void reportStorageDetail(double size) {
        if (!canReportDetail()) {
            return;
        }
        // The parent of getFilesDir is the app's private data root, so the scan covers all of its
        // subdirectories.
        Path filePath = appContext.getFilesDir().getParentFile().toPath();
        DirectorySizeCalculator.FileInfo dataInfo = DirectorySizeCalculator.calculateSize(filePath, ReportConfig.minRatePercent);
        File externalFiles = appContext.getExternalFilesDir(null);
        if (externalFiles != null) {
            filePath = externalFiles.getParentFile().toPath();
            DirectorySizeCalculator.FileInfo extInfo = DirectorySizeCalculator.calculateSize(filePath, ReportConfig.minRatePercent);
            // The external size is added to the overall size, and only the first entry of the
            // external file list is attached, renamed "external".
            dataInfo.addOriginSize(extInfo.getOriginSize());
            if (!extInfo.getFiles().isEmpty()) {
                extInfo.getFiles().get(0).setName("external");
                dataInfo.addFile(extInfo.getFiles().get(0));
            }
        }
        // Nothing is sent when the internal scan produced no entries.
        if (!dataInfo.getFiles().isEmpty()) {
            dataInfo.getFiles().get(0).setName("internal");
            String detail = new Gson().toJson(dataInfo);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("total_size", size);
            // The flag is included only once the Logan thread has finished setting it.
            if (loganReported) {
                map.put("loganReported", true);
            }
            map.putAll(metricsMap);
            Map<String, String> error = DirectorySizeCalculator.getErrors();
            // failMsg is an empty string when there were no errors; otherwise it holds the error
            // map itself.
            map.put("failMsg", error.isEmpty() ? "" : error);
            String tag = "cips.largestoragedetail";
            // Low-storage users are reported under a separate tag so the two groups can be told
            // apart.
            if (CIPSStrategy.isLowStorageUser()) {
                tag = "cips.lfls.largestoragedetail";
            }
            Babel.log((new Log.Builder(null))
                    .reportChannel("metrics-meituan-android").tag(tag).value(dataInfo.getSize())
                    .details(detail).lv4LocalStatus(true).optional(map).build());
        }
    }

    /**
     * Detailed directory reports are allowed only when the LRU setting in the config store is on.
     */
    private static boolean canReportDetail() {
        return CIPSCore.configStore.isLruEnabled();
    }

    /**
     * Sends a single metric value with only the extra fields, and no detail map.
     */
    private void reportGeneral(String type, long f, Map<String, Object> extra) {
        MQC.report("metrics_general", reportChannel, type, (double) f, null, null, extra);
    }

    /**
     * Like reportGeneral, but with a detail map passed in the detail position.
     */
    private void reportGeneralWithExtra(String type, long f, Map<String, Object> extra, Map<String, Object> detail) {
        MQC.report("metrics_general", reportChannel, type, (double) f, detail, null, extra);
    }

    /**
     * Builds the option map in a fixed order: type, purpose and timestamp first, then extraInfo,
     * then the A/B keys. Later puts win, so extraInfo keys named type or purpose replace the first
     * two.
     */
    private void reportWithDetail(String type, String subType, String typeExtra, Map<String, Object> extra, long f, Map<String,
            Object> extraInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", subType);
        map.put("purpose", typeExtra);
        map.put("reportTimeStamp", System.currentTimeMillis());
        // extraInfo is metricsMap here, which must be non-null; putAll throws on a null map.
        map.putAll(extraInfo);
        // The A/B keys are written last, so they override any same-named keys from extraInfo.
        for (String biz : bizTypes) {
            String key = "autoCleanABTestKey_" + biz;
            map.put(key, CIPSStrategy.defaultAbTestKey(biz));
        }
        LoggerHolder.getInstance().log("FileMetrics", "reportWithDetail type:", type, "option:", map);
        MQC.report("metrics_general", reportChannel, type, (double) f, extra, null, map);
    }
}
