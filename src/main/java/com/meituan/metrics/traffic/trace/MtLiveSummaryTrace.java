/*
 * Collects live-stream traffic. Records whose detail type is "mtlive" are fed through a rule chain
 * and then stored by BaseTrafficTrace like any other record. The chain is a BytesRule linked to a
 * DurationRule, and it runs over a TrafficContext that wraps the current live record, the raw
 * record, the shared record list and the NetworkInfo counter. The context and chain are built
 * lazily on the first record and reused afterwards with their inputs refreshed. When the chain's
 * handle returns true, reset drops the counter, context, chain and list, so the next record starts
 * a fresh round.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.limit.BytesRule;
import com.meituan.metrics.traffic.limit.DurationRule;
import com.meituan.metrics.traffic.limit.TrafficContext;
import com.meituan.metrics.util.NetworkInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录mtlive聚合数据，满足时长与流量规则后重置统计
 */
public final class MtLiveSummaryTrace extends BaseTrafficTrace {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first live record and nulled by reset; accumulate treats a null here or in
     * summary as the signal to rebuild both.
     */
    public TrafficContext<TrafficRecord.LiveStreamRecord> pipeline;
    public NetworkInfo stats;
    public CopyOnWriteArrayList<TrafficRecord.LiveStreamRecord> mtLiveRecords;
    public BytesRule summary;

    /**
     * Window handed to the DurationRule: 3600000 ms is one hour, with a zero offset.
     */
    public long windowMs;
    public long offsetMs;
    /**
     * Bounds handed to the BytesRule: 50 * 1024 * 1024 is 52,428,800 bytes, and the maximum is
     * twice that.
     */
    public long minBytes;
    public long maxBytes;

    public MtLiveSummaryTrace() {
        super("mtliveSummary", true);
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MtLiveSummaryTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6548705)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6548705);
            return;
        }
        this.stats = new NetworkInfo();
        this.mtLiveRecords = new CopyOnWriteArrayList<>();
        this.summary = null;
        this.windowMs = 3600000L;
        this.offsetMs = 0L;
        this.minBytes = 50 * 1024 * 1024L;
        this.maxBytes = 100 * 1024 * 1024L;
    }

    @Override
    public final void addRecord(TrafficRecord item, int type) {
        Object[] os = {item, type};
        ChangeQuickRedirect changeQuickRedirect = MtLiveSummaryTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7734694)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7734694);
            return;
        }
        if (item == null) {
            return;
        }
        // Records of any other type are ignored entirely and are not even passed to the base
        // trace.
        if (item.getDetail() != null && TextUtils.equals("mtlive", item.getDetail().type)) {
            processMtLive(item);
            super.addRecord(item, type);
        }
    }

    private void processMtLive(TrafficRecord item) {
        Object[] os = {item};
        ChangeQuickRedirect changeQuickRedirect = MtLiveSummaryTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16443070)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16443070);
            return;
        }
        TrafficRecord.LiveStreamRecord info = item.getMtLive();
        // A record typed mtlive but without a LiveStreamRecord still reaches super.addRecord; only
        // the summary step is skipped.
        if (info == null) {
            return;
        }
        try {
            accumulate(item, info);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    private void accumulate(TrafficRecord item1, TrafficRecord.LiveStreamRecord item2) {
        Object[] os = {item1, item2};
        ChangeQuickRedirect changeQuickRedirect = MtLiveSummaryTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14565230)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14565230);
            return;
        }
        try {
            if (pipeline == null || summary == null) {
                pipeline = new TrafficContext<TrafficRecord.LiveStreamRecord>(item2, item1, mtLiveRecords, stats);
                summary = new BytesRule(minBytes, maxBytes);
                DurationRule duration = new DurationRule(windowMs, offsetMs);
                summary.setNext(duration);
            } else {
                // The setters refresh the reused context, so the rules see the current records
                // together with the same list and counter objects that this trace holds.
                pipeline.setItem(item2);
                pipeline.setRecord(item1);
                pipeline.setItems(mtLiveRecords);
                pipeline.setCounter(stats);
            }
            // Exceptions from the rules are swallowed here and in processMtLive, so a failing rule
            // never stops the record from reaching the base trace.
            boolean collected = summary.handle(pipeline);
            if (collected) {
                reset();
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    private void reset() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MtLiveSummaryTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1077729)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1077729);
            return;
        }
        try {
            stats = new NetworkInfo();
            // clear() runs on the context before the reference is dropped; the next accumulate
            // builds a new context around the new NetworkInfo.
            pipeline.clear();
            summary = null;
            pipeline = null;
            mtLiveRecords.clear();
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
