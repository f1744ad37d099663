package com.meituan.android.mrn.container;

/**
 * Defers runInit for the captured listener; a null listener is passed through unchecked.
 */
public final class DelegateInitTask implements Runnable {
    public final MRNSceneCompatDelegate.InitListener task;

    public DelegateInitTask(MRNSceneCompatDelegate.InitListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.InitListener.runInit(task);
    }
}
