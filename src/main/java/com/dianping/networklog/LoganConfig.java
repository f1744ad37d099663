/*
 * Holds Logan's runtime settings in static fields and fills them from a remote JSON config
 * registered with the Horn client under the key "logan-android-v2". init, or any getter that calls
 * loadRemoteConfig, registers a change callback once and at once applies the cached config; later
 * pushes arrive through onConfigChanged. applyConfig writes the shared volatile fields, setting
 * some only for the first config and the rest for every config, and passes the whitelist array to
 * parseBizWhitelist, which fills two maps keyed by process name. The whitelist queries look up the
 * current process name in those maps. Most methods open with a PatchProxy check that, when it
 * reports support, hands the arguments to PatchProxy.accessDispatch and skips the body.
 */
package com.dianping.networklog;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.networklog.cache.ContextChecker;
import com.dianping.networklog.cache.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NvLinkerContext;
import dianping.com.nvlinker.horn.HornCallback;
import dianping.com.nvlinker.horn.HornClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/** Configuration manager for Logan SDK. */
public final class LoganConfig {
    /**
     * Passed to PatchProxy by every guarded method in this class; the method body runs only when
     * PatchProxy.isSupport returns false for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One whitelisted bizId for a process; parseBizWhitelist only builds entries with a non-empty
     * bizId, and maxLimitCount is 0 when the JSON omits it.
     */
    public static final class BizLimit {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String bizId;
        public int maxLimitCount;
    }

    /**
     * Application context stored by init; until then it is null and the whitelist checks return
     * false.
     */
    public static Context context;
    /**
     * Set by loadRemoteConfig before it registers with Horn, and set back to false when Horn is
     * unavailable so that a later call can try again.
     */
    public static final AtomicBoolean configRegistered = new AtomicBoolean(false);
    /**
     * Process name to whitelisted bizIds; each parse stores a new list per process, so a stored
     * list is replaced rather than edited.
     */
    public static volatile ConcurrentHashMap<String, List<BizLimit>> bizLimitsByProcess =
            new ConcurrentHashMap<>();
    /**
     * Process name to daily warn-log length limit; having a key here is all isProcessInWhitelist
     * checks.
     */
    public static volatile ConcurrentHashMap<String, Long> warnDayMaxLengths =
            new ConcurrentHashMap<>();
    /**
     * Becomes true on the first applyConfig call, including one with an empty or "null" config,
     * and from then on blocks the first-config-only fields.
     */
    public static final AtomicBoolean configApplied = new AtomicBoolean(false);
    public static volatile int defaultMaxQueue = 512;
    /**
     * Set from "warn_max_queue" only by the first non-empty config, falling back to
     * defaultMaxQueue.
     */
    public static volatile int maxQueue = 512;
    public static volatile double warnInputWriteRate = 1.0;
    public static volatile boolean fixShardError = true;
    public static volatile long defaultFetchInterval = 10000L;
    /**
     * Set from "fetch_interval_millis" on every config, with defaultFetchInterval when the key is
     * missing.
     */
    public static volatile long fetchIntervalMillis = 10000L;

    public static volatile boolean vipReportEnable = false;
    public static int vipReportWifiDelay = 60;
    public static int vipReportTrafficPeriod = 7200;
    public static double loganVipReportRate = 1.0;
    public static int vipReportWifiPeriod = 180;
    public static volatile boolean enableLogAggregation = false;
    public static volatile int maxAggregationLogLength = 15000;
    public static volatile boolean enableCacheLogQueueSize = true;
    public static volatile boolean enableNotifyOptimization = false;
    public static volatile long notifyInterval = 20;
    public static volatile int notifyCacheLogQueueSize = 10;
    public static volatile boolean enableFeverStopWrite = false;
    public static volatile boolean enableMinuteRecordLogFull = true;
    public static volatile boolean enableLogStatistics = false;
    public static volatile double logStatisticsUploadRate = 0.0;
    public static volatile boolean enableStopTypeSizeRecord = true;
    /**
     * Set true when an empty or "null" config is applied; nothing in this class sets it back to
     * false.
     */
    public static volatile boolean usingFallbackConfig = false;
    public static volatile boolean enableWarnFallback = false;

