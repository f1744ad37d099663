/*
 * Reports runtime details for the current React Native engine held by EngineHolder: bundle name,
 * version and URL, a channel cut from that URL, app and React context version names, config cache
 * version and build type. Most lookups catch failures and return an empty string, -1, "unknown" or
 * "undefine" rather than throwing.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.config.ConfigManager;
import com.meituan.android.mrn.config.ConfigHelper;
import com.meituan.android.mrn.config.model.ConfigProvider;
import com.meituan.android.mrn.config.model.ConfigRecord;
import com.meituan.android.mrn.engine.EngineHolder;

public final class MrnInfo {

    public static String getBundleVersion() {
        try {
            // Any failure along the call chain, such as having no current engine, is caught and
            // turns into an empty string.
            return EngineHolder.getInstance().getCurrent().bundle.version;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBundleName() {
        try {
            return EngineHolder.getInstance().getCurrent().bundleName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBundleUrl() {
        try {
            return EngineHolder.getInstance().getCurrent().bundleUrl;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBundleChannel() {
        try {
            String url = getBundleUrl();
            // A URL such as "a_b_c" yields "b", the text between the first and second underscores.
            // A URL like "abc_" splits to a single piece, so the index error is caught and an
            // empty string is returned.
            if (TextUtils.isEmpty(url) || !url.contains("_")) return "undefine";
            return url.split("_")[1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null when there is no current engine or it has no React context yet. Callers below
     * turn that null into an empty string.
     */
    private static ReactContext getReactContext() {
        try {
            return EngineHolder.getInstance().getCurrent().getReactInstanceManager().getCurrentReactContext();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getCacheVersion() {
        if (ConfigManager.getConfig() != null) {
            return ConfigManager.getConfig().getCacheVersion();
        }
        // -1 signals that ConfigManager has no config.
        return -1;
    }

    public static String getReactAppVersion() {
        Context aContext = getReactContext();
        if (aContext == null) return "";

        try {
            return getReactContext().getPackageManager()
                    .getPackageInfo(aContext.getPackageName(),
                            16384).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName() {
        Context aContext = AppContextHolder.getAppContext();
        if (aContext == null) return "";

        try {
            return aContext.getPackageManager()
                    .getPackageInfo(aContext.getPackageName(),
                            16384).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentBundleName() {
        Context aContext = getReactContext();

        if (aContext == null) return "";
        // "unknown" is returned when no record exists for the provider's current version or the
        // lookup throws. An empty string means there is no React context at all.
        String currentBundleName = "unknown";

        try {
            ConfigProvider provider = ConfigHelper.getMrnConfig(aContext.getApplicationContext());
            if (provider != null && provider.findByVersion(provider.getVersion()) != null) {
                ConfigRecord record = provider.findByVersion(provider.getVersion());
                if (record != null) {
                    currentBundleName = record.name;
                }
            }
        } catch (Exception e) {
        }
        return currentBundleName;
    }

    public static String getBuildType() {
        Context aContext = getReactContext();
        if (aContext == null) return "";

        // The build type is judged from the FLAG_DEBUGGABLE bit in the React context's application
        // info.
        if ((aContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return "debug";
        }
        return "release";
    }
}
