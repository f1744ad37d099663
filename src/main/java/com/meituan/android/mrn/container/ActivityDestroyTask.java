package com.meituan.android.mrn.container;

/**
 * Defers setupTouchThrough for the captured activity and keeps it referenced until run.
 */
public final class ActivityDestroyTask implements Runnable {
    public final MRNStandardActivity activity;

    public ActivityDestroyTask(MRNStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRNStandardActivity.setupTouchThrough(activity);
    }
}
