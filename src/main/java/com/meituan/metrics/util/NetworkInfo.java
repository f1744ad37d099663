package com.meituan.metrics.util;

/**
 * A traffic counter: bytes received and sent, their total, and the total split by wifi/mobile and
 * by foreground/background.
 */
public class NetworkInfo {
    public long rxBytes;
    public long txBytes;
    public long total;
    public long wifiBytes;
    public long mobileBytes;
    public long foregroundBytes;
    public long backgroundBytes;
}
