/*
 * Routes the client's sync and remote-call bookkeeping to the shared SyncCacheManager singleton,
 * which the constructor initializes with the given context. Most methods first call
 * rawClient.checkInitialized() and then forward a single call to the cache, returning its result
 * unchanged. getCacheTopicMessage skips that check and instead returns null unless all three ids
 * are non-empty.
 */
package com.dianping.sdk.pike;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvtunnelkit.utils.StringUtil;
import com.dianping.sdk.pike.packet.RrpcConsumeNewBean;
import com.dianping.sdk.pike.packet.RrpcMessageDownReplyNewBean;
import com.dianping.sdk.pike.packet.SyncCacheTopicMessage;
import com.dianping.sdk.pike.packet.SyncReplyNewBean;
import com.dianping.sdk.pike.packet.SyncSendNewBean;
import com.dianping.sdk.pike.packet.TopicNetworkStatusBean;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.RawClient;

import java.util.List;
import java.util.Map;

public final class SyncManagerFacade {

    public Context context;
    public RawClient rawClient;
    public SyncManagerFacade(Context context, RawClient rawClient) {
        this.context = context;
        this.rawClient = rawClient;

        // Every facade constructed passes its context to the shared cache here, before any other
        // facade method can run on it.
        SyncCacheManager.getInstance().init(context);

    }

    public final void beginSync(SyncSendNewBean sync) {
        ensureInitialized();
        // Stamps the bean with the offset cached for this bizId and topic pair, so the caller's
        // bean itself carries it; nothing is returned.
        int offset = SyncCacheManager.getInstance().getTopicOffset(sync.bizId, sync.topicName);
        sync.offset = offset;
        PikeLogger.log("PikeSyncNewManager", "beginOrEndSync bizId:"+sync.bizId + ",topicName:" + sync.topicName + ",offset:" + offset);
    }

    public final SyncCacheTopicMessage getCacheTopicMessage(String bizId, String topicName, String msgId) {
        // TextUtils.isEmpty treats null as empty, so any missing id returns null without reaching
        // the cache or the initialization check.
        if (!TextUtils.isEmpty(topicName) && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(bizId)) {
            return SyncCacheManager.getInstance().popTopicMessage(bizId, topicName, msgId);
        }
        return null;
    }

    public final void handleSyncReply(SyncReplyNewBean msg) {
        ensureInitialized();
        SyncCacheManager.getInstance().handleSyncReply(msg);
    }

    public final void handleRrpcReply(final RrpcMessageDownReplyNewBean reply, boolean reSent) {
        ensureInitialized();
        SyncCacheManager.getInstance().saveTopicData(reply, reSent);
    }

    public final void saveConsumeAck(ConnectionOptions message, boolean reSent) {
        ensureInitialized();
        SyncCacheManager.getInstance().saveConsumeAck(message, reSent);
    }

    public final void reset() {
        ensureInitialized();
        // Only clearConsumeAck is called, so the reset covers consume-ack data as that method
        // defines it.
        SyncCacheManager.getInstance().clearConsumeAck();
    }

    public final Map<String, List<RrpcConsumeNewBean>> getRrpcConsumers() {
        ensureInitialized();
        return SyncCacheManager.getInstance().getConsumeAckInfo();
    }

    public final List<RrpcConsumeNewBean> getPendingConsumeBeans() {
        ensureInitialized();
        return SyncCacheManager.getInstance().getConsumeAckList();
    }

    public final Map<String, List<TopicNetworkStatusBean>> getTopicNetworkStatus() {
        ensureInitialized();
        // Reads getResyncTopics, while getCachedNetworkStatus below reads getResubTopics.
        return SyncCacheManager.getInstance().getResyncTopics();
    }

    public final Map<String, List<TopicNetworkStatusBean>> getCachedNetworkStatus() {
        ensureInitialized();
        return SyncCacheManager.getInstance().getResubTopics();
    }

    /**
     * Stores the offset of a topic; ignored when bizId is empty.
     */
    public final void saveOffset(String bizId, String topic, int offset) {
        ensureInitialized();
        // The initialization check still runs for an empty bizId; topic and offset are passed on
        // unchecked.
        if (StringUtil.isEmpty(bizId)) {
            return;
        }
        SyncCacheManager.getInstance().addResyncOffset(bizId, topic, offset);
    }

    public final void flushCache() {
        ensureInitialized();
        // The cache call made here is removeAckInfo.
        SyncCacheManager.getInstance().removeAckInfo();
    }

    public final void stopSyncTasks() {
        ensureInitialized();
        // The cache call made here is loadAckFromDisk.
        SyncCacheManager.getInstance().loadAckFromDisk();
    }


    // Called before every cache operation so the client is set up first.
    private void ensureInitialized() {
        // Any exception it raises propagates before the cache is reached.
        rawClient.checkInitialized();
    }
}
