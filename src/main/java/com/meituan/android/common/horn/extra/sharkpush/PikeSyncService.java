/*
 * Connects Horn config sync to the Pike push channel, in one of two modes chosen once when Pike
 * becomes ready. In the legacy mode each topic gets a HornSyncClient that is subscribed or
 * batch-synced, and incoming pushes come back through onMessageReceived and are routed by topic.
 * In the new mode fixed key-queue topics are started with syncNew, and results go to a
 * HornSyncNewClient, with mTopicStates recording in-flight and failed topics so that reSync can
 * retry them. Requests made before onPikeReady are queued, and onPikeReady hands the queues over
 * and nulls them. registerSyncListener must be called before onPikeReady.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.sdk.pike.PikeCallback;
import com.dianping.sdk.pike.PikeTunnelManager;
import com.dianping.sdk.pike.PikeClient;
import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.PikeTunnelListener;
import com.dianping.sdk.pike.monitor.PikeTracker;
import com.dianping.sdk.pike.message.MessageListener;
import com.dianping.sdk.pike.message.PushMessage;
import com.dianping.sdk.pike.message.ReplyMessage;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.sync.IHornEnvironmentProvider;
import com.meituan.android.common.horn.extra.sync.ISyncCallback;
import com.meituan.android.common.horn.extra.sync.ISyncClient;
import com.meituan.android.common.horn.extra.sync.ISyncNewCallback;
import com.meituan.android.common.horn.extra.sync.ISyncService;
import com.meituan.android.common.horn.extra.sync.ISyncServiceListener;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PikeSyncService implements MessageListener, ISyncService {

    /**
     * Used both as the topic for cache-clean commands and as the JSON array key read from their
     * bodies; it is also a key in mTopicStates.
     */
    public static final String CONFIG_CLEAN_TOPIC = "cleanCache";

    public static final String TOPIC_HORN_KEYS = "default_kv_queue";

    /**
     * Uses the same ".test" suffix that startConfigSync and checkPikeMessage append for test or
     * debug topics.
     */
    public static final String TOPIC_HORN_KEYS_TEST = TOPIC_HORN_KEYS + ".test";

    public static volatile PikeSyncService sInstance;

    public ISyncServiceListener mListener;

    public PikeClient mPikeClient;

    /**
     * When true, onPikeReady initializes PikeReSyncManager even in legacy mode.
     */
    public boolean mReSyncSwitch = false;

    public ExecutorService mExecutorService = Jarvis.newSingleThreadExecutor("horn-pike");

    /**
     * Maps a topic name, including any ".test" suffix, to its legacy client; handleMessage routes
     * pushes by it, and legacy reSync batch-syncs all of its keys.
     */
    public ConcurrentHashMap<String, HornSyncClient> mTopic2SyncClient = new ConcurrentHashMap<>();

    /**
     * Non-null until Pike is ready, and collects clients started before then. onPikeReadyInner
     * swaps it to null under the instance lock, after which startConfigSync subscribes directly.
     */
    public volatile List<HornSyncClient> mWaitingPikeReady = new LinkedList<>();

    public AtomicBoolean mPikeReady = new AtomicBoolean(false);

    /**
     * True while a batch sync is in flight, so legacy reSync starts no second one; each batch's
     * FinishCallback clears it.
     */
    public AtomicBoolean mBatchSyncFlag = new AtomicBoolean(false);

    /**
     * Stays false until onPikeReady reads it from the environment provider, so earlier calls take
     * the legacy branches.
     */
    public boolean enableNewPike = false;

    public ISyncNewCallback syncNewCallback;

    public HornSyncNewClient hornSyncNewClient;

    /**
     * New-mode counterpart of mWaitingPikeReady, holding topic names from checkPikeMessage until
     * ready; being a concurrent set, duplicates collapse.
     */
    public volatile Set<String> waitingNewPikeReadyConfig = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * Holds the syncNew state of each topic: true means a request is in flight, false means the
     * last attempt failed and reSync should retry, and absent means it succeeded or never started.
     */
    public ConcurrentHashMap<String, Boolean> mTopicStates = new ConcurrentHashMap<>();

    public IHornEnvironmentProvider hornEnvironmentProvider;

    public static PikeSyncService getInstance() {
        // Double-checked locking; because sInstance is volatile, other threads see a fully
        // constructed instance.
        if (sInstance == null) {
            synchronized (PikeSyncService.class) {
                if (sInstance == null) {
                    sInstance = new PikeSyncService();
                }
            }
        }
        return sInstance;
    }

    public PikeSyncService() {
    }

    @Override
    public void onMessageReceived(List<PushMessage> messages) {
        // Each message is handled on its own, so an exception from one is printed and the
        // remaining messages are still processed.
        for (PushMessage pushMessage : messages) {
            try {
                handleMessage(pushMessage);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void handleMessage(PushMessage pushMessage) throws JSONException {
        // The message's device id field is compared with topic names, and its user id field is
        // passed as the message id to acknowledge.
        if (CONFIG_CLEAN_TOPIC.equals(pushMessage.getDeviceId())) {
            try {
                onConfigCleanMsg(pushMessage);
            } finally {
                // In finally, so a clean message is acknowledged even when parsing its body
                // throws.
                ackPikeMsg(pushMessage.getUserId());
            }
        } else {
            HornSyncClient client = mTopic2SyncClient.get(pushMessage.getDeviceId());
            if (client != null) {
                client.onReceiveMsg(pushMessage);
            } else {
                // Pushes for topics with no registered client are acknowledged here and otherwise
                // dropped.
                ackPikeMsg(pushMessage.getUserId());
            }
        }
    }

    /**
     * Sends a reply with a fixed body; mPikeClient exists only after onPikeReady.
     */
    public void ackPikeMsg(String messageId) {
        ReplyMessage replyMessage = new ReplyMessage(messageId);
        String responseText = "reply rrpc message!";
        replyMessage.setBody(responseText.getBytes());
        mPikeClient.reply(replyMessage);
    }

    /**
     * Parses a body of the form {"cleanCache":[{"key":...,"version":...}]} and keeps the highest
     * version per key. For example, entries a/3, a/5 and b/1 report (a,5) and (b,1). The listener
     * is called only after the whole array has parsed, so one malformed entry throws JSONException
     * and no key is reported.
     */
    public void onConfigCleanMsg(PushMessage pushMessage) throws JSONException {
        String msg = new String(pushMessage.getBody());
        System.out.println("Horn-pike: onConfigCleanMsg: " + msg);
        JSONObject clean = new JSONObject(msg);
        JSONArray cleanCache = clean.getJSONArray(PikeSyncService.CONFIG_CLEAN_TOPIC);
        Map<String, Long> topic2Version = new HashMap<>();
        for (int i = 0; i < cleanCache.length(); i++) {
            JSONObject clearCfg = cleanCache.getJSONObject(i);
            String key = clearCfg.getString("key");
            long version = clearCfg.getLong("version");
            Long oldVersion = topic2Version.get(key);
            if (oldVersion == null || oldVersion < version) {
                topic2Version.put(key, version);
            }
        }
        for (String topic : topic2Version.keySet()) {
            long version = topic2Version.get(topic);
            mListener.onConfigCleanOldVersion(topic, version);
        }
    }

    @Override
    public void onPikeReady(Context context) {
        // compareAndSet lets only the first call initialize, even under concurrent or repeated
        // calls. enableNewPike is set before onPikeReadyInner because that method branches on it.
        if (mPikeReady.compareAndSet(false, true)) {
            enableNewPike = hornEnvironmentProvider != null &&  hornEnvironmentProvider.enableNewPike();
            onPikeReadyInner(context);
            if (mReSyncSwitch || enableNewPike) {
                PikeReSyncManager.init(context);
            }
        }
    }

    private void onPikeReadyInner(Context context) {
        if (mListener == null) {
            throw new IllegalStateException("Horn not init");
        }
        if (enableNewPike) {
            // The new mode passes the provider's uuid as the business id, or an empty string when
            // no provider is set.
            PikeConfig pikeConfig = new PikeConfig.Builder()
                    .setExecutorService(mExecutorService)
                    .setAlias("horn_push")
                    .setBzId(hornEnvironmentProvider != null ? hornEnvironmentProvider.uuid() : "")
                    .build();
            mPikeClient = PikeClient.create(context, pikeConfig);
            Set<String> waitingSet;
            // Pairs with the double check in checkPikeMessage: a topic is added to the set before
            // the handoff, or the set is seen as null afterwards.
            synchronized (this) {
                waitingSet = (waitingNewPikeReadyConfig != null && !waitingNewPikeReadyConfig.isEmpty()) ? this.waitingNewPikeReadyConfig : null;
                waitingNewPikeReadyConfig = null;
            }
            hornSyncNewClient = new HornSyncNewClient(this, syncNewCallback, waitingSet, hornEnvironmentProvider);
            mPikeClient.addMessageListener(new SyncNewMessageReceiver(this, hornSyncNewClient));
            // When the "horn_push" tunnel becomes ready, reSync retries the topics marked as
            // failed.
            PikeTunnelManager.addTunnelListener("horn_push", new PikeTunnelListener() {
                @Override
                public void onTunnelReady() {
                    reSync();
                }

                @Override
                public void onTunnelClosed() {

                }
            });
        } else {
            PikeConfig pikeConfig = new PikeConfig.Builder()
                    .setExecutorService(mExecutorService)
                    .setAlias("horn_push")
                    .build();
            mPikeClient = PikeClient.create(context, pikeConfig);
            // In the legacy mode this object is the listener, so pushes arrive in
            // onMessageReceived.
            mPikeClient.addMessageListener(this);
        }
        // The client is started and the listener is told the service is ready before any queued
        // topics are synced.
        mPikeClient.start();
        mListener.onSyncServiceReady();
        if (enableNewPike) {
            startConfigSyncNew();
        } else {
            List<HornSyncClient> waitingList = null;
            // Takes the queued legacy clients under the lock and nulls the field, so a concurrent
            // startConfigSync either lands in this list or subscribes directly.
            synchronized (this) {
                if (mWaitingPikeReady != null && !mWaitingPikeReady.isEmpty()) {
                    waitingList = mWaitingPikeReady;
                }
                mWaitingPikeReady = null;
            }
            if (waitingList != null) {
                pikeReadyConfigSync(waitingList);
            }
        }
    }

    @Override
    public void startConfigCleanSync() {
        final long start = SystemClock.elapsedRealtime();
        if (enableNewPike) {
            if (mPikeClient == null) return;
            // Skips the call while a clean sync is in flight; a failed (false) or absent state
            // starts a new one.
            if (Boolean.TRUE.equals(mTopicStates.get(CONFIG_CLEAN_TOPIC))) {
                return;
            }
            mTopicStates.put(CONFIG_CLEAN_TOPIC, true);
            mPikeClient.syncNew(CONFIG_CLEAN_TOPIC, false, new PikeCallback() {
                @Override
                public void onSuccess(String msg) {
                    mTopicStates.remove(CONFIG_CLEAN_TOPIC);
                    onConfigCleanSyncComplete(msg, start, true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Marks the topic as failed so that reSync calls this method again.
                    mTopicStates.put(CONFIG_CLEAN_TOPIC, false);
                    onConfigCleanSyncComplete(msg, start, true);
                }
            });
        } else {
            // The legacy path keeps no state and needs mPikeClient to be set already, unlike the
            // new branch.
            mPikeClient.sync(CONFIG_CLEAN_TOPIC, new PikeCallback() {
                @Override
                public void onSuccess(String msg) {
                    onConfigCleanSyncComplete(msg, start, false);
                }

                @Override
                public void onFailed(int code, String msg) {
                    onConfigCleanSyncComplete(msg, start, false);
                }
            });
        }
    }

    private void onConfigCleanSyncComplete(String msg, long start, boolean enableNewPike) {
        // Reports only on API 24 and above, where Process.getStartElapsedRealtime exists;
        // startCost is the time since process start and syncCost the time since the sync began.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long startCost = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
            long syncCost = SystemClock.elapsedRealtime() - start;
            Map<String, Object> map = new HashMap<>();
            map.put("msg", msg);
            map.put("startCost", startCost);
            map.put("syncConst", syncCost);
            map.put("isNewPike", enableNewPike ? "1" : "0");

            Babel.logRT(
                    new com.meituan.android.common.kitefly.Log.Builder("")
                            .generalChannelStatus(true)
                            .tag("horn-pike-config-clean-sync")
                            .optional(map)
                            .build());

            Inner.log(new TraceLog(TraceLogNode.PIKE_CLEAN_SYNC_COMPLETE)
                    .addExtra("msg", msg)
                    .addExtra("startCost", startCost)
                    .addExtra("syncConst", syncCost)
                    .addExtra("isNewPike", enableNewPike)
                    .toString());
        }
    }

    @Override
    public void registerSyncListener(ISyncServiceListener listener) {
        this.mListener = listener;
    }

    @Override
    public void registerSyncNewCallback(ISyncNewCallback synNewCallback) {
        this.syncNewCallback = synNewCallback;
    }

    @Override
    public void setHornEnvironmentProvider(IHornEnvironmentProvider hornEnvironmentProvider) {
        this.hornEnvironmentProvider = hornEnvironmentProvider;
    }

    @Override
    public ISyncClient startConfigSync(String topic, ISyncCallback hornCallback, boolean isTest) {
        // Appends the test suffix before the topic is used as a map key and Pike topic.
        if (isTest) {
            topic += ".test";
        }
        Inner.log(new TraceLog(TraceLogNode.PIKE_START_CONFIG_SYNC).setType(topic).toString());
        final HornSyncClient client = new HornSyncClient(topic, hornCallback, this);
        // Registered before the ready check, so pushes for this topic are routed whether it is
        // queued or subscribed now.
        mTopic2SyncClient.put(topic, client);
        // The unlocked read keeps the ready path lock-free, and the locked re-check guards against
        // onPikeReadyInner nulling the list in between.
        if (mWaitingPikeReady != null) {
            synchronized (this) {
                if (mWaitingPikeReady != null) {
                    mWaitingPikeReady.add(client);
                    return client;
                }
            }
        }
        mPikeClient.subscribe(topic, client);
        return client;
    }

    private void pikeReadyConfigSync(List<HornSyncClient> syncClients) {
        // Deduplicates by topic, and the later client wins: two queued clients for "a" batch-sync
        // "a" once with the second client.
        Map<String, HornSyncClient> topic2Client = new HashMap<>();
        for (HornSyncClient client : syncClients) {
            topic2Client.put(client.getTopic(), client);
        }
        // The flag is raised before the batch starts, so a reSync arriving meanwhile is skipped
        // until onFinish clears it.
        mBatchSyncFlag.set(true);
        mPikeClient.batchSync(new ArrayList<String>(topic2Client.keySet()),
                new HornBatchSyncClient(topic2Client, false, new HornBatchSyncClient.FinishCallback() {
                    @Override
                    public void onFinish() {
                        mBatchSyncFlag.set(false);
                    }
                }));
    }

    private void startConfigSyncNew() {
        if (mPikeClient == null) return;
        beginSyncNewIfNeeded(TOPIC_HORN_KEYS, "pikeReady");
        // The test queue is synced only while the provider reports debug running; the main queue
        // always is.
        if (hornEnvironmentProvider != null && hornEnvironmentProvider.isDebugRunning()) {
            beginSyncNewIfNeeded(TOPIC_HORN_KEYS_TEST, "pikeReady");
        }
    }

    /**
     * synchronized so the check and put on mTopicStates happen as one step for concurrent callers.
     * The trace is logged in finally on every path inside try, but not when mPikeClient is null.
     */
    private synchronized void beginSyncNewIfNeeded(String topic, String trace) {
        TraceLog traceLog = new TraceLog(TraceLogNode.PIKE_START_CONFIG_SYNC);
        traceLog.addExtra("trigger", trace);
        if (mPikeClient == null)
            return;
        try {
            if (Boolean.TRUE.equals(mTopicStates.get(topic))) {
                traceLog.addExtra(topic, "already registered");
                return;
            }
            mTopicStates.put(topic, true);
            traceLog.addExtra(topic, "beginSyncNew");
            mPikeClient.syncNew(topic, true, new TopicSyncCallback(topic));
        } finally {
            Inner.log(traceLog.toString());
        }
    }

    /**
     * Returns "" when the client isn't ready, the topic or key is empty, or Pike returns no bytes;
     * bytes are decoded with the platform default charset.
     */
    public String getMessageByKey(String topic, String key) {
        if (mPikeClient != null && !TextUtils.isEmpty(topic) && !TextUtils.isEmpty(key)) {
            byte[] valBts = mPikeClient.getBytes(topic, key);
            if (valBts != null) return new String(valBts);
        }
        return "";
    }

    @Override
    public void checkPikeMessage(String topic) {
        // Debug types get the ".test" suffix, matching TOPIC_HORN_KEYS_TEST.
        if (hornEnvironmentProvider != null && hornEnvironmentProvider.isTypeDebug(topic)) {
            topic += ".test";
        }
        TraceLog traceLog = new TraceLog(TraceLogNode.PIKE_START_CONFIG_SYNC).setType(topic);
        // Before readiness the topic is queued for HornSyncNewClient's constructor; the locked
        // re-check guards against onPikeReadyInner nulling the set.
        if (waitingNewPikeReadyConfig != null) {
            synchronized (this) {
                if (waitingNewPikeReadyConfig != null) {
                    waitingNewPikeReadyConfig.add(topic);
                    traceLog.addExtra("waitingNewPikeReady", "notReady");
                    Inner.log(traceLog.toString());
                    return;
                }
            }
        }
        if (hornSyncNewClient != null) {
            traceLog.addExtra("waitingNewPikeReady", "pikeReady");
            Inner.log(traceLog.toString());
            hornSyncNewClient.checkMessage(topic);
        }
    }

    public void reSync() {
        // New mode: retries only topics whose state is false, on a background worker. The clean
        // topic goes back through startConfigCleanSync and the others through beginSyncNewIfNeeded
        // with the "resync" trace; topics still in flight (true) are skipped.
        if (enableNewPike) {
            if (mTopicStates.isEmpty()) return;
            PikeSyncWorker.runInBg(new Runnable() {
                @Override
                public void run() {
                    if (mTopicStates.isEmpty()) return;
                    for (Map.Entry<String, Boolean> entry : mTopicStates.entrySet()) {
                        if (entry == null)
                            continue;
                        if (!Boolean.FALSE.equals(entry.getValue()))
                            continue;
                        String key = entry.getKey();
                        if (TextUtils.isEmpty(key)) continue;
                        if (CONFIG_CLEAN_TOPIC.equals(key)) {
                            startConfigCleanSync();
                        } else {
                            beginSyncNewIfNeeded(key, "resync");
                        }
                    }
                }
            });
            return;
        }
        if (mTopic2SyncClient.isEmpty()) {
            return;
        }
        // getAndSet lets only one legacy batch run at a time; the batch's FinishCallback resets
        // it.
        if (mBatchSyncFlag.getAndSet(true)) {
            return;
        }

        PikeSyncWorker.runInBg(new Runnable() {
            @Override
            public void run() {
                // Copies the map so topics registered during the batch don't affect iteration;
                // they are picked up by the next reSync.
                Map<String, HornSyncClient> topic2Client = new HashMap<>(mTopic2SyncClient);
                mPikeClient.batchSync(new ArrayList<String>(topic2Client.keySet()),
                        new HornBatchSyncClient(topic2Client, true, new HornBatchSyncClient.FinishCallback() {
                            @Override
                            public void onFinish() {
                                mBatchSyncFlag.set(false);
                            }
                        }));
            }
        });
    }

    @Override
    public void setReSyncSwitch(boolean state) {
        mReSyncSwitch = state;
    }

    @Override
    public boolean isSyncHealthy() {
        return PikeTunnelManager.isHealthy("horn_push");
    }

    public static void reportPikeMonitor(String key, int result, String message, String extra) {
        // Forwards the key, result, message and extra under the "horn_push" alias, with every
        // other argument fixed.
        PikeTracker.report(result, 104, "horn_push", key, message, 1, extra, true, true, true, true, 0, 0, 0);
    }

    /**
     * Handles the syncNew result for one topic. It updates mTopicStates at once, then passes the
     * outcome to hornSyncNewClient on a background worker, skipping that step when no client
     * exists.
     */
    class TopicSyncCallback implements PikeCallback {
        public String topic;

        public TopicSyncCallback(String topic) {
            this.topic = topic;
        }

        @Override
        public void onSuccess(String msg) {
            // Removing the entry means reSync ignores the topic, and a later beginSyncNewIfNeeded
            // starts it again.
            PikeSyncService.this.mTopicStates.remove(topic);
            PikeSyncWorker.runInBg(new Runnable() {
                @Override
                public void run() {
                    if (hornSyncNewClient != null) {
                        hornSyncNewClient.onSuccess(topic);
                    }
                }
            });
        }

        @Override
        public void onFailed(final int code, final String msg) {
            // Setting false marks the topic for reSync to retry, and also lets
            // beginSyncNewIfNeeded restart it directly.
            PikeSyncService.this.mTopicStates.put(topic, false);
            PikeSyncWorker.runInBg(new Runnable() {
                @Override
                public void run() {
                    if (hornSyncNewClient != null) {
                        hornSyncNewClient.onFailed(topic, code, msg);
                    }
                }
            });
        }
    }
}
