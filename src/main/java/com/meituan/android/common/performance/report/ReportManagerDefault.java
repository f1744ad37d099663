/*
 * Turns cache contents into PerfData batches and passes them to one SerializeManager. Ordinary
 * performance caches are converted to JSON on a private single-thread executor and grouped by URL
 * key. Crash and ANR caches are collected on the caller's thread and keep their entity objects, so
 * the crash path can cast them back. release shuts the executor down and releases the serializer,
 * and reports requested after that are dropped.
 */
package com.meituan.android.common.performance.report;

import com.meituan.android.common.performance.cache.ICache;
import com.meituan.android.common.performance.serialize.SerializeManager;
import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportManagerDefault implements IReportManager {
    /**
     * Runs report tasks one at a time in submission order; release sets it to null.
     */
    private ExecutorService singlePool = Executors.newSingleThreadExecutor();
    private SerializeManager mSerializeManager;

    public ReportManagerDefault() {
        mSerializeManager = new SerializeManager();
    }

    @Override
    public void startReport(final Map<String, ICache<Entity>> cacheMap) {
        if (singlePool == null || singlePool.isShutdown()) {
            return;
        }
        singlePool.submit(new Runnable() {
            @Override
            public void run() {
                // Groups batches by the cache's URL key: two caches that share a key yield one
                // list holding two PerfData entries.
                Map<String, ArrayList<PerfData>> map = new HashMap<>();
                for (String key : cacheMap.keySet()) {
                    ICache<Entity> cache = cacheMap.get(key);
                    // Crash and ANR caches are left to startCrashStorage, and empty caches are
                    // skipped so that no empty batch is sent.
                    if (cache == null || cache.isCrashCache() || cache.isAnrCache() || cache.size() == 0) {
                        continue;
                    }
                    ArrayList<Entity> entityList = new ArrayList<>();
                    cache.getAllData(entityList);
                    if (entityList.size() == 0) {
                        continue;
                    }
                    ArrayList<PerfData> performanceDataArray = map.get(cache.getUrlKey());
                    if (performanceDataArray == null) {
                        performanceDataArray = new ArrayList<>();
                        map.put(cache.getUrlKey(), performanceDataArray);
                    }
                    PerfData performanceData = new PerfData();
                    performanceData.mJsonKey = cache.getJsonKey();
                    performanceData.mLocalKey = cache.getLocalKey();
                    performanceData.mLocalCount = cache.getLocalCacheCount();
                    performanceData.mIsLog = cache.isLogCache();
                    // Entities are stored as JSON here, unlike the crash path, which stores the
                    // entity objects themselves.
                    for (Entity entity : entityList) {
                        performanceData.mData.put(entity.toJson());
                    }
                    performanceDataArray.add(performanceData);
                }
                // Skips serialization entirely when every cache was empty or excluded.
                if (map.size() != 0) {
                    mSerializeManager.startSerialize(map);
                }
            }
        });
    }

    @Override
    public void startCrashStorage(final Map<String, ICache<Entity>> cacheMap, boolean crashSync) {
        PerfData crashPerfData = null;
        PerfData anrPerfData = null;
        for (String key : cacheMap.keySet()) {
            PerfData performanceData = null;
            ICache<Entity> cache = cacheMap.get(key);
            if (cache == null || cache.size() == 0) {
                continue;
            }
            // Only crash and ANR caches produce a PerfData; any other cache leaves performanceData
            // null and is skipped below.
            if (cache.isCrashCache()) {
                performanceData = crashPerfData = new PerfData();
            } else if (cache.isAnrCache()) {
                performanceData = anrPerfData = new PerfData();
            }

            if (performanceData == null) {
                continue;
            }
            performanceData.mJsonKey = cache.getJsonKey();
            performanceData.mLocalKey = cache.getLocalKey();
            performanceData.mLocalCount = cache.getLocalCacheCount();
            ArrayList<Entity> entityList = new ArrayList<>();
            cache.getAllData(entityList);
            for (Entity entity : entityList) {
                // Puts the entity object rather than its JSON, so CrashSerializeManager can cast
                // entries back to CrashEntity or AnrEntity.
                performanceData.mData.put(entity);
            }
        }
        if (crashPerfData != null || anrPerfData != null) {
            LogUtil.d("PerformanceManager","crash,anr数据存储");
            mSerializeManager.startCrashSerialize(crashPerfData, anrPerfData, crashSync);
        }
    }

    @Override
    public void startCrashReport() {
        mSerializeManager.startCrashReport();
    }

    @Override
    public void release() {
        // shutdown lets report tasks that are already queued finish; nulling the field makes later
        // startReport calls return at once.
        if (singlePool != null)
            singlePool.shutdown();
        singlePool = null;
        mSerializeManager.release();
    }
}
