/*
 * Routes config requests for each type through a push-based sync service instead of a direct
 * fetch, whenever the sync switches allow it and the process is the main one. The switches and key
 * sets are read lazily from the cached "horn_refactor" JSON. For each type, a SyncStatus queues
 * requests and starts the sync. It then reacts to the begin-sync outcome, to version-upgrade
 * pushes and to fetch results, applying data through hornManager and acking the sync client.
 * HornSyncNewCallback keeps per-topic success bits and turns bulk version pushes into one-shot
 * fetch requests for the shared fetcher.
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.sync.ISyncCallback;
import com.meituan.android.common.horn.extra.sync.ISyncClient;
import com.meituan.android.common.horn.extra.sync.ISyncNewCallback;
import com.meituan.android.common.horn.extra.sync.ISyncService;
import com.meituan.android.common.horn.extra.sync.ISyncVersion;
import com.meituan.android.common.horn.extra.uuid.IUUIDService;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HornSyncManager implements ISyncManager {

    /**
     * Topic names matched in HornSyncNewCallback to decide which success bit of syncStatus to set
     * or clear.
     */
    public static final String TOPIC_HORN_KEYS = "default_kv_queue";
    public static final String TOPIC_HORN_KEYS_TEST = "default_kv_queue.test";
    /**
     * Bit flags combined in syncStatus: when both prod and test topics have begun successfully,
     * syncStatus is 1 | 2 = 3.
     */
    public static final int SYNC_STATUS_PROD_SUCCESS = 1;
    public static final int SYNC_STATUS_TEST_SUCCESS = 2;

    public int syncStatus;
    /**
     * Null means the cached switches have not been read yet; isSyncConfig loads them on first use.
     */
    public volatile Boolean syncDefaultSwitch;
    /**
     * When true, a failed begin-sync marks the type as failed instead of running the queued
     * fallback runnables.
     */
    public volatile boolean syncDowngradeSwitch = false;
    public volatile Set<String> syncKeys = null;
    public volatile Set<String> syncKeysBlackList = null;

    public HornManager hornManager;
    public HornSyncFetcher fetcher;
    public ISyncService syncService;
    public ILocalStorage storage;

    /**
     * One SyncStatus per config type, created by the first asyncRequest that goes through sync.
     */
    public Map<String, SyncStatus> mConfig2SyncStatus = new ConcurrentHashMap<>();

    public HornSyncManager(HornManager hornManager, ILocalStorage storage, ISyncService syncService) {
        this.hornManager = hornManager;
        this.storage = storage;
        // The fetcher is shared by every SyncStatus and HornSyncRequest; they queue themselves on
        // it and receive onResult or onFailed.
        this.fetcher = new HornSyncFetcher(new HornServiceController(hornManager, storage));
        this.syncService = syncService;
        if (this.syncService != null) {
            // The callback is registered only when a sync service exists, so topic bits and bulk
            // upgrades stay untouched otherwise.
            this.syncService.registerSyncNewCallback(new HornSyncNewCallback());
        }
    }

    @Override
    public boolean useSync(String type) {
        // Sync needs all three: a service, the main process, and the type passing the configured
        // switch and key sets.
        return syncService != null && ProcessUtils.isMainProcess(InnerHorn.context) && isSyncConfig(type);
    }

    @Override
    public boolean isSyncConfig(String type) {
        // Double-checked lazy load; syncDefaultSwitch is written last in initWithLastConfigLocked,
        // so a non-null value means the key sets are already in place.
        if (syncDefaultSwitch == null) {
            synchronized (this) {
                if (syncDefaultSwitch == null) {
                    initWithLastConfigLocked(InnerHorn.accessCache("horn_refactor"));
                }
            }
        }
        // With the default on, every type syncs unless blacklisted (blacklist {"a"}: "a" false,
        // "b" true); with it off, only listed keys sync, and a null list makes every type false.
        if (syncDefaultSwitch) {
            return syncKeysBlackList == null || !syncKeysBlackList.contains(type);
        } else {
            return syncKeys != null && syncKeys.contains(type);
        }
    }

    @Override
    public boolean isSyncFailed(String type) {
        if (syncService != null && ProcessUtils.isMainProcess(InnerHorn.context)) {
            // No status means no request for this type has gone through sync yet, so it is not
            // reported as failed.
            SyncStatus status = mConfig2SyncStatus.get(type);
            if (status == null) {
                return false;
            }
            return status.isSyncFailed();
        }
        return false;
    }

    public void initPikeReady() {
        // onPikeReady runs on a Jarvis executor; launchDone calls this only after its service and
        // main-process check.
        Jarvis.obtainExecutor().execute(() -> syncService.onPikeReady(InnerHorn.context));
    }

    @Override
    public void forceFetcherSchedule() {
        if (syncService != null && ProcessUtils.isMainProcess(InnerHorn.context)) {
            fetcher.realSchedule();
        }
    }

    @Override
    public void launchDone() {
        if (syncService != null && ProcessUtils.isMainProcess(InnerHorn.context)) {
            // Marks the fetcher to send immediately before signalling that pike is ready.
            fetcher.markSendImmediately();
            initPikeReady();
        }
    }

    /**
     * Must run under the manager lock; isSyncConfig calls it only while syncDefaultSwitch is still
     * null.
     */
    public void initWithLastConfigLocked(String hornRefactorConfig) {
        Inner.log(new TraceLog(TraceLogNode.INIT_SYNC_CONFIGS).setType("inner_logic")
                .addExtra("horn_refactor", hornRefactorConfig).toString());
        // No cached config turns sync off for every type that is not... with the default off and
        // no key set, isSyncConfig returns false for every type.
        if (hornRefactorConfig == null) {
            syncDefaultSwitch = false;
            return;
        }
        try {
            JSONObject json = new JSONObject(hornRefactorConfig);
            boolean defaultSwitch = json.optBoolean("sync_default_switch", false);
            // Only the set matching the chosen mode is parsed; the other set keeps whatever value
            // it already had.
            if (defaultSwitch) {
                JSONArray configArray = json.optJSONArray("sync_configs_blacklist");
                if (configArray != null) {
                    Set<String> keys = new HashSet<>();
                    for (int i = 0; i < configArray.length(); i++) {
                        keys.add(configArray.getString(i));
                    }
                    syncKeysBlackList = keys;
                }
            } else {
                JSONArray configArray = json.optJSONArray("sync_configs");
                if (configArray != null) {
                    Set<String> keys = new HashSet<>();
                    for (int i = 0; i < configArray.length(); i++) {
                        keys.add(configArray.getString(i));
                    }
                    syncKeys = keys;
                }
            }

            // The resync and downgrade flags both default to true when their keys are absent.
            boolean reSyncSwitch = json.optBoolean("resync_switch", true);
            syncService.setReSyncSwitch(reSyncSwitch);
            syncDowngradeSwitch = json.optBoolean("sync_downgrade_switch", true);
            // Published last so readers that see the switch also see the key sets.
            syncDefaultSwitch = defaultSwitch;
        } catch (Throwable e) {
            // Any parse or call failure turns the default off; a syncKeys set assigned before the
            // failure stays and is then the only thing consulted.
            syncDefaultSwitch = false;
        }
    }

    @Override
    public void asyncRequest(HornConfigRequest request, Runnable runnable) {
        // On the new pike path the request is neither queued nor answered here; only a pike
        // message check is triggered, and the runnable is not run.
        HornRefactorConfig config = HornRefactorConfig.getConfig();
        if (config != null && config.enableNewPike) {
            if (syncService != null) {
                syncService.checkPikeMessage(request.configController.mType);
            }
            return;
        }

        String type = request.configController.mType;
        if (!useSync(type)) {
            // The runnable is the non-sync fallback and runs at once when the type does not use
            // sync.
            runnable.run();
            return;
        }
        SyncStatus status = mConfig2SyncStatus.get(type);
        if (status == null) {
            // Creation is re-checked under the manager lock so concurrent first requests for one
            // type share a single SyncStatus.
            synchronized (this) {
                status = mConfig2SyncStatus.get(type);
                if (status == null) {
                    status = new SyncStatus(type);
                    mConfig2SyncStatus.put(type, status);
                }
            }
        }
        // A target version of -1 marks an ordinary request that is not tied to a pushed version.
        status.appendRequest(request, -1, runnable);
    }

    @Override
    public boolean isSyncHealthy() {
        return syncService != null && syncService.isSyncHealthy();
    }

    @Override
    public boolean isTestSyncSuccess(){
        return (syncStatus & SYNC_STATUS_TEST_SUCCESS) != 0;
    }

    @Override
    public boolean isProdSyncSuccess(){
        return (syncStatus & SYNC_STATUS_PROD_SUCCESS) != 0;
    }

    /**
     * A queued request with its fallback runnable, which runs only when begin-sync fails and
     * downgrade is off, and the version it must reach (-1 for none).
     */
    class RequestWithBack {
        public HornConfigRequest request;
        public Runnable back;
        public long targetVersion;

        public RequestWithBack(HornConfigRequest request, Runnable back, long targetVersion) {
            this.request = request;
            this.back = back;
            this.targetVersion = targetVersion;
        }
    }

    /**
     * Per-type state machine. appendRequest moves NOT_BEGIN to WAITING. onBeginSyncNotModified and
     * onResult move to DONE. reschedule moves to QUEUE, onFailed to NEED_RETRY, and
     * onBeginSyncFailed back to NOT_BEGIN.
     */
    class SyncStatus implements ISyncCallback, HornSyncFetcher.ISyncRequest {
        public static final int STATUS_NOT_BEGIN_SYNC = 0;
        public static final int STATUS_WAITING_BEGIN_SYNC_END = 1;
        public static final int STATUS_QUEUE_REQUEST = 2;
        public static final int STATUS_REQUEST_DONE = 3;
        public static final int STATUS_REQUEST_NEED_RETRY = 4;
        public String type;
        public volatile int mStatus;
        public volatile ISyncClient mSyncClient;
        /**
         * Guarded by this object's monitor; the iterators below walk it inside synchronized
         * methods.
         */
        public LinkedList<RequestWithBack> requests;
        public volatile boolean mSyncFailed;
        /**
         * The request whose params the fetcher sends, chosen in checkHasCallback; reschedule,
         * onFailed and a fully drained onResult clear it.
         */
        public RequestWithBack current;
        /**
         * Set to the request built in onConfigVersionUpgrade; the sync client is acked when that
         * request is applied, and it is then cleared.
         */
        public volatile HornConfigRequest pikeSyncRequest;

        public SyncStatus(String type) {
            requests = new LinkedList<>();
            mSyncClient = null;
            mStatus = 0;
            mSyncFailed = false;
            this.type = type;
        }

        public synchronized void appendRequest(HornConfigRequest request, long targetVersion, Runnable runnable) {
            // 首次同步
            if (mStatus == STATUS_NOT_BEGIN_SYNC) {
                requests.add(new RequestWithBack(request, runnable, targetVersion));
                // This object becomes the sync callback; later requests just queue until a
                // begin-sync outcome arrives.
                mSyncClient = syncService.startConfigSync(type, this, hornManager.isTypeDebug(type));
                mStatus = STATUS_WAITING_BEGIN_SYNC_END;
                return;
            }
            // 已同步结束，使用缓存更新
            if (mStatus == STATUS_REQUEST_DONE) {
                StorageBean bean = storage.loadConfig(type, 0);
                // A push asking for version 5 while the cache holds version 3 counts as changed,
                // so the request is queued and fetched.
                if (isParamsChanged(request, bean, targetVersion) || bean.fromOldDomain) {
                    requests.add(new RequestWithBack(request, runnable, targetVersion));
                    reschedule();
                } else {
                    // On a cache hit the fallback runnable is not run and nothing is queued; the
                    // cached config is applied only when reach reporting is on and syncVersionIPC
                    // agrees.
                    boolean isSynUnChange = HornRefactorConfig.enableReachReport()
                            && hornManager != null
                            && hornManager.syncVersionIPC(type, bean);
                    if (isSynUnChange) {
                        hornManager.reportConfigReach(type, bean.version, bean.eTags, "1");
                        useLocalConfig(request);
                    }
                    // 缓存命中的情况下确保ackMsg能被执行一次
                    if (targetVersion != -1) {
                        mSyncClient.ackMsg();
                        pikeSyncRequest = null;
                    }
                }
                return;
            }
            // 更新中，放入请求队列
            requests.add(new RequestWithBack(request, runnable, targetVersion));
            if (mStatus == STATUS_REQUEST_NEED_RETRY) {
                reschedule();
            }
        }

        public boolean isParamsChanged(HornConfigRequest request, StorageBean bean, long targetVersion) {
            // A required version above the cached one forces a fetch; callers pass -1 or the
            // data's own version to compare only the query.
            if (targetVersion > bean.version) {
                return true;
            }
            // Rebuilds the persisted query for the request's custom params and debug flag and
            // compares it to the query stored with the cached bean.
            QueryGenerator generator = new QueryGenerator();
            generator.constQuery();
            String query = generator.singlePersistQuery(request.configController.mCustomParams,
                    hornManager.isTypeDebug(request.configController.mType));
            if (!TextUtils.equals(query, bean.query)) {
                return true;
            }
            return false;
        }

        public void useLocalConfig(HornConfigRequest request) {
            // Refreshes the request timestamp for the type before applying the cached config with
            // mode "sync_unchanged".
            hornManager.syncUpdateRequestMs(type);
            MonitorRecord record = new MonitorRecord(type);
            record.mSource = request.source;
            record.mMode = "sync_unchanged";
            hornManager.applyFromCache(record, request, true);
        }

        @Override
        public void onBeginSyncFailed(String failedType) {
            List<RequestWithBack> list;
            // Requests are copied and cleared under the lock but handled outside it; resetting to
            // NOT_BEGIN lets the next appendRequest start the sync again.
            synchronized (this) {
                list = new LinkedList<>(requests);
                requests.clear();
                mStatus = STATUS_NOT_BEGIN_SYNC;
            }
            if (list.isEmpty()) {
                return;
            }
            // With downgrade on, the fallbacks are dropped and the type reports failed through
            // isSyncFailed.
            if (syncDowngradeSwitch) {
                setSyncFailed(true);
                return;
            }
            for (RequestWithBack back : list) {
                back.back.run();
            }
        }

        @Override
        public synchronized void onBeginSyncNotModified() {
            setSyncFailed(false);

            mStatus = STATUS_REQUEST_DONE;
            if (requests.isEmpty()) {
                return;
            }

            StorageBean bean = storage.loadConfig(type, 0);
            // A cached bean without a token cannot be trusted as current, so the whole queue is
            // fetched.
            if (bean.token == null) {
                reschedule();
                return;
            }

            // Requests ahead of the first one that needs a newer version or a different query are
            // removed; that request and those after it remain queued for the fetch.
            for (Iterator<RequestWithBack> it = requests.iterator(); it.hasNext(); ) {
                RequestWithBack back = it.next();
                if (back.targetVersion > bean.version) {
                    reschedule();
                    return;
                }
                if (isParamsChanged(back.request, bean, -1)) {
                    reschedule();
                    return;
                }
                if (HornRefactorConfig.enableReachReport()
                        && hornManager != null
                        && hornManager.syncVersionIPC(type, bean)) {
                    // Each matching request is removed whether or not it gets applied; it is
                    // applied only when the reach-report check passes.
                    applyResult(back, bean, "sync_pike_unchanged");
                }
                it.remove();
            }
        }

        @Override
        public synchronized void onConfigVersionUpgrade(long targetVersion) {
            Inner.log(new TraceLog(TraceLogNode.PIKE_VERSION_UPGRADE).setType(type)
                    .addExtra("targetVersion", targetVersion)
                    .addExtra("status", mStatus)
                    .toString());
            setSyncFailed(false);
            // While begin-sync is still pending, the queued requests are fetched at once instead
            // of waiting for its outcome.
            if (mStatus == STATUS_WAITING_BEGIN_SYNC_END) {
                reschedule();
                return;
            }

            if (mStatus == STATUS_NOT_BEGIN_SYNC) {
                // Moving to DONE makes the appendRequest below compare against the cache instead
                // of starting a new sync.
                mStatus = STATUS_REQUEST_DONE;
            }

            HornConfigRequest backuRequest = hornManager.syncRequest(type);
            backuRequest.source = "sync_upgrade";
            // 备份一个request
            pikeSyncRequest = backuRequest;
            // The runnable only logs, since the backup request has no fallback of its own.
            appendRequest(backuRequest, targetVersion,
                    () -> Inner.log(new TraceLog(TraceLogNode.PIKE_VERSION_UPGRADE_BACKUP).setType(type).toString()));
        }

        @Override
        public String uuid() {
            IUUIDService uuidService = InnerHorn.getConfig().uuidService();
            if (uuidService == null) {
                // An empty string stands in when no UUID service is configured.
                return "";
            }
            return uuidService.loadUUIDFromSelfCache(InnerHorn.context);
        }

        @Override
        public String type() {
            return type;
        }

        @Override
        public synchronized String customParams() {
            // Relies on current having been set by checkHasCallback or targetVersion before the
            // fetch reads the params.
            return current.request.configController.mCustomParams;
        }

        @Override
        public boolean isTypeDebug() {
            return hornManager.isTypeDebug(type);
        }

        @Override
        public synchronized boolean checkHasCallback() {
            if (current == null) {
                if (requests.isEmpty()) {
                    return false;
                } else {
                    // The last queued request supplies the params and takes the highest target in
                    // the queue: targets -1, 7, -1 give current a target of 7.
                    current = requests.getLast();
                    for (RequestWithBack rwb : requests) {
                        current.targetVersion = Math.max(current.targetVersion, rwb.targetVersion);
                    }
                    return true;
                }
            }
            return true;
        }

        @Override
        public HornConfigController hornConfigController() {
            // Read into a local without the lock so a concurrent clear cannot null it between the
            // check and the use.
            RequestWithBack tmp = current;
            if (tmp != null) {
                return tmp.request.configController;
            }
            return null;
        }

        @Override
        public synchronized long targetVersion() {
            // Ensures current is chosen before its target is read.
            checkHasCallback();
            return current.targetVersion;
        }

        @Override
        public synchronized void onResult(StorageBean data) {
            mStatus = STATUS_REQUEST_DONE;
            Iterator<RequestWithBack> it = requests.iterator();
            boolean isCurrent = false;
            storage.storeConfig(data);
            // With no upgrade request pending, the push is acked now; otherwise applyResult acks
            // once that request is applied.
            if (pikeSyncRequest == null) {
                mSyncClient.ackMsg();
            }
            // Requests up to and including current get "sync_net"; later ones are applied as
            // "sync_net_unchanged" only if their query matches. With data version 8 and queue [A,
            // current B, C with target 9], A and B are applied and C triggers a new fetch.
            while (it.hasNext()) {
                RequestWithBack back = it.next();
                if (back.targetVersion > data.version) {
                    reschedule();
                    return;
                }
                if (!isCurrent) {
                    if (current == back) {
                        isCurrent = true;
                    }
                    it.remove();
                    applyResult(back, data, "sync_net");
                } else {
                    // Passing the data's own version as the target means only the query is
                    // compared.
                    if (isParamsChanged(back.request, data, data.version)) {
                        reschedule();
                        return;
                    }
                    it.remove();
                    applyResult(back, data, "sync_net_unchanged");
                }
            }
            // Reached only when every queued request was applied.
            current = null;
        }

        public synchronized void reschedule() {
            // Clearing current makes checkHasCallback pick afresh from the queue when the fetcher
            // runs this request.
            current = null;
            mStatus = STATUS_QUEUE_REQUEST;
            fetcher.queueRequest(this);
            hornManager.syncUpdateRequestMs(type);
        }

        public synchronized void applyResult(RequestWithBack back, StorageBean storageBean, String mode) {
            MonitorRecord record = new MonitorRecord();
            record.mSource = back.request.source;
            record.mMode = mode;
            // The new data is applied to the request's own controller, with its source and the
            // mode passed in recorded in the monitor record.
            hornManager.applyFromNet(
                    storageBean,
                    record,
                    back.request.configController
            );
            if (back.request == pikeSyncRequest) {
                mSyncClient.ackMsg();
                pikeSyncRequest = null;
            }
            // Marks the request done after the ack check, so a waiting upgrade request is acked
            // before completion.
            back.request.markRequestDone();
        }

        @Override
        public synchronized boolean isSyncFailed() {
            return mSyncFailed;
        }

        public synchronized void setSyncFailed(boolean mSyncFailed) {
            this.mSyncFailed = mSyncFailed;
        }

        @Override
        public void onFailed(Map<String, Object> data) {
            // Drops every queued request without running its fallback; the next appendRequest sees
            // NEED_RETRY and fetches again.
            current = null;
            synchronized (this) {
                requests.clear();
                mStatus = STATUS_REQUEST_NEED_RETRY;
            }
        }

    }

    /**
     * One-shot fetch for a type named in a bulk version push; there is no queue, and the result is
     * stored and applied directly.
     */
    class HornSyncRequest implements HornSyncFetcher.ISyncRequest {

        public HornConfigRequest hornConfigRequest;
        public ISyncVersion syncVersion;

        public HornSyncRequest(HornConfigRequest hornConfigRequest, ISyncVersion syncVersion) {
            this.hornConfigRequest = hornConfigRequest;
            if (hornConfigRequest != null) {
                hornConfigRequest.source = "sync_upgrade";
            }
            this.syncVersion = syncVersion;
        }

        @Override
        public String type() {
            // Null fields fall back to an empty type, empty params and a target version of -1.
            return syncVersion != null ? syncVersion.getType() : "";
        }

        @Override
        public String customParams() {
            return hornConfigRequest != null && hornConfigRequest.configController != null ? hornConfigRequest.configController.mCustomParams : "";
        }

        @Override
        public boolean isTypeDebug() {
            return hornManager.isTypeDebug(type());
        }

        @Override
        public HornConfigController hornConfigController() {
            return hornConfigRequest != null ? hornConfigRequest.configController : null;
        }

        @Override
        public long targetVersion() {
            return syncVersion != null ? syncVersion.getTargetVersion() : -1;
        }

        @Override
        public void onResult(StorageBean data) {
            storage.storeConfig(data);
            MonitorRecord record = new MonitorRecord();
            record.mSource = hornConfigRequest.source;
            record.mMode = "sync_net";
            hornManager.applyFromNet(data, record, hornConfigRequest.configController);
            hornManager.syncUpdateRequestMs(type());
            hornConfigRequest.markRequestDone();
        }

        @Override
        public void onFailed(Map<String, Object> data) {
            if (hornConfigRequest != null) {
                hornManager.markNetFailed(hornConfigRequest);
            }
        }

        @Override
        public boolean checkHasCallback() {
            return true;
        }

        public boolean isParamChanged(StorageBean bean) {
            // A missing bean or a target version above the cached one counts as changed; otherwise
            // only the persisted query decides.
            if (bean != null && targetVersion() <= bean.version) {
                QueryGenerator generator = new QueryGenerator();
                generator.constQuery();
                String query = generator.singlePersistQuery(customParams(), isTypeDebug());
                if (!TextUtils.equals(query, bean.query)) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    class HornSyncNewCallback implements ISyncNewCallback {

        public HornSyncNewCallback() {
        }

        @Override
        public void onBeginSyncSuccess(String dopic) {
            // Success sets the topic's bit and failure clears it: prod success then test success
            // gives 3, and a later prod failure leaves 2.
            if (TOPIC_HORN_KEYS.equals(dopic)) {
                syncStatus = syncStatus | SYNC_STATUS_PROD_SUCCESS;
            } else if (TOPIC_HORN_KEYS_TEST.equals(dopic)) {
                syncStatus = syncStatus | SYNC_STATUS_TEST_SUCCESS;
            }
        }

        @Override
        public void onBeginSyncFailed(String topic, int errorCode, String errMsg) {
            if (TOPIC_HORN_KEYS.equals(topic)) {
                syncStatus = syncStatus & ~SYNC_STATUS_PROD_SUCCESS;
            } else if (TOPIC_HORN_KEYS_TEST.equals(topic)) {
                syncStatus = syncStatus & ~SYNC_STATUS_TEST_SUCCESS;
            }
        }

        @Override
        public void onVersionUpgrade(List<? extends ISyncVersion> configs) {
            if (fetcher == null) {
                return;
            }
            TraceLog log = new TraceLog(TraceLogNode.PIKE_VERSION_UPGRADE).setType("inner_logic");
            List<HornSyncFetcher.ISyncRequest> list = new ArrayList<>();
            // Null entries are skipped; each type is either queued for fetching or settled from
            // its cached config.
            for (ISyncVersion syncVersion : configs) {
                if (syncVersion == null) {
                    continue;
                }
                String type = syncVersion.getType();
                HornSyncRequest request = new HornSyncRequest(hornManager.syncRequest(type), syncVersion);
                StorageBean storageBean = storage.loadConfig(type, 0);
                // A type is queued when its params or target differ from the cache, or when the
                // cached bean came from the old domain.
                if (request.isParamChanged(storageBean) || storageBean.fromOldDomain) {
                    log.addExtra(type, "version:" + storageBean.version + ",targetVersion:" + syncVersion.getTargetVersion());
                    list.add(request);
                } else {
                    // An unchanged type is applied from cache only when syncVersionIPC agrees, and
                    // then its reach is reported and its request timestamp refreshed.
                    if(hornManager.syncVersionIPC(type, storageBean)){
                        hornManager.reportConfigReach(type, storageBean.version, storageBean.eTags, "1");
                        hornManager.syncUpdateRequestMs(type);
                        MonitorRecord log2 = new MonitorRecord(type);
                        log2.mSource = request.hornConfigRequest.source;
                        log2.mMode = "sync_pike_unchanged";
                        hornManager.applyFromCache(log2, request.hornConfigRequest, false);
                    }
                }
            }
            Inner.log(log.toString());
            // All changed types go to the fetcher in a single batch, and only when at least one
            // was found.
            if (!list.isEmpty()) {
                fetcher.queueRequests(list);
            }
        }

    }

}
