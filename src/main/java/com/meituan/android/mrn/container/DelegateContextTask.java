/*
 * Holds a ReactContextListener and the ReactContext to hand it, then calls
 * ReactContextListener.runWithContext with both on run, so the listener's context work can be
 * queued.
 */
package com.meituan.android.mrn.container;

import com.facebook.react.bridge.ReactContext;

public final class DelegateContextTask implements Runnable {
    public final MRNSceneCompatDelegate.ReactContextListener task;
    public final ReactContext context;

    public DelegateContextTask(MRNSceneCompatDelegate.ReactContextListener task, ReactContext context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.ReactContextListener.runWithContext(task, context);
    }
}
