package com.meituan.android.paybase.net;

import com.meituan.android.paycommon.lib.request.RequestCallback;

/**
 * A pay request's outcome under the names that the flash pay page and the wallet home give it,
 * each call under the request code the request was made with: started, then the answer or the
 * failure, then finished. It is a RequestCallback whose four calls come here.
 */
public interface PayCallback extends RequestCallback {

    void onFlashPayResult(int requestCode, Object data);

    void onFlashPayException(int requestCode, Exception exception);

    void onVerifyFinished(int requestCode);

    void onVerifyStarted(int requestCode);

    @Override
    default void onRequestStart(int requestCode) {
        onVerifyStarted(requestCode);
    }

    @Override
    default void onRequestSuccess(int requestCode, Object result) {
        onFlashPayResult(requestCode, result);
    }

    @Override
    default void onRequestException(int requestCode, Exception exception) {
        onFlashPayException(requestCode, exception);
    }

    @Override
    default void onRequestFinal(int requestCode) {
        onVerifyFinished(requestCode);
    }
}
