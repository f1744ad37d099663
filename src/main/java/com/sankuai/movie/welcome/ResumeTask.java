package com.sankuai.movie.welcome;

/**
 * Runs off the main thread once the launcher resumes: installs the secondary dex files, or waits
 * for the dexopt process first.
 */
final class ResumeTask implements Runnable {
    private final LauncherActivity activity;

    private ResumeTask(LauncherActivity activity) {
        this.activity = activity;
    }

    static Runnable create(LauncherActivity activity) {
        return new ResumeTask(activity);
    }

    @Override
    public void run() {
        this.activity.launchAfterDexopt();
    }
}
