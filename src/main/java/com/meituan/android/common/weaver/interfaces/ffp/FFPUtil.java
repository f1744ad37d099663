package com.meituan.android.common.weaver.interfaces.ffp;

import android.os.SystemClock;
import android.view.View;

import com.meituan.android.common.weaver.interfaces.virtual.BaseVirtualNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Small helpers of the page-render (FFP) measurement.
 */
public class FFPUtil {

    /**
     * Wall-clock time in milliseconds, the time base of every FFP event.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatTimestamp(long timeMs) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date(timeMs));
    }

    /**
     * Class name and identity hash of an object, for logs.
     */
    public static String idOfObj(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static boolean maskEnable(int mask, int flag) {
        return (mask & flag) == flag;
    }

    public static String mrnPageName(String biz, String entry, String component) {
        return "rn_" + biz + "_" + entry + "_" + component;
    }

    public static void safePut(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // a NaN or infinite number is left out
        }
    }

    /**
     * Whether the user can see the view: shown, not transparent and of some size.
     */
    public static boolean eyeable(View view) {
        return eyeable(view, false);
    }

    /**
     * @param isRoot a root view (decor view) is judged by being shown only, not by its size
     */
    public static boolean eyeable(View view, boolean isRoot) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getAlpha() <= 0f) {
            return false;
        }
        return isRoot || (view.getWidth() > 0 && view.getHeight() > 0);
    }

    public static boolean eyeable(BaseVirtualNode node) {
        return eyeable(node, false);
    }

    /**
     * A virtual node counts as seen where it has a size; a root node (see eyeable(View, boolean))
     * whatever its size.
     */
    public static boolean eyeable(BaseVirtualNode node, boolean isRoot) {
        if (node == null) {
            return false;
        }
        return isRoot || (node.getRight() > node.getLeft() && node.getBottom() > node.getTop());
    }

    /**
     * Top-level entries of a JSON object as a map; an absent object gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> json2Map(JSONObject json) {
        Map<String, T> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, (T) json.opt(key));
        }
        return map;
    }

    public static JSONObject map2Json(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                safePut(json, entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    /**
     * The strings of a JSON array as a set (a missing array gives an empty set; null entries are skipped).
     */
    public static Set<String> array2Set(JSONArray array) {
        Set<String> set = new HashSet<>();
        if (array == null) {
            return set;
        }
        for (int i = 0; i < array.length(); i++) {
            String value = array.isNull(i) ? null : array.optString(i, null);
            if (value != null) {
                set.add(value);
            }
        }
        return set;
    }
}
