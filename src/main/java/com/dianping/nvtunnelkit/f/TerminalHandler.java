package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.listener.ActiveReaderListener;

/**
 * The innermost handler of a tunnel chain, the one that reads from the socket.
 */
public interface TerminalHandler<C> {

    void setActiveReaderListener(ActiveReaderListener listener);
}
