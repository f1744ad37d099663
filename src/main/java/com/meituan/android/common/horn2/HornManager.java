/*
 * Coordinates fetching of remote configs by type: it keeps one HornMeta per registered type,
 * buffers requests during app launch and releases them at the first and second batch, and polls on
 * timer ticks. During a debounce control period it holds requests and fetches them together later.
 * Before a network call it decides whether a cached copy is still fresh. After a fetch or cache
 * hit it updates the meta and runs callbacks on a separate pool. Lifecycle and timer events drive
 * these steps. The sync manager, service controller and push manager are built inside onInit's
 * worker task, so they are null until that task has run.
 */
package com.meituan.android.common.horn2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.lifecycle.ILifecycleListener;
import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.bean.ReachReportConfig;
import com.meituan.android.common.horn2.storage.FileLocalStorage;
import com.meituan.android.common.horn2.storage.HornDebugStorage;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HornManager implements ILifecycleListener, TimerController.TimerListener {

    // 配置管理
    public Map<String, HornMeta> mHornMetas;

    // 首批请求队列
    public ReadWriteLock mLaunchLock = new ReentrantReadWriteLock();
    /**
     * Non-null until onSecondBatch sets it to null; onFirstBatch swaps in a fresh queue. Writers
     * add under the read lock so that a swap under the write lock can never drop a request that is
     * being added.
     */
    public Queue<HornConfigRequest> mLaunchRequest = new ConcurrentLinkedQueue<>();

    // 存储
    public ILocalStorage mStorage;

    public ExecutorService mHornWorker;

    // callback 线程处理
    public ExecutorService mCallbackService;

    // ipc
    public ISyncManager mSyncManager;
    public SharkPushMgr mSharkPushMgr;

    // inner
    public boolean mNoForeground = true;
    public Random mRandom;
    public ActionScheduler mDebugActions;
    public IHornMonitorService mMonitor;
    public HornServiceController mHornServiceController;
    public HornInnerReporter mHornManagerReporter = new HornInnerReporter("manager", 4);

    // 请求防抖相关字段
    public volatile boolean mIsInControlPeriod = false;
    /**
     * Single thread, so debounce flushes, max-wait flushes and the control-period timeout never
     * run at the same time as each other.
     */
    public ScheduledExecutorService mControlScheduler =
            Jarvis.newSingleThreadScheduledExecutor("horn-control-scheduler");
    public Queue<HornConfigRequest> mControlledRequestQueue = new ConcurrentLinkedQueue<>();

    // 存储防抖和最大等待任务的引用
    public AtomicReference<ScheduledFuture<?>> mDebounceTask = new AtomicReference<>();
    /**
     * Created once per burst and left alone by later requests, so it bounds how long the first
     * parked request waits.
     */
    public AtomicReference<ScheduledFuture<?>> mMaxWaitTask = new AtomicReference<>();
    /**
     * Caps how long a control period can stay open; firing it calls setControlPeriod(false).
     */
    public AtomicReference<ScheduledFuture<?>> mMaxControlTask = new AtomicReference<>();

    /**
     * All three intervals stay 0 unless onInit loads a debounce config; any value of 0 or less
     * makes isPeriodIntervalValid false and turns off debouncing.
     */
    public volatile long mDebounceIntervalMs = 0;
    public volatile long mMaxControlDurationMs = 0;
    public volatile long mMaxWaitIntervalMs = 0;

    public HornManager(ILocalStorage storage) {
        mHornMetas = new ConcurrentHashMap<>();
        mNoForeground = true;
        mRandom = new Random();
        mDebugActions = new ActionScheduler();

        mStorage = storage;
        // Callbacks get their own 10-thread pool so slow client callbacks cannot hold up fetch
        // work on mHornWorker.
        mCallbackService = Jarvis.newFixedThreadPool("horn-callback", 10);
        mHornWorker = Jarvis.newFixedThreadPool("horn-worker", 10);
    }

    @Override
    public void onInit() {
        Context context = InnerHorn.context;
        // The lifecycle service is registered only when the context is an Application; with any
        // other context no foreground or background events arrive.
        if (context instanceof Application) {
            InnerHorn.getConfig().lifecycleService().register((Application) context, this);
        }
        mStorage.initContext(InnerHorn.context);
        // Everything below runs asynchronously, so fields such as mSyncManager,
        // mHornServiceController and mSharkPushMgr stay null until this task finishes.
        mHornWorker.execute(() -> {
            Inner.monitor = mMonitor = InnerHorn.getConfig().monitorService();
            TraceLog traceLog = new TraceLog(TraceLogNode.SDK_INIT).setType("inner_logic");
            HornRefactorConfig config = HornRefactorConfig.getConfig();
            if (config != null && config.enableNewPike) {
                TraceLog.isNewPike = true;
            }
            // 初始化防抖参数
            if (config != null && config.debounceConfig != null) {
                // Copied into volatile fields so that queueRequest and setControlPeriod, running
                // on other threads, see the loaded values.
                mDebounceIntervalMs = config.debounceConfig.debounceIntervalMs;
                mMaxWaitIntervalMs = config.debounceConfig.maxWaitIntervalMs;
                mMaxControlDurationMs = config.debounceConfig.maxControlDurationMs;
            }
            Inner.log(traceLog.toString());

            if (config != null && config.enableHornLock) {
                HornLockList.getInstance().registerLockListCallback();
            }

            mSyncManager = new HornSyncManager(this, mStorage, InnerHorn.getConfig().syncService());
            if (mStorage instanceof FileLocalStorage) {
                ((FileLocalStorage) mStorage).setMonitorService(mMonitor);
            }
            mHornServiceController = new HornServiceController(this, mStorage);
            mSharkPushMgr = new SharkPushMgr(this, InnerHorn.context);
            // The timer is started last, after the sync manager and service controller it relies
            // on are built, because onPoll uses both.
            new TimerController(this).start();
        });
    }

    /**
     * 首批完成
     */
    @Override
    public void onFirstBatch() {
        // Storage is initialised before the buffered requests are fetched.
        mStorage.initStorage();
        Queue<HornConfigRequest> queue = null;
        Lock writeLock = mLaunchLock.writeLock();
        // Swapping under the write lock waits for any queueRequest still adding under the read
        // lock; new requests keep being buffered in the replacement queue until the second batch.
        writeLock.lock();
        try {
            queue = mLaunchRequest;
            mLaunchRequest = new ConcurrentLinkedQueue<>();
        } finally {
            writeLock.unlock();
        }
        // Copied into a list so that patchReportController and mergeFetch work on a fixed set of
        // requests.
        ArrayList<HornConfigRequest> requests = new ArrayList<>(queue);

        // 补充
        patchReportController(requests);

        mergeFetch(requests, "FirstBatch");
    }
    /**
     * 二批时机，拉取启动阶段暂存的请求
     */
    @Override
    public void onSecondBatch() {
        Queue<HornConfigRequest> queue = null;
        Lock writeLock = mLaunchLock.writeLock();
        writeLock.lock();
        try {
            queue = mLaunchRequest;
            // Setting the queue to null ends buffering: from now on queueRequest sees null and
            // sends requests straight to the fetch or debounce path.
            mLaunchRequest = null;
        } finally {
            writeLock.unlock();
        }
        ArrayList<HornConfigRequest> requests = new ArrayList<>(queue);
        // 补充
        patchReportController(requests);
        mergeFetch(requests, "SecondBatch");
        // launch完成
        mSyncManager.launchDone();
        mSharkPushMgr.init();
        isSecondBatchFinished = true;
    }

    /**
     * Generates custom params for each launch request and marks sampled ones for reporting. A
     * failure in generateCustomParams is reported with the type and that request is not marked.
     */
    private void patchReportController(List<HornConfigRequest> list) {
        // With debouncing on, params are built for every request even when sampling is off (value
        // 0 or less, or no monitor), because the first-batch request needs them.
        if (HornRefactorConfig.enableDebounce) {
            long value = (mMonitor == null ? 0 : mMonitor.sampleForController());
            for (HornConfigRequest r : list) {
                try {
                    r.configController.generateCustomParams();
                    // 探测所有的config，首批接口上报需要
                    if (value <= 0) {
                        continue;
                    }
                } catch (Throwable e) {
                    mHornManagerReporter.reportException(new RuntimeException(r.configController.mType, e));
                    continue;
                }
                sampleForMarkShouldReport(r, value);
            }

        } else {
            // Without debouncing, a missing monitor or a non-positive sample value returns early,
            // so no params are generated here at all.
            if (mMonitor == null) {
                return;
            }
            long value = mMonitor.sampleForController();
            if(value <= 0) {
                return;
            }
            for (HornConfigRequest r : list) {
                try {
                    r.configController.generateCustomParams();
                    // 探测所有的config，首批接口上报需要
                } catch (Throwable e) {
                    mHornManagerReporter.reportException(new RuntimeException(r.configController.mType, e));
                    continue;
                }
                sampleForMarkShouldReport(r, value);
            }
        }
    }

    /**
     * 轮询时机，补充config
     */
    @Override
    public void onPoll() {
        List<HornConfigRequest> requests = new ArrayList<>();
        final long now = HornUtils.elapsedRealtime();
        boolean useReachReport = false;
        ReachReportConfig reachReportConfig = null;
        // Reach reporting on poll needs the feature switch, a non-null reach config, a positive
        // sampling result and shouldReportOnPoll.
        if (HornRefactorConfig.enableReachReport()) {
            reachReportConfig = HornRefactorConfig.getConfig().reachReportConfig;
            useReachReport = reachReportConfig != null;
            useReachReport = useReachReport && reachReportConfig.shouldSample() && reachReportConfig.shouldReportOnPoll();
        }
        for (HornMeta hornMeta : mHornMetas.values()) {
            if (hornMeta == null) {
                continue;
            }
            if (useReachReport) {
                // The stored version and eTag are copied into the meta before reporting, so the
                // report reflects what is on disk rather than the last value in memory; trigger
                // mode "2" marks a poll.
                StorageBean storage = mStorage.loadConfig(hornMeta.type, 0);
                if (storage != null) {
                    hornMeta.latestVersion = storage.version;
                    hornMeta.eTag = storage.eTags;
                }
                reportConfigReach(hornMeta.type, hornMeta.latestVersion, hornMeta.eTag, "2");
            }
            HornRefactorConfig config = HornRefactorConfig.getConfig();
            if (config != null && config.enableNewPike) {
                // isSyncConfig
                if (hornMeta.lastReqTime == 1 || !mSyncManager.isSyncHealthy()) {
                    // do nothing
                } else if (mSyncManager.useSync(hornMeta.type)) {
                    // A sync-backed type is skipped only if the sync for its own environment
                    // succeeded: test sync for debug types, prod sync for the rest.
                    boolean isDebug = isTypeDebug(hornMeta.type);
                    if (isDebug && mSyncManager.isTestSyncSuccess()) {
                        continue;
                    }
                    if (!isDebug && mSyncManager.isProdSyncSuccess()) {
                        continue;
                    }
                }
            } else if (mSyncManager.useSync(hornMeta.type) && !mSyncManager.isSyncFailed(hornMeta.type)) {
                // 旧逻辑，判断失败降级
                if (config == null || !config.pollWhenPikeNotReady || mSyncManager.isSyncHealthy()) {
                    continue;
                }
                // pollWhenPikeNotReady = true 且 sync 不健康的情况下才poll
            }
            // A null controller means this meta is not due for polling at `now`, so no request is
            // built for it.
            HornConfigController controller = hornMeta.getPollController(now);
            if (controller != null) {
                // 计数
                controller.addPollTimes();
                HornConfigRequest request = new HornConfigRequest(controller).withSource("poll");
                // Poll requests get a callback on a 304 only when their controller asks for it.
                if (controller.shouldCallbackWhenNotModified()) {
                    request.callbackWhenNotModified();
                }
                requests.add(request);
            }
        }

        if (requests.isEmpty()) {
            return;
        }
        mergeFetch(requests, "poll");
    }

    public HornService getHornService(boolean withCheck) {
        return mHornServiceController.getHornService(withCheck);
    }

    public HornService getHornBatchService(boolean withCheck) {
        return mHornServiceController.getHornBatchService(withCheck);
    }

    public int getHornSleepMode() {
        return mHornServiceController.getHornSleepMode();
    }

    public boolean getHornGzipSwitch() {
        return mHornServiceController.getHornGzipSwitch();
    }

    /**
     * Marks the meta as failed. In the new-pike mode it also stores 1 as the last request time, a
     * value shouldInterceptRequest and onPoll treat as a failed last request, which forces the
     * next fetch.
     */
    public void markNetFailed(HornConfigRequest request) {
        HornMeta meta = mHornMetas.get(request.configController.mType);
        if (meta != null) {
            meta.markLastNetFailed();
            HornRefactorConfig config = HornRefactorConfig.getConfig();
            if (config != null && config.enableNewPike) {
                // 记录失败标记
                mStorage.setLastRequestMs(meta.type, 1L);
            }
        }
    }

    /**
     * 使用本地缓存的配置
     * @param notModified 是否为304
     */
    public void applyFromCache(MonitorRecord monitorRecord, HornConfigRequest request, boolean notModified) {
        HornConfigController controller = request.configController;
        // A null token in the stored bean means nothing is cached; then neither confirmation nor
        // callback below runs, though logging still does.
        StorageBean storageBean = mStorage.loadConfig(controller.mType, 0);
        if (storageBean.token != null) {
            // On a 304 the server has confirmed the cache, so the meta and controller are
            // confirmed with the stored poll duration and version; the true argument marks the
            // data as coming from cache.
            if (notModified) {
                HornMeta meta = mHornMetas.get(controller.mType);
                if (meta != null) {
                    meta.onServerConfirm(storageBean.pollDuration);
                }
                controller.onServerConfirm(true, storageBean.version);
            } else if (request.shouldCallbackWhenNotModified) {
                controller.onOnlyCache(storageBean.version);
            }
        }
        // reach-report
        if (HornRefactorConfig.enableReachReport()) {
            HornMeta meta = mHornMetas.get(controller.mType);
            if (meta != null) {
                meta.latestVersion = storageBean.version;
                meta.eTag = storageBean.eTags;
            }
        }

        Inner.log(new TraceLog(TraceLogNode.APPLY_FROM_CACHE)
                .setType(storageBean.type)
                .addExtra("version", storageBean.version)
                .addExtra("eTag", storageBean.eTags)
                .addExtra("oldDomain", storageBean.fromOldDomain)
                .addExtra("is304", notModified)
                .addExtra("dispatchCallback", request.shouldCallbackWhenNotModified)
                .addExtra("callback", controller.mCallback.hashCode())
                .addExtra("mode", monitorRecord.mMode)
                .addExtra("source", monitorRecord.mSource)
                .addExtra("customParams", controller.mCustomParams)
                .toString());

        // The callback runs only for requests that asked for it. A cached copy that is overTime is
        // passed to the client as success false.
        if (request.shouldCallbackWhenNotModified) {
            monitorRecord.setETag(storageBean.eTags);
            monitorRecord.setVersion(storageBean.version);
            dispatchCallback(storageBean.type, String.valueOf(storageBean.version), storageBean.customer,
                    !storageBean.overTime, controller, monitorRecord, "cache");
        }
    }

    /**
     * 是否拦截网络请求
     */
    public boolean shouldInterceptRequest(StorageBean cache, MonitorRecord record) {
        // Returns true when the network call can be skipped. Debug configs are always intercepted
        // unless debug mode is running, in which case HornDebugStorage decides.
        if (cache.debug != null) {
            return InnerHorn.isDebugRunning ? HornDebugStorage.isUseLocalConfig(cache.type) : true;
        }
        if (cache.token == null) {
            // 无缓存，需要拉
            return false;
        }

        HornMeta controller = mHornMetas.get(cache.type);
        if (controller == null) {
            // 未注册
            return false;
        }

        final long now = HornUtils.elapsedRealtime();
        // 非主进程从存储读取
        long lastRecordDataFromStorage = ProcessUtils.isMainProcess(InnerHorn.context) ? 0 : mStorage.lastRequestMs(cache.type);
        // Locking the meta makes the read, compare and update of lastReqTime atomic, so two
        // concurrent checks for one type cannot both start a fetch.
        synchronized (controller) {
            controller.lastReqTime = Math.max(lastRecordDataFromStorage, controller.lastReqTime);
            HornRefactorConfig config = HornRefactorConfig.getConfig();
            if (config != null && config.enableNewPike) {
                if (controller.lastReqTime == 1) {
                    // 上次网络失败
                    return false;
                }
            }
            // A first request records the time and goes to the network, except after a launch
            // exception before the app has reached the foreground, when the cache is used.
            if (controller.lastReqTime == 0) {
                // 首次请求
                controller.lastReqTime = now;
                mStorage.setLastRequestMs(cache.type, now);
                if (InnerHorn.isDebugRunning) {
                    // Debug storage receives wall-clock time, while lastReqTime uses elapsed
                    // realtime.
                    HornDebugStorage.setLastRequestMs(cache.type, new Date().getTime());
                }
                // 启动异常且未到过前台时拦截
                return mStorage.isLaunchException() && mNoForeground;
            }
            // 缓存有效期内拦截
            record.lastRequestDelta = now - controller.lastReqTime;
            // cacheDuration is in minutes. Example: cacheDuration 5 gives 300000 ms; a delta of
            // 120000 ms intercepts, while 400000 ms falls through, resets the time and fetches.
            if (record.lastRequestDelta < cache.cacheDuration * 60L * 1000L){
                return true;
            }

            controller.lastReqTime = now;
            mStorage.setLastRequestMs(cache.type, now);
            if (InnerHorn.isDebugRunning) {
                HornDebugStorage.setLastRequestMs(cache.type, new Date().getTime());
            }
            return false;
        }
    }


    /**
     * 更新lastRequestMs
     */
    public void syncUpdateRequestMs(String type) {
        // Records now as the last request time, in memory and in storage, without taking the meta
        // lock that shouldInterceptRequest uses.
        HornMeta controller = mHornMetas.get(type);
        if (controller == null) {
            return;
        }
        final long now = HornUtils.elapsedRealtime();
        controller.lastReqTime = now;
        mStorage.setLastRequestMs(type, now);
    }

    /**
     * Accepts a version from another process only when it is strictly newer. Example: local 10 and
     * received 10 returns false and changes nothing; received 11 stores 11 and the new eTag and
     * returns true.
     */
    public boolean syncVersionIPC(String type, StorageBean storage) {
        HornMeta meta = mHornMetas.get(type);
        if (meta == null || storage == null) {
            return false;
        }
        long savedVersion = meta.latestVersion;
        long receiveVersion = storage.version;
        Inner.log("syncVersionIPC type: " + type
                        + " version: " + receiveVersion
                        + " localVersion: " + savedVersion);
        if (savedVersion >= receiveVersion) {
            return false;
        }
        meta.latestVersion = receiveVersion;
        meta.eTag = storage.eTags;
        return true;
    }

    /**
     * 网络请求成功过后回调config
     */
    public void applyFromNet(StorageBean storageBean, MonitorRecord monitorRecord, HornConfigController controller) {
        monitorRecord.setETag(storageBean.eTags);
        monitorRecord.setVersion(storageBean.version);
        HornMeta meta = mHornMetas.get(storageBean.type);
        if (meta != null) {
            // The meta takes the poll duration and version from the server response before any
            // report or callback, so polling and reach reports see the new version.
            meta.onServerConfirm(storageBean.pollDuration);
            meta.latestVersion = storageBean.version;
            meta.eTag = storageBean.eTags;
        }
        boolean isReachReport = false;
        if (HornRefactorConfig.enableReachReport()) {
            ReachReportConfig reachReportConfig = HornRefactorConfig.getConfig().reachReportConfig;
            isReachReport = reachReportConfig != null && reachReportConfig.shouldSample();
        }
        if (isReachReport) {
            // Trigger mode "1" marks a report made after a network fetch.
            reportConfigReach(storageBean.type, storageBean.version, storageBean.eTags, "1");
        }
        Inner.log(new TraceLog(TraceLogNode.APPLY_FROM_NET)
                .setType(storageBean.type)
                .addExtra("version", storageBean.version)
                .addExtra("eTag", storageBean.eTags)
                .addExtra("oldDomain", storageBean.fromOldDomain)
                .addExtra("mode", monitorRecord.mMode)
                .addExtra("source", monitorRecord.mSource)
                .addExtra("customParams", controller.mCustomParams)
                .addExtra("callback", controller.mCallback.hashCode())
                .toString());
        // false tells the controller this confirmation came from the network, not from cache.
        controller.onServerConfirm(false, storageBean.version);
        dispatchCallback(storageBean.type, String.valueOf(storageBean.version), storageBean.customer,
                !storageBean.overTime, controller, monitorRecord, "fetch");
    }

    /**
     * 通知缓存并在callback线程回调
     */
    private void dispatchCallback(final String type, final String version, final String customer,
                          final boolean success, final HornConfigController controller, final MonitorRecord monitorRecord,
                          final String source) {
        HornRefactorConfig config = HornRefactorConfig.getConfig();
        // A locked type still notifies the cache SDK, with "-2" in place of the version, and its
        // callback receives an empty string instead of the real content.
        if (config != null && config.enableHornLock && HornLockList.getInstance().isLocked(type)) {
            Inner.log(new TraceLog(TraceLogNode.HORN_LOCK).setType(type).toString());
            InnerHorn.notifyCacheSdk(type, "-2", source);
            mCallbackService.execute(() -> {
                // 加锁时回调空数据
                controller.dispatchCallback(monitorRecord, success, "");
            });
            return;
        }
        InnerHorn.notifyCacheSdk(type, version, source);
        // Callbacks always run on mCallbackService, never on the calling fetch thread.
        mCallbackService.execute(() -> {
            controller.dispatchCallback(monitorRecord, success, customer);
        });
    }

    public boolean isTypeDebug(String type) {
        return mStorage.debugTypes().contains(type);
    }

    /**
     * 仅从内存移除
     */
    public void unRegisterHornMeta(String type) {
        mHornMetas.remove(type);
    }

    /**
     * An existing meta keeps its controller when the new one is a preload controller, so a preload
     * never replaces a real registration. A new type gets a fresh meta, and its controller is
     * marked as the first registration.
     */
    public void registerController(HornConfigController controller) {
        HornMeta meta = mHornMetas.get(controller.mType);
        if (meta != null) {
            // 替换预执行controller
            if (!controller.isPreloadController()) {
                meta.updateController(controller);
            }
        } else {
            meta = new HornMeta(controller.mType);
            meta.updateController(controller);
            controller.markFirstRegister();
            mHornMetas.put(controller.mType, meta);
        }
    }

    public boolean isTypeRegistered(String type) {
        return mHornMetas.containsKey(type);
    }

    /**
     * 推送触发重新拉取
     */
    public void reFetchConfig(final String type, String source) {
        Inner.log(new TraceLog(TraceLogNode.SHARK_PUSH_RECEIVE).setType(type).toString());
        final HornMeta hornMeta = mHornMetas.get(type);
        if (hornMeta != null) {
            HornConfigController controller = hornMeta.getConfigController();
            if (controller != null) {
                // Push-triggered requests ask for a callback even on a 304 and set
                // withoutCheckIntercept; they still go through buffering or debouncing in
                // queueRequest.
                queueRequest(new HornConfigRequest(controller)
                        .withSource(source)
                        .callbackWhenNotModified()
                        .withoutCheckIntercept());
            }
        }
    }

    public void queueRequest(final HornConfigRequest request) {
        // 二批之前暂存
        if (mLaunchRequest != null) {
            Lock readLock = mLaunchLock.readLock();
            readLock.lock();
            try {
                if (mLaunchRequest != null) {
                    mLaunchRequest.add(request);
                    return;
                }
            } finally {
                readLock.unlock();
            }
        }
        boolean isControlEnabled = HornRefactorConfig.enableDebounce;
        try {
            Inner.log(new TraceLog(TraceLogNode.REQUEST_DEBOUNCE)
                    .setType(request.configController.mType)
                    .addExtra("debounceEnabled", isControlEnabled)
                    .addExtra("inControlPeriod", mIsInControlPeriod)
                    .toString());
        } catch (Throwable ignored){}
        // Parking requires the debounce switch, an open control period and all three intervals
        // positive; otherwise the request is fetched at once on the worker.
        if (isControlEnabled && mIsInControlPeriod && isPeriodIntervalValid()) {
            synchronized (mControlledRequestQueue) {
                mControlledRequestQueue.add(request);
                // 取消之前的任务
                cancelDeferredTask(mDebounceTask);
                // 创建新的防抖任务
                ScheduledFuture<?> deferedTask = mControlScheduler.schedule(() -> {
                    // 清空防抖请求队列
                    flushControlledQueue();
                }, mDebounceIntervalMs, TimeUnit.MILLISECONDS);
                mDebounceTask.set(deferedTask);
                // maxWaitTask 不存在时才创建
                if (mMaxWaitTask.get() == null) {
                    ScheduledFuture<?> newMaxWaitTask = mControlScheduler.schedule(() -> {
                        flushControlledQueue();
                    }, mMaxWaitIntervalMs, TimeUnit.MILLISECONDS);
                    // compareAndSet stores the new task only if the slot is still empty, so an
                    // existing max-wait deadline is never moved later.
                    mMaxWaitTask.compareAndSet(null, newMaxWaitTask);
                }
            }
        } else {
            mHornWorker.execute(() -> {
                if (mMonitor != null) {
                    sampleForMarkShouldReport(request, mMonitor.sampleForController());
                }
                try {
                    // Params are generated right before the fetch; on failure the exception is
                    // reported with the type only and nothing is fetched.
                    request.configController.generateCustomParams();
                    singleFetch(request);
                } catch (Throwable e) {
                    mHornManagerReporter.reportException(new RuntimeException(request.configController.mType));
                    return;
                }
            });
        }
    }

    /**
     * 封装request
     */
    public HornConfigRequest syncRequest(String type) {
        // Returns a request with fresh custom params, or null if the type is unregistered or has
        // no controller.
        HornMeta meta = mHornMetas.get(type);
        if (meta != null) {
            HornConfigController controller = meta.getConfigController();
            if (controller != null) {
                controller.generateCustomParams();
                return new HornConfigRequest(controller);
            }
        }
        return null;
    }

    private void sampleForMarkShouldReport(HornConfigRequest request, long sampleSize) {
        HornMeta meta = mHornMetas.get(request.configController.mType);
        if (meta != null) {
            // The mark is decided once per meta, with a second check under the meta lock so
            // concurrent callers agree. Sync-backed types are always marked. Other types are
            // marked when a random value below 100000 is under sampleSize: 100 marks about 0.1%,
            // and 100000 or more marks all.
            if (meta.mark == null) {
                synchronized (meta) {
                    if (meta.mark == null) {
                        // 泳道标记不需要采样
                        meta.mark = mSyncManager.useSync(meta.type) || mRandom.nextInt(100000) < sampleSize;
                    }
                }

            }
            if (meta.mark) {
                request.configController.markShouldReport();
            }
        }
    }

    private void singleFetch(HornConfigRequest request) {
        // Pending debug actions run on the worker before each fetch.
        mDebugActions.doWorker();
        HornRefactorConfig config = HornRefactorConfig.getConfig();
        // New-pike mode always fetches directly, then also posts the request to the sync manager
        // for sync types, with no backup action.
        if (config != null && config.enableNewPike) {
            logSingleRequest(TraceLogNode.SINGLE_FETCH, request);
            try {
                if (mHornServiceController != null) {
                    mHornServiceController.singleFetch(request);
                }
            } finally {
                request.markRequestDone();
                if (mSyncManager != null && mSyncManager.useSync(request.configController.mType)) {
                    mSyncManager.asyncRequest(request, null);
                }
            }
        } else if (mSyncManager.useSync(request.configController.mType)) {
            logSingleRequest(TraceLogNode.SINGLE_FETCH, request);
            try {
                mHornServiceController.singleFetch(request);
            } finally {
                request.markRequestDone();
            }

            // try post to sync binder, unBlocking
            logSingleRequest(TraceLogNode.SINGLE_FETCH_SYNC, request);
            // Old sync mode posts to the sync manager after the direct fetch. The backup runnable
            // refetches with the source prefixed "backup-" so the extra fetch can be told apart in
            // logs.
            mSyncManager.asyncRequest(request, () -> {
                logSingleRequest(TraceLogNode.SINGLE_FETCH_SYNC_BACKUP, request);
                try {
                    request.source = "backup-" + request.source;
                    mHornServiceController.singleFetch(request);
                } finally {
                    request.markRequestDone();
                }
            });
        } else {
            logSingleRequest(TraceLogNode.SINGLE_FETCH, request);
            try {
                mHornServiceController.singleFetch(request);
            } finally {
                request.markRequestDone();
            }
        }
    }

    private void logSingleRequest(TraceLogNode node, HornConfigRequest request) {
        if (mMonitor != null) {
            TraceLog traceLog = new TraceLog(node)
                    .setType(request.configController.mType)
                    .addExtra("source", request.source);
            mMonitor.log(traceLog.toString());
        }
    }

    private void logMergeRequest(TraceLogNode node, HornConfigRequest request, String triggerSource) {
        if (mMonitor != null) {
            TraceLog traceLog = new TraceLog(node)
                    .setType(request.configController.mType)
                    .addExtra("source", request.source)
                    .addExtra("triggerSource", triggerSource);
            mMonitor.log(traceLog.toString());
        }
    }

    /**
     * 合并请求
     */
    private void mergeFetch(List<HornConfigRequest> requests, final String triggerSource) {
        // Pending debug actions run even when the list turns out to be empty.
        mDebugActions.doWorker();
        if (requests.isEmpty()) {
            return;
        }
        // Poll-triggered merges are never posted to the sync manager, in either mode.
        boolean isPollMode = TextUtils.equals("poll", triggerSource);
        HornRefactorConfig config = HornRefactorConfig.getConfig();
        if (config != null && config.enableNewPike) {
            try {
                if (mHornServiceController != null) {
                    mHornServiceController.mergeFetch(requests, triggerSource, isPollMode);
                }
            } finally {
                // In the finally block every request is marked done even if the merged fetch
                // threw; only non-poll sync types are then posted to sync.
                for (HornConfigRequest request : requests) {
                    if (request != null) {
                        request.markRequestDone();
                        if (mSyncManager != null && mSyncManager.useSync(request.configController.mType) && !isPollMode) {
                            mSyncManager.asyncRequest(request, null);
                        }
                    }
                }
            }
            return;
        }

        List<HornConfigRequest> hornRequests = new ArrayList<>();
        for (HornConfigRequest request : requests) {
            // Both branches add the request to the merged list, so sync types are fetched directly
            // too; the sync post and its "backup-" refetch are in addition to that.
            if (mSyncManager.useSync(request.configController.mType) && !isPollMode) {
                hornRequests.add(request);
                // try post to sync, no ACK
                logMergeRequest(TraceLogNode.MERGE_FETCH_SYNC, request, triggerSource);
                mSyncManager.asyncRequest(request, () -> {
                    logMergeRequest(TraceLogNode.MERGE_FETCH_SYNC_BACKUP, request, triggerSource);
                    try {
                        request.source = "backup-" + request.source;
                        mHornServiceController.singleFetch(request);
                    } finally {
                        request.markRequestDone();
                    }
                });
            } else {
                logMergeRequest(TraceLogNode.MERGE_FETCH, request, triggerSource);
                hornRequests.add(request);
            }
        }
        // Runs before the merged fetch and after all sync posts are queued.
        mSyncManager.forceFetcherSchedule();

        if (hornRequests.isEmpty()) {
            return;
        }

        try {
            mHornServiceController.mergeFetch(hornRequests, triggerSource, isPollMode);
        } finally {
            // Marks the whole input list done, which here is the same set as hornRequests.
            for (HornConfigRequest request : requests) {
                request.markRequestDone();
            }
        }
    }

    @Override
    public void onForeground() {
        mNoForeground = false;
    }

    @Override
    public void onBackground() {
        // Leaving the foreground also clears mNoForeground, so a first request after any lifecycle
        // event is never intercepted for a launch exception.
        mNoForeground = false;
        // 二批之后
        if (mMonitor != null && isSecondBatchFinished()) {
            // 退后台时机发送
            mMonitor.flushAndResetLogAfterBatch();
        }
    }

    /**
     * @return 判断坑位是不是泳道
     */
    public boolean isSyncConfig(String type) {
        return mSyncManager.isSyncConfig(type);
    }

    // 是否二批请求结束
    public static volatile boolean isSecondBatchFinished = false;

    public static boolean isSecondBatchFinished() {
        return isSecondBatchFinished;
    }

    public void reportConfigReach(String type, long version, String eTag, String triggerMode) {
        // A version of 0 or less is never reported, so types with nothing cached produce no reach
        // event.
        if (mMonitor == null || version <= 0) {
            return;
        }
        Map<String, Object> args = new HashMap<>(5);
        args.put("sdkVersion", "0.4.12");
        args.put("name", type);
        args.put("version", String.valueOf(version));
        // String.valueOf turns a null eTag into the text "null" rather than leaving the value
        // empty.
        args.put("etag", String.valueOf(eTag));
        args.put("triggerMode", triggerMode);
        mMonitor.report("horn.afford.config", args);
    }

    public HornMeta getHornMeta(String type) {
        return mHornMetas.get(type);
    }

    /**
     * 设置请求防抖期的开关
     * @param enabled true 打开, false 关闭
     */
    public void setControlPeriod(boolean enabled) {
        String timeoutMsg = "period timeout";
        // Enabling without the debounce switch or with any non-positive interval takes the closing
        // path, so any parked requests are flushed.
        if (!(HornRefactorConfig.enableDebounce && enabled && isPeriodIntervalValid())) {
            mIsInControlPeriod = false;
            cancelDeferredTask(mMaxControlTask);
            // The flush goes to the scheduler thread, so it runs in order after any debounce or
            // max-wait task already running there.
            mControlScheduler.execute(() -> {
                flushControlledQueue();
            });
            return;
        }
        mIsInControlPeriod = true;
        // Each enable cancels the old cap and starts a new one, so repeated calls extend the
        // period by mMaxControlDurationMs from the latest call.
        cancelDeferredTask(mMaxControlTask);
        ScheduledFuture<?> deferedTask = mControlScheduler.schedule(() -> {
            // 最大控制时间到期后，若仍处于防抖期，则关闭防抖期
            if (mIsInControlPeriod) {
                Inner.log(new TraceLog(TraceLogNode.REQUEST_DEBOUNCE).setType(timeoutMsg).toString());
                setControlPeriod(false);
            }
        }, mMaxControlDurationMs, TimeUnit.MILLISECONDS);
        // 存储最大控制期任务，便于取消
        mMaxControlTask.set(deferedTask);
    }

    /**
     * Synchronized on the manager so that two flushes, for example debounce and max-wait firing
     * close together, cannot drain the queue at the same time.
     */
    private synchronized void flushControlledQueue() {
        // 取消倒计时任务
        cancelDeferredTask(mDebounceTask);
        // Both timers are cleared so the next parked request starts a new burst with a new
        // max-wait deadline.
        cancelDeferredTask(mMaxWaitTask);
        if (mControlledRequestQueue.isEmpty()) {
            return;
        }
        List<HornConfigRequest> requests = new ArrayList<>();
        HornConfigRequest request = null;
        while ((request = mControlledRequestQueue.poll()) != null) {
            if (request.configController != null) {
                // Params are built at flush time, not when the request was parked, so they reflect
                // state when the fetch starts.
                request.configController.generateCustomParams();
            }
            requests.add(request);
        }
        if (requests.isEmpty()) {
            return;
        }
        // The merged fetch runs on the worker, keeping network work off the single scheduler
        // thread, and any exception is reported rather than thrown.
        mHornWorker.execute(() -> {
            try {
                mergeFetch(requests, "ControlPeriod");
            } catch (Throwable e) {
                mHornManagerReporter.reportException(e);
            }
        });
    }

    /**
     * 取消延时任务
     *
     * @param taskRef 任务引用
     */
    private void cancelDeferredTask(AtomicReference<ScheduledFuture<?>> taskRef) {
        if (taskRef == null) {
            return;
        }
        // getAndSet(null) clears the slot first, so queueRequest's null check on mMaxWaitTask sees
        // it as free; cancel(false) leaves a task that is already running to finish.
        ScheduledFuture<?> task = taskRef.getAndSet(null);
        if (task != null) {
            // 取消任务，避免执行
            task.cancel(false);
        }
    }

    /**
     * 判断防抖间隔是否有效
     *
     * @return true 有效; false 无效
     */
    private boolean isPeriodIntervalValid() {
        // A zero in any interval turns debouncing off, which is the state when onInit finds no
        // debounce config.
        return mDebounceIntervalMs > 0 && mMaxWaitIntervalMs > 0 && mMaxControlDurationMs > 0;
    }

    /**
     * 提交任务到Horn worker线程池异步执行
     * @param task 任务
     */
    public void submitTaskToHornWorker(Runnable task) {
        // A rejected or failing submit is reported instead of thrown to the caller.
        try {
            mHornWorker.execute(task);
        } catch (Exception e) {
            mHornManagerReporter.reportException(e);
        }
    }
}
