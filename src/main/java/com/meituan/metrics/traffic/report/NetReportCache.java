/*
 * Keeps a short-lived cache of finished network request records and joins them to tagged time
 * intervals, then logs records, interval summaries and image metrics through Babel. putInterval
 * stores each record under its end time, after evicting by age and by capacity; evicted records
 * are flushed to the log, merged with image data when a pairing exists. recordTraffic hands
 * interval creation to a single-thread executor, where doRecord builds an IntervalCache and
 * attaches overlapping cached records; putInterval attaches records that arrive later, and
 * trimIntervalCaches reports intervals once they fall behind the expiry window. Image completions
 * reach the same executor through ImageListener, become ImageCoreEntry objects, are attached to
 * overlapping intervals and are reported when they expire. Settings are read from one static
 * volatile Config, and acquire/release widen or narrow the capacity and window through a reference
 * count.
 */
package com.meituan.metrics.traffic.report;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.kitefly.Log;
import com.meituan.metrics.AbsNetReportProvider;
import com.meituan.metrics.AbsNetReportProvider.NetReportRecord;
import com.meituan.metrics.Metrics;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;
import com.squareup.picasso.ImageReportData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class NetReportCache {
    /**
     * Fallback random source for isSampled on devices below Lollipop, where ThreadLocalRandom is
     * not used.
     */
    public static final Random random = new Random();
    /**
     * applyConfig swaps in a newly parsed object, and volatile makes the new reference visible to
     * every thread; disabling only clears enable on the current object and keeps its other
     * settings.
     */
    public static volatile Config config = new Config();
    /**
     * One listener instance, added to ImageReportData when neo core image metrics are switched on;
     * it feeds pendingImages and posts step tasks.
     */
    public static final ImageReportData.Listener imageListener = new ImageListener();

    // config
    public volatile int capacity;
    /**
     * Age window in milliseconds: records whose end time is this far behind now are evicted, and
     * intervals whose end is this far behind are reported. It starts at the reduced value and is
     * switched by acquire/release, as capacity is.
     */
    public volatile long expireDurationMillis;

    // cache
    public TreeMap<Long, List<NetReportRecord>> intervalsByTime;
    /**
     * Number of records across all lists of intervalsByTime, which is keyed by request_end_time,
     * so several records with one end time share a list. It is raised on insert and lowered by
     * each eviction, and putInterval evicts while it has reached capacity.
     */
    public volatile int size;
    /**
     * Counts acquire calls not yet released; only the 0 to 1 and 1 to 0 transitions change
     * capacity and the window.
     */
    public AtomicInteger refCount;
    /**
     * Key of the last evicted record group. New IntervalCaches copy it so their report can show
     * that records overlapping them may already be gone.
     */
    public long lastEvictedTime;
    /**
     * Either "expired" or "oldest", after whichever eviction path removed something last; empty
     * before any eviction.
     */
    public String lastEvictReason;
    // image entries
    public TreeMap<Long, List<ImageCoreEntry>> imageEntriesByTime;
    /**
     * Images completed off the main thread that wait for a step event; removing one in
     * processImageEntry also makes sure each image yields at most one entry.
     */
    public List<ImageReportData> pendingImages;

    /**
     * Image data paired with a record; flushRecord removes the pair so the record is logged
     * together with the image details.
     */
    public Map<NetReportRecord, ImageReportData> imageReports;
    /**
     * Intervals in creation order; every change happens while holding this instance's monitor, in
     * doRecord, putInterval and the synchronized block of processImageEntry.
     */
    public List<IntervalCache> intervalCaches;
    public Map<String, String[]> pathCache;

    /**
     * Single worker thread, so record tasks, image-attach tasks and step tasks run one at a time
     * in submission order.
     */
    public ScheduledExecutorService executor;

    private NetReportCache() {
        // The cache starts in reduced mode, with values taken from whatever Config is current when
        // the singleton is built.
        capacity = config.reducedCapacity;
        expireDurationMillis = config.reducedExpireDurationMillis;

        size = 0;
        refCount = new AtomicInteger();
        lastEvictedTime = 0;
        lastEvictReason = "";

        intervalsByTime = new TreeMap<>();
        pendingImages = Collections.synchronizedList(new ArrayList<>());
        imageEntriesByTime = new TreeMap<>();
        imageReports = new ConcurrentHashMap<>();
        intervalCaches = new ArrayList<>();

        pathCache = new ConcurrentHashMap<>();
        executor = Jarvis.newSingleThreadScheduledExecutor("NetColorCache");

        // Reads the cached value of the config key first, then registers the same callback for
        // later updates of that key.
        HornConfigCallback callback = HornConfigCallback.INSTANCE;
        Horn.accessCache("netlib_color_report_cache_config", callback);
        Horn.register("netlib_color_report_cache_config", callback);
    }

    /**
     * Switches reporting off when the flag is false or the JSON is empty, changing only enable on
     * the current Config plus the image switch. Otherwise the whole Config is replaced; Gson
     * builds it through the no-arg constructor, so keys missing from the JSON keep the defaults
     * set in Config(). Any parse failure is swallowed and leaves the previous Config and image
     * switch in place.
     */
    public static void applyConfig(boolean enabled, String json) {
        if (!enabled || TextUtils.isEmpty(json)) {
            config.enable = false;
            ImageReportData.enabled = false;
            ImageReportData.setEnabled(false);
            return;
        }

        try {
            Gson gson = new Gson();
            config = gson.fromJson(json, Config.class);
            ImageReportData.enabled = true;
            // Image reporting is set to follow enableNeoCoreImage, and the listener is added only
            // when that flag is on.
            ImageReportData.setEnabled(config.enableNeoCoreImage);
            if(config.enableNeoCoreImage){
                ImageReportData.addListener(imageListener);
            }
        } catch (Throwable ignored) {

        }
    }

    public static boolean isAllEnable(){
        return config.allEnable;
    }

    //config.allEnable为true时，由config.enable来控制是否开启netlib上报
    public static boolean isEnable(){
        // Both flags must be true; allEnable alone does not turn on record caching.
        return config.enable && config.allEnable;
    }

    public static boolean isEnableLag(){
        return config.enableLag;
    }

    public static boolean isEnableMRNExtra() {
        return config.enableMRNExtra;
    }

    public static boolean isNetInfoFfpPageEnable() {
        return config.netInfoFfpPageEnable;
    }

    public static boolean isNetInfoOfPhasesEnable() {
        return config.netInfoOfPhasesEnable;
    }

    public static boolean isNetInfoMigrate() {
        return config.netInfoMigrate;
    }

    public static boolean isEnableNeoCoreImage() {
        return config.enableNeoCoreImage;
    }

    /**
     * Holder idiom: the singleton is built on the first getInstance call, and class initialisation
     * makes that thread-safe without explicit locking.
     */
    static final class InstanceHolder {
        public static final NetReportCache instance = new NetReportCache();
    }

    public static NetReportCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns copies of cached records with end time in [beginTime, endTime], skipping records
     * without a Long start time, without a String color_tag or with a blacklisted tag. Returns an
     * empty list when disabled. Example: groups keyed at 100, 200 and 300 queried with (150, 250)
     * give only the records of group 200.
     */
    public synchronized List<NetReportRecord> queryIntervals(long beginTime, long endTime) {
        if (!config.enable) {
            return Collections.emptyList();
        }
        List<NetReportRecord> reports = new ArrayList<>();

        // headMap includes endTime; the lower bound is checked per entry below instead of through
        // the map.
        NavigableMap<Long, List<NetReportRecord>> subMap = intervalsByTime.headMap(endTime, true);

        for (Map.Entry<Long, List<NetReportRecord>> entry : subMap.entrySet()) {
            List<NetReportRecord> oneIntervalReports = entry.getValue();
            for (NetReportRecord origReport : oneIntervalReports) {
                if (!(origReport.params.get("request_start_time") instanceof Long)) continue;
                // beginTime is compared with the group key, which is the end time, so a record
                // that started before beginTime but ended inside the range is still returned.
                if (beginTime > entry.getKey()) continue;

                Object tag = origReport.params.get("color_tag");
                if (!(tag instanceof String)) continue;

                if (config.ffpFilterColorTagBlacklist != null && config.ffpFilterColorTagBlacklist.contains(tag)) {
                    continue;
                }

                Object o = origReport.params.get("extra");
                // Writes biz_request_id into the cached record's own extra map, so later reports
                // of that record carry it too. Example: host "h" and path "/p" give "h/p".
                if (o instanceof Map && !((Map<?, ?>) o).containsKey("biz_request_id")) {
                    ((Map<Object, Object>)o).put("biz_request_id", "" + origReport.params.get("host") + origReport.params.get("path"));
                }
                try {
                    // The JSON is copied key by key so callers can edit the result without
                    // touching the cached record; nested values are still shared.
                    JSONObject newJSON = new JSONObject();
                    Iterator<String> iterator = origReport.json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        newJSON.put(key, origReport.json.get(key));
                    }
                    // unmodifiableMap is only a read-only view, so later changes to the cached
                    // params, such as interval stamping, remain visible through it.
                    reports.add(new NetReportRecord(Collections.unmodifiableMap(origReport.params), newJSON));
                } catch (Throwable ignored) {

                }
            }
        }

        return reports;
    }

    /**
     * Does not block the caller: interval creation runs later on the executor thread, and nothing
     * is queued while disabled.
     */
    public synchronized void recordTraffic(String host, long start, long end, Map<String, Object> extra, String ffpType) {
        if (!config.enable) {
            return;
        }
        executor.submit(new NetReportRecordTask(this, host, start, end, extra, ffpType));
    }

    /**
     * Forwards to doRecord; this is the call made by NetReportRecordTask on the executor thread.
     */
    private void dispatchRecord(String host, long start, long end, Map extra, String ffpType) {
        doRecord(host, start, end, extra, ffpType);
    }

    /**
     * Runs on the executor thread. It reports and prunes aged intervals, may drop this interval by
     * sampling, adds dispatcher statistics to extra, builds the IntervalCache with already-cached
     * overlapping records, and finally appends it to intervalCaches so later putInterval calls can
     * add to it.
     */
    private synchronized void doRecord(String host, long start, long end, Map<String, Object> extra, String ffpType) {
        // Trimming comes before the sampling check, so older intervals are still reported when
        // this one is dropped; end serves as "now".
        trimIntervalCaches(end);

        // host acts as the interval tag here. A true result means the random draw exceeded the
        // tag's rate and the interval is discarded: with rate 0.1, a draw of 0.42 drops it and a
        // draw of 0.05 keeps it.
        if (isSampled(host)) {
            return;
        }

        // These writes go into the caller's map, which is later copied into every record the
        // interval stamps.
        extra.put("concurrent", RequestListenerDispatcher.getStatistics(host, start, end));

        // 流量信息
        Map<String, Object> metrics = RequestListenerDispatcher.getMetrics(start, end);
        if (metrics != null && !metrics.isEmpty()) {
            extra.put("ffp_traffic", metrics);
        }

        long timeout = RequestListenerDispatcher.getTimeoutMillis();
        if (timeout > 0) {
            extra.put("firstQuitControlTime", timeout);
        }

        //上报info信息
        Map<String, Object> netControllerInfo = NetControllerCenterService.getInstance().getStatistics(host, start, end);
        if (netControllerInfo != null) {
            extra.put("netControllerExtraInfo", netControllerInfo);
        }
        RequestListenerDispatcher.isFallbackEnabled();

        // Eviction info is passed in, but IntervalCache keeps it only when the interval began at
        // or before the last eviction.
        IntervalCache intervalCache = new IntervalCache(host, start, end, extra, lastEvictedTime, lastEvictReason, ffpType);

        // Keys at or above start are records not ending before the interval; the start check below
        // removes those beginning after it. Example: for interval [100,200], record [150,260] is
        // added and record [210,260] is not.
        NavigableMap<Long, List<NetReportRecord>> submap = intervalsByTime.tailMap(start, true);
        for (List<NetReportRecord> records : submap.values()) {
            for (NetReportRecord record : records) {
                Object recordStart = record.params.get("request_start_time");

                if (recordStart instanceof Long && (Long) recordStart <= end) {
                    intervalCache.addRecord(record);
                }
            }
        }

        // 将intervalCache加入缓存,在trimIntervalCaches方法中判断是否上报
        if (config.enableNeoCoreImage) {
            // The executor runs this task after the current task returns, so the interval is
            // already in intervalCaches when the image entries are attached.
            executor.submit(new NetReportTask(this, start,end,intervalCache));
        }

        intervalCaches.add(intervalCache);

    }

    /**
     * Attaches image entries overlapping [start, end] by the same end-key and start-time rule used
     * for records. imageEntriesByTime is guarded by its own monitor, not by this instance's.
     */
    private void attachImageEntries(long start, long end, IntervalCache intervalCache) {
        synchronized (imageEntriesByTime) {
            NavigableMap<Long, List<ImageCoreEntry>> subMap = imageEntriesByTime.tailMap(start, true);
            for (List<ImageCoreEntry> entries : subMap.values()) {
                for (ImageCoreEntry entry : entries) {
                    if (entry.startTime <= end) {
                        intervalCache.addImageEntry(entry);
                    }
                }
            }
        }
    }

    /**
     * Reports every interval whose end is at least expireDurationMillis before now; report() runs
     * once per interval. Without image metrics each reported interval is removed. With them,
     * reported intervals stay so late images can still attach, and only as many as exceed
     * intervalCacheCapacity are removed, in list order. Example: 23 intervals with capacity 20
     * remove the first three expired ones; intervals inside the window are never removed.
     */
    private void trimIntervalCaches(long now) {
        int maxAllowedHistory = config.intervalCacheCapacity;
        // May be zero or negative, in which case nothing is removed in image mode.
        int cachesToDiscard = intervalCaches.size() - maxAllowedHistory;

        Iterator<IntervalCache> iterator = intervalCaches.iterator();
        while (iterator.hasNext()) {
            IntervalCache cache = iterator.next();
            // Example: window 1500, end 1000; at now 2400 the gap is 1400 and the interval is
            // kept, at now 2500 it is reported.
            if (now - cache.end < expireDurationMillis) {
                continue;
            }
            cache.report();
            
            // 过期的cache，如果没有开启newCore图片指标，则进行清理或者达到intervalCacheCapacity阈值时清理
            if(!config.enableNeoCoreImage){
                iterator.remove();
            }else {
                // 如果开启了newCore图片指标，只在超过intervalCacheCapacity时清理
                if (cachesToDiscard > 0) {
                    iterator.remove();
                    cachesToDiscard--;
                }
            }
        }
    }

    /**
     * Ignores the record when disabled, when params or json are null, when start or end is not a
     * Long, or when it already ended outside the window. Otherwise it adds dolphin info once,
     * evicts until there is room, reports aged intervals, stamps the record into every overlapping
     * interval and stores it under its end time.
     */
    public synchronized void putInterval(NetReportRecord report, long now) {
        if (!config.enable) {
            return;
        }
        if (report.params == null || report.json == null) {
            return;
        }

        // Expired groups are evicted before the record is checked, so stale data is flushed even
        // when this record is rejected.
        evictBefore(now);
        Object recordEnd = report.params.get("request_end_time");
        if (!(recordEnd instanceof Long)) {
            return;
        }
        Object recordStart = report.params.get("request_start_time");
        if (!(recordStart instanceof Long)) {
            return;
        }
        // Example: window 1500, now 5000, end 3400 gives 1600 >= 1500, so the record is not
        // cached.
        if (now - (Long) recordEnd >= expireDurationMillis) {
            return;
        }

        // The dolphin key marks records that already carry this info; netStatus is also copied to
        // the top level of params.
        if (report.params != null && !report.params.containsKey("dolphin")) {
            Map<String, Object> dolphinInfo = NetLogManager.getDolphinInfo();
            if (dolphinInfo != null && !dolphinInfo.isEmpty()) {
                if (dolphinInfo.containsKey("netStatus")) {
                    report.params.put("netStatus", dolphinInfo.get("netStatus"));
                }
                report.params.put("dolphin", dolphinInfo);
            }
        }

        // Each evictOldest call removes a whole group that shares the oldest end time, so more
        // than one record may leave at once: with capacity 50 and size 50, evicting an oldest
        // group of 3 leaves 47.
        while (size >= capacity) {
            evictOldest();
        }

        // Trimming here reports aged intervals even when no new interval is being recorded.
        trimIntervalCaches(now); // ensure that evict caches when no new req comes

        for (IntervalCache interval : intervalCaches) {
            // Closed-range overlap test: the record [start,end] and the interval [begin,end] share
            // at least one instant. Example: interval [100,200] and record [200,300] overlap
            // because 100 <= 300 and 200 <= 200.
            if (interval.begin <= (Long) recordEnd && (Long) recordStart <= interval.end) {
                interval.addRecord(report);
            }
        }
        List<NetReportRecord> newList = intervalsByTime.get((Long) recordEnd);
        if (newList == null) {
            newList = new ArrayList<>();
            intervalsByTime.put((Long) recordEnd, newList);
        }
        newList.add(report);
        size += 1;
    }

    /**
     * Has no effect while disabled; in that case the values set earlier stay until the next 0/1
     * transition of refCount.
     */
    private synchronized void updateCapacity(int capacity, long expireMillis) {
        if (!config.enable) {
            return;
        }

        this.capacity = capacity;
        this.expireDurationMillis = expireMillis;
    }

    /**
     * Only the first outstanding holder switches to the extended capacity and window; each acquire
     * needs a matching release.
     */
    public void acquire() {
        if (refCount.incrementAndGet() == 1) {
            updateCapacity(config.extendedCapacity, config.extendedExpireDurationMillis);
        }
    }

    /**
     * The last release restores the reduced values. A smaller capacity does not evict at once; the
     * next putInterval trims through its eviction loop.
     */
    public void release() {
        if (refCount.decrementAndGet() == 0) {
            updateCapacity(config.reducedCapacity, config.reducedExpireDurationMillis);
        }
    }

    /**
     * Removes every group whose end time is at or before now minus the window, flushing each
     * record. Keys are visited in ascending order, so lastEvictedTime ends as the newest removed
     * key. Example: window 1500 and now 5000 give cutoff 3500, so groups 3000 and 3500 go, 3600
     * stays and lastEvictedTime is 3500.
     */
    private synchronized void evictBefore(long now) {
        long cutoff = now - expireDurationMillis;
        // The keys are copied first because removing entries while iterating the live headMap view
        // would fail.
        Collection<Long> timesToRemove = new ArrayList<>(intervalsByTime.headMap(cutoff, true).keySet());
        if (timesToRemove.isEmpty()) {
            return;
        }
        for (Long time : timesToRemove) {
            List<NetReportRecord> values = intervalsByTime.remove(time);
            if (values != null) {
                size -= values.size();
                for (NetReportRecord value : values) {
                    flushRecord(value);
                }
                lastEvictedTime = time;
            }
        }
        // Set only when something was removed, because the empty case returned earlier.
        lastEvictReason = "expired";
    }

    /**
     * Removes exactly one group, the one with the smallest end time, and records its key as the
     * eviction time.
     */
    private synchronized void evictOldest() {
        Map.Entry<Long, List<NetReportRecord>> oldest = intervalsByTime.firstEntry();
        if (oldest == null) {
            return;
        }
        List<NetReportRecord> values = intervalsByTime.remove(oldest.getKey());
        if (values == null) {
            return;
        }
        size -= values.size();
        for (NetReportRecord value : values) {
            flushRecord(value);
        }
        lastEvictedTime = oldest.getKey();
        lastEvictReason = "oldest";
    }

    /**
     * A record paired with image data is handed to the image's runOrDefer with a task that later
     * posts the image flush to the executor. A record without a pairing is logged right away on
     * the calling thread.
     */
    private void flushRecord(NetReportRecord report) {
        ImageReportData image = imageReports.remove(report);
        if (image != null) {
            image.runOrDefer(new NetReportImageTask(this, report, image));
        } else {
            reportColorInterval(report);
        }
    }

    /**
     * Posts the merged image-and-record report to the executor thread.
     */
    private void submitImageFlush(NetReportRecord report, ImageReportData image) {
        executor.submit(new NetReportImageOnlyTask(report, image));
    }

    /**
     * Static entry used by NetReportImageOnlyTask.
     */
    private static void flushImage(NetReportRecord report, ImageReportData image) {
        reportImageInterval(report, image);
    }

    /**
     * Static bridge to attachImageEntries for a given cache instance.
     */
    static void applyIntervalEntries(NetReportCache cache, long start, long end, IntervalCache intervalCache) {
        cache.attachImageEntries(start, end, intervalCache);
    }

    /**
     * Static bridge to submitImageFlush for a given cache instance.
     */
    static void submitImageFlushStatic(NetReportCache cache, NetReportRecord report, ImageReportData image) {
        cache.submitImageFlush(report, image);
    }

    /**
     * Static bridge to flushImage.
     */
    static void flushImageReport(NetReportRecord report, ImageReportData image) {
        flushImage(report, image);
    }

    /**
     * A non-zero errorCode selects the error map, otherwise the stats map; for example, an entry
     * closed by step 2 carries 2002 and gets the error map.
     */
    private static Map<String, Object> buildImageInfo(ImageReportData image) {
        if (image.errorCode != 0) {
            return image.toErrorMap();
        } else {
            return image.toStatsMap();
        }
    }

    /**
     * Stores image tags and full details under image_extra in the record's own params, then logs
     * the record through the normal colored-record path.
     */
    private static void reportImageInterval(NetReportRecord report, ImageReportData image) {
        Map<String, Object> extra = new HashMap<>();

        extra.put("tags", buildImageInfo(image));
        extra.put("details", image.toFullMap());

        report.params.put("image_extra", extra);

        reportColorInterval(report);
    }

    /**
     * True when an interval has stamped the params (color_interval present), or when color_tag is
     * a String and sampling keeps it. The sampling draw is new on each call, so the result for an
     * unstamped record is random.
     */
    private static boolean checkColorReport(Map<String, Object> params) {
        boolean isColorReport =  params.containsKey("color_interval");
        if (!isColorReport) {
            Object colorTag = params.get("color_tag");
            if (colorTag instanceof String && !isSampled((String) colorTag)){
                return true;
            }
        }
        return isColorReport;
    }

    /**
     * Logs records that pass checkColorReport on channel p14 with the net_group_colored tag. Each
     * JSON key gets a "colored_" prefix except business_elapsed_time: for example,
     * net_request_size is logged as colored_net_request_size.
     */
    private static void reportColorInterval(NetReportRecord report) {
        if (!checkColorReport(report.params)){
            return;
        }

        Log.Builder builder = new Log.Builder("");

        builder.reportChannel("p14");
        builder.tag("net_group_colored");
        builder.lv4LocalStatus(true);

        // params may be null here only when no interval stamped it, so the null check keeps the
        // builder call safe.
        if (report.params != null) {
            builder.optional(report.params);
        }

        JSONObject jsonObject = new JSONObject();
        if (report.json != null) {
            for (Iterator<String> iterator = report.json.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {
                    if ("business_elapsed_time".equals(key)) {
                        jsonObject.put(key, report.json.get(key));
                    } else {
                        jsonObject.put("colored_" + key, report.json.get(key));
                    }
                } catch (Throwable ignore) {

                }
            }
            builder.details(jsonObject.toString());
        }

        Babel.logRT(builder.build());
        // Debug builds also print the tags and renamed details to standard output.
        if (Metrics.debug) {
            System.out.println("[NetReportCache] report: " + "tags=" + report.params + "details=" + jsonObject);
        }
    }

    /**
     * Pairs the image with the record for flushRecord even while reporting is disabled. With image
     * metrics on, the record also waits in pendingReports so reportImageEntry can merge its
     * params.
     */
    public void putImageReport(ImageReportData image, NetReportRecord report) {
        imageReports.put(report, image);
        if (config.enableNeoCoreImage) {
            ImageCoreEntry.putPending(image, report);
        }
    }

    /**
     * A per-tag rate overrides colorSampleRate. Returns true when a draw in [0,1) exceeds the
     * rate, and callers drop the item then. With rate 1.0 it is never true; with rate 0 it is true
     * for every draw except exactly 0.0.
     */
    private static boolean isSampled(String colorTag) {
        Double sampleRate = config.specifiedSampleRate.get(colorTag);
        if (sampleRate == null) {
            sampleRate = config.colorSampleRate;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ThreadLocalRandom.current().nextDouble() > sampleRate;
        } else {
            return random.nextDouble() > sampleRate;
        }
    }

    /**
     * Carries doRecord's interval to the executor so image entries are attached after doRecord
     * finishes; returns without work if the reference is cleared.
     */
    private static class NetReportTask implements Runnable {
        WeakReference<NetReportCache> ref;
        long start;
        long end;
        IntervalCache intervalCache;

        NetReportTask(NetReportCache ref, long start, long end, IntervalCache intervalCache) {
            this.ref = new WeakReference<>(ref);
            this.start = start;
            this.end = end;
            this.intervalCache = intervalCache;
        }

        @Override
        public void run() {
            NetReportCache cache = ref.get();
            if (cache == null) {
                return;
            }
            cache.attachImageEntries(start,end,intervalCache);
        }
    }

    /**
     * Carries recordTraffic's arguments to the executor thread, where dispatchRecord runs them.
     */
    private static class NetReportRecordTask implements Runnable {
        WeakReference<NetReportCache> ref;
        String host;
        long start;
        long end;
        Map<String, Object> extra;
        String ffpType;

        NetReportRecordTask(NetReportCache ref, String host, long start, long end, Map<String, Object> extra, String ffpType) {
            this.ref = new WeakReference<>(ref);
            this.host = host;
            this.start = start;
            this.end = end;
            this.extra = extra;
            this.ffpType = ffpType;
        }

        @Override
        public void run() {
            NetReportCache cache = ref.get();
            if (cache != null) {
                cache.dispatchRecord(host, start, end, extra, ffpType);
            }
        }
    }

    /**
     * Task given to runOrDefer of the image data; it posts the actual flush back to the executor.
     */
    private static class NetReportImageTask implements Runnable {
        WeakReference<NetReportCache> ref;
        NetReportRecord origReport;
        ImageReportData imageReportData;

        NetReportImageTask(NetReportCache ref, NetReportRecord origReport, ImageReportData imageReportData) {
            this.ref = new WeakReference<>(ref);
            this.origReport = origReport;
            this.imageReportData = imageReportData;
        }

        @Override
        public void run() {
            NetReportCache cache = ref.get();
            if (cache != null) {
                cache.submitImageFlush(origReport, imageReportData);
            }
        }
    }

    /**
     * Runs on the executor and performs the merged image-and-record report.
     */
    private static class NetReportImageOnlyTask implements Runnable {

        NetReportRecord origReport;
        ImageReportData imageReportData;

        NetReportImageOnlyTask(NetReportRecord origReport, ImageReportData imageReportData) {
            this.origReport = origReport;
            this.imageReportData = imageReportData;
        }

        @Override
        public void run() {
            NetReportCache.flushImage(origReport, imageReportData);
        }
    }

    /**
     * Moves a listener step callback onto the executor, so image entries and intervals are changed
     * on the worker thread.
     */
    private static class ImageStepTask implements Runnable {

        ImageReportData imageReportData;
        int step;
        long now;

        ImageStepTask(ImageReportData imageReportData, int step, long now) {
            this.imageReportData = imageReportData;
            this.step = step;
            this.now = now;
        }

        @Override
        public void run() {
            NetReportCache.ImageListener.pushImage(imageReportData, step, now);
        }
    }

    /**
     * One image request's timing, its interval tags and how it overlaps an interval, reported on
     * the p14 channel once it expires from imageEntriesByTime.
     */
    static final class ImageCoreEntry {
        public ImageReportData imageData;
        public long startTime;
        public long endTime;
        public int crossType = 0;
        /**
         * Static and shared across entries: image data mapped to its record, cleared on entry
         * report, on main-thread completion and for cacheType 1 or 2.
         */
        public static Map<ImageReportData, NetReportRecord> pendingReports = new ConcurrentHashMap<>();
        public long elapsedTime;
        public Map<String, Object> tags;  // 使用Map存储所有指标，包括color_tag等

        public ImageCoreEntry(ImageReportData imageData) {
            this.imageData = imageData;
            this.startTime = imageData.startReqImgTime;
            this.tags = new HashMap<>();
        }

        public static void putPending(ImageReportData imageData, NetReportRecord report) {
            pendingReports.put(imageData, report);
        }

        /**
         * Rules are tested in order and the first match wins; with no match crossType keeps its
         * previous value. Example for range [100,200]: image [50,250] gives 4, [120,180] gives 3,
         * [150,260] gives 2, [50,150] gives 1, while [100,250] changes nothing. Each overlapping
         * interval calls this, so the last one wins.
         */
        public void computeCrossType(long rangeStart, long rangeEnd) {
            // 检查图片请求的开始时间(startTime)是否早于当前区间的开始时间(rangeStart)
            // 并且图片请求的结束时间(endTime)是否晚于当前区间的结束时间(rangeEnd)
            // 如果两个条件都满足，说明图片请求完全包含了当前区间，crossType设为4
            if (this.startTime < rangeStart && this.endTime > rangeEnd) {
                crossType = 4;
            }
            // 检查图片请求的时间是否完全在当前区间内
            // 即图片请求的开始时间(startTime)大于等于区间开始时间(rangeStart)
            // 并且图片请求的结束时间(endTime)小于等于区间结束时间(rangeEnd)
            // 如果满足，说明图片请求完全在当前区间内，crossType设为3
            else if (this.startTime >= rangeStart && this.endTime <= rangeEnd) {
                crossType = 3;   //全部
            }
            // 检查图片请求的开始时间(startTime)是否在当前区间内
            // 即在区间开始时间与结束时间之间
            // 如果满足，说明图片请求开始于当前区间内，crossType设为2
            else if (this.startTime > rangeStart && this.startTime < rangeEnd) {
                crossType = 2;
            }
            // 检查图片请求的结束时间(endTime)是否在当前区间内
            // 即在区间开始时间与结束时间之间
            // 如果满足，说明图片请求结束于当前区间内，crossType设为1
            else if (this.endTime > rangeStart && this.endTime < rangeEnd) {
                crossType = 1;
            }
        }

        /**
         * Removes the pending record before the sampling check, so the map lets go of it even when
         * the entry is dropped. A kept entry logs image tags and details under image_extra, merges
         * the record's params except image_extra, and uses the record's JSON as details.
         */
        public void reportImageEntry() {
            Log.Builder builder = new Log.Builder("");
            builder.reportChannel("p14");
            builder.tag("net_group_core");
            builder.lv4LocalStatus(true);
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> extra = new HashMap<>();
            // tags already hold fields copied from intervals; the image info is merged over them.
            tags.putAll(buildImageInfo(imageData));
            tags.put("interval_cross_type", crossType);
            tags.put("color_tag", imageData.colorTag);
            extra.put("tags", tags);
            NetReportRecord report = pendingReports.remove(imageData);
            if(!checkColorReport(tags)){
                return;
            }
            Map<String, Object> details = imageData.toFullMap();
            details.put("business_elapsed_time", elapsedTime);
            extra.put("details", details);
            params.put("image_extra", extra);
            if(report != null){
                if (report.params != null) {
                    for (Map.Entry<String, Object> entry : report.params.entrySet()) {
                        if (!"image_extra".equals(entry.getKey())) {
                            params.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                if (report.json != null) {
                    builder.details(report.json.toString());
                }
            }
            builder.optional(params);
            Babel.logRT(builder.build());
            if (Metrics.debug) {
                System.out.println(
                        "[NetReportImageCore] report: "
                                + "tags="
                                + params
                                + "details="
                                + (report != null ? report.json : ""));
            }
        }
    }

    /**
     * One tag's window [begin,end]. It counts overlapping requests and their sizes per host,
     * stamps attached records and image entries with interval data, and logs one summary through
     * report().
     */
    static final class IntervalCache {
        public int requestCount = 0;
        public Map<String, Object> requestInfoByHost = new HashMap<>();
        public long requestSizeTotal = 0;
        public long responseSizeTotal = 0;

        public String colorTag;
        public long begin;
        public long end;

        public Map<String, Object> extra;

        public int ffpSampleType;
        public String ffpPage;
        public String ffpType;

        public long lastEvictedTime = 0;
        public String lastEvictedReason = null;
        public boolean reported = false;

        public IntervalCache(String colorTag, long begin, long end, Map<String, Object> extra, long evictedTime, String evictedReason, String ffpType) {
            this.colorTag = colorTag;
            this.begin = begin;
            this.end = end;

            // Page and sample type are read only when enableLag is on; otherwise ffpPage stays
            // null, which makes every attached record eligible for stamping.
            if (config.enableLag) {
                Object tempObj = extra.get("ffp_page");
                if (tempObj instanceof String) {
                    this.ffpPage = (String) tempObj;
                }

                tempObj = extra.get("ffpSampleType");
                if (tempObj instanceof Integer) {
                    this.ffpSampleType = (int) tempObj;
                }
            }

            this.extra = extra;

            // Eviction info is kept only when the eviction reached this interval's start: begin
            // 1000 with eviction key 1200 keeps it, with key 900 it does not.
            if (begin <= evictedTime) {
                this.lastEvictedTime = evictedTime;
                this.lastEvictedReason = evictedReason;
            }
            this.ffpType = ffpType;
        }

        /**
         * With image metrics on, only intervals whose ffpType is "success" count or stamp records;
         * with them off, every interval does.
         */
        public void addRecord(NetReportRecord record) {
            // 如果开启了核心图片指标的配置，但是ffpType不是success，则不处理record
            if(!config.enableNeoCoreImage || "success".equals(ffpType)){
                requestCount++;

                if (isNetInfoFfpPageEnable()) {
                    Object hostObj = record.params.get("host");
                    if (hostObj != null) {
                        Object pathObj = record.params.get("path");
                        String key;
                        // The key is host plus path only for whitelisted paths; any other path is
                        // grouped under its host.
                        if (pathObj != null && config.ffpHostForPathWhiteList != null && config.ffpHostForPathWhiteList.contains(pathObj.toString())) {
                            key = hostObj.toString() + pathObj.toString();
                        } else {
                            key = hostObj.toString();
                        }
                        long sendBytes = record.json.optLong("net_request_size", 0);
                        long receivedBytes = record.json.optLong("net_response_size", 0);

                        // Requests with a zero or missing size still count in requestCount but add
                        // nothing to the byte totals or the per-key map.
                        if (sendBytes > 0 && receivedBytes > 0) {
                            requestSizeTotal += sendBytes;
                            responseSizeTotal += receivedBytes;
                            // Per-key values are Long. Example: two records of 100/500 and 50/300
                            // bytes give count 2, net_request_size 150 and net_response_size 800.
                            Map<String, Object> countInfo = (Map<String, Object>) requestInfoByHost.get(key);
                            if (countInfo == null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("count", 1l);
                                map.put("net_request_size", sendBytes);
                                map.put("net_response_size", receivedBytes);

                                requestInfoByHost.put(key, map);
                            } else {
                                long count = (long) countInfo.get("count");
                                long send = (long) countInfo.get("net_request_size");
                                long received = (long) countInfo.get("net_response_size");

                                countInfo.put("count", count + 1);
                                countInfo.put("net_request_size", send + sendBytes);
                                countInfo.put("net_response_size", received + receivedBytes);
                            }
                        }
                    }
                }

                // Stamping runs only for sample type 1 or 3, or when no page is known.
                if (this.ffpSampleType == 1 || this.ffpSampleType == 3 || TextUtils.isEmpty(ffpPage)) {
                    // The first interval to claim a record sets color_interval, copies extra and
                    // sets business_elapsed_time, for example 800 for [1000,1800]. Later
                    // overlapping intervals only add to color_intervals.
                    if (!record.params.containsKey("color_interval")) {
                        record.params.put("color_interval", colorTag);
                        if (extra != null) {
                            record.params.putAll(extra);
                        }
                        try {
                            record.json.put("business_elapsed_time", end - begin);
                        } catch (Throwable ignore) {

                        }
                    }
                    // color_intervals maps each tag to its duration; a repeated tag overwrites its
                    // earlier value.
                    Object colorTags = record.params.get("color_intervals");
                    if (colorTags instanceof Map) {
                        try {
                            ((Map) colorTags).put(colorTag, end - begin);
                        } catch (Throwable ignore) {

                        }
                    } else {
                        Map<String, Long> colorTagsMap = new HashMap<>();
                        colorTagsMap.put(colorTag, end - begin);
                        record.params.put("color_intervals", colorTagsMap);
                    }
                }
            }
        }

        // 将区间信息附加到图片指标上
        public void addImageEntry(ImageCoreEntry entry){
            // Same eligibility rule as addRecord. It also sets the overlap kind and ffpType, and
            // the first interval to claim the entry sets its elapsed time.
            if (this.ffpSampleType == 1 || this.ffpSampleType == 3 || TextUtils.isEmpty(ffpPage)) {
                entry.computeCrossType(begin, end);
                entry.tags.put("ffpType",ffpType);

                if (!entry.tags.containsKey("color_interval")) {
                    entry.tags.put("color_interval", colorTag);
                    if (extra != null) {
                        entry.tags.putAll(extra);
                    }
                    entry.elapsedTime = end - begin;
                }

                Object colorTags = entry.tags.get("color_intervals");
                if (colorTags instanceof Map) {
                    try {
                        ((Map) colorTags).put(colorTag, end - begin);
                    } catch (Throwable ignore) {

                    }
                } else {
                    Map<String, Long> colorTagsMap = new HashMap<>();
                    colorTagsMap.put(colorTag, end - begin);
                    entry.tags.put("color_intervals", colorTagsMap);
                }
            }
        }

        /**
         * Logs one summary per interval, with duration end minus begin as the value: begin 1000
         * and end 1800 log 800. The reported flag stops repeats while the interval stays in
         * intervalCaches in image mode.
         */
        public void report() {
            if (reported) {
               return;
            }
            reported = true;
            Map<String, Object> tags = new HashMap<>();
            tags.put("colorTag", colorTag);
            tags.put("begin", begin);
            tags.put("end", end);
            tags.put("requestCount", requestCount);
            if (isNetInfoFfpPageEnable()) {
                tags.put("requestInfo", requestInfoByHost);
                tags.put("requestSizeTotal", requestSizeTotal);
                tags.put("responseSizeTotal", responseSizeTotal);
            }
            // Eviction fields are added only when the constructor kept them.
            if (lastEvictedTime != 0 && lastEvictedReason != null) {
                tags.put("lastEvictedTime", lastEvictedTime);
                tags.put("lastEvictedReason", lastEvictedReason);
            }
            // extra is copied last, so its keys overwrite same-named summary fields.
            if (extra != null) {
                tags.putAll(extra);
            }
            Babel.log(new Log.Builder("")
                    .tag("net.color.interval")
                    .optional(tags)
                    .value(end - begin)
                    .generalChannelStatus(true)
                    .build());
            if (Metrics.debug) {
                System.out.println("[NetIntervalCache] report: " + tags);
            }
        }
    }

    /**
     * Receives image events. Images completed off the main thread wait in pendingImages, while
     * main-thread completions produce no entry and their pending record is dropped; each step is
     * posted to the executor.
     */
    static final class ImageListener extends ImageReportData.Listener {

        private ImageListener() {}

        @Override
        public void onComplete(ImageReportData icd, boolean isMainThread) {
            if (!isMainThread && icd != null) {
                getInstance().pendingImages.add(icd);
            } else if (icd != null) {
                ImageCoreEntry.pendingReports.remove(icd);
            }
        }

        @Override
        public void onStep(ImageReportData icd, int step, long now) {
            getInstance().executor.submit(new ImageStepTask(icd, step, now));
        }

        /**
         * Entry point used by ImageStepTask on the executor thread.
         */
        private static void pushImage(ImageReportData icd, int step, long now) {
            processImageEntry(icd, step, now);
        }

        /**
         * On every step it first reports and removes entries whose end is at or before now minus
         * the image window; for example, window 10000 and now 25000 report entries ending by
         * 15000. Then, if the image was still pending, it builds one entry, attaches it to
         * overlapping intervals and stores it under its end time.
         */
        private static void processImageEntry(ImageReportData icd, int step, long now) {
            synchronized (getInstance().imageEntriesByTime) {
                // evict expired
                long cutoff = now - config.neoCoreImageExpireDurationMillis;
                List<Long> timesToRemove = new ArrayList<>(getInstance().imageEntriesByTime.headMap(cutoff, true).keySet());
                if (timesToRemove.size() >0) {
                    for (Long time : timesToRemove) {
                        List<ImageCoreEntry> values = getInstance().imageEntriesByTime.remove(time);
                        if (values != null) {
                            for (ImageCoreEntry entry : values) {
                                entry.reportImageEntry();
                            }
                        }
                    }
                }
            }

            // remove returns true only once per image, so further steps for the same image skip
            // entry creation.
            if (icd != null && getInstance().pendingImages.remove(icd)) {
                // Images with cacheType 1 or 2 produce no entry, and their pending record is
                // dropped.
                if (icd.cacheType == 1 || icd.cacheType == 2) {
                    ImageCoreEntry.pendingReports.remove(icd);
                    return;
                }
                ImageCoreEntry imageEntry = new ImageCoreEntry(icd);
                long endTime = icd.endReqImgTime;
                // For step 2 the entry is closed at the step's time with errorCode 2002, so
                // buildImageInfo picks the error map.
                if (step == 2) {
                    icd.errorCode = 2002;
                    icd.endReqImgTime = now;
                    endTime = now;
                }
                imageEntry.endTime = endTime;

                // attach to all the intervals that overlap with [startTime, endTime]
                synchronized (getInstance()) {
                    for (IntervalCache interval : getInstance().intervalCaches) {
                        if (interval.begin <= imageEntry.endTime && imageEntry.startTime <= interval.end) {
                            interval.addImageEntry(imageEntry);
                        }
                    }
                }
                synchronized (getInstance().imageEntriesByTime) {
                    List<ImageCoreEntry> imageEntries = getInstance().imageEntriesByTime.get(endTime);
                    if (imageEntries == null) {
                        imageEntries = new ArrayList<>();
                        getInstance().imageEntriesByTime.put(endTime, imageEntries);
                    }
                    imageEntries.add(imageEntry);
                }
            }
        }
    }

    /**
     * Defaults used before any Horn config and for keys missing from the parsed JSON. Debug builds
     * turn most features on and keep every tag; other builds leave caching off and keep about one
     * tag in ten.
     */
    static final class Config {
        public boolean allEnable;
        public boolean enable;
        public int reducedCapacity, extendedCapacity;
        public long reducedExpireDurationMillis, extendedExpireDurationMillis;
        public double colorSampleRate;
        public Map<String, Double> specifiedSampleRate;

        public List<String> ffpFilterColorTagBlacklist;
        public boolean enableLag;
        public boolean enableMRNExtra;

        public boolean netInfoFfpPageEnable;
        public boolean netInfoOfPhasesEnable;
        public List<String> ffpHostForPathWhiteList;
        public boolean enableNeoCoreImage;
        public int intervalCacheCapacity;
        public long neoCoreImageExpireDurationMillis;
        public boolean netInfoMigrate;

        private Config() {
            allEnable = true;
            // Caching is on by default only in debug builds.
            enable = Metrics.debug;
            reducedCapacity = 50;
            extendedCapacity = 200;
            reducedExpireDurationMillis = 1500;
            extendedExpireDurationMillis = 10000;
            // A rate of 1.0 means isSampled never returns true, so every interval and tag is kept.
            colorSampleRate = Metrics.debug ? 1.0 : 0.1;
            specifiedSampleRate = Collections.emptyMap();

            ffpFilterColorTagBlacklist = Collections.emptyList();
            enableLag = Metrics.debug;
            enableMRNExtra = Metrics.debug;
            netInfoFfpPageEnable = Metrics.debug;
            netInfoOfPhasesEnable = Metrics.debug;
            ffpHostForPathWhiteList = Collections.emptyList();
            enableNeoCoreImage = false;
            // Only applies in image mode, where expired intervals stay listed up to this many.
            intervalCacheCapacity = 20;
            // Image entries older than this many milliseconds are reported and removed on the next
            // step event.
            neoCoreImageExpireDurationMillis = 10000;
            netInfoMigrate = Metrics.debug;
        }
    }

}
