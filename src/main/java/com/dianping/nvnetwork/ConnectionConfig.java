/*
 * Plain mutable holder of tunnel connection settings with no logic; every field starts at its Java
 * default.
 */
package com.dianping.nvnetwork;

import java.util.List;

public final class ConnectionConfig {

    public boolean enabled;

    public List<String> hosts;

    public boolean fallback;

    public com.dianping.nvnetwork.tnold.TunnelManager.Strategy strategy;

    public int maxRetries;

    public boolean keepAlive;
}
