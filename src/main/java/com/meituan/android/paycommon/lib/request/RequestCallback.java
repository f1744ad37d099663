package com.meituan.android.paycommon.lib.request;

/**
 * Receives the outcome of a BaseRequest, each call under the request code the request was
 * executed with: it started, its answer or its failure, and then that it is over.
 */
public interface RequestCallback {
    void onRequestStart(int requestCode);

    void onRequestSuccess(int requestCode, Object result);

    void onRequestException(int requestCode, Exception exception);

    void onRequestFinal(int requestCode);
}
