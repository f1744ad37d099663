/*
 * Keeps the CPU and memory collectors in a map keyed by each collector's getKey and drives them
 * through one lifecycle. init builds and initializes them, and start starts each collector in the
 * map. stopWithConfig drops the collectors that the config disables. release stops and releases
 * every collector, then releases the cache factory. The crash collector is created in init but
 * never stored, so start, stopWithConfig and release do not reach it.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.cpu.CpuStatistics;
import com.meituan.android.common.performance.statistics.crash.CrashStatistics;
import com.meituan.android.common.performance.statistics.memory.MemoryStatistics;

import java.util.HashMap;
import java.util.Map;

public class SystemStatusManager implements ISystemStatusManager {

    private Map<String, AbstractSystemStatusStatistics> mStatisticsMap = new HashMap<>();

    /**
     * Package-private, so only code in this package, such as SystemStatusManagerFactory, can
     * create it.
     */
    SystemStatusManager() {

    }

    @Override
    public void init() {
        //crash
        new CrashStatistics(PerformanceManager.getContext());

        //cpu
        AbstractSystemStatusStatistics statistics = new CpuStatistics();
        statistics.init();
        mStatisticsMap.put(statistics.getKey(), statistics);

        //memory
        statistics = new MemoryStatistics();
        statistics.init();
        mStatisticsMap.put(statistics.getKey(), statistics);
    }

    @Override
    public void start() {
        for (String key : mStatisticsMap.keySet()) {
            AbstractSystemStatusStatistics statistics = mStatisticsMap.get(key);
            statistics.start();
        }
    }

    @Override
    public void release() {
        for (String key : mStatisticsMap.keySet()) {
            AbstractSystemStatusStatistics statistics = mStatisticsMap.get(key);
            statistics.stop();
            statistics.release();
        }
        CacheManagerFactory.release();
    }

    @Override
    public void stopWithConfig() {
        if (!Configuration.getInstance().getConfig().isCpu()) {
            // Lookups use class names, so an entry is found only when its getKey returned exactly
            // that name. Otherwise stopWithKey returns without effect.
            stopWithKey(CpuStatistics.class.getName());
        }
        if (!Configuration.getInstance().getConfig().isMemory()) {
            stopWithKey(MemoryStatistics.class.getName());
        }
    }

    private void stopWithKey(String key) {
        AbstractSystemStatusStatistics statistics = mStatisticsMap.get(key);
        // The key may be absent; a second call for the same key finds nothing after the removal
        // below.
        if (statistics == null) {
            return;
        }
        statistics.stop();
        statistics.release();
        // Removing the entry keeps a later start or release from reaching a collector that is
        // already stopped and released.
        mStatisticsMap.remove(key);
    }

}
