/*
 * Defers MRNBaseActivity.runDestroy for the captured activity, keeping the activity referenced
 * until the task runs.
 */
package com.meituan.android.mrn.container;

public final class BaseActivityDestroyTask implements Runnable {
    public final MRNBaseActivity activity;

    public BaseActivityDestroyTask(MRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MRNBaseActivity.runDestroy(activity);
    }
}
