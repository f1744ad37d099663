/*
 * Runnable that passes its stored flag to NVGlobal.applyBackgroundMode when run.
 */
package com.dianping.nvnetwork;

public final class BooleanTask implements Runnable {
    public final boolean value;

    public BooleanTask(boolean value) {
        this.value = value;
    }

    @Override
    public final void run() {
        NVGlobal.applyBackgroundMode(this.value);
    }
}
