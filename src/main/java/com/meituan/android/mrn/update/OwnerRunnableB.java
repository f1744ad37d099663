/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step B can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepB.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableB implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableB(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepB(this.owner, this.result);
    }
}
