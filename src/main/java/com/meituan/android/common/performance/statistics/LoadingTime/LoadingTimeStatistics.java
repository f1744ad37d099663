/*
 * Records one startup key's loading time. start() stamps the elapsed-realtime clock, and each flag
 * method stores, once, the milliseconds passed since that stamp. end() posts the marks that were
 * taken and clears the stamp. Calls are meant to go start, flags, end: a flag made before start()
 * or after end() is ignored because it checks the stamp, and a second end() posts nothing.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.os.SystemClock;

import com.meituan.android.common.performance.PerformanceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading time of one custom startup key: the start mark, the layout (GUI) mark and the total mark,
 * each kept as milliseconds since start; end() posts them as a custom "loadingtime" event.
 */
public class LoadingTimeStatistics {
    private final String mKey;
    /**
     * -1 means a mark was not taken. Elapsed realtime counts up from boot, so any value of 0 or
     * more is a real reading.
     */
    private long mStartTime = -1;
    private long mGuiLoadTime = -1;
    private long mTotalLoadTime = -1;
    private String mWebViewLoadTime;

    public LoadingTimeStatistics(String key) {
        mKey = key;
    }

    public void init() {
        mStartTime = -1;
        mGuiLoadTime = -1;
        mTotalLoadTime = -1;
        mWebViewLoadTime = null;
    }

    public void start() {
        init();
        mStartTime = SystemClock.elapsedRealtime();
    }

    public void flagGuiLoadTime() {
        // Only the first call after start() records. For example, start at 10 000 ms and a first
        // flag at 10 450 ms stores 450, and later flags leave the 450 in place.
        if (mStartTime >= 0 && mGuiLoadTime < 0) {
            mGuiLoadTime = SystemClock.elapsedRealtime() - mStartTime;
        }
    }

    public void flagTotalLoadTime() {
        if (mStartTime >= 0 && mTotalLoadTime < 0) {
            mTotalLoadTime = SystemClock.elapsedRealtime() - mStartTime;
        }
    }

    public void flagTotalLoadTime(String webViewLoadTime) {
        // The string is replaced on every call, even when the total mark was already taken, so
        // end() posts the last one given.
        mWebViewLoadTime = webViewLoadTime;
        flagTotalLoadTime();
    }

    public void end() {
        if (mStartTime < 0) {
            return;
        }
        Map<String, Object> nums = new HashMap<>();
        // Missing marks are left out of nums rather than posted as -1, so a report may carry one
        // number, both, or neither.
        if (mGuiLoadTime >= 0) {
            nums.put("guiLoadTime", mGuiLoadTime);
        }
        if (mTotalLoadTime >= 0) {
            nums.put("totalLoadTime", mTotalLoadTime);
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("key", mKey);
        if (mWebViewLoadTime != null) {
            tags.put("webViewLoadTime", mWebViewLoadTime);
        }
        PerformanceManager.customizePerformancePost("loadingtime", nums, tags);
        // Only the start stamp is cleared, which makes a later end() return early. The other marks
        // stay until the next start() or init().
        mStartTime = -1;
    }

    public void release() {
        init();
    }
}
