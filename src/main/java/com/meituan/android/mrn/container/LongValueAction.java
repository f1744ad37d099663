package com.meituan.android.mrn.container;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

/**
 * When the React context is initialized, forwards it with the captured binder and manager to
 * MRNInstanceLoader.onReactContextReady.
 */
public final class LongValueAction implements ReactInstanceManager.ReactInstanceEventListener {
    public final MRNInstanceLoader binder;
    public final ReactInstanceManager manager;

    public LongValueAction(MRNInstanceLoader binder, ReactInstanceManager manager) {
        this.binder = binder;
        this.manager = manager;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        MRNInstanceLoader.onReactContextReady(binder, manager, context);
    }
}
