package com.sankuai.movie.welcome;

import com.sankuai.movie.cachepool.ThreadPoolHelper;

/**
 * Posted to the main thread while the dexopt process is still working: checks again off the
 * main thread.
 */
final class DexoptWaitTask implements Runnable {
    private final LauncherActivity activity;

    private DexoptWaitTask(LauncherActivity activity) {
        this.activity = activity;
    }

    static Runnable create(LauncherActivity activity) {
        return new DexoptWaitTask(activity);
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            ThreadPoolHelper.execute(ResumeTask.create(this.activity));
        }
    }
}
