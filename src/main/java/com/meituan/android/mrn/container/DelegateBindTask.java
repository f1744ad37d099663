/*
 * Defers MRNSceneCompatDelegate.runBind, passing the captured delegate and the
 * MRNEngine.EngineType value stored at construction, so binding can be posted and performed later.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.mrn.engine.MRNEngine;

public final class DelegateBindTask implements Runnable {
    public final MRNSceneCompatDelegate delegate;
    public final MRNEngine.EngineType listener;

    public DelegateBindTask(MRNSceneCompatDelegate delegate, MRNEngine.EngineType listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.runBind(delegate, listener);
    }
}
