/*
 * Plain mutable description of a tunnel request, covering target, headers, body, timing and
 * behaviour flags. OutboundMessage reads it for its URL, size and timeout.
 */
package com.dianping.nvnetwork;

import java.util.Map;

public final class RequestConfig {

    public byte priority;
    public byte type;
    public String url;
    public Map<String, String> headers;
    public String sessionId;
    public byte[] body;
    public long timestamp;
    public long timeout;
    public boolean secure;
    public boolean encrypted;
    public boolean compressed;
    public boolean retryEnabled;
    public boolean oneWay;
    public boolean urgent;
    public String traceId;
    /** Extra details of the request, kept with its tunnel timings. */
    public String extra;
}