    /**
     * Initialize configuration with application context.
     *
     * @param context application context
     */
    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14733606)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14733606);
            return;
        }
        // A null context, or one without an application context, leaves both the context and the
        // config unloaded.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        // The application context is stored instead of the argument so that this static field does
        // not hold on to a shorter-lived context.
        LoganConfig.context = context.getApplicationContext();
        loadRemoteConfig();
    }

    private static void parseBizWhitelist(JSONArray array) {
        Object[] objArr = {array};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 176080)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 176080);
            return;
        }
        // With no array, the built-in JSON supplies one process "main" with limit 31457280 (the
        // same 30 * 1024 * 1024 as the default below) and three bizIds; if parsing it fails the
        // maps stay as they were.
        if (array == null) {
            try {
                String fallbackJson =
                        "{\"warn_bizid_whitelist\":[{\"processName\":\"main\",\"warnDayMaxLength"
                                + "\":31457280,"
                                + "\"bizInfo\":[{\"bizId\":\"logan-import\",\"maxLimitCount\":1000},"
                                + "{\"bizId\":\"waimai_base\",\"maxLimitCount\":10000},{\"bizId\":\"4012\",\"maxLimitCount\":10000}]}]}";
                JSONObject fallback = new JSONObject(fallbackJson);
                array = fallback.optJSONArray("warn_bizid_whitelist");
            } catch (Exception e) {
                return;
            }
        }
        // An empty array changes nothing, and since no code here removes keys, processes from
        // earlier parses stay whitelisted.
        if (array == null || array.length() <= 0) {
            return;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject processObj = array.optJSONObject(i);
            if (processObj == null) {
                continue;
            }
            String processName = processObj.optString("processName");
            // An entry without processName is dropped whole: it gets neither a length limit nor a
            // bizId list.
            if (TextUtils.isEmpty(processName)) {
                continue;
            }
            // A missing warnDayMaxLength defaults to 30 * 1024 * 1024 = 31457280.
            long warnDayMaxLength = processObj.optLong("warnDayMaxLength", 30 * 1024 * 1024L);
            warnDayMaxLengths.put(processName, warnDayMaxLength);
            // Each parse builds a new list and replaces any list already stored for the process.
            List<BizLimit> bizLimits = new ArrayList<>();
            JSONArray bizArray = processObj.optJSONArray("bizInfo");
            if (bizArray != null && bizArray.length() > 0) {
                for (int j = 0; j < bizArray.length(); j++) {
                    JSONObject bizObj = bizArray.optJSONObject(j);
                    if (bizObj == null) {
                        continue;
                    }
                    String bizId = bizObj.optString("bizId");
                    int maxLimitCount = bizObj.optInt("maxLimitCount", 0);
                    // An empty bizId drops just that entry, which is why containsBizId can call
                    // equals on stored bizIds without a null check.
                    if (TextUtils.isEmpty(bizId)) {
                        continue;
                    }
                    BizLimit bizLimit = new BizLimit();
                    bizLimit.bizId = bizId;
                    bizLimit.maxLimitCount = maxLimitCount;
                    bizLimits.add(bizLimit);
                }
            }
            // The list is stored even when empty, so the process counts as whitelisted by
            // isProcessInWhitelist while matching no bizId.
            bizLimitsByProcess.put(processName, bizLimits);
        }
    }

    /**
     * Check if current process is in whitelist.
     *
     * @return true if current process whitelisted
     */
    public static boolean isCurrentProcessInWhitelist() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14336328)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14336328);
        }
        // This check does not call loadRemoteConfig, so it sees only what an earlier call has
        // already parsed; with empty maps it returns false.
        if (context == null) {
            return false;
        }
        return isProcessInWhitelist(context);
    }

    public static boolean isBizIdWhitelisted(String bizId) {
        Object[] objArr = {bizId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14831125)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14831125);
        }
        // Loads the config first so the cached whitelist is parsed before the lookup; after the
        // first registration this call returns at once.
        loadRemoteConfig();
        if (TextUtils.isEmpty(bizId)) {
            return false;
        }
        if (context == null) {
            return false;
        }

        // Starts WarnLogManager for any non-empty bizId once a context is set, before the process
        // name is known and whatever the result.
        WarnLogManager.getInstance().start(context);
        String processName = ContextChecker.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return containsBizId(processName, bizId);
    }

    private static boolean containsBizId(String processName, String bizId) {
        Object[] objArr = {processName, bizId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15154855)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15154855);
        }
        // Exact, case-sensitive match in a linear scan; with the fallback whitelist, process
        // "main" and bizId "4012" give true, and an unlisted process gives false.
        List<BizLimit> bizLimits = bizLimitsByProcess.get(processName);
        if (bizLimits == null) {
            return false;
        }
        for (BizLimit limit : bizLimits) {
            if (limit.bizId.equals(bizId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get daily maximum length for warn logs.
     *
     * @return maximum length, 0 if none is configured for this process
     */
    public static long getWarnDayMaxLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12482349)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12482349);
        }
        // Example: with the fallback whitelist and process "main" this returns 31457280; an
        // unknown or empty process name returns 0.
        loadRemoteConfig();
        String processName = ContextChecker.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            return 0;
        }
        Long maxLength = warnDayMaxLengths.get(processName);
        return maxLength == null ? 0 : maxLength;
    }

    /**
     * Entry point for the Horn callback; unlike the other methods it has no PatchProxy check of
     * its own.
     */
    public static void onConfigChanged(String config) {
        applyConfig(config);
    }

    private static boolean isProcessInWhitelist(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2514759)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2514759);
        }
        if (context == null) {
            return false;
        }
        // Membership depends only on the process-name key, not on whether any bizId is listed.
        return warnDayMaxLengths.containsKey(ContextChecker.getProcessName(context));
    }

    /**
     * Get one fifth of the daily maximum length for warn logs.
     *
     * @return the daily maximum length divided by 5
     */
    public static long getWarnHourlyMaxLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3581423)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3581423);
        }
        // Integer division: 31457280 / 5 = 6291456, and an unconfigured process gives 0 / 5 = 0.
        return getWarnDayMaxLength() / 5;
    }

    private static void applyConfig(String configJson) {
        Object[] objArr = {configJson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9189959)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9189959);
            return;
        }
        try {
            // An empty or literal "null" config loads the built-in whitelist, marks the config
            // applied and flags fallback use; no other setting changes.
            if (TextUtils.isEmpty(configJson) || "null".equals(configJson)) {
                configApplied.compareAndSet(false, true);
                parseBizWhitelist((JSONArray) null);
                usingFallbackConfig = true;
                return;
            }

            // Malformed JSON throws here, before any field is written, so the catch leaves every
            // setting as it was.
            JSONObject jsonObject = new JSONObject(configJson);
            // These values are only taken from the first config applied.
            if (configApplied.compareAndSet(false, true)) {
                maxQueue = jsonObject.optInt("warn_max_queue", defaultMaxQueue);
                parseBizWhitelist(jsonObject.optJSONArray("warn_bizid_whitelist"));
                vipReportEnable = jsonObject.optBoolean("vip_report_enable", false);
                vipReportWifiDelay = jsonObject.optInt("vip_report_wifi_delay", 60);
                vipReportTrafficPeriod = jsonObject.optInt("vip_report_traffic_period", 7200);
                vipReportWifiPeriod = jsonObject.optInt("vip_report_wifi_period", 180);
                enableCacheLogQueueSize = jsonObject.optBoolean("enable_cache_log_queue_size", true);
            }

            // From here on every config rewrites the fields, so a key missing from a later config
            // resets its field to the default instead of keeping the earlier value.
            warnInputWriteRate = jsonObject.optDouble("warn_input_write_rate", 1.0);
            fixShardError = jsonObject.optBoolean("fix_shard_error", true);
            fetchIntervalMillis = jsonObject.optLong("fetch_interval_millis", defaultFetchInterval);

            loganVipReportRate = jsonObject.optDouble("logan_vip_report_rate", 1.0);
            enableLogAggregation = jsonObject.optBoolean("enable_log_aggregation", false);
            maxAggregationLogLength = jsonObject.optInt("max_aggregation_log_length", 15000);

            enableNotifyOptimization = jsonObject.optBoolean("enable_notify_optimization", false);
            notifyInterval = jsonObject.optLong("notify_interval", 20);
            notifyCacheLogQueueSize = jsonObject.optInt("notify_cache_log_queue_size", 10);

            enableFeverStopWrite = jsonObject.optBoolean("enable_fever_stop_write", false);

            enableMinuteRecordLogFull = jsonObject.optBoolean("enable_minute_record_log_full", true);

            enableLogStatistics = jsonObject.optBoolean("enable_log_statistics", false);

            logStatisticsUploadRate = jsonObject.optDouble("log_statistics_upload_rate", 0);

            enableStopTypeSizeRecord = jsonObject.optBoolean("enable_stop_type_size_record", true);

            enableWarnFallback = jsonObject.optBoolean("enable_warn_fallback", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Check if shard error fix is enabled. */
    public static boolean isFixShardError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6949295)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6949295);
        }
        loadRemoteConfig();
        return fixShardError;
    }

    /** Check if VIP report is enabled. */
    public static boolean isVipReportEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1485684)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1485684);
        }
        loadRemoteConfig();
        return vipReportEnable;
    }

    /** Check if minute record log full feature is enabled. */
    public static boolean isMinuteRecordLogFull() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1623704)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1623704);
        }
        loadRemoteConfig();
        return enableMinuteRecordLogFull;
    }

    /**
     * Registers with Horn once and applies the cached config, so callers can use the settings
     * without waiting for a push.
     */
    private static void loadRemoteConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12045907)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12045907);
            return;
        }
        try {
            // Fast path for every call after the first successful registration.
            if (configRegistered.get()) {
                return;
            }
            // compareAndSet lets only one of several concurrent callers perform the registration.
            if (configRegistered.compareAndSet(false, true)) {
                HornClient config = NvLinkerContext.getHorn();
                if (config == null) {
                    LogUtils2.debugLog("LoganNewConfig", "horn is null.");
                    // Clearing the flag lets the next getter call retry once Horn is available.
                    configRegistered.set(false);
                    return;
                }
                config.register(
                        "logan-android-v2",
                        new HornCallback() {
                            @Override
                            public final void onChanged(boolean isEnabled, String configOptions) {
                                // Pushes with isEnabled false are ignored, so the settings keep
                                // their last applied values.
                                if (isEnabled) {
                                    LoganConfig.onConfigChanged(configOptions);
                                }
                            }
                        });
                // The cached config is applied right away on this thread; an empty or "null" cache
                // takes the fallback path in applyConfig.
                String cacheConfig = config.accessCache("logan-android-v2");
                applyConfig(cacheConfig);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
