package com.sankuai.movie.welcome;

/**
 * Posted to the main thread once the dex files are installed: opens Welcome.
 */
final class DexoptDoneTask implements Runnable {
    private final LauncherActivity activity;

    private DexoptDoneTask(LauncherActivity activity) {
        this.activity = activity;
    }

    static Runnable create(LauncherActivity activity) {
        return new DexoptDoneTask(activity);
    }

    @Override
    public void run() {
        this.activity.openWelcome();
    }
}
