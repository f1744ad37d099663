/*
 * Keeps the monitor's tunable counts and switches in one static StdMonitorHornBean that starts
 * from built-in defaults and can be replaced from JSON. The first call to any getter runs
 * registerHorn, which parses the JSON last cached in CIP storage and then registers a Horn
 * listener. Each later non-empty value from that listener is cached and parsed the same way. Every
 * getter reads a field of whatever config currently holds, and scaleToRatio turns such a count
 * into a fraction of 100000.
 */
package com.meituan.passport.standard.monitor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.context.AppContextHolder;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.passport.standard.pojo.StdMonitorHornBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * HORN config for standard monitor;
 */
public final class StdMonitorHornUtils {
    /**
     * When a patch is installed here and reports support for a method, each method hands its
     * arguments to PatchProxy and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared config read by every getter; after the static block it is only ever replaced as a
     * whole object by parseConfig, never edited field by field.
     */
    public static StdMonitorHornBean config;
    /**
     * Set by registerHorn so that later getter calls skip the cache read and the Horn
     * registration.
     */
    public static boolean registered;

    static {
        // Defaults used until a parsed config replaces them; through scaleToRatio a count of
        // 100000 maps to 1.0 and a count of 10 maps to 0.0001.
        config = new StdMonitorHornBean();
        config.stdLogout = 100000;
        config.stdRequestOversize = 100000;
        config.stdRequestHitTime = 100000;

        config.stdRequestNotHitTime = 10;
        config.stdResponseHitTime = 100000;
        config.stdResponseNotHitTime = 10;
        config.stdRequestUrl = 10;
        config.stdResponseUrl = 10;
        registered = false;
    }

    /**
     * Applies a config string at once, but does not cache it in storage or set registered, so the
     * next getter call may still load the cached value over it.
     */
    public static void updateConfig(String newConfig) {
        parseConfig(newConfig);
    }

    private static void registerHorn() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 11562332)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 11562332);
            return;
        }
        if (registered) {
            return;
        }
        // The flag is raised before any loading, so a later call returns early even if the storage
        // read or registration below throws.
        registered = true;
        PassportLogger.logWarning("StdMonitorHornUtils.registerHorn", "", "");

        // The cached JSON is applied before registering, so config reflects the last stored value
        // before any callback arrives; a null storage yields a null cache, which parseConfig
        // ignores.
        CIPStorageCenter storage = StorageUtil2.createStorage(AppContextHolder.getContext(), "global_mt_passport_standard");
        String cache = storage != null ? storage.getString("passport_std_monitor_config", "") : null;
        parseConfig(cache);

        Horn.register("passport_std_monitor_config", new HornCallback() {
            @Override
            public void onChanged(boolean success, String value) {
                // Failed or empty deliveries leave both the cache and the current config
                // untouched.
                if (success && !TextUtils.isEmpty(value)) {
                    CIPStorageCenter center = storage;
                    if (center != null) {
                        // The value is persisted before parsing, so it is cached even if it fails
                        // to parse, and the next registerHorn run reads it again.
                        center.setString("passport_std_monitor_config", value);
                    }
                    updateConfig(value);
                }
            }
        });
    }

    private static void parseConfig(String configStr) {
        Object[] os = {configStr};
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 9575839)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 9575839);
            return;
        }
        // Null or empty strings are ignored and the current config is kept.
        if (!TextUtils.isEmpty(configStr)) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(configStr);
                Gson gson = new Gson();
                // The parsed bean replaces config whole rather than merging into it, so fields
                // missing from the JSON do not take the static block's assignments.
                StdMonitorHornBean result = gson.fromJson(jsonElement, StdMonitorHornBean.class);
                if (result != null) {
                    config = result;
                }
                PassportLogger.logWarning("parseConfigResult:", config.toString(), "");
            } catch (Exception e) {
                PassportLogger.logWarning("parseConfigResult,", "Exception e=" + e, "");
            }
        }
    }

    public static int getStdLogout() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 15565889)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 15565889);
        }
        // Triggers the one-time load and registration before reading, so even the first read sees
        // any cached value.
        registerHorn();
        return config.stdLogout;
    }

    public static int getStdRequestOversize() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 13560470)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 13560470);
        }
        registerHorn();
        return config.stdRequestOversize;
    }

    public static int getStdRequestHitTime() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 10417866)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 10417866);
        }
        registerHorn();
        return config.stdRequestHitTime;
    }

    public static int getStdRequestNotHitTime() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14562426)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14562426);
        }
        registerHorn();
        return config.stdRequestNotHitTime;
    }

    public static int getStdResponseHitTime() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 11086589)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 11086589);
        }
        registerHorn();
        return config.stdResponseHitTime;
    }

    public static int getStdResponseNotHitTime() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 4891571)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 4891571);
        }
        registerHorn();
        return config.stdResponseNotHitTime;
    }

    /**
     * The boolean switches get no assignment in the static block, so they keep the bean's own
     * initial value until a parsed config sets them.
     */
    public static boolean isDisableReportRaptor() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 9431172)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 9431172);
        }
        registerHorn();
        return config.disableReportRaptor;
    }

    public static boolean isDisableBetterCostTime() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 15570621)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 15570621);
        }
        registerHorn();
        return config.disableBetterCostTime;
    }

    public static boolean isDisableReportTimeV2V3() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 7696256)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 7696256);
        }
        registerHorn();
        return config.disableReportTimeV2V3;
    }

    public static int getStdRequestUrl() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14318135)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14318135);
        }
        registerHorn();
        return config.stdRequestUrl;
    }

    public static int getStdResponseUrl() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 7384809)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 7384809);
        }
        registerHorn();
        return config.stdResponseUrl;
    }

    /** Converts a configured count into a ratio of 100000. */
    public static double scaleToRatio(int times) {
        Object[] os = {times};
        ChangeQuickRedirect changeQuickRedirect = StdMonitorHornUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12091430)) {
            return (Double) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12091430);
        }
        // Divides by 100000.0 in floating point, so 500 gives 0.005; integer division would
        // truncate any count below 100000 to 0.
        return times / 100000.0;
    }

}
