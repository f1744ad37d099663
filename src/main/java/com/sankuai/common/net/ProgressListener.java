package com.sankuai.common.net;

/**
 * Hears how far a transfer has come, on the main thread; total is -1 while unknown.
 */
public interface ProgressListener {
    void onProgress(long current, long total);
}
