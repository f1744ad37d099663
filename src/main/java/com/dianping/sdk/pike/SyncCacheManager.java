/*
 * Caches Pike sync state per business id and topic, in memory and in CIPStorageCenter stores, so
 * that it lasts across reconnects and restarts. Downstream topic data goes through saveTopicData,
 * which keeps a stored offset that never goes down, marks the topic for resync and can store each
 * message for a later one-time popTopicMessage. Acknowledged offsets (ackMap) and consumed offsets
 * (consumeAckMap) live in nested maps keyed by bizId and then topicName. Each entry is also
 * written as JSON to its own store under "<prefix><bizId>/<topicName>", and consumed offsets can
 * first be parked in tempConsumeAckMap until transferTempConsumeAck moves them. init must succeed
 * first, because each public method except getInstance and init returns early or empty while
 * initialized is false. Every method first offers its call to PatchProxy and, when that reports
 * support, returns the dispatched result without running its own body.
 */
package com.dianping.sdk.pike;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.nvtunnelkit.utils.StringUtil;
import com.dianping.sdk.pike.packet.PikeMessageDownReplyTopicMessage;
import com.dianping.sdk.pike.packet.RrpcConsumeNewBean;
import com.dianping.sdk.pike.packet.RrpcMessageDownReplyNewBean;
import com.dianping.sdk.pike.packet.RrpcMessageUpSendNewBean;
import com.dianping.sdk.pike.packet.SyncCacheTopicMessage;
import com.dianping.sdk.pike.packet.SyncReplyNewBean;
import com.dianping.sdk.pike.packet.TopicNetworkStatusBean;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.util.JsonUtils2;
import com.dianping.sdk.pike.monitor.PikeTracker;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import dianping.com.nvlinker.NvLinkerContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance comes from getInstance. The synchronized methods share this object's
 * monitor, while resyncMap, ackMap and consumeAckMap each also serve as their own lock.
 */
public class SyncCacheManager {

    /**
     * Set once by a successful init. It gates nearly every method, and init ignores any later call
     * once it is true.
     */
    public boolean initialized;

    /**
     * Application context used to open every CIPStorageCenter store; it stays null until init
     * succeeds.
     */
    public Context appContext;

    /**
     * Turns true on the first loadConsumeAckOnce, before the disk read, so the consume store is
     * read into consumeAckMap at most once per process.
     */
    public volatile boolean consumeLoaded;

    /**
     * Maps bizId to topicName to consumed offsets. Each write made through saveConsumeAckToCache
     * or transferTempConsumeAck is also written to the "pike_consume_ack_report_new" store.
     */
    public Map<String, Map<String, RrpcConsumeNewBean>> consumeAckMap;

    /**
     * Same shape as consumeAckMap but held only in memory; its records reach consumeAckMap and
     * disk only when transferTempConsumeAck runs.
     */
    public Map<String, Map<String, RrpcConsumeNewBean>> tempConsumeAckMap;

    /**
     * Maps bizId to topicName to the latest acknowledged offset, mirrored to the
     * "pike_ack_report_new" store. When this map is empty, getResubTopics reads that store
     * instead.
     */
    public Map<String, Map<String, TopicNetworkStatusBean>> ackMap;

    /**
     * Maps bizId to topicName to the offset of topics awaiting resync. It is kept only in memory,
     * and its own monitor guards the read-modify-write steps on it.
     */
    public Map<String, Map<String, TopicNetworkStatusBean>> resyncMap;

