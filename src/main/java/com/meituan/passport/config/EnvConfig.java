package com.meituan.passport.config;

/**
 * The server environment the sign-in pages are pointed at: 1 production, 2 staging, 3 test. The
 * network environment follows it unless set apart.
 */
public final class EnvConfig {
    public static final int ENV_PRODUCTION = 1;
    public static final int ENV_STAGING = 2;
    public static final int ENV_TEST = 3;

    private volatile int envType = ENV_PRODUCTION;
    private volatile int netEnv = -1;

    public int getEnvType() {
        return envType;
    }

    public EnvConfig setEnvType(int envType) {
        this.envType = envType;
        return this;
    }

    public int getNetEnv() {
        return netEnv < 0 ? envType : netEnv;
    }

    public EnvConfig setNetEnv(int netEnv) {
        this.netEnv = netEnv;
        return this;
    }
}
