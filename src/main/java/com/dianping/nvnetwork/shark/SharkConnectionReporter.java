/*
 * Builds a SharkConnectionInfo snapshot from a provider and logs it as a debug event when a
 * connection is added, removed or changed. One info object is created lazily and reused, so each
 * report overwrites the same instance.
 */
package com.dianping.nvnetwork.shark;

import com.dianping.nvnetwork.debug.DebugEventCode;
import com.dianping.nvnetwork.b.DebugLog;
import com.dianping.nvnetwork.debug.SharkConnectionInfo;
import com.dianping.nvnetwork.tunnel.TunnelIdGenerator;

public final class SharkConnectionReporter {

    /**
     * Set by the owner and copied into every snapshot.
     */
    public int status;

    public SharkConnectionInfo infoCache;

    public String tunnelId;

    public ConnectionInfoProvider provider;

    /**
     * Each reporter gets its own generated tunnel id when it is constructed.
     */
    public SharkConnectionReporter(ConnectionInfoProvider infoProvider) {
        tunnelId = TunnelIdGenerator.generate();
        provider = infoProvider;
    }

    public final void reportConnectionInfoChanged() {
        DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_INFO_CHANGE, buildConnectionInfo());
    }

    /**
     * Tunnel id and IP are set only on the first build. Later builds refresh counts, state, status
     * code, latency and status from the provider, so a later IP change at the provider is not
     * picked up.
     */
    public final SharkConnectionInfo buildConnectionInfo() {
        if (infoCache == null) {
            infoCache = new SharkConnectionInfo();
            infoCache.tunnelId = tunnelId;
            infoCache.ip = provider.getIp();
        }

        infoCache.requestCount = provider.getRequestCount();
        infoCache.errorCount = provider.getErrorCount();
        infoCache.connectionState = provider.getConnectionState();
        infoCache.statusCode = provider.getStatusCode();
        infoCache.latency = provider.getLatency();
        infoCache.status = status;

        return infoCache;
    }

    public final void reportConnectionAdded() {
        DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_ADDED, buildConnectionInfo());
    }

    public final void reportConnectionRemoved() {
        DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_REMOVED, buildConnectionInfo());
    }

    public interface ConnectionInfoProvider {

        int getRequestCount();

        int getErrorCount();

        int getConnectionState();

        int getStatusCode();

        double getLatency();

        String getIp();
    }
}
