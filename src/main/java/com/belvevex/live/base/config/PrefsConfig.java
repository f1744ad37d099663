package com.belvevex.live.base.config;

/**
 * Names of the live module's preference files.
 */
public final class PrefsConfig {

    /** The file of the live module's own settings (the float window switch among them). */
    public static final String PREFS_NAME = "sp_float";

    private PrefsConfig() {
    }
}
