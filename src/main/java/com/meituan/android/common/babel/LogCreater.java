/*
 * Builds the JSON that Babel log uploads carry. convertTo turns each Log into its own object with
 * an embedded env block. populateLog wraps a whole list in a single request holding category,
 * category_type, one shared env and a logs array, and returns it as a string. populateCacheLog
 * rebuilds that same request shape from cached LogEntity groups keyed by env JSON text. All three
 * read the shared context, tracker, uuid and report channel, and BabelReporter.isDebug switches
 * the os and category to test values.
 */
package com.meituan.android.common.babel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.babel.cache.LogEntity;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogCreater {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final EnvTracker tracker;
    /**
     * Written as the env deviceId; tracker.obtainDeviceId() is never called here.
     */
    private String uuid;
    /**
     * Used as the category only when it is non-empty and debug mode is off.
     */
    private String mReportChannel;

    /**
     * Only payloads built after this call pick up the new deviceId.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    LogCreater(Context context, EnvTracker tracker, String uuid, String rc) {
        this.context = context;
        this.tracker = tracker;
        this.uuid = uuid;
        this.mReportChannel = rc;
    }

    /**
     * Produces one JSONObject for each input Log, in order, and an empty list for an empty input.
     * A JSONException is printed, and the partly filled object is still added.
     */
    List<JSONObject> convertTo(List<Log> logs) {
        List<JSONObject> result;
        if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, 9477, new Class[]{List.class}, List.class)) {
            result = (List<JSONObject>) PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, 9477, new Class[]{List.class}, List.class);
        } else {
            result = new ArrayList<JSONObject>();
            for (Log log : logs) {
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject tag = new JSONObject();
                    // The log text is added only when non-empty.
                    if (!TextUtils.isEmpty(log.log)) {
                        tag.put("log", log.log);
                    }

                    if (log.optional != null) {
                        for (Map.Entry<String, Object> entry : log.optional.entrySet()) {
                            String k = entry.getKey();
                            Object v = entry.getValue();
                            // Optional entries with a null or empty key, or a null value, are
                            // dropped. The rest are put after "log", so an optional key "log"
                            // replaces the log text.
                            if (k == null || k.length() == 0) {
                                continue;
                            }
                            if (v == null) {
                                continue;
                            }
                            tag.put(entry.getKey(), entry.getValue());
                        }
                    }

                    jsonObject.put("tags", tag);
                    jsonObject.put("type", log.type);
                    // A non-positive timestamp is replaced by the current time. optTS then stores
                    // it in seconds.
                    if (log.ts <= 0) {
                        optTS(jsonObject, System.currentTimeMillis());
                    } else {
                        optTS(jsonObject, log.ts);
                    }
                    // The token is checked only after tags, type and ts are set. The
                    // IllegalStateException is not caught by the JSONException handler, so it
                    // leaves convertTo and discards every result.
                    if (tracker == null || TextUtils.isEmpty(tracker.obtainToken())) {
                        throw new IllegalStateException("env's token must be not empty.");
                    }

                    JSONObject env = new JSONObject();
                    // In debug mode the os field is a test marker, so these events are reported
                    // separately.
                    if (BabelReporter.isDebug) {
                        env.put("os", "android_babel_test");
                    } else {
                        env.put("os", "Android");
                    }
                    env.put("osVersion", Build.VERSION.RELEASE);
                    env.put("sdkVersion", "1.0.30");
                    env.put("deviceProvider", Build.MANUFACTURER);
                    env.put("app", CommonUtils.obtainPackageName(context));
                    env.put("appVersion", CommonUtils.obtainAppVersion(context));
                    env.put("deviceType", Build.MODEL);
                    env.put("mccmnc", CommonUtils.obtainMccmnc(context));
                    // obtainValue turns a null or empty value into "", so these keys are always
                    // present.
                    env.put("token", obtainValue(tracker.obtainToken(), ""));
                    env.put("deviceId", obtainValue(uuid, ""));
                    env.put("lat", obtainValue(tracker.obtainLat(), ""));
                    env.put("lng", obtainValue(tracker.obtainLng(), ""));

                    jsonObject.put("env", env);
                    jsonObject.put("level", log.level);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.add(jsonObject);
            }
        }
        return result;
    }

    /**
     * Debug mode always gives "fe_perf_report_test". Otherwise the configured channel is used when
     * non-empty, else "fe_perf_report".
     */
    private String obtainReportChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9478, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9478, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(mReportChannel)) {
            return BabelReporter.isDebug ? "fe_perf_report_test" : mReportChannel;
        } else {
            return BabelReporter.isDebug ? "fe_perf_report_test" : "fe_perf_report";
        }
    }


    /**
     * Each map key must be the text of an env JSON object, and each LogEntity._content must be
     * JSON object text. Any Throwable during the loop replaces the whole result with an empty map,
     * dropping every group.
     */
    Map<String, List<LogEntity>> populateCacheLog(Map<String, List<LogEntity>> logMap) {
        Map<String, List<LogEntity>> result;
        if (PatchProxy.isSupport(new Object[]{logMap}, this, changeQuickRedirect, false, 9479, new Class[]{Map.class}, Map.class)) {
            result = (Map<String, List<LogEntity>>) PatchProxy.accessDispatch(new Object[]{logMap}, this, changeQuickRedirect, false, 9479, new Class[]{Map.class}, Map.class);
        } else {
            try {
                result = new HashMap<>();
                for (Map.Entry<String, List<LogEntity>> entry : logMap.entrySet()) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray();
                        JSONObject req = new JSONObject();
                        req.put("category", obtainReportChannel());
                        req.put("category_type", "fe_perf");
                        // If the key is not valid JSON, the JSONException fires here, before req
                        // is added. The stored key is then "[]".
                        JSONObject env = new JSONObject(entry.getKey());
                        req.put("env", env);
                        JSONArray logArray = new JSONArray();
                        for (LogEntity aEntry : entry.getValue()) {
                            JSONObject json = new JSONObject();
                            JSONObject tag = new JSONObject(aEntry._content);
                            json.put("tags", tag);
                            json.put("type", aEntry._type);
                            // Cached times are written unchanged as strings, without optTS's
                            // division by 1000.
                            json.put("ts", aEntry._time + "");
                            logArray.put(json);
                        }
                        req.put("logs", logArray);
                        jsonArray.put(req);
                        Logw.d("BABEL_DEBUG", "populate cache log" + jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The key is the finished payload string and the value is the same entity list
                    // that produced it.
                    result.put(jsonArray.toString(), entry.getValue());
                }
            } catch (Throwable e) {
                result = new HashMap<>();
            }
        }
        return result;
    }

    /**
     * Returns a one-element JSON array holding a single request for all the logs; an empty list
     * gives an empty logs array. A JSONException is printed and whatever was built so far is
     * returned, since jsonArray is created first.
     */
    String populateLog(List<Log> logs) {
        String result;
        if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, 9480, new Class[]{List.class}, String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, 9480, new Class[]{List.class}, String.class);
        } else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray();
                JSONObject req = new JSONObject();
                req.put("category", obtainReportChannel());
                req.put("category_type", "fe_perf");
                JSONObject env = new JSONObject();
                // Unlike a JSONException, this exception is not caught and leaves populateLog.
                if (tracker == null || TextUtils.isEmpty(tracker.obtainToken())) {
                    throw new IllegalStateException("env's token must be not empty.");
                }

                if (BabelReporter.isDebug) {
                    env.put("os", "android_babel_test");
                } else {
                    env.put("os", "Android");
                }
                env.put("osVersion", Build.VERSION.RELEASE);
                env.put("sdkVersion", "1.0.30");
                env.put("deviceProvider", Build.MANUFACTURER);
                env.put("app", CommonUtils.obtainPackageName(context));
                env.put("appVersion", CommonUtils.obtainAppVersion(context));
                env.put("deviceType", Build.MODEL);
                env.put("mccmnc", CommonUtils.obtainMccmnc(context));
                env.put("token", obtainValue(tracker.obtainToken(), ""));
                env.put("deviceId", obtainValue(uuid, ""));
                env.put("lat", obtainValue(tracker.obtainLat(), ""));
                env.put("lng", obtainValue(tracker.obtainLng(), ""));
                req.put("env", env);
                JSONArray logArray = new JSONArray();
                // Tags and ts are built as in convertTo, but here each log gets neither its own
                // env nor a level.
                for (Log log : logs) {
                    JSONObject logJson = new JSONObject();
                    JSONObject tag = new JSONObject();
                    if (!TextUtils.isEmpty(log.log)) {
                        tag.put("log", log.log);
                    }

                    if (log.optional != null) {
                        for (Map.Entry<String, Object> entry : log.optional.entrySet()) {
                            String k = entry.getKey();
                            Object v = entry.getValue();
                            if (k == null || k.length() == 0) {
                                continue;
                            }
                            if (v == null) {
                                continue;
                            }
                            tag.put(entry.getKey(), entry.getValue());
                        }
                    }

                    logJson.put("tags", tag);
                    logJson.put("type", log.type);
                    if (log.ts <= 0) {
                        optTS(logJson, System.currentTimeMillis());
                    } else {
                        optTS(logJson, log.ts);
                    }
                    logArray.put(logJson);
                }
                req.put("logs", logArray);
                jsonArray.put(req);
                Logw.d("BABEL_DEBUG", "populate network log" + jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = jsonArray.toString();
        }
        return result;
    }

    /**
     * Integer division turns milliseconds into whole seconds stored as a string, so 1999 becomes
     * "1" and 5000 becomes "5".
     */
    private void optTS(JSONObject safeJsonObject, long val) {
        if (PatchProxy.isSupport(new Object[]{safeJsonObject, new Long(val)}, this, changeQuickRedirect, false, 9481, new Class[]{JSONObject.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{safeJsonObject, new Long(val)}, this, changeQuickRedirect, false, 9481, new Class[]{JSONObject.class, Long.TYPE}, Void.TYPE);
        } else {
            try {
                safeJsonObject.put("ts", val / 1000L + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultValue when val is null or empty, otherwise val itself.
     */
    private String obtainValue(String val, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{val, defaultValue}, this, changeQuickRedirect, false, 9482, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{val, defaultValue}, this, changeQuickRedirect, false, 9482, new Class[]{String.class, String.class}, String.class);
        } else if (TextUtils.isEmpty(val)) {
            return defaultValue;
        } else {
            return val;
        }

    }
}
