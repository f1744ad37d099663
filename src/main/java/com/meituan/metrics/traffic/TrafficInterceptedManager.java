/*
 * Accumulates per-day, per-process upstream and downstream byte counts from network traffic
 * records, buffers them in memory and periodically adds them into persistent key-value storage.
 * handleRecord drops loopback or unparsable URLs, fills in a business name, adds tx and rx bytes
 * into pendingBytes under keys built from date, process name and record type, then notifies
 * registered record listeners. A single-thread executor runs flushToStorage about every 5 seconds;
 * it adds each pending total to the stored value and clears the buffer, with both sides locking
 * pendingBytes. mergeStoredTraffic later copies stored totals whose keys contain a given fragment
 * into a caller's map and then deletes them.
 */
package com.meituan.metrics.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.common.utils.SafeParser;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TrafficInterceptedManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so the flush loop starts at that point rather than on
     * the first record.
     */
    public static volatile TrafficInterceptedManager INSTANCE = new TrafficInterceptedManager();
    /**
     * Reports exceptions thrown by record listeners in handleRecord.
     */
    public static final CatchException catchException = new CatchException("TrafficInterceptedManager", 1, 5 * 60 * 1000);
    public ScheduledExecutorService flushExecutor;
    public Context context;

    public CIPStorageCenter storage;

    /**
     * Built lazily on the first record that needs it and never rebuilt, so later config changes to
     * the URL mapping are not picked up; maps a URL fragment to a business name.
     */
    public ConcurrentHashMap<String, String> businessNameByUrl;

    /**
     * Unflushed byte totals by storage key; every read or write in handleRecord and flushToStorage
     * holds the lock on this map itself.
     */
    public Map<String, Long> pendingBytes;

    public TrafficInterceptedManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12589250)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12589250);
            return;
        }
        pendingBytes = new ConcurrentHashMap<>();
        flushExecutor = Jarvis.newSingleThreadScheduledExecutor("traffic_flush");
        XLog.d(TAG, "init 初始化");
        // The task reschedules itself after each run, so the first flush is immediate and each
        // later one starts 5 seconds after the previous one ends; on a single thread, flushes
        // never overlap.
        flushExecutor.execute(new Runnable() {
            @Override
            public void run() {
                XLog.d(TAG, "flushTask 每隔5s执行一次批量写入存储");
                flushToStorage();
                flushExecutor.schedule(this, 5 * 1000, TimeUnit.MILLISECONDS);
            }
        });
        storage = CIPStorageCenter.instance(context, "new_metrics_intercept_traffic", 2);
    }

    public static TrafficInterceptedManager getInstance() {
        return INSTANCE;
    }
    private static final String TAG = "TrafficInterceptedManager";

    public final void handleRecord(Context context, TrafficRecord record, int source) {
            if (PatchProxy.isSupport(new Object[]{context, record, source}, this, changeQuickRedirect, 11017918)){
                PatchProxy.accessDispatch(new Object[]{context, record, source}, this, changeQuickRedirect, 11017918);
                return;
            }

            // Records with an empty URL are still counted; only a non-empty URL that isRemoteUrl
            // rejects is dropped.
            if (!TextUtils.isEmpty(record.url) && !isRemoteUrl(record.url)) {
                return;
            }

            TrafficInterceptedManager.this.context = context;

            // Order matters: the configured URL mapping is tried first, and the default only
            // applies if it left the name empty.
            assignBusinessName(record);

            assignDefaultBusinessName(record);

            String currentProcessName = ProcessUtils.getCurrentProcessName(context);
            // For date D, process p and type 0 this gives "D_p_mobile.traffic.daily.api.upstream";
            // the downstream key appends "_mobile.traffic.daily.api.downstream" to that whole
            // string.
            String upstreamKey = record.date + "_" + currentProcessName + "_" + getUpstreamKey(record.type);
            String downstreamKey = upstreamKey + "_" + getDownstreamKey(record.type);
            // Holding the lock keeps a concurrent flush from iterating or clearing the map between
            // the two additions.
            synchronized (pendingBytes) {
                addBytes(pendingBytes, upstreamKey, record.txBytes);
                addBytes(pendingBytes, downstreamKey, record.rxBytes);
            }

            // An exception from any listener ends the loop, so the listeners after it are skipped
            // for this record, and it is reported rather than thrown to the caller.
            try {
                List<TrafficRecordListener> listeners = TrafficObserverRegistry.getInstance().getRecordListeners();
                for (TrafficRecordListener listener : listeners) {
                    listener.onRecordAdded(record, source);
                }
            } catch (Throwable e) {
                HashMap<String, String> detailMap = new HashMap<>();
                detailMap.put("methodName", "handleNewRecord");
                catchException.reportException(e, detailMap);
            }

            // Headers are read for each registered listener but not passed on.
            for (Object listener : TrafficObserverRegistry.getInstance().getBackgroundListeners()) {
                Map<String, List<String>> requestHeaders = record.requestHeaders;
                Map<String, List<String>> responseHeaders = record.responseHeaders;
            }

            for (Object observer : TrafficObserverRegistry.getInstance().getAllObservers()) {
                Map<String, List<String>> requestHeaders = record.requestHeaders;
                Map<String, List<String>> responseHeaders = record.responseHeaders;
            }
    }

    /**
     * Does nothing when the record has no URL or already has a business name.
     */
    private void assignBusinessName(TrafficRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 4662318)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 4662318);
            return;
        }
        if (TextUtils.isEmpty(record.url)){
            return;
        }
        if (!TextUtils.isEmpty(record.businessName)){
            return;
        }

        // Inverts the config of business to URL set into URL fragment to business; if one fragment
        // is listed under two businesses, whichever entry is iterated later wins.
        if (businessNameByUrl == null){
            ConcurrentHashMap<String, String> builtMap = new ConcurrentHashMap<>();
            Map<String, Set<String>> urlMapBusinessConfig = MetricsConfig.getInstance().getTrafficTraceConfig().urlMapBusinessConfig;
            for (Map.Entry<String, Set<String>> urlMapBusiness : urlMapBusinessConfig.entrySet()) {
                for (String url : urlMapBusiness.getValue()) {
                    builtMap.put(url, urlMapBusiness.getKey());
                }
            }
            businessNameByUrl = builtMap;
            XLog.d(TAG, "assignBusinessNameByUrl urlMapBusinessConfig:", urlMapBusinessConfig);
        }

        if (TextUtils.isEmpty(record.businessName)){
            // The first entry whose key occurs anywhere in the URL wins; ConcurrentHashMap
            // iteration order is unspecified, so with overlapping fragments the chosen name is not
            // fixed.
            Iterator<Map.Entry<String, String>> iterator = businessNameByUrl.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, String> entry = iterator.next();
                if (record.url.contains(entry.getKey())){
                    record.businessName = entry.getValue();
                    XLog.d(TAG, "assignBusinessNameByUrl businessName:", record.businessName,"，url:", record.url);
                    break;
                }
            }
        }

    }

    /**
     * Fallback order is a detail source of "mtlive", then channel "vod", then "other_default", so
     * the record always leaves with a non-empty business name.
     */
    private void assignDefaultBusinessName(TrafficRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 2116327)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 2116327);
            return;
        }
        if (!TextUtils.isEmpty(record.businessName)){
            return;
        }

        if (record.detail != null && TextUtils.equals("mtlive", record.detail.source)){
            record.businessName = "mtlive_default";
            return;
        }
        if (TextUtils.equals("vod", record.channel)){
            record.businessName = "vod_default";
            return;
        }

        record.businessName = "other_default";
        return;

    }

    /**
     * Null, zero or negative byte counts are ignored and never create a key; a stored null counts
     * as 0, so 100 plus 50 gives 150.
     */
    private void addBytes(Map<String, Long> bytesMap, String key, Long bytes) {
        if (PatchProxy.isSupport(new Object[]{bytesMap, key, bytes}, this, changeQuickRedirect, 2560305)) {
            PatchProxy.accessDispatch(new Object[]{bytesMap, key, bytes}, this, changeQuickRedirect, 2560305);
            return;
        }
        if (bytes == null || bytes <= 0) return;
        if (bytesMap.containsKey(key)){
            Long current = bytesMap.get(key);
            bytesMap.put(key, (current != null ? current : 0L) + bytes);
        } else {
            bytesMap.put(key, bytes);
        }
    }

    /**
     * Runs only on the flush thread; records arriving while it holds the lock wait and land in the
     * next cycle's buffer.
     */
    private void flushToStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11138021)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11138021);
            return;
        }
        synchronized (pendingBytes) {
            for (Map.Entry<String, Long> entry : this.pendingBytes.entrySet()) {
                String key = entry.getKey();
                Long addValue = entry.getValue();

                // Stored totals are cumulative: a missing key reads as 0, so a first flush of 300
                // stores 300 and a later flush of 200 stores 500.
                Long currentVaule = storage.getLong(key, 0L, StorageConfig.DEFAULT);
                long totalValue = currentVaule + addValue;
                storage.setLong(key, totalValue, StorageConfig.DEFAULT);

                XLog.d(TAG, "flushToStorage key:", key, "，addValue:", addValue, "，totalValue:", totalValue);
            }
            this.pendingBytes.clear();
        }
    }

    /**
     * Uses the same storage name as the constructor, so it reads what flushToStorage wrote.
     */
    public final void mergeStoredTraffic(String key, Map<String, Object> target, Context context) {
            if (PatchProxy.isSupport(new Object[]{key , target ,context}, this, changeQuickRedirect, 3296869)) {
                PatchProxy.accessDispatch(new Object[]{key , target ,context}, this, changeQuickRedirect, 3296869);
                return;
            }

            CIPStorageCenter storage = CIPStorageCenter.instance(context, "new_metrics_intercept_traffic", 2);

            Map<String, ?> allData = storage.getAll(StorageConfig.DEFAULT);
            for (Map.Entry<String, ?> entry : allData.entrySet()) {
                // Substring match on the full key, so a fragment such as a date selects entries
                // from every process and type for that day.
                if (entry.getKey().contains(key)){
                    String realKey = extractTrafficKey(entry.getKey());
                    if (TextUtils.isEmpty(realKey)){
                        continue;
                    }
                    // Values that do not parse as a long count as 0; entries from different
                    // processes that reduce to the same metric name are summed into one target
                    // entry.
                    long storageValue = SafeParser.parseLongOrDefault(String.valueOf(entry.getValue()), 0L);
                    // Existing target values must be Long or null, or this cast throws.
                    Long value = (Long) target.get(realKey);
                    storageValue += value != null ? value : 0L;
                    target.put(realKey, storageValue);
                }
            }

        // Merged keys are removed from this storage, then whole storages named with the
        // "metrics_intercept_traffic_" prefix are deleted if the remote switch allows;
        // "new_metrics_intercept_traffic" does not start with that prefix and stays.
        TrafficRemoveChannelManager.getInstance().removeKeysContaining(storage, key);
        TrafficRemoveChannelManager.getInstance().removeStoragesWithPrefix(context, "metrics_intercept_traffic_");
    }

    /**
     * Returns the key from the first occurrence of "mobile.traffic.daily" onward, or "" if absent;
     * for a downstream key this keeps the embedded upstream part, e.g.
     * "mobile.traffic.daily.api.upstream_mobile.traffic.daily.api.downstream".
     */
    private String extractTrafficKey(String fullKey) {
        if (PatchProxy.isSupport(new Object[]{fullKey}, this, changeQuickRedirect, 2871138)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fullKey}, this, changeQuickRedirect, 2871138);
        }
        if (TextUtils.isEmpty(fullKey)) {
            return "";
        }

        if (fullKey.contains("mobile.traffic.daily")){
            int index = fullKey.indexOf("mobile.traffic.daily");
            if (index >= 0) {
                return fullKey.substring(index);
            }
        }

        return "";
    }

    /**
     * Returns false when the URL cannot be parsed into a URI, which makes handleRecord drop the
     * record.
     */
    private boolean isRemoteUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 6063485)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 6063485);
        }

        URI uri = TrafficTraceUtil.createUri(url, TAG);
        if (uri == null) {
            return false;
        }

        // Loopback hosts are not counted as traffic.
        String host = uri.getHost();
        if (TextUtils.equals(host, "localhost")
                || TextUtils.equals(host, "127.0.0.1")
                || TextUtils.equals(host, "::1")
                || TextUtils.equals(host, "[::1]")
        ) {
            return false;
        }

        return true;
    }

    /**
     * Type 3 and any unlisted value fall into the "other" bucket; getDownstreamKey uses the same
     * mapping.
     */
    private String getUpstreamKey(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 6025512)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 6025512);
        }

        switch (type) {
            case 0:
                return "mobile.traffic.daily.api.upstream";
            case 1:
                return "mobile.traffic.daily.web.upstream";
            case 2:
                return "mobile.traffic.daily.res.upstream";
            case 4:
                return "mobile.traffic.daily.total.upstream";
            case 5:
                return "mobile.traffic.daily.custom.upstream";
            default:
                return "mobile.traffic.daily.other.upstream";
        }
    }

    private String getDownstreamKey(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 13482947)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 13482947);
        }

        switch (type) {
            case 0:
                return "mobile.traffic.daily.api.downstream";
            case 1:
                return "mobile.traffic.daily.web.downstream";
            case 2:
                return "mobile.traffic.daily.res.downstream";
            case 4:
                return "mobile.traffic.daily.total.downstream";
            case 5:
                return "mobile.traffic.daily.custom.downstream";
            default:
                return "mobile.traffic.daily.other.downstream";
        }
    }

}
