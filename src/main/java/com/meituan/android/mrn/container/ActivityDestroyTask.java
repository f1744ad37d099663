package com.meituan.android.mrn.container;

/**
 * Defers runDestroy for the captured activity and keeps it referenced until run.
 */
public final class ActivityDestroyTask implements Runnable {
    public final MRNStandardActivity activity;

    public ActivityDestroyTask(MRNStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRNStandardActivity.runDestroy(activity);
    }
}
