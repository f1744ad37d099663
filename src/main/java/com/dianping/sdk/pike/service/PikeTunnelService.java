/*
 * Serves a tunnel's connection addresses from the PikeLbDelegate entry points, converted to socket
 * addresses. The constructor and start() both register the delegate's network-change listener.
 */
package com.dianping.sdk.pike.service;

import android.content.Context;

import com.dianping.nvlbservice.LbEntry;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.util.AddressUtils;

import java.net.SocketAddress;
import java.util.List;

public final class PikeTunnelService extends TunnelService {

    public PikeTunnelService(Context context) {
        super(context, "PikeLabTunnelService");
        PikeLbDelegate.getInstance().registerNetworkListener();
    }

    @Override
    public final List<SocketAddress> getSocketAddresses() {
        // With no tunnel kit, or a closed one, there is nothing to connect, so null is returned.
        if (tunnelKit == null || tunnelKit.isClosed()) {
            return null;
        }
        // Returns an empty list while the delegate is not initialized.
        List<LbEntry> entryPoints = PikeLbDelegate.getInstance().getEntryPoints();
        List<SocketAddress> addresses = AddressUtils.toSocketAddresses(entryPoints);
        PikeLogger.log("PikeLabTunnelService", "addresses: " + addresses);
        return addresses;
    }

    @Override
    public final void start() {
        PikeLbDelegate.getInstance().registerNetworkListener();
    }
}
