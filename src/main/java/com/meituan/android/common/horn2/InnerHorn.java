package com.meituan.android.common.horn2;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.BlobCallback;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.HornConfigInfo;
import com.meituan.android.common.horn.HornConfigInfoCallback;
import com.meituan.android.common.horn.HornConfiguration;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.monitor.IHornInnerMonitorService;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.storage.FileLocalStorage;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Horn's engine behind both IHorn implementations: the app's context and configuration, the
 * local config storage and the manager that registers config types, fetches them from the config
 * service and hands each to its callbacks.
 */
public class InnerHorn {
    public static volatile Context context;
    public static volatile ILocalStorage sStorage;
    public static volatile HornManager sManager;
    /** Set by the debug tool; told of every callback. */
    public static volatile DevMonitor sDevMonitor;
    /** Whether the debug tool runs (it chooses local or test-environment configs per type). */
    public static volatile boolean isDebugRunning;
    /** Whether registered types are fetched again every minute after launch. */
    public static volatile boolean needPoll = true;

    private static volatile HornConfiguration sConfig;
    private static final HornConfiguration DEFAULT_CONFIG = new HornConfiguration() {
    };
    /** The callback of the types preloaded before anyone registers them. */
    private static final HornCallback PRELOAD_CALLBACK = new HornCallback() {
        @Override
        public void onChanged(boolean enable, String result) {
        }
    };

    /** The registrations made before the engine started; it takes them when it starts. */
    private static final List<Object[]> sPending = new ArrayList<>();

    public static HornConfiguration getConfig() {
        HornConfiguration config = sConfig;
        return config != null ? config : DEFAULT_CONFIG;
    }

    public static void initContext(Context ctx) {
        initContext(ctx, null);
    }

    /**
     * Starts the engine once: the storage, the manager and its launch batches. A configuration
     * given before the engine starts is the one it keeps.
     */
    public static synchronized void initContext(Context ctx, HornConfiguration configuration) {
        if (configuration != null && sManager == null) {
            sConfig = configuration;
        }
        if (ctx == null || sManager != null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        sStorage = new FileLocalStorage();
        HornManager manager = new HornManager(sStorage);
        sManager = manager;
        manager.onInit();
        Inner.log(new TraceLog(TraceLogNode.SDK_INIT).setType("init").toString());
        for (Object[] pending : sPending) {
            register((String) pending[0], (HornCallback) pending[1], (Map<String, Object>) pending[2]);
        }
        sPending.clear();
    }

    private static boolean ready() {
        return sManager != null && context != null;
    }

    public static boolean isTypeRegistered(String type) {
        return ready() && sManager.isTypeRegistered(type);
    }

    public static void register(String type, HornCallback callback) {
        register(type, callback, null);
    }

    /**
     * Registers the callback of a type: the cached config answers it at once (when there is one),
     * the config service's answer as the launch batches or the request queue send it.
     */
    public static void register(String type, HornCallback callback, Map<String, Object> params) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (!ready()) {
            synchronized (InnerHorn.class) {
                if (!ready()) {
                    sPending.add(new Object[]{type, callback, params});
                    return;
                }
            }
        }
        final HornConfigController controller = new HornConfigController.DefaultController(type, callback)
                .withCustomParams(params)
                .withRegisteredTime();
        sManager.registerController(controller);
        IHornInnerMonitorService innerMonitor = getConfig().innerMonitorService();
        if (innerMonitor != null) {
            innerMonitor.reportRegisterTime(type);
        }
        if (!isPreloadCallback(callback)) {
            sManager.submitTaskToHornWorker(() -> {
                if (sStorage.localConfigs().contains(type)) {
                    HornConfigRequest cacheRequest = new HornConfigRequest(controller)
                            .withSource(HornConfigRequest.SOURCE_CACHE)
                            .callbackWhenNotModified();
                    try {
                        MonitorRecord record = new MonitorRecord(type);
                        record.setSource(cacheRequest.source);
                        record.setMode("cache");
                        sManager.applyFromCache(record, cacheRequest, false);
                    } finally {
                        cacheRequest.markRequestDone();
                    }
                }
            });
        }
        sManager.queueRequest(new HornConfigRequest(controller).withSource("register"));
    }

