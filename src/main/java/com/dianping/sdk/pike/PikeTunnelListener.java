package com.dianping.sdk.pike;

/**
 * Hears the push tunnel of one business alias come up and go down.
 */
public interface PikeTunnelListener {

    void onTunnelReady();

    void onTunnelClosed();
}
