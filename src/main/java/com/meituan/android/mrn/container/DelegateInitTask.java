package com.meituan.android.mrn.container;

/**
 * Sends the first window focus report of the captured listener on the UI thread; a null listener
 * is passed through unchecked.
 */
public final class DelegateInitTask implements Runnable {
    public final MRNSceneCompatDelegate$2 task;

    public DelegateInitTask(MRNSceneCompatDelegate$2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate$2.runReportWindowFocus(task);
    }
}
