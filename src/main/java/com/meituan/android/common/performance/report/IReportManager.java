/*
 * Contract for handing cached performance entities off for reporting, storing crash data either
 * synchronously or not, triggering crash reporting, and freeing resources once done.
 */
package com.meituan.android.common.performance.report;

import com.meituan.android.common.performance.cache.ICache;
import com.meituan.android.common.performance.statistics.Entity;

import java.util.Map;

public interface IReportManager {

    /**
     * performance数据上报
     */
    void startReport(Map<String, ICache<Entity>> cacheMap);

    /**
     * crash数据存储
     * @param cacheMap 待存储的数据
     * @param crashSync 是否同步存储
     */
    void startCrashStorage(Map<String, ICache<Entity>> cacheMap, boolean crashSync);

    /**
     * crash数据上报
     */
    void startCrashReport();

    void release();
}
