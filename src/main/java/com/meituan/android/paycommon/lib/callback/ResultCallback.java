package com.meituan.android.paycommon.lib.callback;

/**
 * The outcome of a pay step's request under its request code: the answer or the failure; a
 * failed step may be tried again or the payment cancelled.
 */
public interface ResultCallback {
    void onResult(int requestCode, Object result);

    void onError(int requestCode, Exception exception);

    void onRetry(int requestCode);

    void onCancelled(int requestCode);
}
