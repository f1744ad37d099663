/*
 * Captures a BundleUpdateManager and one UpdateTaskState so that step G can be passed around as a
 * Runnable; run hands both unchanged to the static runTaskStepG.
 */
package com.meituan.android.mrn.update;

public final class OwnerRunnableG implements Runnable {
    public final BundleUpdateManager owner;
    public final BundleUpdateManager.UpdateTaskState result;

    public OwnerRunnableG(BundleUpdateManager owner, BundleUpdateManager.UpdateTaskState result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BundleUpdateManager.runTaskStepG(this.owner, this.result);
    }
}
