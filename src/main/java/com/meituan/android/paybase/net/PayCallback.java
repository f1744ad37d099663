package com.meituan.android.paybase.net;

/**
 * Receives the outcome of a pay request, each call under the request code the request was made
 * with: started, then the answer or the failure, then finished.
 */
public interface PayCallback {

    void onFlashPayResult(int requestCode, Object data);

    void onFlashPayException(int requestCode, Exception exception);

    void onVerifyFinished(int requestCode);

    void onVerifyStarted(int requestCode);
}
