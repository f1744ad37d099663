/*
 * Keeps a bounded set of per-request records, each holding timings, events and an extras map,
 * keyed by url_timestamp or by a caller's process id. beginRequest/prepareRequest or
 * onRequestStart create a record only when the request carries a non-empty color tag, and the
 * record helpers then add values to it by id. onJsResponse merges prefetched extras into the
 * current request and caches them for drainExtras. The interceptor from addInterceptor attaches a
 * request's extras to the network request context. Records are evicted least-recently-used through
 * recentIds, whose order lookups through findEntry refresh.
 */
package com.meituan.android.mrn.monitor.report;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.config.horn.HornConfig;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.ext.RequestContext;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestMonitorImpl implements RequestMonitor {
    public Random random = new Random();

    /**
     * Maps a request id to its extras map. It is filled by cacheExtras, once per id, and emptied
     * by drainExtras.
     */
    public Map<String, Object> extras = new ConcurrentHashMap<>();
    /**
     * Holds the live records by id. Every insertion goes through createEntry, so the id also lands
     * in recentIds.
     */
    public Map<String, RequestRecord> entries = new ConcurrentHashMap<>();

    /**
     * Ids ordered most recently used first, so the tail is the next to evict.
     */
    public LinkedBlockingDeque<String> recentIds = new LinkedBlockingDeque<>();
    /**
     * Capacity for entries. The default of 10 is replaced by the configured cache size in the
     * constructor.
     */
    public int maxEntries = 10;

    public RequestMonitorImpl() {
        maxEntries = HornConfig.INSTANCE.getRequestCacheSize();
    }

    @Override
    public final void recordTime(String key, long time, String requestId) {
        // findEntry also moves the id to the front of recentIds. A null, empty or unknown id makes
        // this and the other record helpers do nothing.
        RequestRecord requestRecord = findEntry(requestId);
        if (requestRecord == null) {
            return;
        }
        requestRecord.recordTime(key, time);
    }

    @Override
    public final void recordEngineInfo(MRNEngine engine, String key, String value, String requestId) {
        RequestRecord requestRecord = findEntry(requestId);
        if (requestRecord == null) {
            return;
        }
        requestRecord.recordEngineInfo(engine, key, value);
    }

    @Override
    public final void recordEvent(String key, long time, String requestId) {
        RequestRecord requestRecord = findEntry(requestId);
        if (requestRecord == null) {
            return;
        }
        requestRecord.recordEvent(key, time);
    }

    private void putValue(String key, Object value, String requestId) {
        RequestRecord requestRecord = findEntry(requestId);
        if (requestRecord == null) {
            return;
        }
        requestRecord.put(key, value);
    }

    private String buildUniqueId(String url, long timestamp) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // For url "api/list" and timestamp 1700 this gives "api/list_1700". An empty url yields
        // null, which later lookups treat as no record.
        return String.format("%s_%d", url, timestamp);
    }

    @Override
    public final String prepareRequest(JSONObject reqData, String url, boolean fromPrefetch, long timestamp, String colorTag, String processId) {
        // A missing or empty color tag, or the text of an empty JSON array, means the request is
        // not monitored: the empty string is returned and no record is made.
        if (TextUtils.isEmpty(colorTag) || colorTag.equals("[]")) {
            return "";
        }

        // A record is created when no process id is given, using url_timestamp as its id, or for a
        // prefetch, using the given process id. createEntry skips an id that already exists.
        if (TextUtils.isEmpty(processId) || fromPrefetch) {
            String requestId = processId;
            if (TextUtils.isEmpty(processId)) {
                requestId = buildUniqueId(url, timestamp);
            }
            // The third argument is always false here; fromPrefetch goes to setForPrefetch
            // instead.
            createEntry(requestId, url, false, fromPrefetch);
            processId = requestId;
        }
        // A non-prefetch request with a non-empty process id gets no new record, so these writes
        // land only if an earlier call made one under that id.
        putValue("mrn_request_is_prefetch", fromPrefetch, processId);
        // Prefetches skip this event; onJsResponse records the same event when a response comes
        // from the prefetch interceptor.
        if (!fromPrefetch) {
            recordEvent("mrn_request_interceptor_time", timestamp, processId);
        }
        recordTime("mrn_request_param_time", timestamp, processId);
        // This may be null when both the process id and the url are empty, because buildUniqueId
        // returns null.
        return processId;
    }

    @Override
    public final String getRequestId(JSONObject reqData) {
        return reqData.optString("RequestUniqueId", "");
    }

    @Override
    public final String beginRequest(JSONObject reqData, String processId) {
        long timestamp = System.currentTimeMillis();
        // The request counts as a prefetch when either header flag is true. A missing headers
        // object means it is not a prefetch.
        JSONObject headers = reqData.optJSONObject("headers");
        boolean fromPrefetch =
                headers != null && (headers.optBoolean("isPrefetch") || headers.optBoolean("isMRNPrefetch"));
        String url = reqData.optString("url");

        // Without the MRNColorTagMAPI array, colorTag stays empty, so prepareRequest returns ""
        // and nothing is recorded.
        JSONArray colorArray = reqData.optJSONArray("MRNColorTagMAPI");
        String colorTag = "";
        if (colorArray != null) {
            colorTag = colorArray.toString();
        }
        return prepareRequest(reqData, url, fromPrefetch, timestamp, colorTag, processId);
    }

    private void createEntry(String uniqueId, String url, boolean fromPrefetch, boolean forPrefetch) {
        // Null, empty and already present ids are ignored, leaving the existing record and its
        // recency untouched.
        if (!TextUtils.isEmpty(uniqueId) && !entries.containsKey(uniqueId)) {
            RequestRecord requestRecord = new RequestRecord(uniqueId, url, fromPrefetch);
            requestRecord.setForPrefetch(forPrefetch);
            entries.put(uniqueId, requestRecord);
            // New ids go to the front as most recent, and trimming then evicts from the tail. With
            // maxEntries of 0 or less, the new record itself is removed at once.
            recentIds.addFirst(uniqueId);
            trimEntries();
        }
    }

    // Drops the least recently used records once the cache exceeds its size limit.
    private void trimEntries() {
        // The size check and pollLast run under this instance's lock, while other methods update
        // entries and recentIds without it.
        synchronized (this) {
            while (recentIds.size() > maxEntries) {
                String key = recentIds.pollLast();
                if (key != null) {
                    RequestRecord record = entries.get(key);
                    if (record != null) {
                        record.getExtras().clear();
                    }
                    entries.remove(key);
                }
            }
        }

    }

    @Override
    public final String onRequestStart(JSONObject requestInfo, boolean isMainRequest, long startTimeStamp) {
        String uniqueId = "";
        String url;
        String startTimeString;
        try {
            url = requestInfo.optString("url", "");
            startTimeString = requestInfo.optString("MRNSendTimestamp", "");

            String colorTag = "";
            // Main requests take the tag from the MRNColorTagMAPI array and others from the
            // MRNColorTag string. Either way, an empty or "[]" tag ends monitoring with the empty
            // string.
            if (isMainRequest) {
                colorTag = JsonUtils2.fromJSONArray(requestInfo.optJSONArray("MRNColorTagMAPI")).toString();
            } else {
                colorTag = requestInfo.optString("MRNColorTag", "");
            }
            if (TextUtils.isEmpty(colorTag) || colorTag.equals("[]")) {
                return uniqueId;
            }
            // Without MRNSendTimestamp there is no start time to build the id from, so the empty
            // string is returned.
            if (TextUtils.isEmpty(startTimeString)) {
                return uniqueId;
            }
            // A non-numeric MRNSendTimestamp throws here, and the method logs it and returns null,
            // unlike the empty-string cases above.
            uniqueId = buildUniqueId(url, Long.parseLong(startTimeString));
        } catch (Exception e) {
            FLog.e("onRequestStart", e.toString());
            return null;
        }
        try {
            // The id is written back under RequestUniqueId, the key getRequestId reads.
            requestInfo.put("RequestUniqueId", uniqueId);
            // isMainRequest is passed as the record's third constructor argument, and forPrefetch
            // is false.
            createEntry(uniqueId, url, isMainRequest, false);
            // A failure in this step or the next is logged, but the id is still returned. A
            // non-numeric BizMakeParamDuration throws before recordTimings runs, so those timings
            // are skipped.
            recordParamDuration(requestInfo, uniqueId);
            recordTimings(startTimeString, uniqueId, startTimeStamp);
        } catch (Exception e) {
            FLog.e("onRequestStart", e.toString());
        }
        return uniqueId;
    }

    @Override
    public final void onJsResponse(JSONObject responseInfo, String processId, long currentTimeStamp) {
        boolean fromPrefetchInterceptor = responseInfo.optBoolean("fromPrefetchInterceptor");
        String prefetchUniqueId = responseInfo.optString("prefetchUniqueId");

        // Only a response from the prefetch interceptor that carries a prefetch id gets the
        // interceptor event and the merged extras. attachPrefetchId writes that key for records
        // marked as prefetch.
        if (fromPrefetchInterceptor && !TextUtils.isEmpty(prefetchUniqueId)) {
            recordEvent("mrn_request_interceptor_time", currentTimeStamp, processId);
            mergeExtras(processId, prefetchUniqueId);
        }

        // The extras are cached even without a prefetch id, so drainExtras can hand out this
        // request's extras.
        if (fromPrefetchInterceptor) {
            cacheExtras(processId);
        }
        recordTime("mrn_request_js_response_time", currentTimeStamp, processId);
    }

    @Override
    public final void addInterceptor(List<Interceptor> list) {
        if (list == null) {
            return;
        }
        // Inserted at index 0 so it runs before the interceptors already in the list.
        list.add(0, new Interceptor() {
            @Override
            public final RawResponse intercept(Chain chain)
                    throws IOException {
                Request req = chain.request();
                String uniqueId = req.header("RequestUniqueId");
                // The RequestUniqueId header is stripped on every path, so it carries the id only
                // to this interceptor and is not sent on.
                Request.Builder builder = req.newBuilder().removeHeader("RequestUniqueId");
                req = builder.build();
                if (TextUtils.isEmpty(uniqueId)) {
                    return chain.proceed(req);
                }
                // This lookup also refreshes the id's recency. A missing record, request context
                // or attribute map lets the request proceed without extras.
                Map<String, Object> extras = getExtras(uniqueId);
                if (extras == null) {
                    return chain.proceed(req);
                }
                RequestContext requestContext = RequestContext.current();
                if (requestContext == null) {
                    return chain.proceed(req);
                }
                Map<String, Object> attributes = requestContext.getAttributes();
                if (attributes == null) {
                    return chain.proceed(req);
                }
                attributes.put("mrn_extra", extras);
                return chain.proceed(req);
            }
        });
    }

    private void recordTimings(String startTimeString, String uniqueId, long responseTimeStamp) {
        long timeValue = Long.parseLong(startTimeString);
        putValue("mrn_request_start_time", timeValue, uniqueId);
        // Receive time is the given timestamp minus the start time: a send timestamp of 1000 and a
        // start stamp of 1250 store 250.
        putValue("mrn_request_receive_time", responseTimeStamp - timeValue, uniqueId);
        recordTime("mrn_request_covert_time", responseTimeStamp, uniqueId);
    }

    private void recordParamDuration(JSONObject requestInfo, String requestId) {
        String paramDuration = requestInfo.optString("BizMakeParamDuration", "");
        if (!TextUtils.isEmpty(paramDuration)) {
            // The value is stored as a long; a non-numeric value throws to the caller.
            putValue("mrn_biz_make_param_time", Long.parseLong(paramDuration), requestId);
        }
    }

    private void mergeExtras(String currentId, String prefetchId) {
        RequestRecord currentRecord = findEntry(currentId);
        if (currentRecord == null) {
            return;
        }
        RequestRecord prefetchRecord = findEntry(prefetchId);
        if (prefetchRecord == null) {
            return;
        }
        Map<String, Object> prefetchExtras = prefetchRecord.getExtras();
        Map<String, Object> currentExtras = currentRecord.getExtras();

        if (prefetchExtras == null || currentExtras == null) {
            return;
        }
        // After both copies each map holds the union, and a key present in both ends with the
        // prefetch value. For example, prefetch {a:1} and current {a:2, b:3} both become {a:1,
        // b:3}.
        currentExtras.putAll(prefetchExtras);
        prefetchExtras.putAll(currentExtras);
    }

    private void cacheExtras(String requestId) {
        // The first map cached for an id is kept, and later calls do not replace it.
        if (extras.containsKey(requestId)) {
            return;
        }
        RequestRecord requestRecord = findEntry(requestId);
        if (requestRecord == null) {
            return;
        }
        Map<String, Object> storeExtras = requestRecord.getExtras();
        if (storeExtras == null) {
            return;
        }
        extras.put(requestId, storeExtras);
    }

    @Override
    public final Map<String, Object> drainExtras() {
        // Each key is removed one at a time, and a null result means it was removed concurrently,
        // so it is skipped. An empty cache yields an empty map, not null.
        ConcurrentHashMap<String, Object> copying = new ConcurrentHashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.remove(key);
            if (value != null) {
                copying.put(key, value);
            }
        }
        return copying;
    }

    @Override
    public final Map<String, Object> getExtras(String requestId) {
        final RequestRecord requestRecord = findEntry(requestId);
        if (requestRecord == null) {
            return null;
        }
        return requestRecord.getExtras();
    }

    @Override
    public final void removeEntry(String requestId) {
        // This uses entries.get directly, so unlike findEntry it leaves recency alone. The id must
        // be non-null, because ConcurrentHashMap rejects null keys.
        RequestRecord requestRecord = entries.get(requestId);
        if (requestRecord != null) {
            requestRecord.getExtras().clear();
        }
        entries.remove(requestId);
        recentIds.remove(requestId);
    }

    @Override
    public final void setRequestId(JSONObject requestInfo, String requestId) {
        // Null or empty ids are not written, and any JSON error is swallowed.
        if (!TextUtils.isEmpty(requestId)) {
            try {
                requestInfo.put("RequestUniqueId", requestId);
            } catch (Throwable ignored) {
            }
        }
    }

    // Marks the key as most recently used and returns its record.
    private RequestRecord findEntry(String key) {
        // Null and empty keys return here, which keeps them away from ConcurrentHashMap.get.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Unknown keys are left out of recentIds.
        RequestRecord record = entries.get(key);
        if (record == null) {
            return null;
        }
        // Removing the key and then calling addFirst moves it to the front. The remove scans the
        // deque, which holds about maxEntries ids.
        recentIds.remove(key);
        recentIds.addFirst(key);
        return record;
    }

    @Override
    public final void writeRequestId(WritableMap property, String requestId) {
        if (!TextUtils.isEmpty(requestId) && property != null) {
            property.putString("RequestUniqueId", requestId);
        }
    }

    @Override
    public final void attachPrefetchId(JSONObject responseInfo, String processId) {
        if (TextUtils.isEmpty(processId)) {
            return;
        }
        Map<String, Object> data = getExtras(processId);
        if (data == null) {
            return;
        }
        try {
            Object isPrefetchObj = data.get("mrn_request_is_prefetch");
            // Only a record marked as prefetch by prepareRequest, with Boolean true under
            // mrn_request_is_prefetch, gets its id attached as prefetchUniqueId, the key
            // onJsResponse reads.
            if (isPrefetchObj instanceof Boolean && (Boolean) isPrefetchObj) {
                responseInfo.put("prefetchUniqueId", processId);
            }
        } catch (Throwable ignored) {
        }
    }
}
