/*
 * Holds one shared wall-clock start time; before any markStart, elapsed time counts from the
 * epoch.
 */
package com.meituan.msi.nestedpreload.timer;

/**
 * 用于计时的工具类
 */
public final class PreloadTimer {
    public static long startTime;

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static long elapsedSinceStart() {
        return System.currentTimeMillis() - startTime;
    }
}
