// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): a message a lower handler can send.
package com.dianping.nvtunnelkit.c;

public interface Deliverable<T> {
}
