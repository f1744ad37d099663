package com.dianping.nvnetwork.shark;

/**
 * Told the long link's TCP round trip time (ms) each time the long link's quality is updated,
 * under the name of that quality.
 */
public interface TcpRttListener {

    void onTcpRtt(String key, long rttMillis);
}
