package com.meituan.android.common.locate;

/**
 * The locate SDK's process-wide switches that the host app sets: whether the app runs overseas (the
 * overseas location key is used), and whether the reverse-geocoding strategy applies.
 */
public final class LocateConfig {
    public static volatile boolean isOverSea;
    public static volatile boolean reGeoInfoStrategyEnabled;

    private LocateConfig() {
    }
}
