/*
 * Static gate in front of the provider from OpenIdProvider.Holder: init asks it once whether the
 * device is supported and caches the answer in shared static flags, which each query checks before
 * asking the provider for a named value. Before init runs, queries return false or an empty string
 * without reaching the provider.
 */
package com.heytap.openid.helper;

import android.content.Context;

public final class OpenIdHelper {
    private static final String TAG = "OpenIDHelper";
    public static boolean initialized = false;
    public static boolean supported = false;

    public static void init(final Context context) {
        OpenIdLogger.logInfo(TAG, "init");
        final OpenIdProvider openIdProvider = OpenIdProvider.Holder.provider;
        Context appContext = getAppContext(context);
        // Support is checked only here; later queries reuse this cached answer.
        supported = openIdProvider.isSupported(appContext);
        initialized = true;
    }

    public static boolean isSupported() {
        OpenIdLogger.logInfo(TAG, "isSupported");
        // Only warns; before init it still returns the default false.
        if (!initialized) {
            OpenIdLogger.logWarn(OpenIdLogger.TAG, "SDK Need Init First!");
        }
        return supported;
    }

    public static boolean isOuidEnabled(final Context context) {
        OpenIdLogger.logInfo(TAG, "getOUIDStatus");
        if (!initialized) {
            OpenIdLogger.logWarn(OpenIdLogger.TAG, "SDK Need Init First!");
            return false;
        }

        if (!supported) {
            OpenIdLogger.logWarn(OpenIdLogger.TAG, "NOT Supported");
            return false;
        }

        final OpenIdProvider openIdProvider = OpenIdProvider.Holder.provider;
        Context appContext = getAppContext(context);
        // Case is ignored, so "true" or "True" count as enabled; any other value, including null,
        // gives false.
        return "TRUE".equalsIgnoreCase(openIdProvider.getValue(appContext, "OUID_STATUS"));
    }

    public static String getOuid(final Context context) {
        OpenIdLogger.logInfo(TAG, "getOUID");
        if (!initialized) {
            OpenIdLogger.logWarn(OpenIdLogger.TAG, "SDK Need Init First!");
            return "";
        }
        if (!supported) {
            OpenIdLogger.logWarn(OpenIdLogger.TAG, "NOT Supported");
            return "";
        }

        final OpenIdProvider openIdProvider = OpenIdProvider.Holder.provider;
        Context appContext = getAppContext(context);
        // The provider's value is returned as given, with no check.
        return openIdProvider.getValue(appContext, "OUID");
    }

    private static Context getAppContext(final Context context) {
        // Falls back to the given context when it has no application context, so null in gives
        // null out.
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }
}
