/*
 * Orders ScanResult objects by delegating to FingerprintManager.compareScanResultLevel, and one
 * shared, stateless instance is reused.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.ScanResult;

import java.util.Comparator;

public final class ScanResultLevelComparator implements Comparator {
    public static final ScanResultLevelComparator instance = new ScanResultLevelComparator();

    private ScanResultLevelComparator() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    /**
     * The raw Comparator takes Object, so any element that is not a ScanResult fails the cast with
     * ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return FingerprintManager.compareScanResultLevel((ScanResult) obj, (ScanResult) obj2);
    }
}
