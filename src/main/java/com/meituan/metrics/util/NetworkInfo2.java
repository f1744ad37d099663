package com.meituan.metrics.util;

/**
 * A snapshot of the system's traffic counters: bytes sent and received, and those sent and
 * received over mobile data while every process was in the background.
 */
public class NetworkInfo2 {
    public long txBytes;
    public long rxBytes;
    public long txBgMobileBytes;
    public long rxBgMobileBytes;
}
