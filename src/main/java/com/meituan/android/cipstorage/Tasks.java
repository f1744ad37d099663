package com.meituan.android.cipstorage;

/**
 * The clean tasks of the storage.
 */
public final class Tasks {
    private Tasks() {
    }

    /**
     * One clean task: its name, whether the strategy turns it on, how often it runs, and the run.
     */
    public abstract static class CleanStrategy {
        public abstract String getName();

        public abstract boolean isEnable(CipsConfig cipsConfig);

        public abstract long getCleanInterval(CipsConfig cipsConfig);

        public abstract void execute(CipsConfig cipsConfig);
    }
}
