package com.meituan.android.mrn.container;

/**
 * Defers reinit (the page laying out its views) for the captured activity and keeps it referenced until run.
 */
public final class ActivityCreateTask implements Runnable {
    public final MRNStandardActivity activity;

    public ActivityCreateTask(MRNStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRNStandardActivity.reinit(activity);
    }
}
