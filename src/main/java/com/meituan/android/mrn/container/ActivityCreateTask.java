package com.meituan.android.mrn.container;

/**
 * Defers runCreate for the captured activity and keeps it referenced until run.
 */
public final class ActivityCreateTask implements Runnable {
    public final MRNStandardActivity activity;

    public ActivityCreateTask(MRNStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRNStandardActivity.runCreate(activity);
    }
}
