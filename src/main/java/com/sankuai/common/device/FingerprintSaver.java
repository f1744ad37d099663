/*
 * RxJava success action for fetchFingerprintAsync when no callback is given; passes each String to
 * DeviceInfo2.handleFingerprint.
 */
package com.sankuai.common.device;

import rx.functions.Action1;

public final class FingerprintSaver implements Action1 {

    public static final FingerprintSaver INSTANCE = new FingerprintSaver();

    @Override
    public final void call(Object obj) {
        DeviceInfo2.handleFingerprint((String) obj);
    }
}
