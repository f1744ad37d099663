/*
 * Turns a JSON array of metric log entries into log records and sends the kept ones to Babel in
 * one batch. reportLogs walks the array and hands each object to createLog. createLog branches on
 * category "prism-report-knb" and the entry type to sample, add bundle, container and page tags,
 * and take details from the entry or the callback's trace reporter. The tags are then flattened
 * into plain maps and lists by toMap and toList, and buildLog assembles the record. Every method
 * first lets a registered PatchProxy patch take the call and return its result instead of the
 * body.
 */
package com.meituan.msi.util;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.provider.CallLimitProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogReportUtils {
    /**
     * Patch hook: when it is set and PatchProxy.isSupport accepts a method's arguments and id,
     * that method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One generator shared by all calls decides which duration and execute entries are kept.
     */
    public static final Random random = new Random();

    /**
     * Returns null when the entry is null or is dropped by sampling; the log value is
     * optLong("value"), which is 0 when absent.
     */
    private static Log createLog(JSONObject cmetricLog, ApiCallback apiCallback) throws JSONException {
        Object[] args = {cmetricLog, apiCallback};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        String details = null;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8757050)) {
            return (Log) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8757050);
        }
        if (cmetricLog == null) {
            return null;
        }
        String category = cmetricLog.optString("category");
        String type = cmetricLog.optString("type");
        JSONObject tags = cmetricLog.optJSONObject("tags");
        // sample rate out of 10000, -1 when not sampled here
        int sampleRate = -1;
        if ("prism-report-knb".equals(category) && "msi.api.duration".equals(type)) {
            if (tags != null) {
                String apiName = tags.optString("name");
                String scope = tags.optString("scope");
                // A front-end rate wins: it is stored as "$sr" as given and local sampling is
                // skipped, so sampleRate stays -1 and no "$sr" is written later.
                String feSampleRate = tags.optString("feSampleRate");
                if (!TextUtils.isEmpty(feSampleRate)) {
                    tags.put("$sr", Float.valueOf(feSampleRate));
                } else {
                    sampleRate = getSampleRate(apiCallback, scope, apiName);
                    // nextInt(10000) is 0 to 9999, so an entry is kept with probability
                    // sampleRate/10000: a rate of 10 keeps about 10 in 10000, 10000 keeps every
                    // entry, and 0 drops every entry.
                    if (random.nextInt(10000) >= sampleRate) {
                        return null;
                    }
                }
                putBundleName(tags, apiCallback);
            }
        } else if ("prism-report-knb".equals(category) && "msi.api.exception".equals(type)) {
            putBundleName(tags, apiCallback);
        } else if ("prism-report-knb".equals(category) && "msi.api.fields".equals(type)) {
            // Field entries get bizTag and container config only when both tags and container info
            // exist; their "details" object is sent as its JSON text.
            if (!(tags == null || apiCallback.getContainerInfo() == null)) {
                tags.putOpt("bizTag", apiCallback.getContainerInfo().containerId);
                fillContainerInfo(apiCallback, tags);
            }
            JSONObject detailsObject = cmetricLog.optJSONObject("details");
            if (detailsObject != null) {
                details = detailsObject.toString();
            }
        } else if ("prism-report-knb".equals(category) && "msi.api.execute".equals(type)) {
            // full-rate execute logs are cut down to 10 in 10000
            if (tags != null && tags.optDouble("$sr") >= 1.0d) {
                if (random.nextInt(10000) >= 10) {
                    return null;
                }
                tags.putOpt("$sr", Float.valueOf(0.001f));
            }
            putBundleName(tags, apiCallback);
            // Execute entries take their details from the trace reporter rather than from the
            // entry itself.
            details = apiCallback.getTraceReporter().buildTrace(apiCallback, cmetricLog, tags);
        } else if ("prism-report-knb".equals(category) && "msi.api.cmetrics".equals(type)) {
            // Cmetrics entries are passed to the trace reporter here and still become a log below,
            // without details.
            apiCallback.getTraceReporter().reportTrace(apiCallback, cmetricLog, tags);
        }
        long value = cmetricLog.optLong("value");
        // env and path are written after the type-specific tags, so they replace any same-named
        // values the entry carried.
        if (tags != null && apiCallback.getContainerInfo() != null) {
            tags.put("env", apiCallback.getContainerInfo().name);
        }
        if (tags != null && apiCallback.getPageContext() != null) {
            tags.put("path", apiCallback.getPageContext().getPagePath());
        }
        // Null tags give an empty map, so every entry still gets a tag map.
        Map<String, Object> tagMap = toMap(tags);
        // Only a locally sampled duration entry reaches here with a positive rate; a rate of 10
        // becomes "$sr" 0.001, replacing any "$sr" from the tags. A rate of 0 never gets here
        // because such entries were already dropped.
        if (sampleRate > 0) {
            tagMap.put("$sr", Float.valueOf(((float) ((double) sampleRate)) / ((float) ((double) 10000))));
        }
        return buildLog(type, null, value, category, tagMap, details);
    }

    private static void fillContainerInfo(ApiCallback apiCallback, JSONObject tags) throws JSONException {
        Object[] args = {apiCallback, tags};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6624574)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6624574);
            return;
        }
        // putOpt skips null values, so absent config keys leave no tag; the config key
        // "renderType" is stored under "rendererType".
        Map<String, Object> containerConfig = apiCallback.getContainerInfo().getContainerConfig();
        if (containerConfig != null && containerConfig.size() > 0) {
            tags.putOpt("buildId", containerConfig.get("buildId"));
            tags.putOpt("basePkgVersion", containerConfig.get("basePkgVersion"));
            tags.putOpt("rendererType", containerConfig.get("renderType"));
            tags.putOpt("bizPkgEnv", containerConfig.get("bizPkgEnv"));
        }
    }

    private static void putBundleName(JSONObject tags, ApiCallback apiCallback) {
        Object[] args = {tags, apiCallback};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16428001)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16428001);
            return;
        }
        // An existing bundle_name is kept; otherwise the container id is used. A JSONException
        // from put is printed and the tag is left unset.
        if (!(tags == null || apiCallback == null || tags.has("bundle_name"))) {
            try {
                tags.put("bundle_name", apiCallback.getContainerInfo().containerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static Log buildLog(String type, String content, long value, String channel, Map<String, Object> tagMap, String details) {
        Object[] args = {type, null, new Long(value), channel, tagMap, details};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9666167)) {
            return (Log) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9666167);
        }
        // The type becomes the log tag and the category becomes the report channel; empty or null
        // details are left off.
        Log.Builder builder = new Log.Builder(null);
        builder.tag(type);
        builder.value(value);
        builder.optional(tagMap);
        builder.reportChannel(channel);
        if (!TextUtils.isEmpty(details)) {
            builder.details(details);
        }
        return builder.build();
    }

    private static Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        Object[] args = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4830975)) {
            return (Map) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4830975);
        }
        Object value;
        // Nested objects and arrays are converted recursively, so the result holds only maps,
        // lists and plain values; a null object yields an empty map.
        Map<String, Object> hashMap = new HashMap<>();
        if (jsonObject == null) {
            return hashMap;
        }
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object obj = jsonObject.get(key);
            if (obj instanceof JSONArray) {
                value = toList((JSONArray) obj);
            } else {
                value = obj instanceof JSONObject ? toMap((JSONObject) obj) : obj;
            }
            hashMap.put(key, value);
        }
        return hashMap;
    }

    private static List<Object> toList(JSONArray jsonArray) throws JSONException {
        Object[] args = {jsonArray};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5828330)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5828330);
        }
        Object value;
        // Mirrors toMap for arrays and keeps element order; a null array yields an empty list.
        List<Object> arrayList = new ArrayList<>();
        if (jsonArray == null) {
            return arrayList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            Object obj = jsonArray.get(i);
            if (obj instanceof JSONArray) {
                value = toList((JSONArray) obj);
            } else {
                value = obj instanceof JSONObject ? toMap((JSONObject) obj) : obj;
            }
            arrayList.add(value);
        }
        return arrayList;
    }

    public static void reportLogs(JSONArray jsonArray, ApiCallback apiCallback) throws JSONException {
        Object[] args = {jsonArray, apiCallback};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4378688)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4378688);
            return;
        }
        if (jsonArray == null) {
            return;
        }
        // Non-object elements and entries for which createLog returns null are skipped. A
        // JSONException from any entry leaves this method before logRT, so none of the batch is
        // sent.
        List<Log> arrayList = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject logObject = jsonArray.optJSONObject(i);
            if (logObject != null) {
                Log log = createLog(logObject, apiCallback);
                if (log != null) {
                    arrayList.add(log);
                }
            }
        }
        // All kept logs go out in a single logRT call, and an empty batch sends nothing.
        if (arrayList.size() > 0) {
            Babel.logRT(arrayList);
        }
    }

    /**
     * Returns the call-limit provider's value for the scope and API when it lies in 0..10000, else
     * 10. Example: 500 keeps 5% of duration entries, while -1 or 20000 falls back to 10, that is
     * 0.1%.
     */
    private static int getSampleRate(ApiCallback apiCallback, String scope, String apiName) {
        Object[] args = {apiCallback, scope, apiName};
        ChangeQuickRedirect changeQuickRedirect = LogReportUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6100968)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6100968);
        }
        if (apiCallback == null) {
            return 10;
        }
        ApiRequest request = apiCallback.request;
        if (request != null) {
            CallLimitProvider callLimitProvider = request.getContainerContext().getCallLimitProvider();
            int sampleRate = -1;
            if (callLimitProvider != null) {
                sampleRate = callLimitProvider.getLimit(scope, apiName);
            }
            if (sampleRate >= 0 && sampleRate <= 10000) {
                return sampleRate;
            }
        }
        return 10;
    }
}
