package com.meituan.metrics.common;

/**
 * The process's state changes as the state file keeps them.
 */
public final class StateChangeMonitor {
    private StateChangeMonitor() {
    }

    /** How the process last ended; NULL while it runs. */
    public enum ExitType {
        NULL
    }
}
