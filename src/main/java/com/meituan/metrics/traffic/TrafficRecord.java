package com.meituan.metrics.traffic;

import java.util.List;
import java.util.Map;

/**
 * The bytes that one request sent and received, with its url, headers and where it came from.
 */
public class TrafficRecord {
    public final String url;
    public long txBytes;
    public long rxBytes;
    public Map<String, List<String>> requestHeaders;
    public Map<String, List<String>> responseHeaders;
    public RecordInfo detail;

    public TrafficRecord(String url) {
        this.url = url;
    }

    public RecordInfo getDetail() {
        return detail;
    }

    /**
     * Where a record comes from (the network library that sent it).
     */
    public static class RecordInfo {
        public String source;
    }
}
