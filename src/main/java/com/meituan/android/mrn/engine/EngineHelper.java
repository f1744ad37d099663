package com.meituan.android.mrn.engine;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.common.metricx.utils.ProcessUtil;
import com.meituan.android.mrn.exception.NativeModuleException;

/**
 * Helpers of the MRN engine that the bundle and bridge layers share: the per-process cache prefix,
 * a page's debug server and the report of a native error to the engine's page.
 */
public final class EngineHelper {

    private EngineHelper() {
    }

    /**
     * The main process keeps its caches unprefixed; another process (name "pkg:sub") prefixes its
     * cache names with "sub_" so that two processes never share a cache file.
     */
    public static String getCachePrefix(Context context) {
        String processName = ProcessUtil.getCurrentProcessName();
        if (TextUtils.isEmpty(processName) || context == null || processName.equals(context.getPackageName())) {
            return "";
        }
        int colon = processName.indexOf(':');
        return (colon >= 0 ? processName.substring(colon + 1) : processName) + "_";
    }

    /**
     * A page opened with "mrn_debug=host:port" loads its bundle from that packager: the host is put
     * where React Native's dev support reads it ("debug_http_host" in the default preferences).
     */
    public static void applyDebugInfo(Context context, String debugInfo) {
        if (context == null || TextUtils.isEmpty(debugInfo)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("debug_http_host", debugInfo).apply();
    }

    /**
     * Hands a native error to the engine's React context (its exception handler shows or reports
     * it); without a running engine it is only logged.
     */
    public static void report(ReactContext context, Throwable error) {
        if (error == null) {
            return;
        }
        if (context == null || !context.hasActiveCatalystInstance()) {
            FLog.e("MRNEngineHelper", "report without a running engine: " + error.getMessage());
            return;
        }
        context.handleException(new NativeModuleException(error.getMessage(), error));
    }
}
