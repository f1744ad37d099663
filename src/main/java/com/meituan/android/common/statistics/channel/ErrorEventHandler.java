/*
 * Cleans and reports malformed analytics events through LxMonitorManager. rebuildEventJson
 * rebuilds the event's val_lab object, dropping infinite or NaN Double and Float values at any
 * depth, then reports the dropped key names together with nt, val_cid and val_bid. The other
 * public methods log invalid or unreadable events; when the full event is sent, it is first
 * flattened into nested maps and lists. rebuildMMPEnvironment applies the same number filter to
 * the top level of an object.
 */
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.cat.LxMonitorManager;
import com.meituan.android.common.statistics.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorEventHandler {

    private ErrorEventHandler() {
    }

    public static ErrorEventHandler getInstance() {
        return ErrorEventHandlerHolder.INSTANCE;
    }

    /**
     * Changes and returns the same object, and null or empty input comes back untouched. Example:
     * val_lab {"a":1,"b":{"c":NaN}} becomes {"a":1,"b":{}} and errorKeys becomes ["c"], which
     * sends one val_lab_format_illegal report.
     */
    public JSONObject rebuildEventJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0) {
            return jsonObject;
        }
        JSONArray errorKeys = new JSONArray();
        try {
            // optJSONObject yields null when val_lab is missing or is not an object, and the
            // instanceof check then skips the rebuild.
            Object val_lab = jsonObject.optJSONObject("val_lab");
            if (val_lab instanceof JSONObject) {
                //Rebuild过程中，有非法字符过滤掉，过滤掉的字段，通过sendValLabError上报
                jsonObject.put("val_lab", rebuildValLabJson((JSONObject) val_lab, errorKeys));
            }
            //上报val_lab错误信息，key和异常error组装成json
            if (errorKeys.length() > 0) {
                sendValLabError(jsonObject, errorKeys);
            }
        } catch (Exception ignore) {
        }
        return jsonObject;
    }

    /**
     * evs无效事件上报
     *
     * @param jsonObject Event
     */
    public void sendEvsInvalidError(JSONObject jsonObject) {
        try {
            String nt = jsonObject.optString("nt");
            String val_cid = jsonObject.optString("val_cid");
            String val_bid = jsonObject.optString("val_bid");
            // A short summary such as "1-c1-b1" is logged first; the flattened event is then sent
            // both as an SDK exception and as an error log.
            LxMonitorManager.getInstance().sendErrorCodeLog(getClass(), "sendEvsInvalidError-simple", nt + "-" + val_cid + "-" + val_bid);

            Map<String, Object> eventData = new HashMap<>();
            convertJsonToMap(jsonObject, eventData, "");
            String eventMap = eventData.toString();
            LxMonitorManager.getInstance().sendSDKException("event_invalid", eventMap);
            LxMonitorManager.getInstance().sendErrorCodeLog(getClass(), "sendEvsInvalidError", eventMap);
        } catch (Exception ignore) {
        }
    }

    /**
     * evs事件入库前失败上报
     *
     * @param jsonObject Event
     */
    public void sendEvsInvalidErrorBeforeWriteDB(JSONObject jsonObject) {
        try {
            String nt = jsonObject.optString("nt");
            String val_cid = jsonObject.optString("val_cid");
            String val_bid = jsonObject.optString("val_bid");
            // Same as sendEvsInvalidError, except that the flattened event goes only to the error
            // log and not to sendSDKException.
            LxMonitorManager.getInstance().sendErrorCodeLog(getClass(), "sendEvsInvalidErrorBeforeWriteDB-simple", nt + "-" + val_cid + "-" + val_bid);

            Map<String, Object> eventData = new HashMap<>();
            convertJsonToMap(jsonObject, eventData, "");
            String eventMap = eventData.toString();
            LxMonitorManager.getInstance().sendErrorCodeLog(getClass(), "sendEvsInvalidErrorBeforeWriteDB", eventMap);
        } catch (Exception ignore) {
        }
    }

    /**
     * evs从数据库中取数据异常上报
     *
     * @param e 异常信息
     */
    public void sendGetEventFromDBError(String rawEvent, String e) {
        // rawEvent and the message are joined with " , " into one string, and a null argument
        // shows up as "null" through string concatenation.
        LxMonitorManager.getInstance().sendErrorCodeLog(getClass(), "sendGetEventFromDBError", rawEvent + " , " + e);
    }

    /**
     * evs从数据库中取数据格式不正确上报
     *
     * @param e 异常信息
     */
    public void sendGetEventFromDBEvsError(String e) {
        LxMonitorManager.getInstance().sendErrorCodeLog(getClass(), "sendGetEventFromDBEvsError", e);
    }

    /**
     * Nested objects become maps under their own key, arrays become lists whose object elements
     * are converted the same way, and other values are stored as they are. A non-empty prefix is
     * joined to a key with a dot, so prefix "a" and key "b" give "a.b"; the recursive calls here
     * pass an empty prefix.
     */
    private void convertJsonToMap(JSONObject jsonObject, Map<String, Object> map, String prefix) {
        if (jsonObject == null) {
            return;
        }

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.opt(key);
                if (!prefix.isEmpty()) {
                    key = prefix + "." + key;
                }

                if (value instanceof JSONObject) {
                    Map<String, Object> nestedMap = new HashMap<>();
                    convertJsonToMap((JSONObject) value, nestedMap, ""); // 递归调用
                    map.put(key, nestedMap);
                } else if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Object item = jsonArray.opt(i);
                        // 如果数组元素也是JSONObject，也需要递归处理
                        if (item instanceof JSONObject) {
                            Map<String, Object> nestedMap = new HashMap<>();
                            convertJsonToMap((JSONObject) item, nestedMap, ""); // 递归调用
                            list.add(nestedMap);
                        } else {
                            list.add(item);
                        }
                    }
                    map.put(key, list);
                } else {
                    map.put(key, value);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 校验非法字符
     */
    private JSONObject rebuildValLabJson(JSONObject jsonObj, JSONArray arr) {
        // Builds a new object instead of editing the input. A dropped value adds only its bare key
        // to arr, without the parent path, and an exception partway through leaves the copy with
        // only the keys read so far.
        JSONObject rebuildJsonObject = new JSONObject();
        try {
            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObj.opt(key);
                // Only nested objects are walked; an array is copied whole, so the number check is
                // not applied to values inside it.
                if (value instanceof JSONObject) {
                    //需要继续遍历
                    rebuildJsonObject.put(key, rebuildValLabJson((JSONObject) value, arr));
                } else {
                    // 删除项目并记录错误
                    if (isInvalidNumber(value)) {
                        arr.put(key);
                        continue;
                    }
                    rebuildJsonObject.put(key, value);
                }
            }
        } catch (Exception ignore) {
        }
        return rebuildJsonObject;
    }

    /**
     * 发送val_lab异常数据
     */
    private static void sendValLabError(JSONObject jsonObject, JSONArray errorKeys) {
        JSONObject errorObject = new JSONObject();
        try {
            // Only the identifiers that are non-empty on the event are copied into the report.
            String[] arr = {"nt", "val_cid", "val_bid"};
            for (String key : arr) {
                String value = jsonObject.optString(key);
                JsonUtil.putStringIfNotEmpty(errorObject, key, value);
            }
            // error_keys holds the dropped key names, for example ["b","c"].
            errorObject.put("error_keys", errorKeys);
        } catch (Exception ignore) {
        }
        //需要上报异常原因error_keys，支持非法数值[Infinity,-Infinity,NaN]
        LxMonitorManager.getInstance().sendSDKException("val_lab_format_illegal", errorObject);
    }

    /**
     * Null input gives null. Otherwise the result is a new object holding every top-level entry
     * except infinite or NaN Double and Float values, with nested objects copied without
     * filtering.
     */
    public JSONObject rebuildMMPEnvironment(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject targetObj = new JSONObject();
        Iterator iterator;
        try {
            iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key == null) {
                    continue;
                }
                Object val = jsonObject.opt(key);
                if (!isInvalidNumber(val)) {
                    targetObj.put(key, val);
                }
            }
        } catch (Exception ignore) {
        }
        return targetObj;
    }

    /**
     * Only boxed Double and Float values are checked, so other Number types and the string "NaN"
     * count as valid; for example, Double.POSITIVE_INFINITY gives true and 1.5 gives false.
     */
    private boolean isInvalidNumber(Object value) {
        if (value instanceof Double) {
            Double tempDouble = (Double) value;
            return tempDouble.isInfinite() || tempDouble.isNaN();
        } else if (value instanceof Float) {
            Float tempFloat = (Float) value;
            return tempFloat.isInfinite() || tempFloat.isNaN();
        }
        return false;
    }

    /**
     * The singleton is created when getInstance first loads this holder class.
     */
    static class ErrorEventHandlerHolder {
        public static final ErrorEventHandler INSTANCE = new ErrorEventHandler();
    }
}
