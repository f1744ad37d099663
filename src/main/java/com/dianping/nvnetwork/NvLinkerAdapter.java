/*
 * LinkerCallback implementation that only holds a TunnelClient reference and declares no methods
 * itself.
 */
package com.dianping.nvnetwork;

import dianping.com.nvlinker.base.LinkerCallback;

public final class NvLinkerAdapter implements LinkerCallback {
    public final TunnelClient tunnelClient;

    public NvLinkerAdapter(TunnelClient tunnelClient) {
        this.tunnelClient = tunnelClient;
    }
}
