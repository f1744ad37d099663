package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.uuid.GetUUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns logs and cached rows into what the log server takes: a JSON array of one request with the
 * report channel ("category"), "category_type", the device's "env" and the "logs" (each with its
 * tags, type and time), as the uploader and the loss-rate statistics read and write it.
 */
public class LogConvertor {
    static final String SDK_VERSION = "2.1.65";
    /** The general channel, whose category the uploader looks up by the log type. */
    static final String DEFAULT_CATEGORY = "fe_log_report";

    /** The device id that the reports carry: the uuid already known, or null. */
    public static String obtainDeviceId() {
        return GetUUID.getDeviceId();
    }

    static String obtainCategory(Log log) {
        return TextUtils.isEmpty(log.reportChannel) ? DEFAULT_CATEGORY : log.reportChannel;
    }

    /** One log as one request. */
    public static String populateLog(Context context, Log log) throws JSONException {
        JSONArray logs = new JSONArray();
        logs.put(toItem(log));
        return request(context, obtainCategory(log), logs).toString();
    }

    /** The logs as one request per report channel, each mapped to the logs that it carries. */
    public static Map<String, List<Log>> populateLog(Context context, List<Log> logList) {
        Map<String, List<Log>> byCategory = new LinkedHashMap<>();
        for (Log log : logList) {
            String category = obtainCategory(log);
            List<Log> group = byCategory.get(category);
            if (group == null) {
                group = new ArrayList<>();
                byCategory.put(category, group);
            }
            group.add(log);
        }
        Map<String, List<Log>> result = new LinkedHashMap<>();
        for (Map.Entry<String, List<Log>> entry : byCategory.entrySet()) {
            try {
                JSONArray logs = new JSONArray();
                for (Log log : entry.getValue()) {
                    logs.put(toItem(log));
                }
                result.put(request(context, entry.getKey(), logs).toString(), entry.getValue());
            } catch (JSONException e) {
                // A group that can't be written is left out, and its logs stay unreported.
            }
        }
        return result;
    }

    /** Each group of cached rows (one channel and type, as the cacher groups them) as one request. */
    public static Map<String, List<LogEntity>> populateCacheLog(Context context, Map<String, List<LogEntity>> logMap) {
        Map<String, List<LogEntity>> result = new LinkedHashMap<>();
        for (List<LogEntity> group : logMap.values()) {
            if (group == null || group.isEmpty()) {
                continue;
            }
            try {
                JSONArray logs = new JSONArray();
                for (LogEntity entity : group) {
                    JSONObject tags = TextUtils.isEmpty(entity._tags) ? new JSONObject() : new JSONObject(entity._tags);
                    tags.put("status", entity._status);
                    if (!TextUtils.isEmpty(entity._details)) {
                        tags.put("log", entity._details);
                    }
                    JSONObject item = new JSONObject();
                    item.put("tags", tags);
                    item.put("type", entity._type);
                    item.put("value", entity._value);
                    item.put("ts", String.valueOf(entity._time));
                    if (!TextUtils.isEmpty(entity._token)) {
                        item.put("token", entity._token);
                    }
                    logs.put(item);
                }
                String category = TextUtils.isEmpty(group.get(0)._category) ? DEFAULT_CATEGORY : group.get(0)._category;
                result.put(request(context, category, logs).toString(), group);
            } catch (JSONException e) {
                // A row that isn't JSON keeps its group in the cache.
            }
        }
        return result;
    }

    /** One log with the env, as a pickup file keeps it. */
    public static String populateLocalLog(Context context, Log log) throws JSONException {
        JSONObject item = toItem(log);
        item.put("category", obtainCategory(log));
        item.put("env", env(context));
        return item.toString();
    }

    private static JSONObject toItem(Log log) throws JSONException {
        JSONObject tags = new JSONObject();
        tags.put("status", log.status);
        if (!TextUtils.isEmpty(log.log)) {
            tags.put("log", log.log);
        }
        if (log.optional != null) {
            for (Map.Entry<String, Object> entry : log.optional.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    tags.put(entry.getKey(), entry.getValue());
                }
            }
        }
        JSONObject item = new JSONObject();
        item.put("tags", tags);
        item.put("type", log.tag);
        item.put("value", log.value);
        item.put("ts", String.valueOf(log.ts > 0 ? log.ts : System.currentTimeMillis()));
        if (!TextUtils.isEmpty(log.token)) {
            item.put("token", log.token);
        }
        if (!TextUtils.isEmpty(log.raw)) {
            item.put("raw", log.raw);
        }
        return item;
    }

    private static JSONArray request(Context context, String category, JSONArray logs) throws JSONException {
        JSONObject req = new JSONObject();
        req.put("category", category);
        req.put("category_type", "fe_perf");
        req.put("env", env(context));
        req.put("logs", logs);
        JSONArray array = new JSONArray();
        array.put(req);
        return array;
    }

    private static JSONObject env(Context context) throws JSONException {
        JSONObject env = new JSONObject();
        env.put("os", "Android");
        env.put("osVersion", Build.VERSION.RELEASE);
        env.put("sdkVersion", SDK_VERSION);
        env.put("deviceProvider", Build.MANUFACTURER);
        env.put("deviceType", Build.MODEL);
        env.put("app", CommonUtils.obtainPackageName(context));
        env.put("appVersion", CommonUtils.obtainAppVersion(context));
        env.put("processName", CommonUtils.obtainProcessName(context));
        env.put("mccmnc", CommonUtils.obtainMccmnc(context));
        env.put("networkType", CommonUtils.convertNetworkType(context));
        String deviceId = obtainDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = GetUUID.getInstance().getUUID(context);
        }
        env.put("deviceId", deviceId == null ? "" : deviceId);
        env.put("ts", System.currentTimeMillis());
        return env;
    }
}
