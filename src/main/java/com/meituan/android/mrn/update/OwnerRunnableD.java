/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step D can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepD.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableD implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableD(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepD(this.owner, this.result);
    }
}
