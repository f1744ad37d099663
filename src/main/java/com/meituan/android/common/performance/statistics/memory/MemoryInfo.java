/*
 * Reports the current Java heap figures from Runtime in kilobytes: totalSize and freeSize read the
 * runtime directly, and useSize is their difference. Each method first asks PatchProxy whether
 * changeQuickRedirect can take the call, and if so returns the dispatched value instead of running
 * its own body.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description: 内存
 */

public class MemoryInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 堆的总大小，单位：kb
    public long totalSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10385, new Class[0],
                Long.TYPE))
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    10385, new Class[0], Long.TYPE)).longValue();
        // Shifting right by 10 divides the byte count by 1024 and drops the remainder, e.g.
        // 5,000,000 bytes gives 4882.
        return Runtime.getRuntime().totalMemory() >> 10;
    }

    // 堆中空闲内存，单位：kb
    public long freeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10386, new Class[0],
                Long.TYPE))
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    10386, new Class[0], Long.TYPE)).longValue();
        return Runtime.getRuntime().freeMemory() >> 10;
    }

    /*
     * 堆中已经使用内存，单位：kb
     */
    public long useSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10387, new Class[0],
                Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    10387, new Class[0], Long.TYPE)).longValue();
        }
        // Goes through totalSize and freeSize, so a patch on either also changes this result; e.g.
        // 8192 KB total and 3000 KB free give 5192.
        return totalSize() - freeSize();
    }
}
