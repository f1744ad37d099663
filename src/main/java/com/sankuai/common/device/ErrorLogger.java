/*
 * Shared RxJava error action for fetchFingerprintAsync; casts each item to Throwable and forwards
 * it to DeviceInfo2.reportError.
 */
package com.sankuai.common.device;

import rx.functions.Action1;

public final class ErrorLogger implements Action1 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void call(Object obj) {
        DeviceInfo2.reportError((Throwable) obj);
    }
}
