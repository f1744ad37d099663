/*
 * Carries a channel's network-client settings on top of its base settings. Each setter returns
 * this, so a config can be built in one chained expression, and the getters hand back whatever was
 * set.
 */
package com.meituan.phoenix.config;

import okhttp3.Dns;

/**
 * A channel's settings with the network client's own: its DNS and its timeouts in seconds
 * (-1: unset, the requester's default applies).
 */
public class NetworkConfig extends RequestConfig {
    private Dns dns;
    /**
     * Each timeout stays -1 until its setter runs. No setter checks the value, so zero or a
     * negative number is stored as given.
     */
    private long connectTimeout = -1;
    private long readTimeout = -1;
    private long writeTimeout = -1;

    public NetworkConfig(String channel) {
        super(channel);
    }

    public Dns getDns() {
        return this.dns;
    }

    public NetworkConfig dns(Dns dns) {
        this.dns = dns;
        return this;
    }

    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    public NetworkConfig connectTimeout(long seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    public NetworkConfig readTimeout(long seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public long getWriteTimeout() {
        return this.writeTimeout;
    }

    public NetworkConfig writeTimeout(long seconds) {
        this.writeTimeout = seconds;
        return this;
    }
}
