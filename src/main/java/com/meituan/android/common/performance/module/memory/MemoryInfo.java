/*
 * Reports the JVM heap's total, free and used sizes in kilobytes by shifting Runtime's byte counts
 * right by 10, so 2097152 bytes gives 2048.
 */
package com.meituan.android.common.performance.module.memory;

public class MemoryInfo {
    public MemoryInfo(){
    }

    public long totalSize(){
        return Runtime.getRuntime().totalMemory()>>10;
    }

    public long freeSize(){
        return Runtime.getRuntime().freeMemory()>>10;
    }

    public long useSize(){
        Long total = Runtime.getRuntime().totalMemory();
        Long free = Runtime.getRuntime().freeMemory();
        return (total - free)>>10;
    }
}
