package com.meituan.android.common.horn2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.horn.Inner;
import com.sankuai.common.utils.Md5Utils;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.PackageInfoUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Horn's helpers: the clock, the app's facts that the config query carries, the network check, the
 * answers' JSON as flat maps and the check of the custom parameters sent.
 */
public class HornUtils {
    public static final String SDK_VERSION = "0.4.12";
    /** A binary-file config's content: this prefix and the url of the file. */
    public static final String BINARY_FILE_PREFIX = "horn_binary_file://";

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = PackageInfoUtils.getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    /** The app's token in the query: the digest of its package and version. */
    public static String obtainToken(Context context) {
        if (context == null) {
            return "";
        }
        return Md5Utils.md5Hex((getPackageName(context) + "_" + getVersionName(context)).getBytes());
    }

    public static boolean isHighPriorityProcess(Context context) {
        return HighPriorityProcessHelper.getInstance().isHighPriorityProcess(context);
    }

    /** A request goes to the network only while there is one. */
    public static boolean canRequestFromNet(Context context, String source) {
        return context != null && NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isBinaryFile(String content) {
        return content != null && content.startsWith(BINARY_FILE_PREFIX);
    }

    public static Map<String, String> jsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            return jsonToMap(new JSONObject(json));
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /** Each member of the object by its name, objects and arrays as their JSON text. */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> result = new HashMap<>();
        if (json == null) {
            return result;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            result.put(key, value == null || value == JSONObject.NULL ? null : String.valueOf(value));
        }
        return result;
    }

    /**
     * Reports a request whose custom parameters differ from those the type was registered with.
     */
    public static void checkCustomParams(String type, String originCustomParams, String customParams, String source) {
        if (HornConfigController.DISABLE_PARAM_CHECK_REPORT.equals(originCustomParams)) {
            return;
        }
        String sent = customParams == null ? "" : customParams;
        String origin = originCustomParams == null ? "" : originCustomParams;
        if (TextUtils.equals(origin, sent)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("type", type);
        tags.put("origin", origin);
        tags.put("sent", sent);
        tags.put("source", source);
        Inner.logReport("horn.param.check", tags);
    }
}
