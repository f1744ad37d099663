/*
 * Callable that fetchFingerprintAsync runs on the io scheduler; returns
 * DeviceInfo2.fetchFingerprint(), which also stores the value.
 */
package com.sankuai.common.device;

import java.util.concurrent.Callable;

public final class FingerprintTask implements Callable {

    public static final FingerprintTask INSTANCE = new FingerprintTask();

    @Override
    public final Object call() {
        return DeviceInfo2.fetchFingerprint();
    }
}
