/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step A can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepA.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableA implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableA(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepA(this.owner, this.result);
    }
}
