// Stand-in for the network SDK's old tunnel base (the tunnel engine is not in the first commit; tunnels stay off here): only the protocol codec that packers write with.
package com.dianping.nvnetwork.tnold;

import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;

public class BaseTunnel {
    private final SecureProtocol protocolCodec = new SecureProtocol();

    public SecureProtocol getProtocolCodec() {
        return protocolCodec;
    }
}
