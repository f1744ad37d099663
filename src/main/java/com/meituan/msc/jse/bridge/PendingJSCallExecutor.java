package com.meituan.msc.jse.bridge;

/**
 * Runs a JS call that PendingJSCallManager held back until the engine accepted calls.
 */
public interface PendingJSCallExecutor {
    void execute(PendingJSCall pendingJSCall);
}
