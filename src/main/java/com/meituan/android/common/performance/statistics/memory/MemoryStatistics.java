/*
 * Samples used heap size on a schedule after start-up and stores each sample in the inherited
 * cache, tagged with its offset from the configured start time. start registers this object as a
 * listener with the shared MonitorThreadM, and stop unregisters it. The monitor calls onExecute
 * and asks needExecuteNext, and both depend on mIsRunning. onExecute itself clears mIsRunning once
 * the sampling window ends or the configuration rules memory out, so sampling stays off until
 * start is called again.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.entity.MemoryEntity;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.thread.MonitorThreadM;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description: 内存统计
 */

public class MemoryStatistics extends AbstractSystemStatusStatistics implements MonitorThreadM.MonitorListener {
    private static final String TAG = "MemoryStatistics";

    private MemoryInfo mMemoryInfo = new MemoryInfo();
    /**
     * Volatile so a write by one thread in start, stop or onExecute is visible to whichever thread
     * reads it next through isRunning, needExecuteNext or onExecute.
     */
    private volatile boolean mIsRunning = false;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10379, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10379,
                    new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // Sets the key "memory" on the cache that storeMemory fills, after super.init() has done
        // the superclass setup.
        mCache.setJsonKey("memory");
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public boolean start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10380, new Class[0],
                Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 10380, new Class[0], Boolean.TYPE)).booleanValue();
        // The flag is set before registering, so the first onExecute from the monitor already sees
        // this object as running.
        mIsRunning = true;
        MonitorThreadM monitorThread = MonitorThreadM.getInstance();
        monitorThread.add(this);
        monitorThread.judgeStart();
        return true;
    }

    @Override
    public boolean stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10381, new Class[0],
                Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 10381, new Class[0], Boolean.TYPE)).booleanValue();
        // Cleared before removal, so any onExecute that reaches its first check after this point
        // stores nothing.
        mIsRunning = false;
        MonitorThreadM monitorThread = MonitorThreadM.getInstance();
        monitorThread.remove(this);
        monitorThread.judgeStop();
        return true;
    }

    private void storeMemory(long offset, long value) {
        if (PatchProxy.isSupport(new Object[]{
                new Long(offset), new Long(value)
        }, this, changeQuickRedirect, false, 10382, new Class[]{
                Long.TYPE, Long.TYPE
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    new Long(offset), new Long(value)
            }, this, changeQuickRedirect, false, 10382, new Class[]{
                    Long.TYPE, Long.TYPE
            }, Void.TYPE);
            return;
        }
        // Each call adds a new entry: offset is in milliseconds rounded down to a whole second,
        // and value is in kilobytes.
        MemoryEntity mem = new MemoryEntity();
        mem.setOffset(offset);
        mem.setVal(value);
        mCache.addData(mem);
    }

    @Override
    public boolean onExecute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10383, new Class[0],
                Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 10383, new Class[0], Boolean.TYPE)).booleanValue();
        if (mIsRunning) {
            if (Configuration.getInstance().getIsGetServerConfig()) {
                if (Configuration.getInstance().isSampleHit() && Configuration.getInstance().getConfig().isMemory()) {
                    long startTime = Configuration.getInstance().getStartTime();
                    // diffT is the number of milliseconds since Configuration's start time; memVal
                    // is read before the branches, so it is also taken on the call that ends
                    // sampling.
                    long diffT = System.currentTimeMillis() - startTime;
                    long memVal = getCurrentUseMemorySize();
                    // 启动后1秒内记录一次，31秒内每3秒一次，121秒内每10秒一次，之后停止
                    if (diffT > 121 * 1000) {
                        // Past 121 s, e.g. diffT 121,500, the run ends for good: needExecuteNext
                        // turns false and no sample is stored.
                        mIsRunning = false;
                        return false;
                    } else if (diffT <= 1000) {
                        // Every call in the first second stores a sample at offset 0, so several
                        // calls there give several entries.
                        storeMemory(0, memVal);
                        return true;
                    } else if (diffT <= 31000) {
                        // Stores only when the whole-second count is a multiple of 3, e.g. diffT
                        // 6,400 gives 6 and offset 6000, while 7,100 gives 7 and stores nothing;
                        // each call inside a matching second adds another entry.
                        if (diffT / 1000 % 3 == 0) {
                            storeMemory(diffT / 1000 * 1000, memVal);
                        }
                        return true;
                    } else {
                        // Same rule in steps of 10 from 31 s to 121 s, e.g. diffT 40,250 gives 40
                        // and offset 40000; diffT 120,900 gives offset 120000 and is the last slot
                        // that can match, since 121 is not a multiple of 10.
                        if (diffT / 1000 % 10 == 0) {
                            storeMemory(diffT / 1000 * 1000, memVal);
                        }
                        return true;
                    }
                } else {
                    // A sample miss, or memory being disabled in the config, stops sampling for
                    // good, since only start sets mIsRunning again.
                    mIsRunning = false;
                    return false;
                }
            }
            // Before the server config has arrived nothing is stored, but mIsRunning stays true,
            // so needExecuteNext keeps reporting true and later calls try again.
            return false;
        }
        return false;
    }

    @Override
    public boolean needExecuteNext() {
        return mIsRunning;
    }

    public long getCurrentUseMemorySize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10384, new Class[0],
                Long.TYPE))
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 10384, new Class[0], Long.TYPE)).longValue();
        // Reads the heap directly, so it gives an answer whether or not sampling is running.
        return mMemoryInfo.useSize();
    }
}