    public static void registerBinaryFile(String type, BlobCallback callback) {
        register(type, callback, null);
    }

    public static void registerBinaryFile(String type, BlobCallback callback, Map<String, Object> params) {
        register(type, callback, params);
    }

    public static boolean isPreloadCallback(HornCallback callback) {
        return callback == PRELOAD_CALLBACK;
    }

    public static void preload(String... types) {
        if (types == null) {
            return;
        }
        for (String type : types) {
            preload(type, null);
        }
    }

    /** Fetches a type before anyone registers it, so that its first registration finds it cached. */
    public static void preload(String type, Map params) {
        register(type, PRELOAD_CALLBACK, params);
    }

    public static String accessCache(String type) {
        if (!ready() || TextUtils.isEmpty(type)) {
            return null;
        }
        StorageBean bean = sStorage.loadConfig(type, 0);
        return bean != null && bean.token != null ? bean.customer : null;
    }

    /** Hands the cached config to the callback; false when nothing is cached. */
    public static void accessCache(String type, HornCallback callback) {
        if (callback == null) {
            return;
        }
        String content = accessCache(type);
        callback.onChanged(content != null, content == null ? "" : content);
    }

    /** The local path of the cached binary-file config of a type, downloading it when missing. */
    public static String accessBinaryFile(String type) {
        String content = accessCache(type);
        if (!HornUtils.isBinaryFile(content)) {
            return null;
        }
        File file = sStorage.fetchOrDownloadBlob(content, type, true);
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }

    /** Fetches a registered type again, its callbacks told even when it did not change. */
    public static void invalidateCache(String type) {
        if (ready()) {
            sManager.reFetchConfig(type, "invalidate");
        }
    }

    public static void clearCache(Context ctx, String type) {
        if (ready() && !TextUtils.isEmpty(type)) {
            sStorage.clearConfig(type);
        }
    }

    public static void setControlPeriod(boolean active) {
        if (ready()) {
            sManager.setControlPeriod(active);
        }
    }

    public static void disablePoll() {
        needPoll = false;
    }

    public static void debug(Context ctx, boolean debug) {
        initContext(ctx);
        isDebugRunning = debug;
    }

    /** Asks the test configs of a type (os=android_test) or, when off, its released ones again. */
    public static void debug(Context ctx, String type, boolean debug) {
        initContext(ctx);
        if (ready() && !TextUtils.isEmpty(type)) {
            sStorage.setDebug(type, debug);
        }
    }

    public static void mock(Context ctx, boolean mock) {
        initContext(ctx);
        if (ready()) {
            sStorage.setMock(mock);
        }
    }

    public static HornConfigInfo getConfigInfo(String type) {
        if (!ready() || TextUtils.isEmpty(type)) {
            return null;
        }
        StorageBean bean = sStorage.loadConfig(type, 0);
        if (bean == null || bean.token == null) {
            return new HornConfigInfo(type, null, null);
        }
        return new HornConfigInfo(type, String.valueOf(bean.version), bean.customer);
    }

    public static void getConfigInfo(final String type, final HornConfigInfoCallback callback) {
        if (callback == null) {
            return;
        }
        if (!ready()) {
            callback.acceptInfo(null);
            return;
        }
        sManager.submitTaskToHornWorker(() -> callback.acceptInfo(getConfigInfo(type)));
    }

    /** Notes the version of a type handed to its callbacks ("-2" while the type is locked). */
    public static void notifyCacheSdk(String type, String version, String source) {
        if (type == null) {
            return;
        }
        Inner.log(new TraceLog(TraceLogNode.APPLY_FROM_CACHE).setType(type)
                .addExtra("appliedVersion", version).addExtra("source", source).toString());
    }
}
