// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): a connection as the handler chain sees it.
package com.dianping.nvtunnelkit.b;

public interface Envelope {
}
