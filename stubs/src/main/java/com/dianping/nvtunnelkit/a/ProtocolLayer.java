// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the protocol layer roles of a handler.
package com.dianping.nvtunnelkit.a;

public interface ProtocolLayer {

    /** A handler that takes S messages on contexts C and hands S2 messages down. */
    interface ContextHandler<C, S, S2> {
    }
}
