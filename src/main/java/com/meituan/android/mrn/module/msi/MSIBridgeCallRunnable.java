package com.meituan.android.mrn.module.msi;

/**
 * Captures module and message so invokeCall can run later on whatever thread executes this.
 */
public final class MSIBridgeCallRunnable implements Runnable {
    public final MSIBridgeModule$11 module;
    public final String message;

    public MSIBridgeCallRunnable(final MSIBridgeModule$11 module, final String message) {
        this.module = module;
        this.message = message;
    }

    @Override
    public final void run() {
        MSIBridgeModule$11.invokeCall(this.module, this.message);
    }
}
