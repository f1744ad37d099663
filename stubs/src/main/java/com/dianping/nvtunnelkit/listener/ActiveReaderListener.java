// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the listener a terminal handler tells of its reads.
package com.dianping.nvtunnelkit.listener;

public interface ActiveReaderListener {
}
