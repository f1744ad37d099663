/*
 * Captures one bridge message with its module so that running it calls MSIBridgeModule.invokeCall,
 * letting the call be handed to an executor or handler.
 */
package com.meituan.android.mrn.module.msi;

public final class MSIBridgeCallRunnable implements Runnable {
    public final MSIBridgeModule module;
    public final String message;

    public MSIBridgeCallRunnable(final MSIBridgeModule module, final String message) {
        this.module = module;
        this.message = message;
    }

    @Override
    public final void run() {
        MSIBridgeModule.invokeCall(this.module, this.message);
    }
}