    /**
     * Declared volatile so the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public volatile static SyncCacheManager instance = null;


    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncCacheManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10961599)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10961599);
            return;
        }
        // ConcurrentHashMap rejects null keys and values, so a null bizId or topicName reaching
        // these maps throws NullPointerException.
        consumeAckMap = new ConcurrentHashMap<>();
        tempConsumeAckMap = new ConcurrentHashMap<>();
        ackMap = new ConcurrentHashMap<>();
        resyncMap = new ConcurrentHashMap<>();
    }


    public static SyncCacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9574427)) {
            return (SyncCacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9574427);
        }
        // Double-checked locking. The unlocked check skips the class lock once the instance
        // exists, and the check inside the lock stops two threads that both saw null from building
        // two instances.
        if (instance == null) {
            synchronized (SyncCacheManager.class) {
                if (instance == null) {
                    instance = new SyncCacheManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context applicationContext) {
        if (PatchProxy.isSupport(new Object[]{applicationContext}, this, changeQuickRedirect, 9523009)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext}, this, changeQuickRedirect, 9523009);
            return;
        }
        // A repeated init, or one given a null context, changes nothing, so the first usable
        // context wins.
        if (applicationContext == null || initialized) return;
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold on to something shorter-lived such as an Activity.
        appContext = applicationContext.getApplicationContext();
        // If no application context can be obtained, initialized stays false and the manager does
        // nothing.
        if (appContext == null) return;
        initialized = true;
    }

    //保存业务数据
    public final boolean saveTopicData(RrpcMessageDownReplyNewBean pikeTopicData, boolean needSaveMsgBeans) {
        if (PatchProxy.isSupport(new Object[]{pikeTopicData, needSaveMsgBeans ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14963661)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pikeTopicData, needSaveMsgBeans ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14963661);
        }
        try {
            // Both ids must be non-empty because they form the storage key. Returns true only when
            // the offset write was accepted. The offset is written first, and only after that
            // succeeds is the topic added to the resync map and, if needSaveMsgBeans is set, each
            // message saved. A reply whose ackOffset is below the stored one therefore returns
            // false, is reported through PikeTracker, and leaves messages and resync state
            // unchanged. Failures while saving messages are only logged, so true does not mean
            // every message was stored.
            if (!initialized || appContext == null || pikeTopicData == null || TextUtils.isEmpty(pikeTopicData.topicName) || TextUtils.isEmpty(pikeTopicData.bizId)) {
                return false;
            }
            // Refuses calls made on the main thread, because the offset read and write below go to
            // disk storage.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                PikeLogger.e("PikeSyncCacheManager", "saveTopicData should not be called on main thread");
                return false;
            }
            // Example: biz "b1" and topic "t1" in a Stage build give "stage/b1/t1". getTopicOffset
            // reads back the same key, and every message key for this topic starts with it.
            String topicKey = getKeyPrefix() + pikeTopicData.bizId + "/" + pikeTopicData.topicName;
            if (!saveTopicOffsetToDisk(topicKey, pikeTopicData.ackOffset)) {
                PikeLogger.e("PikeSyncCacheManager", "Failed to save topic data offset");
                PikeTracker.report(-102, 104, pikeTopicData.bizId, pikeTopicData.topicName, pikeTopicData.ackOffset + "", needSaveMsgBeans ? 1 : 0, "saveTopicDataOffsetToDisk failed " + pikeTopicData.ackOffset, true, true, NvLinkerContext.getState(), true, PikeConfig2.trackerConfig, 0, 0);
                return false;
            }
            addResyncOffset(pikeTopicData.bizId, pikeTopicData.topicName, pikeTopicData.ackOffset);
            if (needSaveMsgBeans) {
                saveTopicMessages(topicKey, pikeTopicData.messageList);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //在重同步列表添加一个记录
    void addResyncOffset(String bizId, String topicName, int offset) {
        // Creates or updates the in-memory resync entry for a topic. The given offset overwrites
        // the old one without any comparison, and all exceptions are swallowed. The resyncMap lock
        // keeps the check-then-put in getResyncMap and the bean update from interleaving with
        // getResyncTopics or handleSyncReply.
        if (PatchProxy.isSupport(new Object[]{bizId, topicName, new Integer(offset)}, this, changeQuickRedirect, 11216778)) {
            PatchProxy.accessDispatch(new Object[]{bizId, topicName, new Integer(offset)}, this, changeQuickRedirect, 11216778);
            return;
        }
        if (!initialized || TextUtils.isEmpty(bizId) || TextUtils.isEmpty(topicName)) return;
        try {
            synchronized (resyncMap) {
                // This local name hides the field. From here on resyncMap means the per-biz topic
                // map, while the lock above is still held on the outer field.
                Map<String, TopicNetworkStatusBean> resyncMap = getResyncMap(bizId);
                if (resyncMap != null) {
                    TopicNetworkStatusBean bean = resyncMap.get(topicName);
                    if (bean == null) {
                        bean = new TopicNetworkStatusBean();
                        resyncMap.put(topicName, bean);
                    }
                    bean.offset = offset;
                    bean.topicName = topicName;
                }
            }
        } catch (Exception ignored) {
        }
    }

    private boolean saveTopicOffsetToDisk(String topicKey, int offset) {
        if (PatchProxy.isSupport(new Object[]{topicKey, new Integer(offset)}, this, changeQuickRedirect, 695710)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{topicKey, new Integer(offset)}, this, changeQuickRedirect, 695710);
        }
        // Writes offset under topicKey in "pike_data_offset" unless the stored value is higher, so
        // stored offsets never decrease. Example: with 10 stored, offset 8 returns false and
        // writes nothing, while offset 10 or 12 is written and setInteger's result is returned. A
        // missing key reads as 0, so any first offset of 0 or more is accepted.
        if (!initialized || appContext == null || TextUtils.isEmpty(topicKey)) {
            return false;
        }
        // The value is widened to long only for the comparison below; it is stored and rewritten
        // as an int.
        long diskTopicDataOffsetValue = CIPStorageCenter.instance(appContext, "pike_data_offset", 2).getInteger(topicKey, 0);
        PikeLogger.d("PikeSyncCacheManager", new String[]{"saveTopicDataOffsetToDisk key:" + topicKey + ", offset:" + offset + ",diskTopicDataOffsetValue:" + diskTopicDataOffsetValue});
        if (diskTopicDataOffsetValue > offset) return false;
        return CIPStorageCenter.instance(appContext, "pike_data_offset", 2).setInteger(topicKey, offset);
    }

    public final int getTopicOffset(String bizId, String topicName) {
        if (PatchProxy.isSupport(new Object[]{bizId, topicName}, this, changeQuickRedirect, 5459829)) {
            return (int) PatchProxy.accessDispatch(new Object[]{bizId, topicName}, this, changeQuickRedirect, 5459829);
        }
        // Returns 0 when not initialized, when either id is empty, when nothing is stored or when
        // the read throws, so a caller cannot tell "no offset" apart from offset 0.
        if (!initialized || appContext == null) return 0;
        if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(topicName)) {
            return 0;
        }
        try {
            String oldKey = getKeyPrefix() + bizId + "/" + topicName;
            return CIPStorageCenter.instance(appContext, "pike_data_offset", 2).getInteger(oldKey, 0);
        } catch (Exception ignored) {
        }
        return 0;
    }

    public final SyncCacheTopicMessage popTopicMessage(String bId, String topicName, String keyName) {
        if (PatchProxy.isSupport(new Object[]{bId, topicName, keyName}, this, changeQuickRedirect, 9378322)) {
            return (SyncCacheTopicMessage) PatchProxy.accessDispatch(new Object[]{bId, topicName, keyName}, this, changeQuickRedirect, 9378322);
        }
        // Reads one stored message, deletes it and returns it, so each stored message can be
        // popped only once and a second call with the same keyName gets null. The key is built the
        // same way saveTopicMessage builds it: "<prefix><bId>/<topicName>/<keyName>".
        if (!initialized || appContext == null || TextUtils.isEmpty(bId) || TextUtils.isEmpty(topicName) || TextUtils.isEmpty(keyName)) {
            return null;
        }
        String newKey = getKeyPrefix() + bId + "/" + topicName + "/" + keyName;
        SyncCacheTopicMessage bean = loadTopicMessage(newKey);
        if (bean == null) {
            return null;
        }
        // The result of the removal is ignored; the bean is returned even if the delete fails.
        removeTopicMessage(newKey);
        return bean;
    }

    private void saveTopicMessages(String newKey, List<PikeMessageDownReplyTopicMessage> messageList) {
        if (PatchProxy.isSupport(new Object[]{newKey, messageList}, this, changeQuickRedirect, 10690140)) {
            PatchProxy.accessDispatch(new Object[]{newKey, messageList}, this, changeQuickRedirect, 10690140);
            return;
        }
        // Copies each message that has a non-empty keyName into a SyncCacheTopicMessage (keyName,
        // content and offset) and stores it; null entries and ones without a keyName are skipped.
        // Messages that share a keyName overwrite each other, so the last one in the list wins.
        if (messageList == null || messageList.isEmpty()) return;
        for (PikeMessageDownReplyTopicMessage message : messageList) {
            if (message == null || TextUtils.isEmpty(message.keyName)) continue;
            SyncCacheTopicMessage data = new SyncCacheTopicMessage();
            data.keyName = message.keyName;
            data.content = message.content;
            data.offset = message.offset;
            saveTopicMessage(newKey, data);
        }
    }

    private SyncCacheTopicMessage loadTopicMessage(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 2002364)) {
            return (SyncCacheTopicMessage) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 2002364);
        }
        // Returns null for an empty key, a missing context or a read that throws; otherwise it
        // returns whatever getParcelable gives back.
        if (TextUtils.isEmpty(key) || appContext == null) return null;
        try {
            return CIPStorageCenter.instance(appContext, "pike_data_message", 2).getParcelable(key, SyncCacheTopicMessage.CREATOR);
        } catch (Exception ignored) {
        }
        return null;
    }

    private boolean removeTopicMessage(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 3978461)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 3978461);
        }
        // Deletes the key from "pike_data_message". Returns false when there is no context, the
        // key is empty or the delete throws.
        if (appContext == null || TextUtils.isEmpty(key)) return false;
        try {
            return CIPStorageCenter.instance(appContext, "pike_data_message", 2).remove(key);
        } catch (Exception ignored) {
        }
        return false;
    }


    private void saveTopicMessage(String newKey, SyncCacheTopicMessage bean) {
        if (PatchProxy.isSupport(new Object[]{newKey, bean}, this, changeQuickRedirect, 11997210)) {
            PatchProxy.accessDispatch(new Object[]{newKey, bean}, this, changeQuickRedirect, 11997210);
            return;
        }
        // Appends "/" plus keyName to the topic key it is given, so messages of one topic differ
        // only in keyName. Example: "prod/b1/t1" with keyName "k9" is stored as "prod/b1/t1/k9".
        // Errors are logged and never reported back to the caller.
        if (appContext == null || TextUtils.isEmpty(bean.keyName) || TextUtils.isEmpty(newKey)) return;
        try {
            newKey = newKey + "/" + bean.keyName;
            CIPStorageCenter.instance(appContext, "pike_data_message", 2).setParcelable(newKey, bean);
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "Failed to save data to disk: " + e.getMessage());
        }
    }

    /**
     * 获取需要重新订阅的业务bizId列表
     */
    public final Map<String, List<TopicNetworkStatusBean>> getResubTopics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10984652)) {
            return (Map<String, List<TopicNetworkStatusBean>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10984652);
        }
        // Returns bizId mapped to a list of acknowledged topic beans. When ackMap is empty, the
        // disk store's result is returned as is and not put into ackMap, so every call reads disk
        // again until saveAckInfo fills memory. Otherwise the answer comes from memory only.
        Map<String, List<TopicNetworkStatusBean>> resubMap = new HashMap<>();
        if (!initialized) return resubMap;
        if (ackMap.isEmpty()) {
            return loadAckFromDisk();
        }
        try {
            // Copies the outer map so the loop runs over a fixed set of bizIds. The inner maps and
            // beans are still shared with ackMap.
            Map<String, Map<String, TopicNetworkStatusBean>> tmp = new HashMap<>(ackMap);
            for (Map.Entry<String, Map<String, TopicNetworkStatusBean>> entry : tmp.entrySet()) {
                String bizId = entry.getKey();
                Map<String, TopicNetworkStatusBean> map = entry.getValue();
                // Biz ids whose topic maps are null or empty are left out of the result.
                if (map == null || map.isEmpty()) continue;
                resubMap.put(bizId, new ArrayList<>(map.values()));
            }
        } catch (Exception ignored) {
            PikeLogger.e("PikeSyncCacheManager", "getInnerLoginAckInfo resubTopics from cache error");
        }
        PikeLogger.d("PikeSyncCacheManager", new String[]{"getInnerLoginAckInfo resubTopics from cache " + resubMap});
        return resubMap;
    }

    Map<String, List<TopicNetworkStatusBean>> loadAckFromDisk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4865431)) {
            return (Map<String, List<TopicNetworkStatusBean>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4865431);
        }
        // Rebuilds bizId-to-list acks from every entry in the "pike_ack_report_new" store. Keys go
        // through getBizIdFromKey, so keys that do not split into exactly three parts are skipped.
        // The prefix part is never compared with getKeyPrefix, so entries written under any
        // environment prefix are returned. Values must be JSON strings: other types are logged and
        // skipped, and JSON that parses to null is dropped. If an exception occurs partway
        // through, the entries gathered so far are still returned.
        Map<String, List<TopicNetworkStatusBean>> resultMap = new HashMap<>();
        try {
            if (appContext == null) return resultMap;
            Map<String, ?> allAckFromLocal = CIPStorageCenter.instance(appContext, "pike_ack_report_new", 2).getAll();
            if (allAckFromLocal == null || allAckFromLocal.isEmpty()) {
                PikeLogger.d("PikeSyncCacheManager", new String[]{"getInnerLoginAckInfo getAllAckFromLocal from disk " + resultMap});
                return resultMap;
            }
            for (Map.Entry<String, ?> entry : allAckFromLocal.entrySet()) {
                String originalKey = entry.getKey();
                String bizId = getBizIdFromKey(originalKey);
                if (StringUtil.isEmpty(bizId)) {
                    continue;
                }
                Object value = entry.getValue();
                if (value instanceof String) {
                    TopicNetworkStatusBean ackBean = JsonUtils2.fromJson((String) value, TopicNetworkStatusBean.class);
                    if (ackBean != null) {
                        List<TopicNetworkStatusBean> topicNetworkStatusBeanList = resultMap.get(bizId);
                        if (topicNetworkStatusBeanList == null) {
                            topicNetworkStatusBeanList = new ArrayList<>();
                            resultMap.put(bizId, topicNetworkStatusBeanList);
                        }
                        topicNetworkStatusBeanList.add(ackBean);
                    }
                } else {
                    PikeLogger.e("PikeSyncCacheManager", "Value for key is not a String, key:" + bizId);
                }
            }
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "getAllAckFromLocal error");
        }
        PikeLogger.d("PikeSyncCacheManager", new String[]{"getInnerLoginAckInfo getAllAckFromLocal from disk " + resultMap});
        return resultMap;
    }

    public final void saveAckInfo(String bId, String topicName, int offset) {
        if (PatchProxy.isSupport(new Object[]{bId, topicName, new Integer(offset)}, this, changeQuickRedirect, 6546929)) {
            PatchProxy.accessDispatch(new Object[]{bId, topicName, new Integer(offset)}, this, changeQuickRedirect, 6546929);
            return;
        }
        if (!initialized) {
            return;
        }
        // Replaces the memory entry for bId/topicName with a fresh bean holding this offset and
        // writes that bean to disk. There is no comparison with the old offset, so the latest call
        // wins even if its offset is lower. Memory is updated before disk, so if the disk write
        // throws, the two disagree until the next save.
        try {
            PikeLogger.d("PikeSyncCacheManager", new String[]{"saveAckInfo bizId:" + bId + ",topicName:" + topicName + ",ackOffset:" + offset});
            TopicNetworkStatusBean topicNetworkStatusBean = createAckBean(topicName, offset);
            Map<String, TopicNetworkStatusBean> map = getAckTopicMap(bId);
            map.put(topicName, topicNetworkStatusBean);

            saveAckTopicToDisk(bId, topicNetworkStatusBean);
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "saveAckInfo error");
        }
    }

    private Map<String, TopicNetworkStatusBean> getAckTopicMap(String bId) {
        if (PatchProxy.isSupport(new Object[]{bId}, this, changeQuickRedirect, 188615)) {
            return (Map<String, TopicNetworkStatusBean>) PatchProxy.accessDispatch(new Object[]{bId}, this, changeQuickRedirect, 188615);
        }
        // Same double-checked pattern as getInstance: the lock is taken only when the biz map is
        // missing, and the check inside it makes concurrent first calls for one bId share a single
        // inner map.
        Map<String, TopicNetworkStatusBean> ackTopicMap = ackMap.get(bId);
        if (ackTopicMap == null) {
            synchronized (ackMap) {
                ackTopicMap = ackMap.get(bId);
                if (ackTopicMap == null) {
                    ackTopicMap = new ConcurrentHashMap<>();
                    ackMap.put(bId, ackTopicMap);
                }
            }
        }
        return ackTopicMap;
    }

    private TopicNetworkStatusBean createAckBean(String topicName, int offset) {
        if (PatchProxy.isSupport(new Object[]{topicName, new Integer(offset)}, this, changeQuickRedirect, 43074)) {
            return (TopicNetworkStatusBean) PatchProxy.accessDispatch(new Object[]{topicName, new Integer(offset)}, this, changeQuickRedirect, 43074);
        }
        TopicNetworkStatusBean bean = new TopicNetworkStatusBean();
        bean.topicName = topicName;
        bean.offset = offset;
        return bean;
    }

    private void saveAckTopicToDisk(String bId, TopicNetworkStatusBean topicNetworkStatusBean) {
        if (PatchProxy.isSupport(new Object[]{bId, topicNetworkStatusBean}, this, changeQuickRedirect, 6949966)) {
            PatchProxy.accessDispatch(new Object[]{bId, topicNetworkStatusBean}, this, changeQuickRedirect, 6949966);
            return;
        }
        // Same key shape that getBizIdFromKey parses when loadAckFromDisk reads the store back.
        String key = getKeyPrefix() + bId + "/" + topicNetworkStatusBean.topicName;
        PikeLogger.d("PikeSyncCacheManager", new String[]{"saveAckTopicRecordToDisk key:" + key + ",topicName:" + topicNetworkStatusBean.topicName + ", offset:" + topicNetworkStatusBean.offset});
        if (appContext == null) return;
        CIPStorageCenter.instance(appContext, "pike_ack_report_new", 2).setString(key, JsonUtils2.toJson(topicNetworkStatusBean));
    }

    public final void removeAckInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3534832)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3534832);
            return;
        }
        try {
            if (!initialized) return;
            // Memory is cleared first. The store is then cleared through clearByDefaultConfig, and
            // any failure is only logged.
            ackMap.clear();
            if (appContext != null) {
                CIPStorageCenter.instance(appContext, "pike_ack_report_new", 2).clearByDefaultConfig();
            }
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "removeAckInfo error");
        }
    }

    /**
     * 获取需要重新同步的bizId列表
     */
    public final Map<String, List<TopicNetworkStatusBean>> getResyncTopics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2345448)) {
            return (Map<String, List<TopicNetworkStatusBean>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2345448);
        }
        // The snapshot is taken under the resyncMap lock, so addResyncOffset and handleSyncReply
        // cannot change topics during the copy. The lists are new, but the beans are shared with
        // resyncMap. Empty bizIds and empty topic maps are skipped.
        Map<String, List<TopicNetworkStatusBean>> resubMap = new HashMap<>();
        if (!initialized) return resubMap;
        synchronized (resyncMap) {
            if (resyncMap.isEmpty()) {
                return resubMap;
            }
            for (Map.Entry<String, Map<String, TopicNetworkStatusBean>> entry : resyncMap.entrySet()) {
                String bizId = entry.getKey();
                Map<String, TopicNetworkStatusBean> topicNetworkStatusBeanMap = entry.getValue();
                if (TextUtils.isEmpty(bizId) || topicNetworkStatusBeanMap == null || topicNetworkStatusBeanMap.isEmpty())
                    continue;
                resubMap.put(bizId, new ArrayList<>(topicNetworkStatusBeanMap.values()));
            }
            return resubMap;
        }
    }

    public final void handleSyncReply(SyncReplyNewBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 16453771)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 16453771);
            return;
        }
        // opType 0 records or overwrites the topic's resync offset, opType 1 removes the topic
        // from the resync set, and any other value does nothing. Every Throwable is swallowed.
        if (!initialized || bean == null || TextUtils.isEmpty(bean.bizId) || TextUtils.isEmpty(bean.topicName))
            return;
        try {
            if(bean.opType==0){
                addResyncOffset(bean.bizId,bean.topicName,bean.offset);
            }
            if (bean.opType == 1) {
                synchronized (resyncMap) {
                    // getResyncMap creates an empty biz map if none exists, so a removal for an
                    // unknown biz leaves behind an empty entry, which getResyncTopics skips.
                    Map<String, TopicNetworkStatusBean> reSyncTopicMap = getResyncMap(bean.bizId);
                    if (reSyncTopicMap != null) {
                        reSyncTopicMap.remove(bean.topicName);
                    }
                    PikeLogger.d("PikeSyncCacheManager", new String[]{"updateResyncOffset reSyncTopicMap:" + resyncMap});
                }
            }
        } catch (Throwable t) {
        }
    }

    private Map<String, TopicNetworkStatusBean> getResyncMap(String bizId) {
        if (PatchProxy.isSupport(new Object[]{bizId}, this, changeQuickRedirect, 7711129)) {
            return (Map<String, TopicNetworkStatusBean>) PatchProxy.accessDispatch(new Object[]{bizId}, this, changeQuickRedirect, 7711129);
        }
        // Returns the topic map for bizId, creating and inserting an empty one when it is absent;
        // it returns null only for an empty bizId. The check-then-put has no lock of its own, and
        // both callers call it while holding the resyncMap lock.
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        Map<String, TopicNetworkStatusBean> bizIdTopicNetworkStatusBeanMap = resyncMap.get(bizId);
        if (bizIdTopicNetworkStatusBeanMap == null) {
            bizIdTopicNetworkStatusBeanMap = new ConcurrentHashMap<>();
            resyncMap.put(bizId, bizIdTopicNetworkStatusBeanMap);
        }
        return bizIdTopicNetworkStatusBeanMap;
    }

    //保存消费记录
    public final void saveConsumeAck(ConnectionOptions options, boolean isTempCache) {
        if (PatchProxy.isSupport(new Object[]{options, isTempCache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14072406)) {
            PatchProxy.accessDispatch(new Object[]{options, isTempCache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14072406);
            return;
        }
        // Builds a fresh consume record from an RrpcMessageUpSendNewBean packet: its offsets go
        // into a new set, along with topicName and bizId. Other packet types and packets with an
        // empty topic or biz are ignored. isTempCache chooses between the memory-only temp map and
        // the formal map, which also writes to disk. Exceptions are swallowed.
        if (!initialized || options == null || options.packet == null) return;
        try {
            if (options.packet instanceof RrpcMessageUpSendNewBean) {
                RrpcConsumeNewBean newConsumeAck = new RrpcConsumeNewBean();
                RrpcMessageUpSendNewBean rrpcMessageUpSendBean = (RrpcMessageUpSendNewBean) options.packet;
                String bizId = ((RrpcMessageUpSendNewBean) options.packet).bizId;
                if (TextUtils.isEmpty(rrpcMessageUpSendBean.topicName) || TextUtils.isEmpty(bizId))
                    return;
                // A set is created if the bean starts without one; the merges in
                // saveConsumeAckToCache and saveTempConsumeAck call addAll on it and need it
                // non-null.
                if (newConsumeAck.offsetList == null) {
                    newConsumeAck.offsetList = new HashSet<>();
                }
                if (rrpcMessageUpSendBean.offset != null) {
                    newConsumeAck.offsetList.addAll(rrpcMessageUpSendBean.offset);
                }
                newConsumeAck.topicName = rrpcMessageUpSendBean.topicName;
                newConsumeAck.bizId = bizId;
                if (isTempCache) {
                    saveTempConsumeAck(bizId, newConsumeAck);
                } else {
                    saveConsumeAckToCache(bizId, newConsumeAck);
                }
            }
        } catch (Exception e) {
        }
    }

    //消费记录保存内存
    private synchronized void saveConsumeAckToCache(String bId, RrpcConsumeNewBean rrpcConsumeNewBean) {
        if (PatchProxy.isSupport(new Object[]{bId, rrpcConsumeNewBean}, this, changeQuickRedirect, 7463838)) {
            PatchProxy.accessDispatch(new Object[]{bId, rrpcConsumeNewBean}, this, changeQuickRedirect, 7463838);
            return;
        }
        // Loads disk records into consumeAckMap before merging, so offsets saved by an earlier
        // process are joined into the new record rather than overwritten on disk by it.
        loadConsumeAckOnce();
        Map<String, RrpcConsumeNewBean> consumeAckMap = getConsumeMap(bId);
        RrpcConsumeNewBean originConsumeBean = consumeAckMap.get(rrpcConsumeNewBean.topicName);
        if (originConsumeBean != null && originConsumeBean.offsetList != null) {
            // Union of offsets: the new bean takes in the stored offsets and then replaces the
            // stored bean. Example: stored {1,2} and incoming {3} give {1,2,3} in memory and on
            // disk, and duplicates collapse because it is a set.
            rrpcConsumeNewBean.offsetList.addAll(originConsumeBean.offsetList);
        }
        PikeLogger.d("PikeSyncCacheManager", new String[]{"write consume ack cache, bizId:" + bId + ", offsetSet:" + rrpcConsumeNewBean.offsetList + ", topicName:" + rrpcConsumeNewBean.topicName});
        consumeAckMap.put(rrpcConsumeNewBean.topicName, rrpcConsumeNewBean);
        saveConsumeAckToDisk(bId, rrpcConsumeNewBean);
    }

    //消费记录保存内存临时记录
    private synchronized void saveTempConsumeAck(String bizId, RrpcConsumeNewBean rrpcConsumeNewBean) {
        if (PatchProxy.isSupport(new Object[]{bizId, rrpcConsumeNewBean}, this, changeQuickRedirect, 8449336)) {
            PatchProxy.accessDispatch(new Object[]{bizId, rrpcConsumeNewBean}, this, changeQuickRedirect, 8449336);
            return;
        }
        // The check-then-put is guarded by this method being synchronized on the instance, the
        // same monitor that transferTempConsumeAck holds.
        Map<String, RrpcConsumeNewBean> tempConsumeAckBean = tempConsumeAckMap.get(bizId);
        if (tempConsumeAckBean == null) {
            tempConsumeAckBean = new ConcurrentHashMap<>();
            tempConsumeAckMap.put(bizId, tempConsumeAckBean);
        }

        RrpcConsumeNewBean originConsumeBean = tempConsumeAckBean.get(rrpcConsumeNewBean.topicName);
        // Same union as the formal path, but the result stays in memory only; nothing reaches disk
        // until the transfer.
        if (originConsumeBean != null && originConsumeBean.offsetList != null) {
            rrpcConsumeNewBean.offsetList.addAll(originConsumeBean.offsetList);
        }

        PikeLogger.d("PikeSyncCacheManager", new String[]{"添加消费记录到临时缓存, businessId:" + bizId + ", offsets:" + rrpcConsumeNewBean.offsetList + ", topicName:" + rrpcConsumeNewBean.topicName});
        tempConsumeAckBean.put(rrpcConsumeNewBean.topicName, rrpcConsumeNewBean);
    }

    //tempMap消费记录数据迁移到formalMap
    public final synchronized void transferTempConsumeAck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6669734)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6669734);
            return;
        }
        // Moves each biz from the temp map into the formal map and onto disk. It holds the
        // instance lock shared with saveTempConsumeAck, so no temp record is added during the
        // move. If the formal map already holds a record with a set, the temp offsets are added to
        // it; otherwise the temp bean becomes the formal record. Example: formal t1 {1} and temp
        // t1 {2,3} give formal {1,2,3}, which is then saved.
        if (!initialized) return;
        if (tempConsumeAckMap.isEmpty()) return;
        // Disk records are loaded first, so merging starts from the stored sets and not from an
        // empty map.
        loadConsumeAckOnce();
        Iterator<Map.Entry<String, Map<String, RrpcConsumeNewBean>>> iterator = tempConsumeAckMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Map<String, RrpcConsumeNewBean>> entry = iterator.next();
            Map<String, RrpcConsumeNewBean> tempMap = entry.getValue();
            String bizId = entry.getKey();
            if (tempMap == null || tempMap.isEmpty()) {
                // Temp entries that are null or empty are simply dropped.
                iterator.remove();
                continue;
            }
            try {
                Map<String, RrpcConsumeNewBean> consumeAckTopicMap = getConsumeMap(bizId);
                for (Map.Entry<String, RrpcConsumeNewBean> entry0 : tempMap.entrySet()) {
                    String topicName = entry0.getKey();
                    RrpcConsumeNewBean rrpcConsumeBean = entry0.getValue();
                    RrpcConsumeNewBean newConsumeBean = consumeAckTopicMap.get(topicName);
                    if (newConsumeBean != null && newConsumeBean.offsetList != null && rrpcConsumeBean.offsetList != null) {
                        newConsumeBean.offsetList.addAll(rrpcConsumeBean.offsetList);
                    } else {
                        consumeAckTopicMap.put(topicName, rrpcConsumeBean);
                    }
                    // The merged formal record is written whole, replacing the topic's previous
                    // JSON on disk.
                    saveConsumeAckToDisk(bizId, consumeAckTopicMap.get(topicName));
                }
                // A biz leaves the temp map only after all its topics have moved. If one throws,
                // the entry stays and is retried on the next call, and offsets already added are
                // added again, which the set absorbs.
                iterator.remove();
            } catch (Throwable t) {
                PikeLogger.e("PikeSyncCacheManager", "transferTempConsumeAck error: " + t.getMessage());
            }
        }
    }

    private Map<String, RrpcConsumeNewBean> getConsumeMap(String bId) {
        if (PatchProxy.isSupport(new Object[]{bId}, this, changeQuickRedirect, 6079353)) {
            return (Map<String, RrpcConsumeNewBean>) PatchProxy.accessDispatch(new Object[]{bId}, this, changeQuickRedirect, 6079353);
        }
        // Double-checked creation of the per-biz map, following the same pattern as
        // getAckTopicMap.
        Map<String, RrpcConsumeNewBean> consumeAckMapByBusinessId = consumeAckMap.get(bId);
        if (consumeAckMapByBusinessId == null) {
            synchronized (consumeAckMap) {
                consumeAckMapByBusinessId = consumeAckMap.get(bId);
                if (consumeAckMapByBusinessId == null) {
                    consumeAckMapByBusinessId = new ConcurrentHashMap<>();
                    consumeAckMap.put(bId, consumeAckMapByBusinessId);
                }
            }
        }
        return consumeAckMapByBusinessId;
    }

    //消费记录保存磁盘
    private void saveConsumeAckToDisk(String bId, RrpcConsumeNewBean rrpcConsumeNewBean) {
        if (PatchProxy.isSupport(new Object[]{bId, rrpcConsumeNewBean}, this, changeQuickRedirect, 2687833)) {
            PatchProxy.accessDispatch(new Object[]{bId, rrpcConsumeNewBean}, this, changeQuickRedirect, 2687833);
            return;
        }
        // Writes the record as JSON to "pike_consume_ack_report_new" under
        // "<prefix><bId>/<topicName>", replacing any earlier value; the whole offset set is
        // written each time.
        if (TextUtils.isEmpty(bId) || rrpcConsumeNewBean == null || appContext == null) return;
        String key = getKeyPrefix() + bId + "/" + rrpcConsumeNewBean.topicName;
        PikeLogger.d("PikeSyncCacheManager", new String[]{"saveConsumeAckToDisk key:" + key + ",topicName:" + rrpcConsumeNewBean.topicName + ", offset:" + rrpcConsumeNewBean.offsetList});
        CIPStorageCenter.instance(appContext, "pike_consume_ack_report_new", 2).setString(key, JsonUtils2.toJson(rrpcConsumeNewBean));
    }

    /**
     * 获取pike sdk本身保存的消费记录
     */
    public final Map<String, List<RrpcConsumeNewBean>> getConsumeAckInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5296196)) {
            return (Map<String, List<RrpcConsumeNewBean>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5296196);
        }
        // Returns the formal consume records grouped by bizId, after making sure disk records are
        // loaded. Temp records not yet transferred are not included.
        if (!initialized) return new HashMap<>();
        loadConsumeAckOnce();
        return convertToUserAckMap(consumeAckMap);
    }

    public final List<RrpcConsumeNewBean> getConsumeAckList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4180709)) {
            return (List<RrpcConsumeNewBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4180709);
        }
        // Flattens the same grouping into one list across all biz ids; the list is empty when
        // nothing is stored.
        if (!initialized) return new ArrayList<>();
        loadConsumeAckOnce();
        Map<String, List<RrpcConsumeNewBean>> listMap = convertToUserAckMap(consumeAckMap);
        List<RrpcConsumeNewBean> beanList = new ArrayList<>();
        if (listMap == null || listMap.isEmpty()) return beanList;
        for (List<RrpcConsumeNewBean> item : listMap.values()) {
            beanList.addAll(item);
        }
        return beanList;
    }

    /**
     * 将消费记录 map 转为 用户需要的信息 Map<businessId,List<RrpcConsumeNewBean>>
     */
    private Map<String, List<RrpcConsumeNewBean>> convertToUserAckMap(Map<String, Map<String, RrpcConsumeNewBean>> ackMap) {
        if (PatchProxy.isSupport(new Object[]{ackMap}, this, changeQuickRedirect, 13677776)) {
            return (Map<String, List<RrpcConsumeNewBean>>) PatchProxy.accessDispatch(new Object[]{ackMap}, this, changeQuickRedirect, 13677776);
        }
        // Builds a fresh list per bizId from the values of each inner map. The beans are shared
        // with consumeAckMap, so a caller who changes them changes the cache. Empty bizIds and
        // empty inner maps are skipped, and on an error the entries built so far are returned.
        Map<String, List<RrpcConsumeNewBean>> bizIdMap = new HashMap<>();
        if (ackMap == null || ackMap.isEmpty()) return bizIdMap;
        try {
            for (Map.Entry<String, Map<String, RrpcConsumeNewBean>> entry : ackMap.entrySet()) {
                String bizId = entry.getKey();
                if (TextUtils.isEmpty(bizId)) continue;
                Map<String, RrpcConsumeNewBean> bizIdAckMap = entry.getValue();
                if (bizIdAckMap == null || bizIdAckMap.isEmpty()) continue;
                List<RrpcConsumeNewBean> consumeBeans = bizIdMap.get(bizId);
                if (consumeBeans == null) {
                    consumeBeans = new ArrayList<>();
                    bizIdMap.put(bizId, consumeBeans);
                }
                consumeBeans.addAll(bizIdAckMap.values());
            }
            PikeLogger.d("PikeSyncCacheManager", new String[]{"convertToUserAckMap bizIdMap:" + bizIdMap});
        } catch (Exception ignored) {
            PikeLogger.e("PikeSyncCacheManager", "convertToUserAckMap from cache error");
        }
        return bizIdMap;
    }

    private synchronized void loadConsumeAckOnce() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12562379)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12562379);
            return;
        }
        // The flag is set before reading, so a load that finds nothing or fails is never tried
        // again. putAll replaces the whole inner map for any bizId already in memory. Because
        // every formal write path calls this method first, memory normally holds no formal records
        // at that point.
        if (consumeLoaded) return;
        consumeLoaded = true;
        Map<String, Map<String, RrpcConsumeNewBean>> map = loadConsumeAckFromDisk();
        if (map == null || map.isEmpty()) return;
        consumeAckMap.putAll(map);
    }

    private Map<String, Map<String, RrpcConsumeNewBean>> loadConsumeAckFromDisk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 590256)) {
            return (Map<String, Map<String, RrpcConsumeNewBean>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 590256);
        }
        // Groups disk records by bizId and then topicName, parsing keys and values the same way
        // loadAckFromDisk does. The inner maps are plain HashMaps, and after loadConsumeAckOnce's
        // putAll they become consumeAckMap's inner maps.
        Map<String, Map<String, RrpcConsumeNewBean>> resultMap = new HashMap<>();
        try {
            if (appContext == null) return resultMap;
            Map<String, ?> allConsumeAckFromLocal = CIPStorageCenter.instance(appContext, "pike_consume_ack_report_new", 2).getAll();
            if (allConsumeAckFromLocal == null || allConsumeAckFromLocal.isEmpty()) {
                PikeLogger.d("PikeSyncCacheManager", new String[]{"getInnerConsumeAckInfo from disk is null"});
                return resultMap;
            }
            for (Map.Entry<String, ?> entry : allConsumeAckFromLocal.entrySet()) {
                String originalKey = entry.getKey();
                String bizId = getBizIdFromKey(originalKey);
                if (StringUtil.isEmpty(bizId)) {
                    continue;
                }
                Object value = entry.getValue();
                if (value instanceof String) {
                    RrpcConsumeNewBean rrpcConsumeBean = JsonUtils2.fromJson((String) value, RrpcConsumeNewBean.class);
                    if (rrpcConsumeBean != null) {
                        Map<String, RrpcConsumeNewBean> map = resultMap.get(bizId);
                        if (map == null) {
                            map = new HashMap<>();
                            resultMap.put(bizId, map);
                        }
                        map.put(rrpcConsumeBean.topicName, rrpcConsumeBean);
                    }
                } else {
                    PikeLogger.e("PikeSyncCacheManager", "Value for key is not a String, key:" + bizId);
                }
            }
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "getInnerLoginConsumeAckInfo from cache error");
        }
        PikeLogger.d("PikeSyncCacheManager", new String[]{"getInnerConsumeAckInfo from disk result:" + resultMap});
        return resultMap;
    }

    // keys have the form "<env>/<bizId>/<topicName>"
    private String getBizIdFromKey(String oldKey) {
        if (PatchProxy.isSupport(new Object[]{oldKey}, this, changeQuickRedirect, 9012841)) {
            return (String) PatchProxy.accessDispatch(new Object[]{oldKey}, this, changeQuickRedirect, 9012841);
        }
        try {
            // Example: "prod/b1/t1" splits into three parts and gives "b1", while "prod/b1" or
            // "prod/b1/t/x" gives "". A null key throws inside the try and also gives "".
            String[] s = oldKey.split("/");
            if (s.length == 3) {
                return s[1];
            }
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "getNewKey error");
        }
        return "";
    }

    public final void clearConsumeAck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5148018)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5148018);
            return;
        }
        try {
            // Clears formal records in memory and in the consume store. The temp map is left
            // alone, and consumeLoaded stays true, so disk is not reloaded afterwards.
            if (!initialized) return;
            PikeLogger.d("PikeSyncCacheManager", new String[]{"clear consume ack cache"});
            if (consumeAckMap != null) {
                consumeAckMap.clear();
            }
            if (appContext != null) {
                CIPStorageCenter.instance(appContext, "pike_consume_ack_report_new", 2).clearByDefaultConfig();
            }
        } catch (Exception e) {
            PikeLogger.e("PikeSyncCacheManager", "clearConsumeAckInfo error");
        }
    }

    private static String getKeyPrefix() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6317626)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6317626);
        }
        // Chooses the prefix from BuildConfig.EnvEnum: Beta gives "beta/", Stage gives "stage/",
        // and anything else gives "prod/". Offsets and messages written under one prefix are found
        // only by lookups built with that same prefix.
        return BuildConfig.EnvEnum == BuildConfig.EnvEnumStatic.Beta ? "beta/" : BuildConfig.EnvEnum == BuildConfig.EnvEnumStatic.Stage ? "stage/" : "prod/";
    }


}
