/*
 * Wraps a RequestConfig as a message for the tunnel, recording its URL, creation time and an
 * approximate size, and collecting extra headers that serializeHeaders flattens into one string.
 * State, retry count, description, listener and meta are left for the sending code to set.
 */
package com.dianping.nvnetwork;

import java.util.ArrayList;
import java.util.List;

public final class OutboundMessage {

    public static final class HeaderEntry {

        public HeaderEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String key;
        public String value;
    }

    public String url;
    public MessageMeta meta;

    public int state;
    public int retryCount;
    public String description = "";

    public com.dianping.nvnetwork.tnold.Connection2 listener;

    public List<HeaderEntry> headers;
    public RequestConfig config;
    public int size;

    public long createdAt;
    public long startTime;
    public long endTime;

    public OutboundMessage(RequestConfig config) {
        // The constructor needs a non-null config, since it reads config.url straight away.
        this.url = config.url;
        this.config = config;
        this.createdAt = NetUtils.currentTime();
        // Size is a rough count: the length of the headers map's toString() plus the body bytes.
        // For example, "{a=b}" (5 chars) and a 10-byte body give 15.
        int total = 0;
        if (config.headers != null) {
            total += config.headers.toString().length();
        }
        if (config.body != null) {
            total += config.body.length;
        }
        this.size = total;
    }

    public final long getTimeout() {
        // With no config, the timeout defaults to 25000 ms.
        if (config == null) {
            return 25000L;
        }
        return config.timeout;
    }

    public final void addHeader(String key, String value) {
        // The list is created on the first header, so headers stays null until addHeader is
        // called.
        if (headers == null) {
            headers = new ArrayList<HeaderEntry>();
        }
        headers.add(new HeaderEntry(key, value));
    }

    /**
     * Writes each entry in insertion order as key:value; with no escaping, so two headers give
     * "a:1;b:2;". With no headers added, it returns "".
     */
    public final String serializeHeaders() {
        if (headers == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (HeaderEntry entry : headers) {
            builder.append(entry.key);
            builder.append(":");
            builder.append(entry.value);
            builder.append(";");
        }
        return builder.toString();
    }
}
