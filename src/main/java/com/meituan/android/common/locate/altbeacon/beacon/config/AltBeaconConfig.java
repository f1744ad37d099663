package com.meituan.android.common.locate.altbeacon.beacon.config;

/**
 * The beacon transmitter's settings: whether it keeps transmitting while the app is in the
 * background (off unless set).
 */
public final class AltBeaconConfig {
    private static final AltBeaconConfig INSTANCE = new AltBeaconConfig();

    public volatile boolean isBackGroundTransmitter;

    private AltBeaconConfig() {
    }

    public static AltBeaconConfig getInstance() {
        return INSTANCE;
    }
}
