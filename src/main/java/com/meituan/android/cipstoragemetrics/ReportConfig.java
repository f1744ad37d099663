/*
 * Holds report settings in static fields. rate and channels are loaded lazily from the
 * "channelReportConfig" entry of CIPSCore.configStore the first time getRate or getChannels is
 * called. Both getters share loadConfig, so whichever runs first fills both fields, and after that
 * these getters do not read the store again.
 */
package com.meituan.android.cipstoragemetrics;

import com.meituan.android.cipstorage.CIPSCore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ReportConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Double rate;
    public static List<String> ignoredPaths;
    /**
     * Defaults that this class never changes; only rate and channels come from the stored config.
     */
    public static String reportScene = "background";
    public static int reportMode = 2;
    public static boolean reportEnabled = false;
    public static double minFileSizeKb = 1228.8d;
    public static double minRatePercent = 20.0d;
    public static Map<String, String> channels;

    public static double getRate() {
        ChangeQuickRedirect changeQuickRedirect = ReportConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 593741)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 593741)).doubleValue();
        } else if (rate == null) {
            loadConfig();
            return rate.doubleValue();
        } else {
            return rate.doubleValue();
        }
    }

    public static Map<String, String> getChannels() {
        ChangeQuickRedirect changeQuickRedirect = ReportConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8940745)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8940745);
        } else if (channels == null) {
            loadConfig();
            return channels;
        } else {
            return channels;
        }
    }

    /**
     * rate falls back to 1.0 when the key is missing or not numeric. Each channel value is read
     * with optString, so non-string values become their string form. The fallbacks at the end
     * leave both fields non-null, with an immutable empty map when there is no config or no
     * channels object.
     */
    private static void loadConfig() {
        ChangeQuickRedirect changeQuickRedirect = ReportConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8373422)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8373422);
            return;
        }
        JSONObject config = CIPSCore.configStore.getValue("channelReportConfig", new JSONObject());
        if (config != null) {
            rate = Double.valueOf(config.optDouble("rate", 1.0d));
            JSONObject channelsJson = config.optJSONObject("channels");
            if (channelsJson != null) {
                channels = new HashMap();
                Iterator<String> keys = channelsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    channels.put(key, channelsJson.optString(key));
                }
            }
        }
        if (rate == null) {
            rate = Double.valueOf(1.0d);
        }
        if (channels == null) {
            channels = Collections.emptyMap();
        }
    }
}
