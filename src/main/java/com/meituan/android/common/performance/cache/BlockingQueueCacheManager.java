/*
 * Keeps named entity caches in a concurrent map and, once a minute on a scheduled task, drains
 * them into PerfData batches grouped by each cache's URL key. Those batches go to
 * NetSerializeManager, followed by a crash report. Batching runs only after Configuration reports
 * that the server config was fetched. The manager listens for foreground and background switches
 * and empties all caches when the app returns after more than a minute away. release stops the
 * scheduled work through a flag, unregisters the listener and releases the serializer.
 */
package com.meituan.android.common.performance.cache;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.report.PerfData;
import com.meituan.android.common.performance.serialize.NetSerializeManager;
import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.thread.Task;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.ApplicationSwitchMonitor;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlockingQueueCacheManager implements ICacheManager, ApplicationSwitchMonitor {

    private ConcurrentHashMap<String, ICache<Entity>> mCacheMap;

    private NetSerializeManager mSerializeManager;

    private long mSwitchBackgroundTime;

    /**
     * Volatile because release sets it while the scheduled task reads it on another thread. The
     * task keeps firing but returns at once.
     */
    private volatile boolean mReleased;

    public BlockingQueueCacheManager() {
        mCacheMap = new ConcurrentHashMap<String, ICache<Entity>>();
        mSerializeManager = new NetSerializeManager();
        mSwitchBackgroundTime = 0;
        // The first run comes 60 s after construction, then every 60 s.
        ThreadManager.getInstance().scheduleAtFixedRate(new Task() {
            @Override
            public void schedule() {
                if (mReleased) {
                    return;
                }
                StartReportInternal();
                // The crash report runs on every tick, even while the server config is still
                // missing.
                startCrashReport();
            }
        }, 60000L, 60000L);
        LogUtil.d("PerformanceManager", "启动1分钟定时上报");
        ActivityUtil.getInstance().addApplicationSwitchMonitor(this);
    }

    @Override
    public ICache<Entity> registerCache(String cacheName) {
        ICache<Entity> blockQueueCache = mCacheMap.get(cacheName);
        if (blockQueueCache == null) {
            ICache<Entity> localcache = new BlockingQueueCache<Entity>(this);
            // putIfAbsent returns null when this call's insert won, otherwise the cache another
            // thread stored first. Racing callers therefore all get the same instance.
            blockQueueCache = mCacheMap.putIfAbsent(cacheName, localcache);
            //这里有个小技巧，因为putIfAbsent一个key成功以后，返回的blockQueueCache是null
            if (blockQueueCache == null) {
                blockQueueCache = localcache;
            }
        }
        return blockQueueCache;
    }

    /**
     * Drops buffered entries but keeps every cache registered.
     */
    private void removeCacheData() {
        for (ICache<Entity> cache : mCacheMap.values()) {
            cache.removeData();
        }
    }

    @Override
    public void removeCache(String cacheName) {
        mCacheMap.remove(cacheName);
    }

    @Override
    public ICache<Entity> getCache(String cacheName) {
        return mCacheMap.get(cacheName);
    }

    @Override
    public void limitNotify() {
    }

    @Override
    public void applicationEnterForeground() {
        // Zero means the app has not gone to background yet. Background at t and return at t+90000
        // clears the data, while a return at t+30000 keeps it.
        if (mSwitchBackgroundTime != 0
                && System.currentTimeMillis() - mSwitchBackgroundTime > 60000L) {
            removeCacheData();
        }
    }

    @Override
    public void applicationEnterBackground() {
        mSwitchBackgroundTime = System.currentTimeMillis();
    }

    @Override
    public void startCrashReport() {
        mSerializeManager.startCrashReport();
    }

    /**
     * 获取缓存，然后序列化
     */
    private void StartReportInternal() {
        if (Configuration.getInstance().getIsGetServerConfig()) {
            startReport(mCacheMap);
        }
    }

    public void startReport(Map<String, ICache<Entity>> caches) {
        Map<String, ArrayList<PerfData>> perfReportData = new HashMap<String, ArrayList<PerfData>>();
        for (String key : caches.keySet()) {
            ICache<Entity> cache = caches.get(key);
            // Null is possible if another thread removed the cache during iteration.
            if (cache == null || cache.size() == 0) {
                //如果cache没有数据跳过
                continue;
            }
            ArrayList<Entity> perfEntities = new ArrayList<Entity>();
            // Draining removes the entities, so the next tick sees only entries added afterwards.
            // The list can still be empty if the cache was emptied after the size check.
            cache.getAllData(perfEntities);
            if (perfEntities.size() == 0) {
                continue;
            }
            // Caches sharing a URL key share one list, with one PerfData per cache.
            ArrayList<PerfData> perfList = perfReportData.get(cache.getUrlKey());
            if (perfList == null) {
                perfList = new ArrayList<PerfData>();
                perfReportData.put(cache.getUrlKey(), perfList);
            }
            PerfData perfData = new PerfData();
            perfData.mJsonKey = cache.getJsonKey();
            perfData.mLocalKey = cache.getLocalKey();
            perfData.mLocalCount = cache.getLocalCacheCount();
            perfData.mIsLog = cache.isLogCache();
            for (Entity entity : perfEntities) {
                perfData.mData.put(entity.toJson());
            }
            perfList.add(perfData);
        }
        // The serializer is not called when every cache was empty.
        if (perfReportData.size() != 0) {
            mSerializeManager.startSerialize(perfReportData);
        }
    }

    @Override
    public void release() {
        mReleased = true;
        ActivityUtil.getInstance().removeApplicationSwitchMonitor(this);
        mSerializeManager.release();
    }
}
