/*
 * Keeps a process-wide queue of request records and summarizes them per URL, per tag and for one
 * source over a time window. Both addRecord and summarize first call prune with the period from
 * RequestListenerDispatcher.getMaxBodySize(), which removes expired records from the head, so the
 * queue holds roughly what ended within that period. summarize walks the shared queue without a
 * lock, so records that other threads add during the walk may or may not be counted.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TrafficLog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept in insertion order and lock-free for adders and readers; only prune, being
     * synchronized, removes records from its head.
     */
    public static final ConcurrentLinkedQueue<RequestRecord> records = new ConcurrentLinkedQueue<RequestRecord>();

    /**
     * Built once per finished request; url and the two times come from the caller, and the
     * remaining fields are read from the NetRequest.
     */
    public static final class RequestRecord {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String url;
        public long startTime;
        public long endTime;
        public boolean success;
        public String source;
        public String tag;

        public RequestRecord(String url,
                      long startTime,
                      long endTime,
                      NetRequest request) {
            // When PatchProxy reports a replacement for this constructor, the call goes there and
            // none of the fields below are set.
            if (PatchProxy.isSupport(new Object [] { url, startTime, endTime, request }, this, changeQuickRedirect, 5346890)) {
                PatchProxy.accessDispatch(new Object[] { url, startTime, endTime, request }, this, changeQuickRedirect, 5346890);
                return;
            }
            this.url = url;
            this.startTime = startTime;
            this.endTime = endTime;
            // summarize counts success and matches source against these copied values, so whatever
            // these request getters return decides the counts.
            this.success = request.isDebug();
            this.source = request.getTraceId();
            this.tag = request.getTag();
        }
    }

    /**
     * successCount only rises together with totalCount, so it never exceeds it.
     */
    public static final class RequestCounter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int totalCount;
        public int successCount;
    }

    /**
     * Every map and counter is created empty in the constructor; bySource stays at zero when
     * summarize gets an empty source or no record matches it.
     */
    public static final class WindowStats {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Map<String, RequestCounter> byUrl;
        public Map<String, RequestCounter> byTag;
        public RequestCounter bySource;

        public WindowStats() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3061193)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3061193);
                return;
            }
            byUrl = new HashMap<String, RequestCounter>();
            byTag = new HashMap<String, RequestCounter>();
            bySource = new RequestCounter();
        }
    }

    public static void addRecord(final String url,
                                 final long startTime,
                                 final long endTime,
                                 final NetRequest request) {
        if (PatchProxy.isSupport(new Object [] { url, startTime, endTime, request }, null, changeQuickRedirect, 5434407)) {
            PatchProxy.accessDispatch(new Object[] { url, startTime, endTime, request }, null, changeQuickRedirect, 5434407);
            return;
        }
        // Pruning before appending keeps the queue near the period's length; the new record goes
        // to the tail whatever its endTime.
        prune(RequestListenerDispatcher.getMaxBodySize());
        records.add(new RequestRecord(url, startTime, endTime, request));
    }

    public static WindowStats summarize(final String source, final long startTime, final long endTime) {
        if (PatchProxy.isSupport(new Object [] { source, startTime, endTime }, null, changeQuickRedirect, 8260154)) {
            return (WindowStats)PatchProxy.accessDispatch(new Object[] { source, startTime, endTime }, null, changeQuickRedirect, 8260154);
        }
        RequestCounter counter;
        prune(RequestListenerDispatcher.getMaxBodySize());
        WindowStats ws = new WindowStats();
        for (RequestRecord t : records) {
            // A record counts only if it lies wholly inside the window, with both bounds
            // inclusive: for 1000..2000, a record spanning 990..1500 is skipped and one spanning
            // 1000..2000 is counted.
            if (t.startTime >= startTime && t.endTime <= endTime) {
                counter = ws.byUrl.get(t.url);
                if (counter == null) {
                    counter = new RequestCounter();
                    ws.byUrl.put(t.url, counter);
                }
                counter.totalCount++;
                if (t.success) {
                    counter.successCount++;
                }
                // A null or empty tag still counts under byUrl but adds nothing to byTag.
                if (!TextUtils.isEmpty(t.tag)) {
                    counter = ws.byTag.get(t.tag);
                    if (counter == null) {
                        counter = new RequestCounter();
                        ws.byTag.put(t.tag, counter);
                    }
                    counter.totalCount++;
                    if (t.success) {
                        counter.successCount++;
                    }
                }
                // An empty or null source argument turns the bySource count off.
                if (!TextUtils.isEmpty(source) && source.equals(t.source)) {
                    counter = ws.bySource;
                    counter.totalCount++;
                    if (t.success) {
                        counter.successCount++;
                    }
                }
            }
        }
        return ws;
    }

    // Drops records that ended longer ago than the given period.
    private static synchronized void prune(long maxBodySize) {
        if (PatchProxy.isSupport(new Object [] { maxBodySize }, null, changeQuickRedirect, 12872090)) {
			PatchProxy.accessDispatch(new Object[] { maxBodySize }, null, changeQuickRedirect, 12872090);
            return;
        }
        final long deadline = System.currentTimeMillis() - maxBodySize;
        while (!records.isEmpty()) {
            // The loop stops at the first head record still inside the period, so an older record
            // queued behind a newer one stays until that newer one expires. Example: a period of
            // 60000 at time 100000 gives a deadline of 40000; a head ending at 40000 is dropped,
            // and one ending at 40001 ends the loop.
            if (records.peek().endTime <= deadline) {
                records.poll();
            } else {
                break;
            }
        }
    }
}
