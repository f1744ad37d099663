package com.dianping.nvnetwork.shark.netquality;

/**
 * The passive HTTP ping that the short link's quality evaluation asks for.
 */
public interface Pinger {
    /** Pings the host, at most once per duration (ms). */
    void ping(String host, int duration);
}
