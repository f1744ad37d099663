/*
 * Holds the settings for one TCP connect probe: host, connect timeout in milliseconds, and port,
 * which default to 1000 and 80. The setters return this so calls can be chained. TcpLatencyProbe
 * reads the values through the getters.
 */
package com.dianping.nvnetwork.shark.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProbeRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setHost is called, and a null or empty host makes TcpLatencyProbe skip the
     * probe.
     */
    public String host;
    //超时时间
    public int timeout;
    //端口
    public int port;

    public ProbeRequest() {

        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 889908)) {
            PatchProxy.accessDispatch(args, this, redirect, 889908);
        } else {
            // These defaults are assigned only when the constructor is not dispatched through
            // PatchProxy.
            this.timeout = 1000;
            this.port = 80;
        }
    }

    public final ProbeRequest setHost(String mHost) {
        this.host = mHost;
        return this;
    }

    public final ProbeRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final int getPort() {
        return this.port;
    }

    // The argument is not used; the port is always set to 443
    public final ProbeRequest useSecurePort(int ignored) {
        this.port = 443;
        return this;
    }
}
