package com.meituan.android.yoda.plugins;

/**
 * Tells the verification pages which server environment to use.
 */
public abstract class NetEnvHook {
    public int getNetEnv() {
        return 1;
    }
}
