/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step F can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepF.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableF implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableF(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepF(this.owner, this.result);
    }
}
