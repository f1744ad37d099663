/*
 * Static helpers for traffic tracing. They finish and save maps of DefaultTrafficTrace, store and
 * read per-channel trace switches, and provide small pure functions for summing JSON fields,
 * checking background play, formatting bytes and durations, building URIs and filtering status
 * codes. Every method first asks PatchProxy whether a redirect exists for its own id; if one does,
 * the method returns the dispatched result instead of running its body. The only state these
 * methods share is the patch hook field and the CIPStorageCenter store named
 * "new_metrics_trace_config", which saveTraceConfig writes and isTraceEnabled reads.
 */
package com.meituan.metrics.traffic;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.traffic.trace.DefaultTrafficTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrafficTraceUtil {
    /**
     * Hook handed to PatchProxy by every method of this class, each time together with a
     * method-specific id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Finishes every trace in the map that is not yet flagged finished, so calling it again leaves
     * already finished traces untouched. Iterating a ConcurrentHashMap view is weakly consistent,
     * so traces added during the loop may or may not be reached.
     */
    public static void finishTraces(ConcurrentHashMap<String, DefaultTrafficTrace> traces, boolean forceFinish) {
        Object[] objArr = {traces, Byte.valueOf((byte) 1)};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 640632)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 640632);
            return;
        }
        Collection<DefaultTrafficTrace> values = traces.values();
        for (DefaultTrafficTrace trace : values) {
            // The flag is set before finish() runs, so anything that checks isFinished while
            // finish() is running already sees the trace as finished.
            if (!trace.isFinished()) {
                trace.setFinished(true);
                trace.finish();
            }
        }
    }

    public static void saveTraces(ConcurrentHashMap<String, DefaultTrafficTrace> traces) {
        Object[] objArr = {traces};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5336536)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5336536);
            return;
        }
        // Each save runs in its own try block, so a Throwable from one trace is logged with that
        // trace's info and the remaining traces are still saved.
        for (DefaultTrafficTrace trace : traces.values()) {
            try {
                trace.save();
            } catch (Throwable th) {
                XLog.e("TrafficTraceUtil", "saveTrace 出错，trace:", trace.getTraceInfo(), "，错误信息:", th.getLocalizedMessage());
            }
        }
    }


    /**
     * Stores Boolean.TRUE under the channel and traceKey pair in the shared trace-config store,
     * which is the same store and key pair that isTraceEnabled reads.
     */
    public static void saveTraceConfig(String traceKey, String channel) {
        Object[] objArr = {traceKey, channel};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1819971)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1819971);
            return;
        }
        TrafficRemoveChannelManager.getInstance().saveValue(CIPStorageCenter.
                instance(Metrics.getInstance().getContext(), "new_metrics_trace_config", 2), channel, traceKey, Boolean.TRUE);
    }


    /**
     * Reads the value saveTraceConfig writes for this channel and traceKey pair, passing
     * Boolean.FALSE as the default value to the manager.
     */
    public static boolean isTraceEnabled(String traceKey, String channel) {
        Object[] objArr = {traceKey, channel};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14584048) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14584048) : ((Boolean) TrafficRemoveChannelManager.getInstance().getValue(CIPStorageCenter.instance(Metrics.getInstance().getContext(), "new_metrics_trace_config", 2), channel, traceKey, Boolean.FALSE)).booleanValue();
    }

    /**
     * Cuts the string at the first "_#traffic_time#_" marker; for example
     * "page_#traffic_time#_1200" becomes "page", and a string without the marker comes back
     * unchanged. The argument must not be null.
     */
    public static String stripTrafficTimeSuffix(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15597035)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15597035);
        }
        int indexOf = str.indexOf("_#traffic_time#_");
        if (indexOf != -1) {
            return str.substring(0, indexOf);
        }
        return str;
    }

    /**
     * Adds the long value of the named field across all array entries. An entry that is not an
     * object, or lacks the field, is logged and skipped. For example, summing "rx" over
     * [{"rx":10},{"tx":5},{"rx":7}] gives 17, and an empty array gives 0.
     */
    public static long sumJsonField(JSONArray jSONArray, String str) {
        Object[] objArr = {jSONArray, str};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13718783)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13718783)).longValue();
        }
        long j = 0;
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                j += jSONArray.getJSONObject(i).getLong(str);
            } catch (JSONException unused) {
                XLog.d("TrafficTraceUtil", "calFieldTotal error trace:", jSONArray, "on index", Integer.valueOf(i));
            }
        }
        return j;
    }

    public static boolean isBgPlayEnabled(Map<String, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5217481)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5217481)).booleanValue();
        }
        if (map == null) {
            return false;
        }
        // A null map or a missing key both yield false; a value stored under this key that is not
        // a Boolean would throw ClassCastException at the cast.
        Boolean bool = (Boolean) map.get("enableBgPlay");
        return bool != null && bool.booleanValue();
    }


    /**
     * True when the first argument is "Live", "LiveH5" or "vod", or when the second argument is
     * "novel". Both comparisons call equals on the literal, so null arguments give false.
     */
    public static boolean isBgPlayBusinessOrChannel(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11736258) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11736258) : "Live".equals(str) || "LiveH5".equals(str) || "vod".equals(str) || "novel".equals(str2);
    }

    /**
     * Only the first entry whose field named by str matches isBgPlayBusiness decides the result,
     * and later matching entries are never looked at. For example,
     * [{"b":"Live","enableBgPlay":"false"},{"b":"vod","enableBgPlay":"true"}] with "b" returns
     * false.
     */
    public static boolean isAnyEnableBgPlay(JSONArray jSONArray, String str) {
        Object[] objArr = {jSONArray, str};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7913755)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7913755)).booleanValue();
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (isBgPlayBusiness(jSONObject.getString(str))) {
                    // If the matching entry has no "enableBgPlay" string, getString throws and the
                    // catch below logs it, so the loop moves on to the next entry instead of
                    // returning.
                    return "true".equals(jSONObject.getString("enableBgPlay"));
                }
            } catch (JSONException unused) {
                XLog.d("TrafficTraceUtil", "isTopBusinessOrChannelEnableBgPlay error trace:", jSONArray, "on index", Integer.valueOf(i));
            }
        }
        return false;
    }

    /**
     * Same four literals as isBgPlayBusinessOrChannel, but all four are tested against one string.
     */
    private static boolean isBgPlayBusiness(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11622725) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11622725) : "Live".equals(str) || "LiveH5".equals(str) || "vod".equals(str) || "novel".equals(str);
    }

    /**
     * Picks the largest unit whose threshold the value reaches and truncates by integer division.
     * For example, 1536 gives "1 KB", 1048575 gives "1023 KB", and negative values fall into the
     * byte branch, so -5 gives "-5 B".
     */
    public static String formatBytes(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16389728)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16389728);
        }
        StringBuilder sb = new StringBuilder();
        if (j < 1024) {
            sb.append(j);
            sb.append(" B");
        } else if (j < 1048576) {
            sb.append(j / 1024);
            sb.append(" KB");
        } else if (j < 1073741824) {
            sb.append(j / 1048576);
            sb.append(" MB");
        } else {
            sb.append(j / 1073741824);
            sb.append(" GB");
        }
        return sb.toString();
    }

    public static URI createUri(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6090604)) {
            return (URI) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6090604);
        }
        try {
            // Strict parse first; it throws on characters that URI syntax forbids, such as a space
            // in the query.
            return new URI(str);
        } catch (Throwable unused) {
            try {
                URL url = new URL(str);
                return new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), url.getRef());
            } catch (Throwable th) {
                // The second argument is used only as the leading log text; callers must handle
                // the null return when both parses fail.
                XLog.e("TrafficTraceUtil", str2, "createURI 对URL中的参数进行百分比编码后，构造URI仍然出错:", th.getLocalizedMessage(), "。原始URL:", str);
                return null;
            }
        }
    }

    public static boolean isValidStatusCode(int statusCode) {
        Object[] objArr = {statusCode};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15482989)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15482989);
        }
        // Accepts 100–103, every code from 200 to 299 (the integer division maps exactly that
        // range to 2), 300–307, 450–460, and the three listed negative values. For example, 204
        // and 456 pass, while 308 and 404 fail.
        return (statusCode >= 100 && statusCode <= 103) || (statusCode / 100 == 2) || ((statusCode >= 300 && statusCode <= 307) || ((statusCode >= 450 && statusCode <= 460) || statusCode == -513 || statusCode == -596 || statusCode == -597));
    }

    public static long positiveDiff(long start, long end) {
        Object[] objArr = {new Long(start), new Long(end)};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        // Returns start minus end only when both are positive and start is larger. For example,
        // (500, 200) gives 300, while (200, 500), (0, 9) and (7, 7) all give 0.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3511412) ? ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3511412)).longValue() : (start <= 0 || end <= 0 || start - end <= 0) ? 0L : start - end;
    }

    /**
     * Buckets by inclusive upper bounds: up to 30 gives "M_30", 31–60 gives "M_60", 61–120 gives
     * "M_120", and anything above gives "M>120". For example, 45 gives "M_60", and zero or
     * negative values give "M_30".
     */
    public static String getDurationBucket(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = TrafficTraceUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5875644)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5875644);
        }
        if (j <= 30) {
            return "M_30";
        }
        if (j <= 60) {
            return "M_60";
        }
        return j <= 120 ? "M_120" : "M>120";
    }
}
