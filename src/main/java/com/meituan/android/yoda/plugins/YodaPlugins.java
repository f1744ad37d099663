package com.meituan.android.yoda.plugins;

/**
 * Holds the hooks that the host registers with the verification SDK.
 */
public final class YodaPlugins {
    private static final YodaPlugins INSTANCE = new YodaPlugins();
    private volatile NetEnvHook netEnvHook = new NetEnvHook() {
    };

    private YodaPlugins() {
    }

    public static YodaPlugins getInstance() {
        return INSTANCE;
    }

    public void registerNetEnvHook(NetEnvHook hook) {
        if (hook != null) {
            this.netEnvHook = hook;
        }
    }

    public NetEnvHook getNetEnvHook() {
        return this.netEnvHook;
    }
}
