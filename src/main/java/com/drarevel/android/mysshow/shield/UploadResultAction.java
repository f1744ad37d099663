/*
 * Rx success callback singleton that casts each emitted item to UploadResult and passes it to
 * CertificateManager.handleUploadResult.
 */
package com.drarevel.android.mysshow.shield;

import com.drarevel.android.mysshow.shield.bean.UploadResult;

import rx.functions.Action1;

public final class UploadResultAction implements Action1 {
    public static final UploadResultAction INSTANCE = new UploadResultAction();

    @Override
    public final void call(Object result) {
        CertificateManager.handleUploadResult((UploadResult) result);
    }
}
