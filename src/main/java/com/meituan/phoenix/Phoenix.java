/*
 * Holds process-wide static state for the module: a context, an app id, one shared Gson and the
 * current PhoenixSettings. The feature queries read those settings, and while config is null,
 * isEnabled and isWhitelisted return false rather than failing. Debug state comes from
 * PhoenixFlags, and createConfig turns a non-empty channel name into a RequestConfig.
 */
package com.meituan.phoenix;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.phoenix.config.RequestConfig;
import com.meituan.phoenix.data.PhoenixSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Phoenix {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context context;

    public static String appId;

    public static final Gson gson = new Gson();

    public static PhoenixSettings config;


    public static boolean isWhitelisted(String unit) {
        if (PatchProxy.isSupport(new Object[] { unit }, null, changeQuickRedirect, 8921891)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { unit }, null, changeQuickRedirect, 8921891);
        }
        // Any exception while reading the settings, such as a null whitelist, makes the unit count
        // as not whitelisted.
        try {
            if (config == null) {
                return false;
            }
            // Both conditions must hold; with whitelistEnabled false, even a listed unit returns
            // false.
            return config.whitelistEnabled && config.whitelist.contains(unit);
        } catch (Exception ignore) {
            return false;
        }
    }

    public static boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[] { }, null, changeQuickRedirect, 4168552)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { }, null, changeQuickRedirect, 4168552);
        }
        if (config == null) {
            return false;
        }
        return config.enabled;
    }

    public static boolean isDebug() {
        return PhoenixFlags.debugEnabled;
    }

    public static RequestConfig createConfig(String channel) {
        if (PatchProxy.isSupport(new Object[] { channel }, null, changeQuickRedirect, 13882304)) {
            return (RequestConfig) PatchProxy.accessDispatch(new Object[] { channel }, null, changeQuickRedirect, 13882304);
        }

    	// A null or empty channel throws instead of producing a config, so callers must always
    	// pass a channel name.
    	if (TextUtils.isEmpty(channel)) {
    		throw new RuntimeException("phoenix not init");
    	}
    	return new RequestConfig(channel);
    }


}
