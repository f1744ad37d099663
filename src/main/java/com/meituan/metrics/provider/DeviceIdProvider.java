package com.meituan.metrics.provider;

/**
 * The device id that crash reports carry; started with the crash reporter.
 */
public final class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private volatile boolean started;

    private DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    /** The device fingerprint id; "" while none was obtained. */
    public String getDfpId() {
        return "";
    }

    public void start() {
        started = true;
    }
}
