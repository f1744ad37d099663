package com.meituan.android.common.fingerprint;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Shared stateless comparator for ScanResult ordering.
 */
public final class FingerprintManager$$Lambda$59 implements Comparator {
    public static final FingerprintManager$$Lambda$59 instance = new FingerprintManager$$Lambda$59();

    private FingerprintManager$$Lambda$59() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    /**
     * Both arguments are cast to ScanResult, so passing any other type throws ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return FingerprintManager._lambda$scanResultToWifiMacInfo$53((ScanResult) obj, (ScanResult) obj2);
    }
}
