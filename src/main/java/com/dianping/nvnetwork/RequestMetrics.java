/*
 * Keeps one mutable timing record per url, created on first lookup and shared by every caller that
 * asks for that url. Callers stamp each phase's start from the boot-relative clock, then set its
 * duration and extra text on the record.
 */
package com.dianping.nvnetwork;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tunnel's timings of a request, kept by url for the latest requests.
 */
public final class RequestMetrics {
    private static final int MAX_KEPT = 200;

    /**
     * The map keeps insertion order, so eviction drops the url added first, not the one read least
     * recently. After 200 distinct urls, the put of the 201st removes the first, and a get that
     * hits an existing url does not move it.
     */
    private static final Map<String, Record> RECORDS = new LinkedHashMap<String, Record>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Record> eldest) {
            return size() > MAX_KEPT;
        }
    };

    private RequestMetrics() {
    }

    /**
     * Lookup and insert share one lock, so callers racing on a new url get the same record. After
     * eviction, the next get for that url returns a fresh, zeroed one.
     */
    public static Record get(String url) {
        synchronized (RECORDS) {
            Record record = RECORDS.get(url);
            if (record == null) {
                record = new Record();
                RECORDS.put(url, record);
            }
            return record;
        }
    }

    /**
     * One url's phases: when each began (elapsed ms) and how long it took, with the handshake
     * count of its connect and the request's extra.
     */
    public static final class Record {
        public volatile long connectStart;
        public volatile long sendStart;
        public volatile long receiveStart;
        public volatile long connectTime;
        public volatile int handshakeCount;
        public volatile long sendTime;
        public volatile long receiveTime;
        public volatile String extra;

        public void markConnectStart() {
            connectStart = android.os.SystemClock.elapsedRealtime();
        }

        public void markSendStart() {
            sendStart = android.os.SystemClock.elapsedRealtime();
        }

        public void markReceiveStart() {
            receiveStart = android.os.SystemClock.elapsedRealtime();
        }

        public void setConnectTime(long timing, int handshakeCount) {
            this.connectTime = timing;
            this.handshakeCount = handshakeCount;
        }

        public void setSendTime(long timing) {
            this.sendTime = timing;
        }

        public void setReceiveTime(long timing) {
            this.receiveTime = timing;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
