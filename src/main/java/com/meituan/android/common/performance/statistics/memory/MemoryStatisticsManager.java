/*
 * Holds one process-wide MemoryStatistics behind a lazily created singleton and forwards the
 * ISystemStatusManager lifecycle to it. init prepares the statistics object and start begins
 * sampling. release stops and releases it, then drops the singleton so that the next getInstance
 * builds a fresh manager. stopWithConfig calls release only when the loaded configuration turns
 * memory statistics off.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.ISystemStatusManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description: 内存管理
 *
 */

public class MemoryStatisticsManager implements ISystemStatusManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile MemoryStatisticsManager mInstance;
    private boolean mInit = false;
    MemoryStatistics memoryStatistics = new MemoryStatistics();

    public static ChangeQuickRedirect changeQuickRedirect;

    public static MemoryStatisticsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 10388, new Class[0],
                MemoryStatisticsManager.class))
            return (MemoryStatisticsManager) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true, 10388, new Class[0], MemoryStatisticsManager.class);
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, keeps two racing threads from each creating one.
        if (null == mInstance) {
            synchronized (MemoryStatisticsManager.class) {
                if (null == mInstance) {
                    mInstance = new MemoryStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public MemoryStatisticsManager() {
        mInit = false;
        // Assigns a new MemoryStatistics again, replacing the one made by the field initializer
        // before any method can see it.
        memoryStatistics = new MemoryStatistics();
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10389, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10389,
                    new Class[0], Void.TYPE);
            return;
        }
        memoryStatistics.init();
        mInit = true;
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10390, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10390,
                    new Class[0], Void.TYPE);
            return;
        }
        memoryStatistics.start();
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10391, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10391,
                    new Class[0], Void.TYPE);
            return;
        }
        // stop comes first, so the statistics object leaves the monitor thread before release
        // runs.
        memoryStatistics.stop();
        memoryStatistics.release();
        mInit = false;
        // Clearing mInstance makes the next getInstance create a new manager; references already
        // held still point to this released one.
        mInstance = null;
    }

    @Override
    public void stopWithConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10392, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10392,
                    new Class[0], Void.TYPE);
            return;
        }
        // When memory is enabled in the config, nothing happens here and sampling continues.
        if (!Configuration.getInstance().getConfig().isMemory()) {
            release();
        }
    }

    public long getCurrentUseMemorySize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10393, new Class[0],
                Long.TYPE))
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 10393, new Class[0], Long.TYPE)).longValue();
        // Delegates to the held MemoryStatistics, which reads the runtime directly, so the result
        // does not depend on init or start.
        return memoryStatistics.getCurrentUseMemorySize();
    }
}
