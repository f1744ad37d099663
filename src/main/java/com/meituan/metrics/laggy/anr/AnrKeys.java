/*
 * String keys for extra ANR fields: main-thread blocked flag, signal code and block duration.
 */
package com.meituan.metrics.laggy.anr;

/**
 * ANR 额外字段的key
 */
public final class AnrKeys {
    public static String MAIN_THREAD_BLOCK_KEY = "isMainThreadBlock";
    public static String SIGNAL_CODE_KEY = "signalCode";
    public static String MAIN_THREAD_BLOCK_DURATION_KEY = "mainThreadBlockDuration";
}
