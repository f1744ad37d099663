/*
 * Writes network log entries to the Logan logger and fans entries out to registered listeners,
 * keeping all state in static fields shared by every caller. writeLog wraps the caller's tags and
 * content together with an environment object from buildEnvJson. That object reads app and device
 * details plus the values last stored through setClientIp, setNetInfo and setDolphinInfo.
 * notifyListeners is separate from writeLog, so a caller that wants both must invoke both. The
 * setters replace the shared maps wholesale rather than merging into them.
 */
package com.meituan.metrics.traffic.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.common.metricx.MetricX;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.ApkUtil;
import com.meituan.android.common.metricx.utils.NetWorkUtils;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class NetLogManager {
    /**
     * Tag array passed to Logan with every entry that writeLog produces.
     */
    public static final String[] LOG_TAGS = {"request"};
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String clientIp;
    /**
     * addListener and notifyListeners both synchronize on this list object.
     */
    public static List<NetLogListener> listeners = new ArrayList<>();
    /**
     * Read by buildEnvJson for probeInfo, netIPStack, netQuality and isWeakNet; when it is null or
     * empty, those keys are skipped.
     */
    public static Map<String, Object> netInfo = new LinkedHashMap<>();
    /**
     * When non-empty, it is embedded whole under the "dolphin" key of the environment object.
     */
    public static Map<String, Object> dolphinInfo = new LinkedHashMap<>();

    public interface NetLogListener {
        void onLog(Map<String, Object> map, JSONObject jSONObject);
    }

    public static void writeLog(Map<String, Object> tags, JSONObject content) {
        Object[] objArr = {tags, content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2457277)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2457277);
            return;
        }
        // The start time only feeds the debug-mode cost message below.
        long startTime = System.currentTimeMillis();
        Context context = ContextProvider.getInstance().getContext();
        // The built content string is passed to Logan together with the type code 51 and LOG_TAGS.
        Logan.w(new NetLogContent.Builder().env(buildEnvJson(context)).tags(tags).details(content).build().toString(), 51, LOG_TAGS);
        if (Metrics.getInstance().isDebug()) {
            XLog.d("Metrics", "NetLogManager:", "writeToLogan cost:" + (System.currentTimeMillis() - startTime));
        }
    }

    public static void addListener(NetLogListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15953763)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15953763);
            return;
        }
        // Duplicates are not checked, so a listener added twice is notified twice per call.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void notifyListeners(Map<String, Object> tags, JSONObject content) {
        Object[] objArr = {tags, content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15326942)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15326942);
            return;
        }
        synchronized (listeners) {
            // Callbacks run synchronously on the caller's thread while the list lock is held, so a
            // slow listener delays addListener calls from other threads.
            for (NetLogListener listener : listeners) {
                listener.onLog(tags, content);
            }
        }
    }

    public static Map<String, Object> getNetInfo() {
        return netInfo;
    }

    /**
     * Replaces the reference; passing null or an empty map makes buildEnvJson omit the probe
     * fields.
     */
    public static void setNetInfo(Map<String, Object> netInfo2) {
        netInfo = netInfo2;
    }

    public static Map<String, Object> getDolphinInfo() {
        return dolphinInfo;
    }

    public static void setDolphinInfo(Map<String, Object> dolphinInfo2) {
        dolphinInfo = dolphinInfo2;
    }

    public static void setClientIp(String clientIp2) {
        clientIp = clientIp2;
    }

    /**
     * Any JSON exception stops filling further keys, but the partly filled object is still
     * returned.
     */
    private static JSONObject buildEnvJson(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16205801)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16205801);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app", valueOrDefault(ApkUtil.obtainPackageName(context), ""));
            jsonObject.put("appVersion", valueOrDefault(MetricX.getInstance().getAppEnvironment().getAppVersion(), ""));
            jsonObject.put("buildVersion", valueOrDefault(MetricX.getInstance().getAppEnvironment().getBuildVersion(), ""));
            jsonObject.put("uuid", valueOrDefault(MetricX.getInstance().getAppEnvironment().getUuid(), ""));
            jsonObject.put("os", "Android");
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("deviceProvider", Build.MANUFACTURER);
            jsonObject.put("deviceType", Build.MODEL);
            // The clientIP key is omitted when setClientIp was never called or was given an empty
            // value.
            if (!TextUtils.isEmpty(clientIp)) {
                jsonObject.put("clientIP", clientIp);
            }
            jsonObject.put("city", valueOrDefault(MetricX.getInstance().getAppEnvironment().getCityName(), ""));
            jsonObject.put("mccmnc", valueOrDefault(NetWorkUtils.getMccmnc(context), ""));
            jsonObject.put("vpn", NetWorkUtils.getVpnState(context));
            // The Wi-Fi name is added only when privacy mode is off for this context.
            if (!Privacy.createPermissionGuard().isPrivacyMode(context)) {
                jsonObject.put("wifiName", NetWorkUtils.getWiFiName(context));
            }
            if (!(netInfo == null || netInfo.isEmpty())) {
                // A key absent from netInfo yields null, and org.json's put with a null value
                // removes the key, so missing entries simply do not appear.
                jsonObject.put("probeInfo", netInfo.get("probeInfo"));
                jsonObject.put("netIPStack", netInfo.get("netIPStack"));
                jsonObject.put("netQuality", netInfo.get("netQuality"));
                jsonObject.put("isWeakNet", netInfo.get("isWeakNet"));
            }
            if (!(dolphinInfo == null || dolphinInfo.isEmpty())) {
                jsonObject.put("dolphin", dolphinInfo);
            }
        } catch (Exception e) {
            XLog.d("Metricx", "getEnv json出错");
        }
        return jsonObject;
    }

    private static String valueOrDefault(String value, String defaultVal) {
        Object[] objArr = {value, defaultVal};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4583478)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4583478);
        }
        // Empty strings, null and the literal text "null" all map to the default, so an app
        // version of "null" is written as "".
        return (TextUtils.isEmpty(value) || "null".equals(value)) ? defaultVal : value;
    }
}
