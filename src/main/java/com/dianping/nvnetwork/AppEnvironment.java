package com.dianping.nvnetwork;

/**
 * Settings of the network library's debug environment: the debug tunnel's host and whether
 * interceptors run on the caller's thread.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile String debugTunnelHost;
    private volatile boolean asyncDisabled;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public String getDebugTunnelHost() {
        return debugTunnelHost;
    }

    public void setDebugTunnelHost(String host) {
        this.debugTunnelHost = host;
    }

    public boolean isAsyncDisabled() {
        return asyncDisabled;
    }

    public void setAsyncDisabled(boolean disabled) {
        this.asyncDisabled = disabled;
    }
}
