/*
 * Records startup time at class initialization, protecting caches used since.
 */
package com.meituan.android.cipstorage;

/**
 * 记录Cips启动时间，防止清理正在使用的缓存文件.
 */
public final class StartupTime {
    public static final long startTimeMillis = System.currentTimeMillis();
}
