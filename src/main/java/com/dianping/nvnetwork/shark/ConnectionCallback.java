package com.dianping.nvnetwork.shark;

/**
 * Told of a tunnel connection's changes; the app hands one in through
 * RxForkHttpService.setTunnelListener.
 */
public interface ConnectionCallback {
}
