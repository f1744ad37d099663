package com.meituan.phoenix.config;

/**
 * The settings of one Phoenix request channel: the channel (the unit or key) that it serves.
 */
public class RequestConfig {
    private final String channel;

    public RequestConfig(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }
}
