// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the session state of a channel.
package com.dianping.nvtunnelkit.c;

public interface ChannelState<C> {
}
