/*
 * Measures elapsed wall-clock time in milliseconds. The constructor and reset both record
 * System.currentTimeMillis() as the start, and elapsedMillis subtracts that start from the current
 * time. Because it uses the system clock rather than a monotonic one, a change to the device clock
 * shifts the result and can even make it negative.
 */
package com.sankuai.common.timer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 秒表计时工具类
 */
public final class Stopwatch {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock start time in milliseconds, taken at construction and again on each reset.
     */
    public long startTime;

    public Stopwatch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Stopwatch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9394027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9394027);
            return;
        }
        this.startTime = System.currentTimeMillis();
    }

    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Stopwatch.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7508043)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7508043);
            return;
        }
        // Restarts timing from now without creating a new instance.
        this.startTime = System.currentTimeMillis();
    }

    public final long elapsedMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Stopwatch.changeQuickRedirect;
        // For example, started at 1000 and read at 1250, the result is 250.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15772474) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15772474)).longValue() : System.currentTimeMillis() - this.startTime;
    }
}
