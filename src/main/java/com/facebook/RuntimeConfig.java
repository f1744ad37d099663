package com.facebook;

/**
 * Settings a JS runtime is made with: the handle of the native config object that holds them and
 * whether scripts run in strict mode.
 */
public class RuntimeConfig {
    public final long handle;
    public final boolean strict;

    public RuntimeConfig(long handle, boolean strict) {
        this.handle = handle;
        this.strict = strict;
    }
}
