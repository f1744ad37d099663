package com.dianping.networklog;

/**
 * Told the outcome of each write to the log files: an error text and its code (0 when it went
 * well).
 */
public interface ErrorCallback {
    void onError(String error, int errorCode);
}
