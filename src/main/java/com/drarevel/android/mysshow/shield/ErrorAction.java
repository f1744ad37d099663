/*
 * Rx error callback singleton that casts the error to Throwable and hands it to
 * CertificateManager.handleError.
 */
package com.drarevel.android.mysshow.shield;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static final ErrorAction INSTANCE = new ErrorAction();

    @Override
    public final void call(Object throwable) {
        CertificateManager.handleError((Throwable) throwable);
    }
}
