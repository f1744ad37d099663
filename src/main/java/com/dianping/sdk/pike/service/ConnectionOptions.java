package com.dianping.sdk.pike.service;

import com.dianping.sdk.pike.packet.SendablePacket;

/**
 * One packet on its way up the long link, with the retries that its reply may still ask for.
 * The handlers read the packet as the request it answers, the caches as the packet sent.
 */
public class ConnectionOptions {
    public final SendablePacket request;
    public final SendablePacket packet;
    public int retryCount;
    public int maxRetryCount;

    public ConnectionOptions(SendablePacket packet, int maxRetryCount) {
        this.request = packet;
        this.packet = packet;
        this.maxRetryCount = maxRetryCount;
    }
}
