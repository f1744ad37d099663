/*
 * Caches process state that is costly to read: the last exit reason with its ApplicationExitInfo,
 * cpu, memory, thermal and battery levels, and a Debug.MemoryInfo snapshot. All fields are public
 * statics shared by every caller in the process. setMemoryInfo stores a snapshot and stamps its
 * time, and getMemoryInfo serves that snapshot for up to 1000 ms before refilling it.
 */
package com.meituan.metrics.common;

import android.app.ApplicationExitInfo;
import android.os.Debug;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Cache some expensive process states.
 */
public final class ProcessStateCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1; setExitInfo writes it together with exitInfo, so the two are always assigned
     * as a pair there.
     */
    public static int exitReason = -1;
    public static ApplicationExitInfo exitInfo;

    public static int cpuLevel = -1;
    public static int memoryLevel = -1;
    public static int thermalLevel = -1;
    public static int batteryLevel = -1;

    public static long lastSampleTime = 0;

    public static void setExitInfo(int exitReason, ApplicationExitInfo exitInfo) {
        ProcessStateCache.exitReason = exitReason;
        ProcessStateCache.exitInfo = exitInfo;
    }

    public static Debug.MemoryInfo memoryInfo;
    public static long memoryInfoTime;

    public static void setMemoryInfo(Debug.MemoryInfo memoryInfo) {
        Object[] objArr = {memoryInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method id, the call goes to accessDispatch
        // instead and the body below does not run.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1929248)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1929248);
            return;
        }
        ProcessStateCache.memoryInfo = memoryInfo;
        // Stamping uptime here makes the stored snapshot count as fresh in getMemoryInfo for the
        // next 1000 ms.
        ProcessStateCache.memoryInfoTime = SystemClock.uptimeMillis();
    }

    /**
     * 同一个值一段时间内不更新 返回结果不要修改
     *
     * @return MemoryInfo 获取内存信息
     */
    public static Debug.MemoryInfo getMemoryInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 503356)) {
            return (Debug.MemoryInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 503356);
        }
        long now = SystemClock.uptimeMillis();
        // Cache window: a snapshot stamped at 5000 ms is returned as-is for a call at 5800 (800 <
        // 1000), while a call at 6000 refills it; uptimeMillis does not advance in deep sleep, so
        // the window does not either.
        if (memoryInfo != null && now - memoryInfoTime < 1000) {
            return memoryInfo;
        }
        if (memoryInfo == null) {
            // Only allocated once; later refreshes fill this same object in place through
            // Debug.getMemoryInfo, so any caller still holding the returned reference sees its
            // values change, which is why the result must not be modified.
            memoryInfo = new Debug.MemoryInfo();
        }
        Debug.getMemoryInfo(memoryInfo);
        memoryInfoTime = now;
        return memoryInfo;
    }
}
