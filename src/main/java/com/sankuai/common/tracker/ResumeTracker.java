package com.sankuai.common.tracker;

import android.os.SystemClock;

/**
 * Counts the resumes of one screen and keeps the time of the last one.
 */
public class ResumeTracker {
    private int resumeCount;
    private long lastResumeTime;

    public void onResume() {
        resumeCount++;
        lastResumeTime = SystemClock.elapsedRealtime();
    }
}
