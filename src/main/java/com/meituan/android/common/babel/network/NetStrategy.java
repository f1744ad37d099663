package com.meituan.android.common.babel.network;

/**
 * How the log uploader retries a post that the log server refused: how many tries, and the pause
 * between two.
 */
public interface NetStrategy {
    int retryTimes();

    long retryDuration();
}
