package com.belvevex.live.common.config;

/**
 * The live module's debug switches, set on the debug page and kept for the rest of the process.
 */
public final class DebugConfig {

    /** Whether recharges take the debug path. */
    public static boolean rechargeDebug;

    private DebugConfig() {
    }
}
