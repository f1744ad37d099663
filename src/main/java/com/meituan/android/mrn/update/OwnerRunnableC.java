/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step C can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepC.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableC implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableC(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepC(this.owner, this.result);
    }
}
