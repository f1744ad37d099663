/*
 * Holds only the module reference; running it passes that module to MSIBridgeModule's static
 * release routine wherever the runnable is executed.
 */
package com.meituan.android.mrn.module.msi;

/**
 * Defers MSIBridgeModule.invokeRelease for the captured module.
 */
public final class MSIBridgeReleaseRunnable implements Runnable {
    public final MSIBridgeModule module;

    public MSIBridgeReleaseRunnable(final MSIBridgeModule module) {
        this.module = module;
    }

    @Override
    public final void run() {
        MSIBridgeModule.invokeRelease(this.module);
    }
}
