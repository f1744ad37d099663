// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the response roles of a handler.
package com.dianping.nvtunnelkit.a;

public interface ResponseChannel {

    /** A handler that receives R2 responses from below and passes R responses up. */
    interface ResponseSink<C, R2, R> {
    }
}
