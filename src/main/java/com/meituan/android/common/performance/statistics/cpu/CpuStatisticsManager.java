/*
 * Wraps one CpuStatistics in a lazily created singleton and forwards init, start and release to
 * it. stopWithConfig calls release when the config turns CPU collection off. release also clears
 * mInstance, so the next getInstance builds a new manager with a new collector. getCpuRate takes a
 * live reading directly, apart from the sampling loop.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.ISystemStatusManager;

public class CpuStatisticsManager implements ISystemStatusManager {

    private CpuStatistics cpuStatistics;

    private static volatile CpuStatisticsManager mInstance;

    public static CpuStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (CpuStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new CpuStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    private boolean mInit = false;

    public CpuStatisticsManager() {
        mInit = false;
        cpuStatistics = new CpuStatistics();
    }

    @Override
    public void init() {
        cpuStatistics.init();
        mInit = true;
    }

    @Override
    public void start() {
        cpuStatistics.start();
    }

    @Override
    public void release() {
        cpuStatistics.stop();
        cpuStatistics.release();

        mInit = false;
        mInstance = null;
    }

    @Override
    public void stopWithConfig() {
        if (Configuration.getInstance().getConfig().isCpu() == false) {
            release();
        }
    }

    /**
     * 获取CPU使用率
     *
     *
     */
    public double getCpuRate() {
        // Blocks for about 360 ms while the two snapshots are taken.
        return cpuStatistics.getCpuRate();
    }
}
