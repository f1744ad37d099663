package com.meituan.android.mrn.module.msi;

/**
 * Defers MSIBridgeModule$11.invokeRelease for the captured module.
 */
public final class MSIBridgeReleaseRunnable implements Runnable {
    public final MSIBridgeModule$11 module;

    public MSIBridgeReleaseRunnable(final MSIBridgeModule$11 module) {
        this.module = module;
    }

    @Override
    public final void run() {
        MSIBridgeModule$11.invokeRelease(this.module);
    }
}
