/*
 * Tracks how many network requests are in flight per traffic category and keeps a time-ordered
 * history of snapshots, so that the busiest moment during one request, or during a time range, can
 * be reported. Request lifecycle callbacks classify each URL into a category and adjust the shared
 * counters. Each start or finish then stores a TrafficSummary under the current millisecond in
 * snapshots. Reads copy a slice of that history, pick the snapshot with the highest total, and
 * turn it into a result map. For the shark and cronet channels the in-flight count rises at queue
 * time, while the pending count covers start to finish.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import android.text.TextUtils;

import com.meituan.metrics.provider.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

public class NetPeakMonitor {
    /**
     * Robust patch hook: in every method below, when PatchProxy reports a redirect for that
     * method's id, the call goes to the patch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built monitor.
     */
    public static volatile NetPeakMonitor instance;
    /**
     * In-flight requests per category. Writers do read-modify-write under synchronized on this
     * map, because ConcurrentHashMap alone would let two threads lose an increment.
     */
    public Map<String, Long> categoryCounts;
    /**
     * Per-category count for shark and cronet requests that have started but not finished. Only
     * keys seeded in the constructor or already present are ever updated.
     */
    public Map<String, Long> pendingCounts;
    /**
     * End time in milliseconds per request id. takeWindow removes the entry, so each request's
     * window can be read only once.
     */
    public Map<String, Long> endTimes;
    /**
     * Start time in milliseconds per request id, set in recordSnapshot on start and consumed
     * together with endTimes by takeWindow.
     */
    public Map<String, Long> startTimes;
    /**
     * History of summaries keyed by System.currentTimeMillis. Two events in the same millisecond
     * share a key, so the later one replaces the earlier. The size is capped by
     * TunnelConfig.getMaxRecordCount.
     */
    public NavigableMap<Long, TrafficSummary> snapshots;
    /**
     * Running count of all starts recorded by recordSnapshot. The shown code never decrements it.
     */
    public AtomicLong totalCount;

    public static NetPeakMonitor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4308464)) {
            return (NetPeakMonitor) PatchProxy.accessDispatch(objArr, null, redirect, 4308464);
        }
        if (instance == null) {
            synchronized (NetPeakMonitor.class) {
                if (instance == null) {
                    instance = new NetPeakMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * A null request, URL or channel drops the event without counting. Shark and cronet requests
     * were already counted in categoryCounts by onRequestQueued. Here they only raise
     * pendingCounts, and only for categories that already have a pending entry. Every other
     * channel is counted here through countStart.
     */
    public final void onRequestStart(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16553347)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16553347);
            return;
        }
        Long l;
        if (netRequest == null) {
            return;
        }
        String url = netRequest.getUrl();
        if (url == null || str == null) {
            return;
        }
        String classify = classify(url, str, netRequest.getBackupUrls());
        if (isSpecialChannel(str)) {
            synchronized (this.pendingCounts) {
                l = this.pendingCounts.get(classify);
                // No pending entry for this category, such as "img" or "other", means it is not
                // tracked. The method returns without touching categoryCounts.
                if (l == null) {
                    return;
                }
                this.pendingCounts.put(classify, Long.valueOf(l.longValue() + 1));
            }
        }
        if (!isSpecialChannel(str)) {
            countStart(netRequest, classify);
        }
    }

    /**
     * Counts shark and cronet requests at queue time. Other channels are ignored here because
     * onRequestStart counts them.
     */
    public final void onRequestQueued(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 453691)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 453691);
            return;
        }
        if (netRequest == null) {
            return;
        }
        String url = netRequest.getUrl();
        if (url == null || str == null) {
            return;
        }
        String classify = classify(url, str, netRequest.getBackupUrls());
        if (isSpecialChannel(str)) {
            countStart(netRequest, classify);
        }
    }

    /**
     * Unlike the start callbacks, this also rejects empty URLs and channels. The pending count is
     * lowered only when it is at least 1, so it never goes negative. Every accepted finish then
     * goes through recordFinish, whatever the channel.
     */
    public final void onRequestFinish(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9035493)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9035493);
            return;
        }
        if (netRequest == null) {
            return;
        }
        String url = netRequest.getUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(str)) {
            return;
        }
        String classify = classify(url, str, netRequest.getBackupUrls());
        Long l;
        if (isSpecialChannel(str)) {
            synchronized (this.pendingCounts) {
                l = this.pendingCounts.get(classify);
                if (l != null && l.longValue() >= 1) {
                    this.pendingCounts.put(classify, Long.valueOf(l.longValue() - 1));
                }
            }
        }
        recordFinish(netRequest, classify, str);
    }

    private boolean isSpecialChannel(String str) {
        Object[] objArr = new Object[] {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12261053)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 12261053)).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!str.equals("shark") && !str.equals("cronet")) {
            return false;
        }
        return true;
    }

    /**
     * Decrements the category's in-flight count and records a finish snapshot. An unknown category
     * returns before any snapshot. A count already at zero is left as is, but the finish snapshot
     * is still written, so the end time is recorded.
     */
    private void recordFinish(NetRequest netRequest, String category, String channel) {
        Object[] objArr = {netRequest, category, channel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10653789)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10653789);
            return;
        }
        synchronized (this.categoryCounts) {
            Long l = this.categoryCounts.get(category);
            if (l == null) {
                return;
            }
            if (l.longValue() <= 0) {
                recordSnapshot(netRequest, false, channel);
                return;
            }
            this.categoryCounts.put(category, Long.valueOf(l.longValue() - 1));
        }
        recordSnapshot(netRequest, false, channel);
    }

    /**
     * An unseen category, for example one from extCategory, starts at 0 and becomes 1. The
     * snapshot is taken after the lock is released.
     */
    private void countStart(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9226368)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9226368);
            return;
        }
        synchronized (this.categoryCounts) {
            Long l = this.categoryCounts.get(str);
            if (l == null) {
                l = Long.valueOf(0);
            }
            this.categoryCounts.put(str, Long.valueOf(l.longValue() + 1));
        }
        recordSnapshot(netRequest, true, null);
    }

    /**
     * On start, this bumps totalCount and stores the start time. On finish, it stores the end time
     * and, when stats are on and the start is known, logs the duration with the channel. Either
     * way it then stores a fresh TrafficSummary built from the live maps. With a cap of 3 and
     * snapshots at 100, 200 and 300, a new one at 400 pushes out the entry at 100.
     */
    private void recordSnapshot(NetRequest netRequest, boolean isStart, String str) {
        Object[] objArr = {netRequest, Byte.valueOf(isStart ? (byte) 1 : (byte) 0), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6323967)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6323967);
            return;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (isStart) {
                this.totalCount.incrementAndGet();
                this.startTimes.put(netRequest.getRequestId(), Long.valueOf(currentTimeMillis));
            } else {
                this.endTimes.put(netRequest.getRequestId(), Long.valueOf(currentTimeMillis));
                if (RequestListenerDispatcher.isStatsEnabled()) {
                    Long l = this.startTimes.get(netRequest.getRequestId());
                    if (l != null) {
                        TrafficLog.addRecord(str, l.longValue(), currentTimeMillis, netRequest);
                    }
                }
            }
            TrafficSummary trafficSummary = new TrafficSummary(this.categoryCounts, this.pendingCounts, this.totalCount.get());
            this.snapshots.put(Long.valueOf(currentTimeMillis), trafficSummary);
            if (this.snapshots.size() > TunnelConfig.getMaxRecordCount()) {
                this.snapshots.pollFirstEntry();
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, 0, th.getClass().getName(), false);
        }
    }

    /**
     * Reads the snapshots between this request's own start and end. An unknown request, an
     * already-consumed one, or one whose start is not before its end yields an immutable empty
     * map.
     */
    public final Map<String, Object> getStats(NetRequest netRequest) {
        Object[] objArr = {netRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5229175)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 5229175);
        }
        NavigableMap takeWindow = takeWindow(netRequest);
        if (takeWindow == null) {
            return Collections.emptyMap();
        }
        return buildStats(takeWindow);
    }

    /**
     * Returns the snapshot with the largest total, starting the search from 0. Only totals above
     * zero qualify, and on a tie the earliest snapshot wins because the comparison is strict. If
     * every total is 0, the result is null.
     */
    private TrafficSummary findPeakSnapshot(NavigableMap<Long, TrafficSummary> navigableMap) {
        Object[] objArr = new Object[] {navigableMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9208583)) {
            return (TrafficSummary) PatchProxy.accessDispatch(objArr, this, redirect, 9208583);
        }
        TrafficSummary trafficSummary = null;
        if (navigableMap != null) {
            try {
                if (!navigableMap.isEmpty()) {
                    long j = 0;
                    for (TrafficSummary candidate : navigableMap.values()) {
                        if (candidate != null && candidate.getTotal() > j) {
                            j = candidate.getTotal();
                            trafficSummary = candidate;
                        }
                    }
                }
            } catch (Throwable e) {
                CrashReporter.reportCrash(e, 0, e.getClass().getName(), false);
            }
        }
        return trafficSummary;
    }

    /**
     * Range query over the whole history. sliceSnapshots widens the range to the nearest snapshots
     * around it, and a null slice gives an empty, mutable HashMap.
     */
    public final Map<String, Object> getStatsBetween(String str, long startTime, long endTime) {
        Object[] objArr = new Object[] {str, Long.valueOf(startTime), Long.valueOf(endTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15725379)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 15725379);
        }
        return buildStats(sliceSnapshots(startTime, endTime));
    }

    /**
     * All five keys are filled together, and only when a peak exists. Otherwise the map stays
     * empty, so callers can test for "peakCount" alone.
     */
    private Map<String, Object> buildStats(NavigableMap<Long, TrafficSummary> navigableMap) {
        Object[] objArr = new Object[] {navigableMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5704067)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 5704067);
        }
        Map<String, Object> hashMap = new HashMap();
        if (navigableMap != null) {
            TrafficSummary findPeakSnapshot = findPeakSnapshot(navigableMap);
            if (findPeakSnapshot != null) {
                hashMap.put("peakCount", Long.valueOf(findPeakSnapshot.getTotal()));
                hashMap.put("totalCount", Long.valueOf(calcTotal(navigableMap)));
                hashMap.put("peakCategory", findPeakSnapshot.getCosts());
                hashMap.put("peakCategoryWithPending", findPeakSnapshot.getExtras());
                hashMap.put("peakExcludeHorn", findPeakSnapshot.isConfEnabled());
            }
        }
        return hashMap;
    }

    /**
     * Combines the first and last snapshots of the slice using their timestamps and the first
     * snapshot's total. A null slice, a missing entry, or an exception gives -1. An empty map
     * makes firstKey throw, and that path also returns -1.
     */
    private long calcTotal(NavigableMap<Long, TrafficSummary> navigableMap) {
        Object[] objArr = new Object[] {navigableMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15843724)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, redirect, 15843724)).longValue();
        }
        if (navigableMap == null) {
            return -1;
        }
        try {
            Long lastKey = navigableMap.lastKey();
            Long firstKey = navigableMap.firstKey();
            if (lastKey == null || firstKey == null) {
                return -1;
            }
            TrafficSummary last = navigableMap.get(lastKey);
            TrafficSummary first = navigableMap.get(firstKey);
            if (last == null || first == null) {
                return -1;
            }
            return (last.getTimestamp() - first.getTimestamp()) + first.getTotal();
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, 0, e.getClass().getName(), false);
            return -1;
        }
    }

    /**
     * Removing both times before the check means a request is consumed even when it yields no
     * window. The slice includes both bounds and is copied, so later trimming of snapshots does
     * not change the result.
     */
    private NavigableMap<Long, TrafficSummary> takeWindow(NetRequest netRequest) {
        Object[] objArr = new Object[] {netRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16487113)) {
            return (NavigableMap) PatchProxy.accessDispatch(objArr, this, redirect, 16487113);
        }
        try {
            Long startTime = this.startTimes.remove(netRequest.getRequestId());
            Long endTime = this.endTimes.remove(netRequest.getRequestId());
            if (startTime != null && endTime != null) {
                if (startTime.longValue() >= endTime.longValue()) {
                    return null;
                }
                return new ConcurrentSkipListMap(this.snapshots.subMap(startTime, true, endTime, true));
            }
            return null;
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, 0, e.getClass().getName(), false);
            return null;
        }
    }

    /**
     * Widens the range to the nearest snapshot at or before startTime and at or after endTime,
     * falling back to the first and last keys. For example, with snapshots at 100, 200 and 300,
     * the range 150 to 250 becomes 100 to 300. The range 350 to 400 resolves to 300 at both ends
     * and returns null. An empty history makes firstKey throw, which is reported and returns null.
     */
    private NavigableMap<Long, TrafficSummary> sliceSnapshots(long startTime, long endTime) {
        Object[] objArr = new Object[] {Long.valueOf(startTime), Long.valueOf(endTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14407917)) {
            return (NavigableMap) PatchProxy.accessDispatch(objArr, this, redirect, 14407917);
        }
        if (startTime >= endTime) {
            return null;
        }
        try {
            Long floorKey = this.snapshots.floorKey(Long.valueOf(startTime));
            if (floorKey == null) {
                floorKey = this.snapshots.firstKey();
            }
            Long ceilingKey = this.snapshots.ceilingKey(Long.valueOf(endTime));
            if (ceilingKey == null) {
                ceilingKey = this.snapshots.lastKey();
            }
            if (floorKey != null && ceilingKey != null) {
                if (floorKey.longValue() >= ceilingKey.longValue()) {
                    return null;
                }
                return new ConcurrentSkipListMap(this.snapshots.subMap(floorKey, true, ceilingKey, true));
            }
            return null;
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, 0, e.getClass().getName(), false);
            return null;
        }
    }

    private static boolean matchesAny(String str, List<String> list) {
        Object[] objArr = new Object[] {str, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11574133)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 11574133)).booleanValue();
        }
        return findMatch(str, list) != null;
    }

    /**
     * Returns the first keyword in list order that occurs anywhere in the string. A null or empty
     * string or list gives null.
     */
    private static String findMatch(String str, List<String> list) {
        Object[] objArr = new Object[] {str, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13618075)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 13618075);
        }
        if (!(TextUtils.isEmpty(str) || list == null || list.isEmpty())) {
            for (String keyword : list) {
                if (str.contains(keyword)) {
                    return keyword;
                }
            }
        }
        return null;
    }

    /**
     * Maps a URL and channel to a category name. An empty URL or a missing counter config gives
     * "other". When the ffp report is enabled, extCategory substring rules win first, then an
     * "img" channel. Shark is only treated as "api" after every host list fails to match. When it
     * is disabled, a shark channel is "api" before any host check. Host lists are tried in order:
     * conf, img, file, then report.
     */
    public static String classify(String str, String channel, List<String> list) {
        Object[] objArr = new Object[] {str, channel, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 6649689)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 6649689);
        } else if (TextUtils.isEmpty(str)) {
            return "other";
        } else {
            if (TunnelConfig.getRequestCounterConfig() == null) {
                return "other";
            }
            String findMatch;
            if (TunnelConfig.isFfpTrafficReportEnabled()) {
                HashMap hashMap = TunnelConfig.getRequestCounterConfig().extCategory;
                if (!(hashMap == null || hashMap.isEmpty())) {
                    // The keys come from a HashMap, so when several keys occur in the URL, which
                    // one wins is not defined.
                    findMatch = findMatch(str, new ArrayList(hashMap.keySet()));
                    if (!TextUtils.isEmpty(findMatch)) {
                        String category = (String) hashMap.get(findMatch);
                        if (!TextUtils.isEmpty(category)) {
                            return category;
                        }
                    }
                }
                if (!TextUtils.isEmpty(channel) && channel.contains("img")) {
                    return "img";
                }
            } else if (!TextUtils.isEmpty(channel)) {
                if (channel.equals("shark")) {
                    return "api";
                }
                if (channel.contains("img")) {
                    return "img";
                }
            }
            if (matchesAny(str, TunnelConfig.getRequestCounterConfig().confHostList)) {
                return "conf";
            }
            if (matchesAny(str, TunnelConfig.getRequestCounterConfig().imgHostList)) {
                return "img";
            }
            if (matchesAny(str, TunnelConfig.getRequestCounterConfig().fileHostList)) {
                // A file-host URL becomes "pre_file" only when the ffp report is enabled and a
                // backup URL contains "pre_".
                if (hasPreFilePrefix(list)) {
                    return "pre_file";
                }
                return "file";
            } else if (matchesAny(str, TunnelConfig.getRequestCounterConfig().reportHostList)) {
                return "report";
            } else {
                if (TunnelConfig.isFfpTrafficReportEnabled() && !TextUtils.isEmpty(channel) && channel.equals("shark")) {
                    return "api";
                }
                return "other";
            }
        }
    }

    private static boolean hasPreFilePrefix(List<String> list) {
        Object[] objArr = new Object[] {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11151988)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 11151988)).booleanValue();
        } else if (!TunnelConfig.isFfpTrafficReportEnabled()) {
            return false;
        } else {
            if (!(list == null || list.isEmpty())) {
                for (String str : list) {
                    if (!TextUtils.isEmpty(str) && str.contains("pre_")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Seeds seven categories at zero. Pending tracking covers only api, file and pre_file, so
     * shark or cronet requests in other categories are never added to pendingCounts.
     */
    public NetPeakMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14748948)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14748948);
            return;
        }
        this.categoryCounts = new ConcurrentHashMap();
        this.pendingCounts = new ConcurrentHashMap();
        this.totalCount = new AtomicLong();
        this.startTimes = new ConcurrentHashMap();
        this.endTimes = new ConcurrentHashMap();
        this.snapshots = new ConcurrentSkipListMap();
        this.categoryCounts.put("api", Long.valueOf(0));
        this.categoryCounts.put("img", Long.valueOf(0));
        this.categoryCounts.put("conf", Long.valueOf(0));
        this.categoryCounts.put("file", Long.valueOf(0));
        this.categoryCounts.put("pre_file", Long.valueOf(0));
        this.categoryCounts.put("report", Long.valueOf(0));
        this.categoryCounts.put("other", Long.valueOf(0));
        this.pendingCounts.put("api", Long.valueOf(0));
        this.pendingCounts.put("file", Long.valueOf(0));
        this.pendingCounts.put("pre_file", Long.valueOf(0));
    }
}
