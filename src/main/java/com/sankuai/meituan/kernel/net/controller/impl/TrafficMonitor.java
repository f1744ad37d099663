/*
 * Listens for traffic records from Metrics and keeps time-keyed series of running byte totals, one
 * per traffic type and one overall, then reports how much was received, sent and moved in total
 * within a time range. onRecordAdded classifies each record with NetPeakMonitor.classify, copies
 * the newest sample of the matching series, adds the record's bytes and stores the copy under the
 * current time, so a range's traffic is the difference of two samples. init registers the listener
 * and creates seven named series; any other type gets a series on first use. queryTraffic is not
 * synchronized and reads the concurrent maps while records keep arriving.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.metrics.provider.CrashReporter;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.retrofit2.ext.RequestContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class TrafficMonitor implements TrafficRecordListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    public volatile static TrafficMonitor instance;

    /**
     * Running totals over every type, keyed by the millisecond each sample was stored; the sorted
     * keys let diffRange find a range's outer samples.
     */
    public NavigableMap<Long, EmptyHonorOnErrorFunc> totalSeries;

    /**
     * One series per type name returned by NetPeakMonitor.classify, shaped like totalSeries.
     */
    public Map<String, NavigableMap<Long, EmptyHonorOnErrorFunc>> seriesByType;

    public TrafficMonitor() {
        // When PatchProxy reports a replacement for a method here, the call is handed to it and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10534041)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10534041);
            return;
        }
        totalSeries = new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>();
        seriesByType = new ConcurrentHashMap<String, NavigableMap<Long, EmptyHonorOnErrorFunc>>();
    }

    public static TrafficMonitor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12215472)) {
            return (TrafficMonitor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12215472);
        }
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner one stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3860039)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3860039);
            return;
        }
        Metrics.getInstance().registerTrafficListener(this);
        // Each put replaces any series already under that name, so a second init empties these
        // seven series.
        seriesByType.put("api", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
        seriesByType.put("img", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
        seriesByType.put("conf", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
        seriesByType.put("file", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
        seriesByType.put("pre_file", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
        seriesByType.put("report", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
        seriesByType.put("other", new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>());
    }


    /**
     * synchronized makes the read, copy, add and store steps for one record finish before the next
     * record starts, so two concurrent callbacks cannot both build on the same latest sample.
     */
    @Override
    public final synchronized void onRecordAdded(TrafficRecord record, int ignored) {
        if (PatchProxy.isSupport(new Object[]{record, ignored}, this, changeQuickRedirect, 4458528)) {
            PatchProxy.accessDispatch(new Object[]{record, ignored}, this, changeQuickRedirect, 4458528);
            return;
        }
        if (record == null) {
            return;
        }
        // Any Throwable here is swallowed, so the callback never throws back into Metrics; if a
        // failure comes after the type series was updated, the record is missing only from
        // totalSeries.
        try {
            String type = NetPeakMonitor.classify(record.getUrl(), extractSource(record), extractTags(record));
            NavigableMap<Long, EmptyHonorOnErrorFunc> series = getOrCreateSeries(type);
            EmptyHonorOnErrorFunc sample = null;
            // The new sample starts as a copy of the latest one, so stored samples are never
            // changed and each holds running totals. Example: a latest sample of rx 100, tx 20,
            // total 120 plus a record with rx 50, tx 5 gives rx 150, tx 25, total 175.
            if (series.lastEntry() != null) {
                sample = copySample(series.lastEntry().getValue());
            }

            if (sample == null) {
                sample = new EmptyHonorOnErrorFunc();
            }

            sample.rxBytes += record.rxBytes;
            sample.txBytes += record.txBytes;
            sample.total += record.rxBytes + record.txBytes;

            addSample(sample, series);

            sample = null;
            if (totalSeries.lastEntry() != null) {
                sample = copySample(totalSeries.lastEntry().getValue());
            }

            if (sample == null) {
                sample = new EmptyHonorOnErrorFunc();
            }

            sample.rxBytes += record.rxBytes;
            sample.txBytes += record.txBytes;
            sample.total += record.rxBytes + record.txBytes;

            addSample(sample, totalSeries);
        } catch (Throwable ignore) {
        }
    }

    private NavigableMap<Long, EmptyHonorOnErrorFunc> getOrCreateSeries(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 12623066)) {
            return (NavigableMap) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 12623066);
        }
        // The get and the put are separate steps. The only caller holds this object's lock, so two
        // threads never create the same new type at once.
        NavigableMap series = seriesByType.get(type);
        if (series == null) {
            series = new ConcurrentSkipListMap<Long, EmptyHonorOnErrorFunc>();
            seriesByType.put(type,series);
        }
        return series;
    }

    /**
     * Tags come only from a RequestContext held in the detail's extra; a missing detail, any other
     * extra type or an exception gives null.
     */
    private List<String> extractTags(final TrafficRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 13180324)) {
            return (List) PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 13180324);
        }
        if (record == null)
            return null;
        try {
            final TrafficRecord.RecordInfo info = record.getDetail();
            if (info == null) {
                return null;
            }
            final Object o = info.extra;
            if (!(o instanceof RequestContext)) {
                return null;
            }
            final RequestContext requestContext = (RequestContext) o;
            return requestContext.getTags();
        } catch (Exception ignored) {
            return null;
        }
    }
    /**
     * Only the channel "shark" is passed through; every other channel, empty or not, becomes null.
     * Unlike extractTags there is no catch, so a failure here lands in onRecordAdded's catch and
     * the whole record is dropped.
     */
    private String extractSource(final TrafficRecord record){
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 12688297)) {
            return (String) PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 12688297);
        }
        if (record == null)
            return null;
        final TrafficRecord.RecordInfo info = record.getDetail();
        if (info == null) {
            return null;
        }
        final String source = info.channel;
        if(TextUtils.isEmpty(source)){
            return null;
        }
        if(source.equals("shark"))
            return "shark";
        else
            return null;
    }

    /**
     * Keys take the form <type>_traffic_rxBytes, _txBytes and _total, e.g. img_traffic_total,
     * followed by total_traffic_* and peak_traffic_*; a series with no usable sample around the
     * range is left out rather than reported as zero.
     */
    public final Map<String, Object> queryTraffic(long start, long end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 8493277)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 8493277);
        }
        Map<String, Object> result = new HashMap<>();

        for (Map.Entry<String, NavigableMap<Long, EmptyHonorOnErrorFunc>> entry : seriesByType.entrySet()) {
            String measureType = entry.getKey();
            EmptyHonorOnErrorFunc data = diffRange(start, end, entry.getValue());
            if (data == null) {
                continue;
            }
            result.put(measureType + "_traffic_rxBytes", data.rxBytes);
            result.put(measureType + "_traffic_txBytes", data.txBytes);
            result.put(measureType + "_traffic_total", data.total);
        }

        EmptyHonorOnErrorFunc total = diffRange(start, end, totalSeries);

        if (total != null) {
            result.put("total_traffic_rxBytes", total.rxBytes);
            result.put("total_traffic_txBytes", total.txBytes);
            result.put("total_traffic_total", total.total);
        }

        // peakTraffic returns an object whenever end is after start and the window length is
        // positive, so the peak keys are present even when the range carried no traffic.
        EmptyHonorOnErrorFunc peak = peakTraffic(start, end);

        if (peak != null) {
            result.put("peak_traffic_rxBytes", peak.rxBytes);
            result.put("peak_traffic_txBytes", peak.txBytes);
            result.put("peak_traffic_total", peak.total);
        }

        return result;
    }

    // Splits [start, end) into windows of the configured length and returns the busiest one.
    private EmptyHonorOnErrorFunc peakTraffic(long start, long end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 12255250)) {
            return (EmptyHonorOnErrorFunc) PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 12255250);
        }
        if (end <= start) {
            return null;
        }

        // A window length of zero or less switches the peak off.
        long window = TunnelConfig.getFfpPeakDurationMils();

        if (window <= 0) {
            return null;
        }

        // A window replaces the peak only when its total is strictly above the best so far, which
        // starts at zero. Ties therefore keep the earlier window, and a range without traffic
        // returns this freshly made object.
        EmptyHonorOnErrorFunc peak = new EmptyHonorOnErrorFunc();
        long peakTotal = 0;

        // Windows are cut from start in steps of the configured length, with the last one clipped
        // at end. Example: start 0, end 2500 and length 1000 give 0..1000, 1000..2000 and
        // 2000..2500.
        for (long slow = start, quick = slow; slow < end; slow = quick) {
            quick = slow + window;
            EmptyHonorOnErrorFunc result = diffRange(slow, Math.min(quick, end), totalSeries);
            if (result != null && result.total > peakTotal) {
                peakTotal = result.total;
                peak.txBytes = result.txBytes;
                peak.rxBytes = result.rxBytes;
                peak.total = result.total;
            }
        }
        return peak;
    }

    // Samples are cumulative, so the traffic in a range is the difference between its outer samples.
    private EmptyHonorOnErrorFunc diffRange(long deadline, long end, NavigableMap<Long, EmptyHonorOnErrorFunc> series) {
        if (PatchProxy.isSupport(new Object[]{deadline, end, series}, this, changeQuickRedirect, 11996905)) {
            return (EmptyHonorOnErrorFunc) PatchProxy.accessDispatch(new Object[]{deadline, end, series}, this, changeQuickRedirect, 11996905);
        }
        if (deadline >= end) {
            return null;
        }
        try {
            // start is the first sample at or after deadline, and finish is the last sample at or
            // before end. Example: with samples at 100 (total 500), 250 (800) and 400 (900), range
            // 50..400 gives 900 - 500 = 400, while 150..300 uses the sample at 250 twice and gives
            // 0.
            Map.Entry<Long, EmptyHonorOnErrorFunc> start = series.ceilingEntry(deadline);
            Map.Entry<Long, EmptyHonorOnErrorFunc> finish = series.floorEntry(end);
            if (start == null || finish == null) {
                return null;
            }
            EmptyHonorOnErrorFunc data = new EmptyHonorOnErrorFunc();
            // When no sample lies inside the range, finish comes before start and the negative
            // differences are clamped to 0; e.g. range 260..390 above pairs the sample at 400 with
            // the one at 250.
            data.txBytes = Math.max(finish.getValue().txBytes - start.getValue().txBytes, 0);
            data.rxBytes = Math.max(finish.getValue().rxBytes - start.getValue().rxBytes, 0);
            data.total = Math.max(finish.getValue().total - start.getValue().total, 0);
            return data;
        } catch (Throwable e) {
            // Failures are reported to CrashReporter and the caller gets null, which queryTraffic
            // and peakTraffic treat as no data.
            CrashReporter.reportCrash(e, 0, e.getClass().getName(),false);
        }

        return null;
    }

    private void addSample(EmptyHonorOnErrorFunc sample, NavigableMap<Long, EmptyHonorOnErrorFunc> series) {
        if (PatchProxy.isSupport(new Object[]{sample, series}, this, changeQuickRedirect, 1025265)) {
            PatchProxy.accessDispatch(new Object[]{sample, series}, this, changeQuickRedirect, 1025265);
            return;
        }
        try {
            // A second sample stored in the same millisecond replaces the first, which loses
            // nothing because it already includes the earlier bytes.
            series.put(System.currentTimeMillis(), sample);

            // Past TunnelConfig.getFfpMaxRecordCount() samples the oldest is dropped, one per
            // insert, so a query reaching further back finds its first sample later than asked.
            if (series.size() > TunnelConfig.getFfpMaxRecordCount()) {
                series.pollFirstEntry();
            }
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, 0, e.getClass().getName(),false);
        }
    }

    /**
     * Gives the caller a new object to add to, leaving the stored sample untouched; null in gives
     * null out.
     */
    private EmptyHonorOnErrorFunc copySample(EmptyHonorOnErrorFunc last) {
        if (PatchProxy.isSupport(new Object[]{last}, this, changeQuickRedirect, 12824243)) {
            return (EmptyHonorOnErrorFunc) PatchProxy.accessDispatch(new Object[]{last}, this, changeQuickRedirect, 12824243);
        }
        if (last == null) {
            return null;
        }
        EmptyHonorOnErrorFunc sample = new EmptyHonorOnErrorFunc();
        sample.txBytes = last.txBytes;
        sample.rxBytes = last.rxBytes;
        sample.total = last.total;
        return sample;
    }

}
