package com.dianping.sdk.pike.service;

import android.content.Context;

import com.dianping.nvtunnelkit.core.TunnelKit;

import java.net.SocketAddress;
import java.util.List;

/**
 * A long link's tunnel service: its name, the tunnel kit it runs on (none until one is opened; no
 * tunnel runs here) and the addresses it connects to.
 */
public abstract class TunnelService {
    public final Context context;
    public final String name;
    public TunnelKit tunnelKit;

    public TunnelService(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public abstract List<SocketAddress> getSocketAddresses();

    public abstract void start();
}
