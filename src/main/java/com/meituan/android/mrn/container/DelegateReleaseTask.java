/*
 * Defers ReactContextListener.runRelease for the captured listener; the listener stays referenced
 * by this task until the task runs.
 */
package com.meituan.android.mrn.container;

public final class DelegateReleaseTask implements Runnable {
    public final MRNSceneCompatDelegate.ReactContextListener task;

    public DelegateReleaseTask(MRNSceneCompatDelegate.ReactContextListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.ReactContextListener.runRelease(task);
    }
}
