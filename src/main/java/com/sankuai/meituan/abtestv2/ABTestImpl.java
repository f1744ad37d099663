/*
 * Serves A/B test strategy lookups from an in-memory map of test key to strategy bean. The map is
 * loaded from a JSON file on a single-thread executor at construction, and is persisted both to
 * that file and to a per-key storage channel that lookups read while no map exists. Push messages
 * trigger a server fetch whose callback either replaces the whole map or merges one layer, then
 * rebuilds the link index and rewrites both caches. After an app version change, cached entries
 * flagged canUpdateCache are dropped. A file lock, enabled by HornConfigLoader settings, can
 * serialize storage work across processes, and a stored switch can redirect lookups to a local
 * override map.
 */
package com.sankuai.meituan.abtestv2;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CipsListener;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.babel.Babel;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.meituan.abtestv2.mode.ABTestResponseBody;
import com.sankuai.meituan.abtestv2.mode.ABTestServerData;
import com.sankuai.meituan.abtestv2.mode.ABTestStrategy;
import com.sankuai.meituan.abtestv2.mode.ABTestStrategyBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Lookups and every method that replaces or edits testStrategies synchronize on this instance, so
 * readers never see a half-built map.
 */
public final class ABTestImpl implements CipsListener, ABTestDataSource {

    /**
     * Topic registered with the push client in initFromStorage; each non-empty payload on it is
     * sent to the server by uploadData.
     */
    public static String pushTopic = "abtest";

    public List<Object> pendingCallbacks = new ArrayList<>();
    /**
     * Keyed by testKey. It is null until stored or server data arrives, and while it is null
     * getValue falls back to the per-key storage strings.
     */
    public Map<String, ABTestStrategyBean> testStrategies;
    /**
     * Maps a linkId to a map of testKey to strategyKey, rebuilt from testStrategies by
     * rebuildLinkMap whenever the map is replaced or merged.
     */
    public Map<String, Map<String, String>> linkStrategies;
    public boolean cacheReady;
    /**
     * Mirrors the stored switch: true only when the integer value is 1, and then both lookups read
     * the local override map instead of testStrategies.
     */
    public boolean useLocalStrategy;
    public ABTestConfigSource environment;
    /**
     * One thread runs the init task and each server response in submission order, so a response
     * queued after construction is applied after the storage load.
     */
    public ExecutorService callbackExecutor = Jarvis.newSingleThreadExecutor("abtestv2_callback");
    /**
     * Computed once in the constructor and used both to filter the loaded file and when reading
     * per-key strings in readStoredStrategy.
     */
    public boolean versionChanged;
    public String appVersion = "";
    public Context context;

    public com.sankuai.meituan.retrofit2.raw.RawCall.Factory retrofitConfig;

    /**
     * Set from the network callback. Once true, initFromStorage skips parsing the file and
     * setStrategies refuses to install stored data over server data.
     */
    public volatile boolean serverResponded;

    /**
     * initUseLock and useProcessLock start false and lockRetries starts at 10 until the background
     * init reads them from HornConfigLoader.
     */
    public volatile boolean initUseLock;
    public volatile boolean useProcessLock;
    public volatile ProcessLock processLock;
    public volatile int lockRetries;

    /**
     * Requires the Application context. The version check runs on the caller's thread, while
     * config loading and the storage load are queued on callbackExecutor.
     */
    public ABTestImpl(Context context, ABTestConfigSource configSource) {
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("the context is null or not appcontext");
        }

