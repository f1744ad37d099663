/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step E can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepE.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableE implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableE(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepE(this.owner, this.result);
    }
}
