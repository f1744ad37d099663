/*
 * Process-wide static switches for debugging, the debug kit and the environment name; the debug
 * kit switch is also kept in MRN storage under the key "mrn_debug_kit".
 * setDebugKitEnabled(Context, boolean) writes memory, storage and the cache together, and
 * isDebugKitEnabled(Context) reads storage once and then returns the cached answer. isDebuggable
 * and isDebugMode check the app's manifest debuggable flag and return false on any exception.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.android.mrn.utils.LogHelper;

public final class DebugKitConfig {
    @Deprecated
    public static boolean legacyFlagOne;

    @Deprecated
    public static boolean legacyFlagTwo;

    @Deprecated
    public static boolean legacyFlagThree = true;

    public static boolean debugEnabled;

    public static boolean debugKitEnabled;

    /**
     * Defaults to true, so getEnvName reports "prod" until setProdEnv(false) is called.
     */
    public static boolean prodEnv = true;
    // bundles served online can't be locked or deleted on the local bundle screen; off here
    public static boolean isOnline;

    // isDebugKitEnabled(Context)的缓存结果
    public static Boolean debugKitCache;

    public static boolean getDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        DebugKitConfig.debugEnabled = debugEnabled;
        // Copies the same flag into LogHelper so its logging follows this switch.
        LogHelper.debugEnabled = debugEnabled;
    }

    public static boolean getDebugKitEnabled() {
        return debugKitEnabled;
    }

    public static void setDebugKitEnabled(boolean debugKitEnabled) {
        DebugKitConfig.debugKitEnabled = debugKitEnabled;
    }

    // The dev panel's debug kit switch: kept in MRN's storage, which isDebugKitEnabled(Context) reads
    public static void setDebugKitEnabled(Context context, boolean debugKitEnabled) {
        setDebugKitEnabled(debugKitEnabled);
        StorageHelper.getStorage(context).setBoolean("mrn_debug_kit", debugKitEnabled);
        // Refreshes the cache as well; without this, isDebugKitEnabled would keep returning the
        // value it read first.
        debugKitCache = debugKitEnabled;
    }

    public static boolean getProdEnv() {
        return prodEnv;
    }

    public static void setProdEnv(boolean prodEnv) {
        DebugKitConfig.prodEnv = prodEnv;
    }

    private static boolean readDebugKitFlag(Context context, boolean debugKitEnabled) {
        return StorageHelper.getBoolean(context, "mrn_debug_kit", debugKitEnabled);
    }

    private static boolean readDebugKitDefault(Context context) {
        return StorageHelper.getBoolean(context, "mrn_debug_kit", false);
    }

    public static boolean isDebugKitEnabled(Context context) {
        // The first call reads storage and uses the in-memory debugKitEnabled as the default when
        // nothing is stored. Later calls return the cached value, so setDebugKitEnabled(boolean)
        // on its own no longer changes the answer.
        if (debugKitCache == null) {
            debugKitCache = readDebugKitFlag(context, getDebugKitEnabled());
        }
        return debugKitCache;
    }

    public static boolean isDebuggable(Context context) {
        try {
            // Masks the manifest debuggable bit. A null context or any other failure ends in the
            // catch and yields false.
            return (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            /* no-op */
        }
        return false;
    }

    public static boolean isNotDebuggable(Context context) {
        boolean notDebuggable;
        try {
            notDebuggable = !isDebuggable(context);
            // 仅为触发初始化，返回值不使用
            EnvironmentManager.init();
        } catch (Exception e) {
            // Any exception, including one from EnvironmentManager.init, makes the app count as
            // not debuggable.
            return true;
        }
        return notDebuggable;
    }

    public static boolean isDebugMode(Context context) {
        try {
            // Reads the stored switch directly with a default of false, bypassing both
            // debugKitCache and the in-memory flag.
            return isDebuggable(context) || readDebugKitDefault(context);
        } catch (Exception e) {
            /* no-op */
        }
        return false;
    }

    public static String getEnvName() {
        return getProdEnv() ? "prod" : "dev";
    }
}