        this.context = context;
        environment = configSource;
        checkVersionChange();
        // The lock flags begin off so that any work done before the config is read runs without
        // the file lock.
        useProcessLock = initUseLock = false;
        lockRetries = 10;
        callbackExecutor.submit(new Runnable() {
            @Override
            public void run() {
                com.sankuai.meituan.abtestv2.core.HornConfigLoader.init();
                initUseLock = com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableReport();
                useProcessLock = com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableTrack();
                lockRetries = com.sankuai.meituan.abtestv2.core.HornConfigLoader.getProcessLockRetryTimes();
                // Clamps the retry count to 1..30: a setting of 0 or -5 becomes 1, 45 becomes 30,
                // and 12 stays 12.
                if (lockRetries <= 0) {
                    lockRetries = 1;
                }
                if (lockRetries > 30) {
                    lockRetries = 30;
                }
                com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "init useProcessLock: " + initUseLock + "  process: " + ProcessUtils.getCurrentProcessName());
                Map<String, Object> map = new HashMap<>();
                map.put("use_lock", initUseLock);
                ABTestReporter.logEvent("android.abtest.initBefore", map);

                processLock = new ProcessLock();
                long t = 0;
                // -100 marks "no lock used", which reportLockEvent turns into use_lock false; any
                // other code is reported as a lock attempt.
                int code = -100;
                if (initUseLock) {
                    try {
                        long startT = SystemClock.elapsedRealtime();
                        // The returned code is only measured and reported; the storage load below
                        // proceeds whether or not the lock was obtained.
                        code = processLock.acquireLock();
                        t = SystemClock.elapsedRealtime() - startT;
                        initFromStorage();
                    } finally {
                        // Runs even after a failed acquire, balancing the counter increment in
                        // acquireLock and closing any stream it managed to open.
                        processLock.releaseLock();
                    }
                } else {
                    initFromStorage();
                }

                reportLockEvent("android.abtest.init", null, code, t);
            }
        });
    }

    /**
     * Runs once on callbackExecutor. It installs the cached map, rebuilds the link index,
     * registers for push messages, and reads and then watches the local switch.
     */
    private void initFromStorage() {
        // Set first so that the no-change path ends ready; the version-change branch below turns
        // it back off.
        cacheReady = true;
        CIPStorageCenter abtestCenter = CIPStorageCenter.instance(context, "mtplatform_status", 2);
        String localData = FileUtils.readFile(new File(context.getFilesDir(), "base/abtestv2/ABTestImpl/data/abtest_client_data").getPath());
        Map<String, ABTestStrategyBean> localMap = null;
        // Skipped once the server has answered, so an older file cannot be parsed over fresh data.
        // A parse failure leaves localMap null and nothing is installed.
        if (!TextUtils.isEmpty(localData) && !serverResponded) {
            try {
                localMap = (Map<String, ABTestStrategyBean>) com.meituan.android.turbo.Turbo.fromJson(com.meituan.android.turbo.TypeUtils.parameterize(Map.class, String.class, ABTestStrategyBean.class), localData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The new version is stored first so the next launch sees no change. Only beans with
        // canUpdateCache false survive and null beans are dropped, e.g. {a: true, b: false}
        // becomes {b}.
        if (versionChanged) {
            abtestCenter.setString("pref_key_abtest_last_version", appVersion);
            if (localMap != null) {
                Map<String, ABTestStrategyBean> copyMap = new HashMap<>();
                for (Map.Entry<String, ABTestStrategyBean> entry : localMap.entrySet()) {
                    if (entry.getValue() == null)
                        continue;
                    if (!entry.getValue().canUpdateCache)
                        copyMap.put(entry.getKey(), entry.getValue());
                }
                localMap = copyMap;
            }
            cacheReady = false;
        }
        // setStrategies ignores the map if a response arrived meanwhile, and updateCache then
        // writes back whatever testStrategies holds, so a filtered map replaces the old file.
        if (localMap != null) {
            setStrategies(localMap);
            updateCache(copyStrategies(), "init");
        }
        // Runs even when nothing was loaded, leaving linkStrategies as an empty map rather than
        // null.
        rebuildLinkMap();
        // Any Throwable from connecting or registering is swallowed, so init still reaches the
        // switch setup below.
        try {
            com.dianping.sharkpush.SharkPush.connect();
            com.dianping.sharkpush.SharkPush.register(pushTopic, new PushReceiver());
        } catch (Throwable e) {
            // do nothing
        }
        updateLocalSwitch(abtestCenter, "abtestv2_setting_switcher_pref");
        // Switch changes arrive later through onChanged(name, config).
        abtestCenter.registerCIPStorageChangeListener(this);
    }

    /**
     * The stored value is compared with environment.getAppVersion(), or with the package versionName
     * when that is empty. An empty stored value counts as a change.
     */
    private void checkVersionChange() {
        if (environment != null) {
            appVersion = environment.getAppVersion();
        }
        if (TextUtils.isEmpty(appVersion)) {
            PackageInfo pi;
            try {
                pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                pi = null;
            }
            if (pi != null) {
                appVersion = pi.versionName;
            }
        }
        // Reads the same key that initFromStorage later overwrites, so the comparison reflects the
        // version stored by the previous launch.
        CIPStorageCenter center = CIPStorageCenter.instance(context, "mtplatform_status", 2);
        String localAppVer = center.getString("pref_key_abtest_last_version", "");
        if (TextUtils.isEmpty(localAppVer)) {
            versionChanged = true;
        } else if (!TextUtils.equals(localAppVer, appVersion)) {
            versionChanged = true;
        }
    }

    /**
     * Returns a shallow copy taken under the monitor, so updateCache can serialize and iterate
     * outside it. The beans themselves are shared with the live map.
     */
    private synchronized Map<String, ABTestStrategyBean> copyStrategies() {
        if (testStrategies != null)
            return new HashMap<>(testStrategies);
        return null;
    }

    /**
     * Writes the JSON file first, without the process lock, then rewrites the per-key channel,
     * under the lock when useProcessLock is set. A null map only reports, with from suffixed, e.g.
     * "init_NODATA".
     */
    private void updateCache(Map<String, ABTestStrategyBean> strategies, String from) {
        if (strategies == null) {
            reportLockEvent("android.abtest.update", from + "_NODATA", -100, 0);
            return;
        }
        String strategiesJson = null;
        try {
            strategiesJson = com.meituan.android.turbo.Turbo.toJson(strategies);
        } catch (Exception e) {
            // nothing todo.
        }
        // An empty result, e.g. when serialization threw, skips the file write, but the per-key
        // channel below is still rewritten.
        if (!TextUtils.isEmpty(strategiesJson)) {
            FileUtils.writeFile(new File(context.getFilesDir(), "base/abtestv2/ABTestImpl/data/abtest_client_data").getPath(), strategiesJson, false);
        }
        com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "updateCache useProcessLock: " + useProcessLock + "  process: " + ProcessUtils.getCurrentProcessName());
        long t = 0;
        int code = -100;
        // The per-key channel is cleared and then refilled, so holding the lock keeps another
        // process that takes the same lock from reading it while keys are missing.
        if (useProcessLock) {
            try {
                long startT = SystemClock.elapsedRealtime();
                code = processLock.acquireLock();
                t = SystemClock.elapsedRealtime() - startT;
                com.sankuai.meituan.abtestv2.core.ABTestLogger.logEvent("TestESMR", "updateCache 实验数据更新: ");
                saveStrategiesToStorage(strategies);
            } finally {
                processLock.releaseLock();
            }
        } else {
            saveStrategiesToStorage(strategies);
        }

        // The code is the attempt number on success, 0 for a nested acquire, negative on failure,
        // or -100 when no lock was used.
        reportLockEvent("android.abtest.update", from, code, t);
    }

    /**
     * The channel is emptied first, so keys dropped from the map disappear. Each value is
     * "strategyKey;canUpdateCache", e.g. "B;false", and gains ";identification;uploadContent" for
     * beans flagged for manual upload while manual reporting is enabled.
     */
    private void saveStrategiesToStorage(Map<String, ABTestStrategyBean> strategies) {
        CIPStorageCenter cipStorage = CIPStorageCenter.instance(context, "mtplatfrom_abtest_strategy_cache", 2);
        cipStorage.removeStorageObject();
        for (String key : strategies.keySet()) {
            ABTestStrategyBean value = strategies.get(key);
            String result = null;
            if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableManualReport() && value != null && value.isUploadByManual()) {
                result = value.strategyKey + ";" + value.canUpdateCache + ";" + value.identification + ";" + value.uploadContent;
            } else {
                result = value.strategyKey + ";" + value.canUpdateCache;
            }
            cipStorage.setString(key, result);
        }
    }

    /**
     * Replaces the whole map with the server task list. A null list gives an empty map, tasks with
     * an empty testKey are skipped, and a later duplicate key wins.
     */
    private synchronized void replaceStrategies(ABTestServerData bean) {
        List<ABTestStrategyBean> requests = bean.tasks;
        testStrategies = new HashMap<>();
        if (requests != null) {
            if (requests.size() > 0) {
                for (ABTestStrategyBean request : requests) {
                    if (!TextUtils.isEmpty(request.testKey)) {
                        testStrategies.put(request.testKey, request);
                    }
                }
            }
        }
        rebuildLinkMap();
    }

    /**
     * Merges one layer into the map. Tasks lacking strategyInfo or testKey are skipped. A
     * "default" task removes every entry sharing its layerKey; other tasks update an existing bean
     * in place or are inserted.
     */
    private synchronized void updateLayerStrategies(ABTestServerData bean, String layerKey) {
        List<String> keys = null;
        if (bean != null) {
            List<ABTestStrategyBean> requests = bean.tasks;
            if (requests != null && requests.size() > 0) {
                if (testStrategies == null) {
                    testStrategies = new HashMap<>();
                }
                keys = new ArrayList<>();
                for (ABTestStrategyBean request : requests) {
                    if (request.strategyInfo == null || TextUtils.isEmpty(request.testKey)) {
                        continue;
                    }
                    keys.add(request.testKey);
                    // For example, with {x in layer L, y in layer M} and tasks [default in L, z],
                    // the result is {y, z}. The default task itself is never stored.
                    if (request.testKey.equals("default")) {
                        List<String> removeKeys = new ArrayList<>();
                        for (String key : testStrategies.keySet()) {
                            ABTestStrategyBean old = testStrategies.get(key);
                            if (old != null && TextUtils.equals(old.layerKey, request.layerKey)) {
                                removeKeys.add(key);
                            }
                        }
                        if (removeKeys.size() > 0) {
                            for (String key : removeKeys) {
                                testStrategies.remove(key);
                            }
                        }
                    } else {
                        if (testStrategies.containsKey(request.testKey)) {
                            ABTestStrategyBean old = testStrategies.get(request.testKey);
                            if (old != null) {
                                // Only these four fields are copied; the old bean keeps its own
                                // layerKey, linkId, canUpdateCache and upload fields. Copies made
                                // by copyStrategies see this change because the beans are shared.
                                old.strategyKey = request.strategyKey;
                                old.strategyInfo = request.strategyInfo;
                                old.flowKey = request.flowKey;
                                old.params = request.params;
                            }
                        } else {
                            testStrategies.put(request.testKey, request);
                        }
                    }
                }
            }
            // Runs only when data was given, while the receive event below is logged in every
            // case, with keys null when nothing qualified.
            rebuildLinkMap();
        }
        logEvent("abtest_receive_data", layerKey, keys);
    }

    /**
     * Parses the stored string split on ";". After a version change, an entry whose second field
     * is "true" yields null, e.g. "B;true" gives null and "B;false" gives "B".
     */
    private String readStoredStrategy(String key) {
        CIPStorageCenter cipStorage = CIPStorageCenter.instance(context, "mtplatfrom_abtest_strategy_cache", 2);
        String value = cipStorage.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] arr = value.split(";");
        String result = null;
        if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableManualReport()) {
            // With manual reporting on, two or more fields are accepted, and exactly four also
            // report the stored identification and upload content. Otherwise exactly two fields
            // are required.
            if (arr == null || arr.length < 2) {
                result = null;
            } else {
                result = arr[0];
                boolean localNeedClean = TextUtils.equals(arr[1], "true");
                if (versionChanged) {
                    result = localNeedClean ? null : arr[0];
                }
            }
            if (arr.length == 4 && environment != null) {
                ABTestReporter.reportManual(key, arr[2], arr[3], environment.getAppVersion(), environment.getUserId());
            }
        } else {
            if (arr == null || arr.length != 2) {
                result = null;
            } else {
                result = arr[0];
                boolean localNeedClean = TextUtils.equals(arr[1], "true");
                if (versionChanged) {
                    result = localNeedClean ? null : arr[0];
                }
            }
        }
        return result;
    }

    private synchronized void setStrategies(Map<String, ABTestStrategyBean> strategies) {
        if (strategies != null && !serverResponded) {
            testStrategies = strategies;
        }
    }

    /**
     * Splits each comma-separated linkId and skips empty pieces. For example, testKey t1 with
     * strategyKey A and linkId "l1,,l2" yields l1 {t1: A} and l2 {t1: A}.
     */
    private synchronized void rebuildLinkMap() {
        linkStrategies = new HashMap<>();
        if (testStrategies == null || testStrategies.size() <= 0) {
            return;
        }

        for (ABTestStrategyBean s : testStrategies.values()) {
            if (TextUtils.isEmpty(s.linkId)) {
                continue;
            }
            String[] linkIds = s.linkId.split(",");
            if (linkIds.length <= 0) {
                continue;
            }
            for (String linkId : linkIds) {
                if (TextUtils.isEmpty(linkId)) {
                    continue;
                }
                Map<String, String> linkedMap;
                if (linkStrategies.containsKey(linkId)) {
                    linkedMap = linkStrategies.get(linkId);
                } else {
                    linkedMap = new HashMap<>();
                    linkStrategies.put(linkId, linkedMap);
                }
                linkedMap.put(s.testKey, s.strategyKey);
            }
        }
    }

    @Override
    public final synchronized String getValue(String key) {
        if (useLocalStrategy) {
            Map<String, String> map = com.meituan.android.base.abtestsupport.AbTestStorage.load(context);
            if (map != null) {
                return map.get(key);
            } else {
                return null;
            }
        }
        if (testStrategies != null) {
            if (testStrategies.containsKey(key)) {
                ABTestStrategyBean bean = testStrategies.get(key);
                if (bean != null) {
                    // Reporting happens on every successful lookup and runs while this instance's
                    // monitor is held.
                    if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableManualReport() && environment != null && bean.isUploadByManual()) {
                        ABTestReporter.reportManual(bean.testKey, bean.identification, bean.uploadContent, environment.getAppVersion(), environment.getUserId());
                    }
                    if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableReportStartupInfo()) {
                        ABTestReporter.reportLaunchAbTest(bean.testKey, bean.strategyKey, bean.layerKey, null);
                    }
                    return bean.strategyKey;
                }
            }
        } else {
            String result = readStoredStrategy(key);
            if (result != null) {
                if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableReportStartupInfo()) {
                    ABTestReporter.reportLaunchAbTest(key, result, null, null);
                }
                return result;
            }
        }
        return null;
    }

    @Override
    public final synchronized ABTestStrategy getStrategy(String key) {
        if (useLocalStrategy) {
            Map<String, String> map = com.meituan.android.base.abtestsupport.AbTestStorage.load(context);
            if (map != null) {
                String strategy = map.get(key);
                if (strategy != null) {
                    ABTestStrategy result = new ABTestStrategy();
                    // Override entries have no flow key, so version is "_" plus the id, e.g. "_B".
                    result.strategyName = key;
                    result.strategyId = strategy;
                    result.experimentKey = "";
                    result.version = "_" + strategy;
                    result.groupName = "";
                    return result;
                }
            }
            return null;
        }
        if (testStrategies != null) {
            if (testStrategies.containsKey(key)) {
                ABTestStrategyBean bean = testStrategies.get(key);
                if (bean != null) {
                    if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableManualReport() && environment != null && bean.isUploadByManual()) {
                        ABTestReporter.reportManual(bean.testKey, bean.identification, bean.uploadContent, environment.getAppVersion(), environment.getUserId());
                    }
                    if (com.sankuai.meituan.abtestv2.core.HornConfigLoader.getEnableReportStartupInfo()) {
                        ABTestReporter.reportLaunchAbTest(bean.testKey, bean.strategyKey, bean.layerKey, null);
                    }
                    ABTestStrategy result = new ABTestStrategy();
                    result.strategyName = key;
                    result.strategyId = bean.strategyKey;
                    result.experimentKey = bean.flowKey;
                    // For example, flowKey "f9" and strategyKey "B" give version "f9_B". Extras
                    // are a shallow copy, so callers cannot alter the bean's params map.
                    result.version = bean.flowKey + "_" + bean.strategyKey;
                    result.groupName = bean.strategyInfo;
                    result.status = bean.layerId;
                    result.extras = bean.params != null ? new HashMap<>(bean.params) : null;
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public final void onChanged(String name, StorageConfig config, String key) {
        CIPStorageCenter center = CIPStorageCenter.instance(context.getApplicationContext(), name);
        if ("mtplatform_status".equals(name) && "abtestv2_setting_switcher_pref".equals(key)) {
            updateLocalSwitch(center, key);
        }
    }

    /**
     * Any value other than 1, including the missing-key default 0, turns the override off.
     */
    private void updateLocalSwitch(CIPStorageCenter center, String key) {
        int value = center.getInteger(key, 0);
        if (value == 1) {
            useLocalStrategy = true;
        } else {
            useLocalStrategy = false;
        }
    }

    /**
     * A null payload changes nothing. After a full replacement the caches are rewritten,
     * cacheReady is set and the reporter's key record is cleared, none of which a layer update
     * does except the cache rewrite.
     */
    private void updateServerData(ABTestServerData data) {
        if (data == null) {
            return;
        }
        replaceStrategies(data);
        if (testStrategies != null) {
            updateCache(copyStrategies(), "update");
        }
        cacheReady = true;
        ABTestReporter.clearReportedKeys();
    }

    private void updateLayer(ABTestServerData data, String layerKey) {
        updateLayerStrategies(data, layerKey);
        if (testStrategies != null) {
            updateCache(copyStrategies(), "update_layer");
        }
    }

    /**
     * Sends a push payload as the request data along with the environment's ids. The callback
     * treats the reply as a layer update and uses the same payload string as its layer key.
     * Nothing is sent when environment is null.
     */
    private synchronized void uploadData(String data) {
        ABTestClient client = ABTestClient.getInstance(retrofitConfig);
        if (environment != null) {
            Call<ABTestResponseBody> call = client.fetchStrategies(environment.getUserId(), environment.getDeviceId(), data,
                    environment.getAppVersion(), environment.getChannel());
            call.enqueue(new ABTestCallback(true, data));
            logEvent("abtest_send_data", data, null);
        }
    }

    /**
     * use_lock is true for any code other than -100, including failure codes, and lock_time is the
     * time spent acquiring, in milliseconds.
     */
    private void reportLockEvent(String event, String from, int code, long t) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(from)) {
            map.put("from", from);
        }
        map.put("lock", code);
        if (code != -100)
            map.put("use_lock", true);
        else
            map.put("use_lock", false);
        map.put("lock_time", t);
        ABTestReporter.logEvent(event, map);
    }

    /**
     * Keys are joined with commas, e.g. [a, b, c] gives "a,b,c", and exp_key is left out when the
     * list is null or empty.
     */
    private synchronized void logEvent(String event, String layid, List<String> keys) {
        Map<String, Object> map = new HashMap<>();
        map.put("abtest_event", event);
        map.put("layer_id", layid);
        if (environment != null)
            map.put("uuid", environment.getDeviceId());
        if (keys != null && keys.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String key : keys) {
                if (buffer.length() == 0) {
                    buffer.append(key);
                } else {
                    buffer.append(",");
                    buffer.append(key);
                }
            }
            map.put("exp_key", buffer.toString());
        }
        Babel.log("abtest", "", map);
    }

    @Override
    public final void onChanged(String name, StorageConfig config) {
        // The storage tells only which channel changed, not the key.
        onChanged(name, config, "abtestv2_setting_switcher_pref");
    }

    /**
     * Re-entrant lock within one process, counted by lockCount, backed by an exclusive file lock
     * that only the outermost acquire takes and only the outermost release gives up.
     */
    final class ProcessLock {
        public volatile File lockFile;
        public volatile FileOutputStream lockStream;
        public volatile FileChannel lockChannel;
        public volatile FileLock fileLock;
        public volatile int lockCount;

        private ProcessLock() {
            lockCount = 0;
        }

        /**
         * Returns 0 for a nested call, or the attempt number (1 to lockRetries) on success. It
         * returns -1 with no lock file, -2 if opening fails, -3 if every attempt hit the deadlock
         * error, and -4 on any other lock error.
         */
        private int acquireLock() {
            lockCount++;
            if (lockCount > 1) {
                com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process lock. count: " + lockCount + " return directly!" + "   process: " + ProcessUtils.getCurrentProcessName());
                return 0;
            }
            int code = -1;
            try {
                lockFile = CIPStorageCenter.requestFilePath(context, "mtplatfrom_abtest_strategy_cache", "abtest.lock");
                if (lockFile != null) {
                    File dir = lockFile.getParentFile();
                    if (!dir.exists())
                        dir.mkdirs();
                    // The stream exists only to obtain a channel to lock; the file's contents are
                    // not used.
                    lockStream = new FileOutputStream(lockFile);
                    lockChannel = lockStream.getChannel();
                    code = -3;
                    for (int i = 0; i < lockRetries; ++i) {
                        try {
                            // FileChannel.lock blocks until the whole-file lock is granted, so
                            // another process holding it stalls this thread rather than failing.
                            fileLock = lockChannel.lock();
                            code = i + 1;
                            com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process lock done!  process: " + ProcessUtils.getCurrentProcessName());
                            break;
                        } catch (Exception e) {
                            String message = e.getMessage();
                            // This error is retried after a 10 ms pause, e.g. with lockRetries 10,
                            // two such failures then success return 3. Any other error stops at
                            // once with -4.
                            if (message != null && message.contains("Resource deadlock would occur")) {
                                com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "Resource deadlock would occur " + i + "    process: " + ProcessUtils.getCurrentProcessName());
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException ie) {

                                }
                                continue;
                            }
                            com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process lock exception " + e + ".  process: " + ProcessUtils.getCurrentProcessName());
                            code = -4;
                            break;
                        }
                    }
                } else {
                    com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process lockFile is null. " + " process: " + ProcessUtils.getCurrentProcessName());
                    code = -1;
                }
            } catch (Exception e) {
                com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process lock get file exception " + e + ".  process: " + ProcessUtils.getCurrentProcessName());
                code = -2;
            }

            return code;
        }

        /**
         * At count zero it releases the file lock, closes the channel and stream, and clears the
         * fields so the next outermost acquire reopens the file.
         */
        private void releaseLock() {
            lockCount--;
            if (lockCount > 0) {
                com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process unlock done. count:" + lockCount + " return directly! process: " + ProcessUtils.getCurrentProcessName());
                return;
            }
            if (fileLock != null) {
                try {
                    fileLock.release();
                    com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process unlock done. " + " process: " + ProcessUtils.getCurrentProcessName());
                } catch (IOException e) {
                    com.sankuai.meituan.abtestv2.core.ABTestLogger.logInfo("ABTestImpl", "process unlock exception " + e + ".  process: " + ProcessUtils.getCurrentProcessName());
                }
            }
            IoUtils.closeQuietly(lockChannel);
            IoUtils.closeQuietly(lockStream);
            lockFile = null;
            lockStream = null;
            lockChannel = null;
            fileLock = null;
        }
    }

    final class PushReceiver implements com.dianping.sharkpush.SharkPush.PushListener {

        private PushReceiver() {
        }

        @Override
        public final void onReceive(String message, byte[] bytes) {
            try {
                String content = "";
                if (bytes != null) {
                    content = new String(bytes);
                }
                logEvent("abtest_receive_push", content, null);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                uploadData(content);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies one fetch result: a layer update merges through updateLayer, otherwise
     * updateServerData replaces the whole map.
     */
    final class ABTestCallback implements com.sankuai.meituan.retrofit2.Callback<ABTestResponseBody> {

        public boolean isLayerUpdate = false;
        public String layerKey = null;

        public ABTestCallback(boolean isLayer, String layerKey) {
            this.isLayerUpdate = isLayer;
            this.layerKey = layerKey;
        }

        @Override
        public final void onResponse(Call<ABTestResponseBody> call, Response<ABTestResponseBody> response) {
            if (response != null && response.isSuccessful()) {
                ABTestResponseBody responseData = response.body();
                if (responseData != null) {
                    // Set for any successful response with a body, even one with no data, and
                    // before the queued work runs, so a storage load that has not yet run will not
                    // install stale data.
                    serverResponded = true;
                    final ABTestServerData data = responseData.body;
                    if (data != null) {
                        // Handled on callbackExecutor so updates run one at a time and after the
                        // init task, not on the network thread.
                        callbackExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                if (isLayerUpdate) {
                                    updateLayer(data, layerKey);
                                } else {
                                    updateServerData(data);
                                    synchronized (pendingCallbacks) {
                                        if (pendingCallbacks.size() > 0) {
                                            for (Object o : pendingCallbacks) {
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

        @Override
        public final void onFailure(Call<ABTestResponseBody> call, Throwable throwable) {
            throwable.printStackTrace();
            Map<String, Object> data = new HashMap<>();
            data.put("msg", throwable.getMessage());
            ABTestReporter.logEvent("android.abtest.net_failure", data);
        }
    }
}
