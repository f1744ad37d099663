/*
 * Shared Runnable that registers NVGlobal's foreground tracker when run.
 */
package com.dianping.nvnetwork;

public final class InitTask implements Runnable {
    public static final InitTask instance = new InitTask();

    @Override
    public final void run() {
        NVGlobal.registerForegroundTracker();
    }
}
